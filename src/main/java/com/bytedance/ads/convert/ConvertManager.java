/*
 * Wires up click id attribution for the host app. init stores the application context and
 * optionally starts an asynchronous identity lookup. It then starts two click id sources: a
 * background query of other apps' content providers, and a sticky broadcast listener. Last, it
 * initializes event reporting. Both sources pass a found click id to AdStatus.reportClickId,
 * tagged with its origin. Both also read the shared context field, so init must run before either
 * can report. getConvertKey reads stored status through the context it is given, not through this
 * instance's state.
 */
package com.bytedance.ads.convert;

import android.content.Context;
import android.util.Log;

import com.bytedance.ad.common.uaid.identity.UAIDDelegate;
import com.bytedance.ads.convert.IClickIdReceiver.ClickIdFrom;
import com.bytedance.ads.convert.broadcast.StickyBroadcastRegistrar;
import com.bytedance.ads.convert.event.AdStatus;
import com.bytedance.ads.convert.event.EventReporter;
import com.bytedance.ads.convert.provider.ClickIdFetcher;
import com.bytedance.ads.convert.provider.callback.ClickIdCallback;
import com.bytedance.applog.AppLogInstance;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertManager {

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches Holder, and class
     * initialization guarantees that creation happens once, even across threads.
     */
    private static class Holder {
        private static final ConvertManager INSTANCE = new ConvertManager();
    }

    public static ConvertManager getInstance() {
        return Holder.INSTANCE;
    }

    public static String getConvertKey(Context context) {
        return AdStatus.getStatus(context).convertKey;
    }


    /**
     * Never reassigned in the shown code, so the identity lookup runs, and EventReporter.init
     * receives true, on every init.
     */
    private boolean uaidEnabled = true;
    private Context context;

    private final StickyBroadcastReceiver stickyReceiver = new StickyBroadcastReceiver();
    private ClickIdFetcher clickIdFetcher;
    private StickyBroadcastRegistrar broadcastRegistrar;
    private EventReporter initializer;


    public void init(Context context, AppLogInstance config) {
        // Set first because the provider callback and the sticky receiver both read this field
        // when they report.
        this.context = context.getApplicationContext();
        if (uaidEnabled) {
            UAIDDelegate.INSTANCE.getUAIDInfoAsync(this.context, null);
        }
        // The null checks mean repeated init calls start the provider query and the broadcast
        // registration only once per instance; EventReporter, by contrast, is replaced on every
        // call.
        if (clickIdFetcher == null) {
            clickIdFetcher = new ClickIdFetcher(context);
            clickIdFetcher.fetchClickId(new ClickIdCallback() {
                @Override
                public void onClickIdFound(String packageName, String clickId) {
                    Log.i("BDConvert", "获取到clickId " + clickId + " ,对应的来源为: " + packageName);
                    // Only the click id is kept here; the source package is just logged, and the
                    // two extra ClickIdInfo values are null.
                    AdStatus.reportClickId(ConvertManager.this.context, new ClickIdInfo(clickId, null, null, ClickIdFrom.ContentProvider));
                }

                @Override
                public void onFailure() {
                    Log.i("BDConvert", "获取失败了");
                }
            });
        }
        if (broadcastRegistrar == null) {
            broadcastRegistrar = new StickyBroadcastRegistrar(context, stickyReceiver);
            broadcastRegistrar.register();
        }
        initializer = new EventReporter();
        initializer.init(this.context, config, uaidEnabled);
    }


    private class StickyBroadcastReceiver implements IClickIdReceiver {
        @Override
        public void onReceive(ClickIdFrom from, String clickId) {
            // Other origins are ignored. The broadcast payload is a JSON string whose click_id
            // member holds the id; a payload that is not JSON or lacks that key is logged and
            // dropped.
            if (from == ClickIdFrom.StickyBroadcast) {
                try {
                    JSONObject object = new JSONObject(clickId);
                    String cid = object.getString("click_id");
                    AdStatus.reportClickId(context, new ClickIdInfo(cid, null, null, ClickIdFrom.StickyBroadcast));
                } catch (JSONException e) {
                    Log.e("BDConvert", "onReceive: ", e);
                }
            }
        }
    }
}
