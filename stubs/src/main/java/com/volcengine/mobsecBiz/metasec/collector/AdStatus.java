/*
 * Plain stand-in for Volcengine MetaSec's entry class (named AdStatus in this build). register
 * hands the config's callback a device token made from the config (app id, licence, channel, tag)
 * and the device's Android id; with(appId).event(scene) keeps the reported scenes.
 */
package com.volcengine.mobsecBiz.metasec.collector;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdStatus {
    static final List<String> events = new ArrayList<>();

    public static void init(String appId) {
    }

    public static void register(Context context, MetaSecConfig config) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = config.appId + "|" + config.license + "|" + config.channel + "|" + config.tag + "|" + androidId;
        String token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        if (config.callback != null) {
            config.callback.onSuccess(token);
        }
    }

    public static Reporter with(String appId) {
        return new Reporter(appId);
    }

    public static final class Reporter {
        private final String appId;

        Reporter(String appId) {
            this.appId = appId;
        }

        public void event(String scene) {
            synchronized (events) {
                events.add(appId + ":" + scene);
            }
        }
    }
}
