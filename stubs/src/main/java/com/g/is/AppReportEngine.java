/*
 * Replacement for the analytics report engine (com.g.is.AppReportEngine). It keeps the configuration set up
 * through CBuilder, builds each event from the caller's name and parameters plus the configured values (channel,
 * SDK version, app version, OAID, SM id, user id from the AppCustomController) and hands it to the log client
 * for the configured project and log store. A client that can't be set up is reported through
 * AppCustomController.setLogProducerClientError, and events are then dropped. getAppReportEngine() is null
 * until initialize runs.
 */
package com.g.is;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppReportEngine {
    private static final String TAG = "AppReportEngine";
    private static volatile AppReportEngine instance;

    private final CBuilder config;
    private final LogProducerClient client;

    public static synchronized void initialize(Context context, CBuilder builder) {
        CUtils.context = context.getApplicationContext();
        instance = new AppReportEngine(builder);
    }

    public static AppReportEngine getAppReportEngine() {
        return instance;
    }

    private AppReportEngine(CBuilder config) {
        this.config = config;
        LogProducerClient c = null;
        try {
            c = new LogProducerClient(config.project, config.logStoreName);
        } catch (IllegalArgumentException e) {
            if (config.controller != null) {
                config.controller.setLogProducerClientError(-1, Build.VERSION.SDK_INT, Build.BRAND, e.getMessage());
            }
        }
        client = c;
    }

    public void onEvent(String eventName, Map<String, String> params) {
        send(eventName, params);
    }

    /** The stand-in client sends each log at once, so this is onEvent. */
    public void onEventNow(String eventName, Map<String, String> params) {
        send(eventName, params);
    }

    private void send(String eventName, Map<String, String> params) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("event", eventName);
        event.put("time", String.valueOf(System.currentTimeMillis()));
        event.put("channel", config.channel);
        event.put("sdk_version", config.sdkVersion);
        event.put("app_version", AConfig.getClientVersion());
        if (config.controller != null) {
            event.put("oaid", config.controller.getOaid());
            event.put("sm_id", config.controller.getSmId());
            UserInfo user = config.controller.getUserInfo();
            if (user != null) {
                event.put("user_id", user.getUserId());
            }
        }
        if (params != null) {
            event.putAll(params);
        }
        if (config.debug) {
            Log.d(TAG, "event " + event);
        }
        if (client != null) {
            client.addLog(event);
        }
    }

    public static class CBuilder {
        private String channel;
        private boolean debug;
        private String project;
        private String logStoreName;
        private String sdkVersion;
        private AppCustomController controller;

        public CBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CBuilder setProject(String project) {
            this.project = project;
            return this;
        }

        public CBuilder setLogStoreName(String logStoreName) {
            this.logStoreName = logStoreName;
            return this;
        }

        public CBuilder setSdkversion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public CBuilder setAppCustomController(AppCustomController controller) {
            this.controller = controller;
            return this;
        }
    }
}
