/*
 * Obtains the device's OAID advertising identifier through a shared singleton. requestQAIDConf
 * first fetches a config from URL_PEM. On status 1 it decrypts the payload and saves it to
 * preferences. With autoLoad set, it then calls loadOAID whatever the outcome. loadOAID starts
 * OAIDHelper, whose callback stores the identifier, publishes it to GlobalConfig, reports timing
 * through MultiProcessBoxTracker and notifies the listener on the main thread. requestTime is
 * shared by both steps to measure elapsed time.
 */
package com.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.AdStatus;
import com.appbox.baseutils.AesUtils;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.LogUtils;
import com.appbox.baseutils.PrefsUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;
import com.unity3d.player.StringFog;

import java.util.HashMap;

import org.json.JSONObject;

public class OAIDUtils {

    /**
     * Latest identifier from the helper; it starts empty, and while it is empty onIdsValid falls
     * back to the value stored in preferences.
     */
    private String oaid = "";
    private boolean isLoading = false;
    /**
     * Start timestamp for the elapsed-time events; zero means no request has started yet.
     */
    private long requestTime = 0;
    /**
     * Bound to the main looper so listener callbacks run on the UI thread, whichever thread the
     * helper reports on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Built once during class initialization, so AppConfigManager must already have its base URL
     * when instance() is first called.
     */
    public static final String URL_PEM =  StringFog.decrypt(new byte[]{}, new byte[]{})+ AppConfigManager.getInstance().getBaseUrl()+ StringFog.decrypt(new byte[]{}, new byte[]{});

    private OAIDHelper oaidHelper;

    public String getOaid() {
        return oaid;
    }

    /**
     * The lazy holder means the JVM creates the singleton when InstanceHolder is first touched,
     * with no explicit locking.
     */
    public static OAIDUtils instance(){
        return  OAIDUtils.InstanceHolder.instance;
    }

    public void requestQAIDConf(boolean autoLoad , OAIDUtils.LoadOAIDListener listener){
        LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        // While isLoading is true, further calls return at once, and their listener is never
        // passed on.
        if(isLoading){
            return;
        }
        isLoading = true;
        requestTime = System.currentTimeMillis();
        RetrofitHttpManager.get(URL_PEM).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The response body is cast to String here, outside the try block in
                // parseResponse.
                parseResponse((String) response);
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),e.getMessage());
                // With autoLoad set, a failed request still falls through to loading, so obtaining
                // the identifier does not depend on the config request.
                if(autoLoad){
                    loadOAID(listener);
                }
                HashMap<String,String> params = new HashMap<>();
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),e.getMessage());
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
            }

            public void parseResponse(String result){
                LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + result);
                try {
                    JSONObject jobj = new JSONObject(result);
                    // getInt throws if the field is missing or not numeric; the catch below still
                    // triggers loadOAID when autoLoad is set.
                    int status = jobj.getInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if(status == 1){
                        // The field goes through AesUtils.decrypt, and that output is
                        // Base64-decoded into the string that is logged and stored.
                        String data = jobj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // payload is AES-encrypted, then Base64-encoded
                        String oaidData = new String(Base64.decode( AesUtils.decrypt(data),Base64.DEFAULT));
                        LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),oaidData);
                        PrefsUtils.put(StringFog.decrypt(new byte[]{}, new byte[]{}),oaidData);
                        HashMap<String,String> params = new HashMap<>();
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // Elapsed milliseconds since requestTime: a request started at 1000 and
                        // parsed at 1250 reports "250".
                        long time = System.currentTimeMillis() - requestTime;
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),time +"");
                        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),params);
                    }
                    // This runs whether or not status was 1, so a non-success status still leads
                    // to loading.
                    if(autoLoad){
                        loadOAID(listener);
                    }
                }catch (Exception e){
                    LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),e.getMessage());
                    if(autoLoad){
                        loadOAID(listener);
                    }
                }
            }
        });
    }

    public void loadOAID(OAIDUtils.LoadOAIDListener listener){

        LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));

        // An earlier start time set by the config request is kept, so elapsed times count from the
        // first request.
        if (requestTime == 0){
            requestTime = System.currentTimeMillis();
        }
        // The helper is created and started only on the first call; later calls do nothing, and
        // their listeners are not used.
        if(oaidHelper == null){
            LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            oaidHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {

                @Override
                public void onIdsValid(String oaids) {
                    String oaidOld = PrefsUtils.get(StringFog.decrypt(new byte[]{}, new byte[]{}),"");
                    // The saved value is used only when no identifier is held in memory yet.
                    if(TextUtils.isEmpty(oaid)){
                        oaid = oaidOld;
                    }
                    LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + OAIDUtils.instance().getOaid());
                    // This persists the identifier held before this callback; the fresh value is
                    // only kept in the field and in GlobalConfig.
                    PrefsUtils.put(StringFog.decrypt(new byte[]{}, new byte[]{}),oaid);
                    oaid = oaids;

                    GlobalConfig.getInstance().setOaid(oaid);

                    LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + OAIDUtils.instance().getOaid());
                    HashMap<String,String> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                    long time = System.currentTimeMillis() - requestTime;
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}),time +"");
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),params);

                    // notify the listener on the main thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null listener is allowed; the post still happens but does nothing.
                            if(listener != null){
                                listener.onLoad();
                            }
                        }
                    });
                }
            });

            // Starts the helper's lookup with the context from AdStatus; results arrive through
            // onIdsValid above.
            oaidHelper.getDeviceIds(AdStatus.getContext());
        }
    }

    private static class InstanceHolder{
        private static OAIDUtils instance = new OAIDUtils();
    }


    /**
     * Signalled on the main thread after the helper delivers an identifier.
     */
    public interface LoadOAIDListener{
        void onLoad();
    }
}
