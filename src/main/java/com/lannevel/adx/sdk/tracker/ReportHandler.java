/*
 * All events go through send, which builds one SLS Log from fixed keys plus the caller's params
 * and hands it to a single client created when the class loads. Credentials arrive through
 * setCredentials and are pushed into the shared config the client was built from. Before each
 * send, it asks SlsManager to refresh expired credentials, but only once the SDK's context is set.
 * A rejected add is passed to SlsManager.reportSlsError.
 */
package com.lannevel.adx.sdk.tracker;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.config.SlsManager;

import java.util.Map;

/** Sends the SDK's and the app's events to the log service (SLS), one log record per event. */
public final class ReportHandler {
    private static final LogProducerConfig CONFIG = new LogProducerConfig();
    /**
     * Built once from CONFIG, so later credential resets act on CONFIG rather than creating a new
     * client.
     */
    private static final LogProducerClient CLIENT = new LogProducerClient(CONFIG);

    /** The log service credentials that SlsManager fetched. */
    public static void setCredentials(String securityToken, String accessKeyId, String accessKeySecret) {
        // The library takes the key id and secret first and the token last, the reverse of this
        // method's parameter order.
        CONFIG.resetSecurityToken(accessKeyId, accessKeySecret, securityToken);
    }

    public static void onEvent(String event, Map<String, String> params) {
        send(event, params, false);
    }

    /** An app-level event (launch, page left ...). */
    public static void onCoreEvent(String event, Map<String, String> params) {
        send(event, params, true);
    }

    private static void send(String event, Map<String, String> params, boolean core) {
        if (AdTool.getAdTool().getContext() != null) {
            SlsManager.refreshIfExpired();
        }
        Log log = new Log();
        log.putContent("event", event);
        // core is true only for events sent through onCoreEvent.
        log.putContent("core", String.valueOf(core));
        log.putContent("device_id", AdTool.getAdTool().getDeviceId());
        log.putContent("time", String.valueOf(System.currentTimeMillis()));
        // Params may be null; then only the four fixed keys are sent.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                log.putContent(entry.getKey(), entry.getValue());
            }
        }
        LogProducerResult result = CLIENT.addLog(log);
        if (!result.isLogProducerResultOk()) {
            SlsManager.reportSlsError(result, event, String.valueOf(params));
        }
    }
}
