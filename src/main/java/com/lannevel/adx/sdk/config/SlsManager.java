/*
 * Fetches the credentials and expiry window for a log-producer service from a server, and reports
 * that service's errors back to the server. fetchSlsConfig posts an AES-encrypted JSON request. On
 * a good reply it decrypts the data, records configTimestamp and configTtl, passes the key, access
 * key id and secret to the callback, and saves the decrypted JSON in shared preferences.
 * refreshIfExpired compares that window with the clock and asks AdTool for a token refresh.
 * reportSlsError triggers refreshes on its own schedule and sends one encrypted error report. All
 * state lives in static fields shared by these methods.
 */
package com.lannevel.adx.sdk.config;

import android.content.Context;
import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerResult;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.base.AesParser;
import com.lannevel.adx.sdk.base.ConfmeInterface;
import com.lannevel.adx.sdk.base.HttpCallback;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlsManager {
    public static String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Attempts since the last good reply: one is added per request sent, and it is reset to 0 on
     * success or once it passes 5.
     */
    private static int retryCount = 0;
    public static boolean requestInProgress = false;
    /**
     * Counts calls to reportSlsError that pass the errorReporting gate; a report is only built
     * once it reaches 10.
     */
    private static int errorCount = 0;
    /**
     * Private and only ever set to true in this class, so reportSlsError sends at most one report.
     */
    private static volatile boolean errorReporting = false;
    /**
     * False when the config just fetched was already past its expiry; it is sent along in the
     * error report.
     */
    public static boolean configValid = true;
    public static boolean tokenRefreshing = false;
    /**
     * Expiry is configTimestamp + configTtl, read as seconds because isExpired compares it with
     * the current time in seconds.
     */
    public static long configTimestamp;
    public static long configTtl;

    private static long lastTokenRefreshTime = 0; // 上次刷新token的时间戳（毫秒）

    /**
     * Once the window has passed, starts one refresh and sets tokenRefreshing to block repeats.
     * The flag is cleared only when a later call finds the window current. Example: timestamp 1000
     * and ttl 600 give 1600, so a refresh starts at 1601 s but not at 1600 s.
     */
    public static void refreshIfExpired() {
        if (isExpired(configTimestamp + configTtl)) { // 如果配置过期
            if (tokenRefreshing) {
                return;
            }
            tokenRefreshing = true;
            BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            AdTool.getAdTool().refreshSLSToken(AdTool.getAdTool().getContext());
        } else {
            tokenRefreshing = false;
        }
    }

    /**
     * 一个时间戳, sec
     */
    public static boolean isExpired(long timestamp) {
        // Strict comparison, so an expiry equal to the current second still counts as valid.
        return timestamp < System.currentTimeMillis() / 1000;
    }

    /**
     * Every failure path calls this again at once: an auth flag other than 1, an exception in the
     * reply handler, or a transport failure. Attempt six leaves retryCount at 6, so its failure
     * re-enters, resets the count to 0 and returns without sending, for six requests in all.
     */
    public static void fetchSlsConfig(Context context, SlsConfigCallback callback) {
        try {
            if (requestInProgress) return;
            if (retryCount > 5) {
                retryCount = 0;
                return;
            }
            requestInProgress = true;
            BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            retryCount += 1;
            JSONObject jsonObject = new JSONObject();
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The plain request JSON is AES-encrypted and sent as a single field of the outer JSON
            // body.
            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AesParser.encrypt(requestJson.toString()));
            MediaType MEDIA_TYPE_FORM = MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            RequestBody formBody = RequestBody.create(MEDIA_TYPE_FORM, jsonObject.toString());
            ((ConfmeInterface) HttpHelper.getInstance().getHttpInterface(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    .getSlsConfme(formBody).enqueue(new HttpCallback() {
                @Override
                public final void OnSucceed(String result) {
                    try {
                        // Cleared first so the retry calls below are not stopped by the
                        // in-progress check.
                        requestInProgress = false;
                        JSONObject respJson = new JSONObject(result);
                        // optInt yields 0 for a missing field, so such a reply is treated as
                        // failed and retried.
                        int authResult = respJson.optInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (authResult != 1) {
                            BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            fetchSlsConfig(context, callback);
                            return;
                        }

                        String data = respJson.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        data = AesParser.decrypt(data);
                        JSONObject json = new JSONObject(data);
                        String key = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        String accessKeyId = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        String accessKeySecret = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // A missing timestamp or ttl reads as 0, which makes the config expired
                        // and sets configValid to false.
                        configTimestamp = json.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        configTtl = json.optLong(StringFog.decrypt(new byte[]{}, new byte[]{}));

                        // An expired config is still handed to the callback and saved; only
                        // configValid records the problem.
                        if (isExpired(configTimestamp + configTtl)) { // 如果配置过期
                            BLogger.e(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            configValid = false;
                        } else {
                            configValid = true;
                        }
                        // Reset before the callback runs, so if the callback throws, the retry
                        // from the catch block starts counting again from 1.
                        retryCount = 0;
                        if (callback != null) {
                            callback.slsConfigCallback(key, accessKeyId, accessKeySecret);
                        }
                        SharedPreferencesHelper spHelper = SharedPreferencesHelper.getInstance(context);
                        spHelper.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                        // 不在日志中输出含凭证的配置内容
                        BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } catch (Exception e) {
                        // Any exception in this handler leads to another fetch, including failed
                        // decryption, bad JSON or one thrown by the callback.
                        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                        BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        fetchSlsConfig(context, callback);
                    }
                }

                @Override
                public final void OnFailed(int errorCode, String errorMsg) {
                    requestInProgress = false;
                    BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + errorCode + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    fetchSlsConfig(context, callback);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportSlsError(LogProducerResult result, String eventType, String message) {
        try {
            long now = System.currentTimeMillis();
            // lastTokenRefreshTime starts at 0, so the first call always refreshes. The check sits
            // before the errorReporting gate, so refreshes continue after the report has been
            // sent.
            if (now - lastTokenRefreshTime >= 300000) { // 5分钟
                lastTokenRefreshTime = now;
                AdTool.getAdTool().refreshSLSToken(AdTool.getAdTool().getContext());
            }
            if (errorReporting) {
                return;
            }
            // Calls one to nine only count; the tenth call builds and sends the report.
            errorCount += 1;
            if (errorCount < 10) {
                return;
            }
            errorReporting = true;
            BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = new JSONObject();
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), result);
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventType);
            // Milliseconds here, unlike the second-based config timestamps.
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}),  System.currentTimeMillis());
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), configValid);

            jsonObject.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AesParser.encrypt(requestJson.toString()));
            MediaType MEDIA_TYPE_FORM = MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{}));
            RequestBody formBody = RequestBody.create(MEDIA_TYPE_FORM, jsonObject.toString());
            ((ConfmeInterface) HttpHelper.getInstance().getHttpInterface(StringFog.decrypt(new byte[]{}, new byte[]{})))
                    .getSlsErrorReport(formBody).enqueue(new HttpCallback() {
                // Replies and failures are only logged; the report is not retried, and
                // errorReporting stays set either way.
                @Override
                public final void OnSucceed(String result) {
                    BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + result);
                }

                @Override
                public final void OnFailed(int errorCode, String errorMsg) {
                    BLogger.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per good reply, even for an expired config. Fields missing from the reply arrive
     * as empty strings, because they are read with optString.
     */
    public interface SlsConfigCallback {
        void slsConfigCallback(String key, String accessKeyId, String accessKeySecret);
    }
}
