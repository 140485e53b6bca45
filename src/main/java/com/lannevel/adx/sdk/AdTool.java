package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.ad.RewardVideoLauncher;
import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.adx.sdk.config.SlsManager;
import com.lannevel.adx.sdk.tracker.ReportHandler;

/**
 * The ADX SDK's entry: the app context and ids it was initialised with (by the union SDK's
 * AdUnionTool.initialize, through init), and the config manager.
 */
public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();

    private Context context;
    private boolean debug;
    private String baseUrl = "";
    private String deviceId = "";
    private String oaid = "";
    private UnionCustomController customController;

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    /** Keeps what the ADX SDK needs from the app; baseUrl is the ADX server's. */
    public static void init(Context context, boolean debug, String baseUrl, String deviceId, String oaid,
                            UnionCustomController customController) {
        INSTANCE.context = context == null ? null : context.getApplicationContext();
        INSTANCE.debug = debug;
        INSTANCE.baseUrl = baseUrl == null ? "" : baseUrl;
        INSTANCE.deviceId = deviceId;
        INSTANCE.oaid = oaid;
        INSTANCE.customController = customController;
    }

    public LiquidAdManager getAdxManager() {
        return AdManagerImpl.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    public UnionCustomController getCustomController() {
        return customController;
    }

    /** Fetches the unit-slot config from the server into the preferences. */
    public void loadAdSlotConfig() {
        RewardVideoLauncher.loadAdSlotConfig();
    }

    /** Fetches new log-service credentials and hands them to the event log client. */
    public void refreshSLSToken(Context context) {
        SlsManager.fetchSlsConfig(context, ReportHandler::setCredentials);
    }
}
