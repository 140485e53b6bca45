/*
 * Sends every ADX request through one path: server() picks the HTTP interface for the base url,
 * and body() builds the JSON. requestAd turns an ad answer into an AdItem or an error, before each
 * load method wraps its bids in the matching ad type. Reward ads are kept in a map by bid uuid
 * between load and show. Config answers are merged into the preferences by store, after which the
 * manager's cached config field is cleared.
 */
package com.lannevel.adx.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.ad.render.DrawVideoAd;
import com.lannevel.adx.sdk.ad.render.NativeFeedAd;
import com.lannevel.adx.sdk.ad.render.RewardVideoAdImpl;
import com.lannevel.adx.sdk.ad.render.SplashAd2;
import com.lannevel.adx.sdk.ad.video.RewardVideoActivity;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.base.ConfmeInterface;
import com.lannevel.adx.sdk.base.HttpCallback;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.adx.sdk.config.AdManagerImpl;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.adx.sdk.utils.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The ADX server's requests (config, unit-slot config, ads, app control) and the reward video screen.
 * Requests are JSON POSTs to the base url the SDK was initialised with; answers come on the main thread.
 */
public final class RewardVideoLauncher {
    /** Error code of a request made without a config. */
    public static final int ERROR_NO_CONFIG = 60004;
    /**
     * Sent as "dev" in every request body; being static, it applies to all requests from the
     * moment it is set.
     */
    public static boolean devMode;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Reward ads between load and show, keyed by bid uuid; an entry stays until takeRewardAd
     * removes it, and ads without a uuid are never entered.
     */
    private static final Map<String, RewardVideoAdImpl> REWARD_ADS = new ConcurrentHashMap<>();

    private interface ItemCallback {
        void onItem(AdItem item);
    }

    /**
     * Looked up on every request from the current base url, so a later init with another url takes
     * effect at the next request.
     */
    private static ConfmeInterface server() {
        return (ConfmeInterface) HttpHelper.getInstance().getHttpInterface(AdTool.getAdTool().getBaseUrl());
    }

    private static RequestBody body(LiquidAdSlot slot, Object extra) {
        JsonObject json = new JsonObject();
        Context context = AdTool.getAdTool().getContext();
        // The device info string is parsed back into JSON so it nests as an object; without a
        // context the device part is an empty object.
        json.add("device", JsonParser.parseString(context == null ? "{}" : DeviceInfoUtil.getDeviceInfoJson(context)));
        json.addProperty("dev", devMode);
        if (slot != null) {
            // Gson writes every non-null field of the slot under its Java field name.
            json.add("slot", new Gson().toJsonTree(slot));
        }
        if (extra != null) {
            // Any extra goes as its string form: loadRewardVideoAd sends its justLoad flag as
            // "true" or "false", and loadAppControl sends the app id.
            json.addProperty("extra", String.valueOf(extra));
        }
        return RequestBody.create(JSON, json.toString());
    }

    /** Asks the server for the slot's ads; an answer without bids or backup list is an error. */
    private static void requestAd(LiquidAdSlot slot, AdConfig config, Object extra, final ItemCallback callback,
                                  final ErrorCallback error) {
        // The config is only checked for presence here; a missing one is tracked and reported as
        // 60004 without any request.
        if (config == null) {
            LiquidAdTracker.error(slot.getSlotId(), ERROR_NO_CONFIG, "");
            error.onError(ERROR_NO_CONFIG, "no config");
            return;
        }
        server().getAd(body(slot, extra)).enqueue(new HttpCallback() {
            @Override
            public void OnSucceed(String result) {
                AdItem item;
                try {
                    item = new Gson().fromJson(result, AdItem.class);
                } catch (Exception e) {
                    item = null;
                }
                // An answer passes with code 0 and at least one bid or backup entry. Code 0 with
                // an empty bid list and one backup entry passes; code 0 with neither fails with
                // code 0 and the answer's msg; text Gson cannot parse fails with -1 and the raw
                // text.
                if (item == null || item.code != 0
                        || (isEmpty(item.bids) && isEmpty(item.backupList))) {
                    // Going through OnFailed means bad answers are tracked like transport errors.
                    OnFailed(item == null ? -1 : item.code, item == null ? result : item.msg);
                    return;
                }
                // A null bid list becomes empty so every load callback can read item.bids without
                // a null check.
                if (item.bids == null) {
                    item.bids = new ArrayList<>();
                }
                callback.onItem(item);
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                LiquidAdTracker.error(slot.getSlotId(), errorCode, errorMsg);
                error.onError(errorCode, errorMsg);
            }
        });
    }

    private interface ErrorCallback {
        void onError(int code, String message);
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static void loadSplashAd(LiquidAdSlot slot, AdConfig config, final LiquidSplashAd.SplashAdListener listener,
                                    final long waitTime) {
        requestAd(slot, config, null, item -> {
            // Reached when the answer held only a backup list, which splash ads do not use.
            if (item.bids.isEmpty()) {
                listener.onError(-1, "no ad");
                return;
            }
            // Only the first bid is used; the wait time rides on it to SplashAd2.
            AdItem.Bid bid = item.bids.get(0);
            bid.slotWaitTime = waitTime;
            listener.onLoad(new SplashAd2(bid));
        }, listener::onError);
    }

    /** A reward ad: its first bid, or only the backup list of networks to try instead. */
    public static void loadRewardVideoAd(LiquidAdSlot slot, AdConfig config,
                                         final LiquidRewardVideoAd.RewardVideoAdListener listener, boolean justLoad) {
        requestAd(slot, config, justLoad, item -> {
            RewardVideoAdImpl ad = new RewardVideoAdImpl();
            // With no bid the ad carries only the backup list and is not put in the map.
            ad.bid = item.bids.isEmpty() ? null : item.bids.get(0);
            ad.adxBackupList = item.backupList;
            if (ad.bid != null && ad.bid.getUuid() != null) {
                REWARD_ADS.put(ad.bid.getUuid(), ad);
            }
            listener.onLoad(ad);
        }, listener::onError);
    }

    public static void loadFeedAd(LiquidAdSlot slot, AdConfig config, final LiquidFeedAd.FeedAdListener listener) {
        requestAd(slot, config, null, item -> {
            List<LiquidFeedAd> ads = new ArrayList<>();
            for (AdItem.Bid bid : item.bids) {
                ads.add(new NativeFeedAd(bid));
            }
            listener.onLoad(ads);
        }, listener::onError);
    }

    public static void loadDrawVideoAd(LiquidAdSlot slot, AdConfig config,
                                       final LiquidDrawVideoAd.DrawVideoAdListener listener) {
        requestAd(slot, config, null, item -> {
            List<LiquidDrawVideoAd> ads = new ArrayList<>();
            for (AdItem.Bid bid : item.bids) {
                ads.add(new DrawVideoAd(bid));
            }
            listener.onLoad(ads);
        }, listener::onError);
    }

    /** The loaded reward ad of this uuid, taken to be shown. */
    public static RewardVideoAdImpl takeRewardAd(String uuid) {
        // Removing means each loaded ad can be taken once; a second call with the same uuid, or a
        // null uuid, gives null.
        return uuid == null ? null : REWARD_ADS.remove(uuid);
    }

    /** Opens the reward video screen for the loaded ad of this uuid. */
    public static void launch(Activity activity, int orientation, String uuid, boolean mute) {
        // The screen receives only the uuid, orientation and mute flag as extras; the ad itself
        // stays in REWARD_ADS under that uuid.
        Intent intent = new Intent(activity, RewardVideoActivity.class);
        intent.putExtra(RewardVideoActivity.EXTRA_UUID, uuid);
        intent.putExtra(RewardVideoActivity.EXTRA_ORIENTATION, orientation);
        intent.putExtra(RewardVideoActivity.EXTRA_MUTE, mute);
        activity.startActivity(intent);
    }

    /**
     * upload: fetches the config from the server into the preferences (the listener gets its answer slot
     * ids); else drops the stored config. Either way the manager reads the config anew.
     */
    public static void resetLocalConfig(final ConfigBackListener listener, boolean upload) {
        // Without upload the stored config is emptied and the listener is not called at all.
        if (!upload) {
            Context context = AdTool.getAdTool().getContext();
            if (context != null) {
                SharedPreferencesHelper.getInstance(context).putString(AdConstant.LIQUID_AD_CONFIG, "");
            }
            AdManagerImpl.getInstance().adConfig = null;
            return;
        }
        server().getAdConfig(body(null, null)).enqueue(new HttpCallback() {
            @Override
            public void OnSucceed(String result) {
                AdSetting setting;
                try {
                    setting = new Gson().fromJson(result, AdSetting.class);
                } catch (Exception e) {
                    setting = null;
                }
                // An answer without data.as is refused before anything is stored, so a failed
                // refresh leaves the stored config untouched.
                if (setting == null || setting.data == null || setting.data.as == null) {
                    OnFailed(-1, result);
                    return;
                }
                // The whole answer is merged, not just data.as, and the cached config is cleared
                // only afterwards.
                store(AdConstant.LIQUID_AD_CONFIG, result);
                AdManagerImpl.getInstance().adConfig = null;
                if (listener != null) {
                    listener.onSuccess(setting.data.as.sid_n, setting.data.as.sid_f);
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /** Fetches the unit-slot config into the preferences. */
    public static void loadAdSlotConfig() {
        server().getAdSlotConfig(body(null, null)).enqueue(new HttpCallback() {
            @Override
            public void OnSucceed(String result) {
                // Stored without any check of the answer; text that is not a config document is
                // dropped inside store, yet the cached unit config is cleared either way.
                store(AdConstant.LIQUID_AD_SLOT_CONFIG, result);
                AdManagerImpl.getInstance().adUnitConfig = null;
            }

            // A failure changes nothing and tells no one.
            @Override
            public void OnFailed(int errorCode, String errorMsg) {
            }
        });
    }

    public static void loadAppControl(String appId, final AppControlListener listener) {
        server().getAppControl(body(null, appId)).enqueue(new HttpCallback() {
            @Override
            public void OnSucceed(String result) {
                // The raw answer text is passed through unparsed.
                listener.onSuccess(result);
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Stores a config document: the fields of its "data" replace those of the document stored under the
     * key, so the ad config and the unit-slot config keep each other's part where their keys are one.
     */
    private static void store(String key, String json) {
        Context context = AdTool.getAdTool().getContext();
        if (context == null) {
            return;
        }
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance(context);
        // Any parse failure, a missing or non-object data, or stored text that is not an object
        // ends in the catch with nothing written.
        try {
            String old = preferences.getString(key, "");
            // An empty stored value starts a fresh document, as after resetLocalConfig without
            // upload.
            JsonObject stored = TextUtils.isEmpty(old) ? new JsonObject() : JsonParser.parseString(old).getAsJsonObject();
            JsonObject data = stored.has("data") ? stored.getAsJsonObject("data") : new JsonObject();
            // Merging keeps keys the new data lacks: with stored data {"a":1,"b":2} and new data
            // {"b":3,"c":4} the result is {"a":1,"b":3,"c":4}. Top-level keys of the new document
            // other than data are not kept.
            for (Map.Entry<String, JsonElement> entry
                    : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
            stored.add("data", data);
            preferences.putString(key, stored.toString());
        } catch (Exception ignored) {
            // not a config document
        }
    }
}
