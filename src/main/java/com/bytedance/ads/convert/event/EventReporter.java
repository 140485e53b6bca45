/*
 * Builds and posts a one-time launch_app event that combines device, click-ID and user
 * identifiers. init registers this object as both data observer and OAID observer, on the given
 * AppLog instance or on the global AppLog. The OAID, ID and user-info callbacks each call
 * reportEvent, which moves work off the main thread and into postLaunchEvent. That method sends at
 * most once per process, guarded by a static flag under a lock on this object, and only once a
 * device ID and a context exist. The HTTP POST itself runs on a further new thread.
 */
package com.bytedance.ads.convert.event;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;
import com.bytedance.ad.common.uaid.identity.UAIDInfo;
import com.bytedance.ads.convert.ClickIdInfo;
import com.bytedance.applog.AdPreloader;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.AppLogConfig;
import com.bytedance.applog.AppLogInstance;
import com.bytedance.applog.DataObserver;
import com.bytedance.applog.convert.IPIDProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class EventReporter implements AdPreloader, DataObserver {
    /**
     * Set by init and passed on by every callback, so a callback arriving before init passes null
     * and postLaunchEvent returns without sending.
     */
    private Context context;
    private boolean uaidEnabled = true;
    private AppLogInstance appLog;

    /**
     * Written by onOaidLoaded and copied into the header; while it is still null, JSONObject.put
     * removes the oaid key instead of storing a value.
     */
    public static String oaid;
    /**
     * Always false, so sendRequest never adds its two extra environment headers.
     */
    private static final Boolean usePpe = false;

    /**
     * Starts false, taken from usePpe, and is shared by every instance rather than held per
     * object.
     */
    private static Boolean launchSent = usePpe;

    private void postLaunchEvent(final Context context, final AppLogInstance appLog) {
        synchronized (EventReporter.this) {
            Log.d("Convert:EventReporter", "try post event");
            // A send already started, or one that failed after the flag was set, makes every later
            // callback a no-op.
            if (!launchSent) {
                String did = appLog.getDid();
                // The device ID may not be loaded yet; returning without setting the flag lets a
                // later onIdLoaded or onOaidLoaded call try again.
                if (TextUtils.isEmpty(did)) {
                    Log.d("Convert:EventReporter", "did is empty");
                    return;
                }
                if (context == null) {
                    Log.d("Convert:EventReporter", "context is null");
                    return;
                }
                // Set before the request is built, so an exception below or a failed POST still
                // counts as sent and no retry follows.
                launchSent = true;
                try {
                    String userUniqueId = appLog.getUserUniqueId();
                    String appPackage = context.getPackageName();
                    String clientTun = IPIDProvider.getClientAnpi();
                    final ClickIdInfo clickIdInfo = AdStatus.getClickIdInfo(context);
                    String clickId = clickIdInfo.clickId;
                    String clickIdSource = clickIdInfo.getClickIdFromName();
                    String clickIdNature = clickIdInfo.value1;
                    String openUdid = appLog.getOpenUdid();
                    // An empty or 20-character open UDID is replaced by the Android ID when the config allows it
                    if (openUdid.isEmpty() || openUdid.length() == 20) {
                        AppLogConfig config = appLog.getConfig();
                        if (config != null && config.isAndroidIdEnabled()) {
                            openUdid = AndroidIdUtils.getAndroidId(context);
                        } else {
                            openUdid = "";
                        }
                    }
                    String appChannel = clickIdInfo.value2;
                    // Whole seconds, sent as a string in local_time; for example 12345678 ms
                    // becomes 12345.
                    final long ts = System.currentTimeMillis() / 1000;
                    JSONObject user = new JSONObject();
                    user.put("user_unique_id", userUniqueId);
                    JSONObject header = new JSONObject();
                    header.put("app_package", appPackage);
                    header.put("client_tun", clientTun);
                    header.put("click_id", clickId);
                    header.put("sdk_version", "1.3.0.5");
                    header.put("model", Build.MODEL);
                    header.put("device_id", did);
                    header.put("open_udid", openUdid);
                    header.put("os_version", Build.VERSION.SDK_INT + "");
                    header.put("oaid", oaid);
                    header.put("os_name", "android");
                    header.put("app_channel", appChannel);
                    header.put("click_id_source", clickIdSource);
                    header.put("click_id_nature", clickIdNature);
                    if (uaidEnabled) {
                        // This lookup, limited by the 5000 passed here, runs while the lock is
                        // held, so concurrent callbacks wait behind it; its string form is
                        // reparsed as JSON, and a parse failure abandons the send with the flag
                        // already true.
                        UAIDInfo uaid = UAIDDelegate.INSTANCE.getUAIDInfoSync(context, 5000);
                        header.put("u_t", new JSONObject(uaid.toString()));
                    }
                    header.put("applog_sdk_version", AppLog.getSdkVersion());
                    final JSONObject body = new JSONObject();
                    body.put("user", user);
                    body.put("header", header);
                    body.put("event_name", "launch_app");
                    body.put("local_time", String.valueOf(ts));
                    // The POST runs on its own thread, so the lock is released without waiting for
                    // the network.
                    new Thread(new Runnable() {
                       @Override
                       public void run() {
                           sendRequest(body);
                       }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("Convert:EventReporter", "create request params failed" + e.getMessage());
                }
            }
        }
    }

    /**
     * Opens a POST to the collector path with 3-second connect and read timeouts, writes the JSON
     * body and logs the response code; every failure is only logged, and the connection is always
     * disconnected in finally.
     */
    private static void sendRequest(JSONObject body) {
        String path = "/sdk/app/";
        String url = System.getProperty("convert.collector", "https://collector.example") + path;
        Log.d("Convert:EventReporter", "start request");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            if (usePpe) {
                connection.setRequestProperty("X-USE-PPE", "1");
                connection.setRequestProperty("X-TT-ENV", "ppe_ysa_uaid");
            }

            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // 开始链接
            connection.connect();

            OutputStream os = connection.getOutputStream();
            os.write(body.toString().getBytes());
            os.close();
            // getResponseCode waits for the server's reply, so the read timeout applies to this
            // call.
            Log.d("Convert:EventReporter", "post: response: " + connection.getResponseCode());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Convert:EventReporter", "request error" + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * On the main looper's thread the work moves to a new thread, because postLaunchEvent can
     * block on the lock and the UAID lookup; other threads call it directly.
     */
    public void reportEvent(final Context context, final AppLogInstance appLog) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    postLaunchEvent(context, appLog);
                }
            }).start();
        } else {
            postLaunchEvent(context, appLog);
        }
    }

    /**
     * Must run before the callbacks fire so that context is set; a null appLog makes the static
     * AppLog entry points receive the observers instead.
     */
    public void init(final Context context, AppLogInstance appLog, final boolean uaidEnabled) {
        this.context = context;
        this.uaidEnabled = uaidEnabled;
        // Callbacks report against the instance given to init, or AppLog.getInstance() when none was given.
        this.appLog = appLog != null ? appLog : AppLog.getInstance();
        if (appLog != null) {
            appLog.addDataObserver((DataObserver) this);
            appLog.setOaidObserver((AdPreloader) this);
        } else {
            AppLog.addDataObserver((DataObserver) this);
            AppLog.setOaidObserver((AdPreloader) this);
        }
        Log.d("Convert:EventReporter", "set appLog observer");
    }

    @Override
    public void onOaidLoaded(AdPreloader.OaidInfo oaidInfo) {
        Log.d("Convert:EventReporter", "onOaidLoaded: ");
        oaid = oaidInfo.id;
        reportEvent(context, appLog);
    }

    @Override
    public void onStringsChanged(String key, String value) {

    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {
        Log.d("Convert:EventReporter", "onIdLoaded: ");
        // Fires on every ID load; the first one that arrives with a device ID and a context
        // performs the send.
        reportEvent(context, appLog);
    }

    @Override
    public void onUserInfoLoaded(boolean success, String detail, String userUniqueId, String shortId, String userId, String openId, String deviceId) {
        reportEvent(context, appLog);
    }

    @Override
    public void onHeaderChanged(boolean startTracker, JSONObject data) {

    }

    @Override
    public void onHeaderReady(boolean b, JSONObject jsonObject) {

    }
}
