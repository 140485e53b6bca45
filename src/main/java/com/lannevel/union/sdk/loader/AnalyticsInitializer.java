/*
 * Sets up the bytedance AppLog and ConvertManager analytics once per process for a given app id,
 * then reports the outcome through AdEventReporter and ReportHandler. A static flag guards against
 * repeated setup. Any exception is caught and logged, so callers never see a failure.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.InitConfig;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.HashMap;

public final class AnalyticsInitializer {
    private static boolean initialized = false;

    public static void init(Context context, String appid, boolean debug, String channel) {
        try {
            // An empty app id, or an earlier run that reached the flag assignment, makes the call
            // a no-op.
            if (TextUtils.isEmpty(appid) || initialized) return;
            InitConfig config = new InitConfig(appid, channel);
            config.ʼ(0);
            config.ʾ(false);
            config.ʼ(!debug);
            config.ʽ(debug);
            config.ʻ(true);
            com.bytedance.applog.AppLog.ʻ(!debug);
            com.bytedance.ads.convert.ConvertManager.getInstance().init(context, com.bytedance.applog.AppLog.getInstance());
            com.bytedance.applog.AppLog.ʻ(context, config);
            // The flag is set only after every setup call above has returned, so an exception
            // before this point leaves it false and a later call tries again.
            initialized = true;
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");

            // These calls run after the flag is set, so if one throws, setup still counts as done
            // and only the log entry records the failure.
            com.bytedance.applog.AppLog.ʻ(GlobalConfig.getDeviceId(context));
            HashMap<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.bytedance.ads.convert.ConvertManager.getConvertKey(context));
            ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}
