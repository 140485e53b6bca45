/*
 * Serves as the process-wide singleton behind LiquidAdManager. It lazily builds an AdConfig from a
 * JSON string stored in SharedPreferences, falling back to a bundled asset file when that string
 * is empty or equals a fixed marker string, and separately builds an AdUnitSlotConfig from another
 * stored string. Nearly every query follows one pattern: call getAdConfig() or
 * getAdUnitSlotConfig(), delegate when the result is non-null, and otherwise return a fixed
 * default such as 0, -1, false, null or an empty string. Ad load calls pass the slot, the current
 * AdConfig and the listener to RewardVideoLauncher. State is shared through the cached config
 * fields and mCustomLoadTimeOut, and setting adConfig back to null makes the next getter rebuild
 * it from storage.
 */
package com.lannevel.adx.sdk.config;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.RewardVideoLauncher;
import com.lannevel.adx.sdk.ad.web.X5WebViewActivity;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.AdUnitSlotConfig;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSlotSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.entity.RfxEntity;
import com.lannevel.adx.sdk.entity.UserInfo;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The single implementation reached through getInstance(). Every config read goes through the two
 * lazy builders, so a getter called before any config is stored still answers with its own default
 * rather than failing.
 */
public final class AdManagerImpl implements LiquidAdManager {

    /**
     * Cached parsed ad configuration. It stays null until getAdConfig() finds a context, and
     * setLocalConfig() sets it back to null so that the next access re-parses whatever is stored.
     */
    public AdConfig adConfig = null;
    /**
     * Cached unit-slot configuration. Unlike adConfig it has no asset fallback, so it remains null
     * while nothing usable is stored.
     */
    public AdUnitSlotConfig adUnitConfig = null;
    /**
     * Lazily parsed user info. setUserInfo() overwrites it directly, so after that call
     * getUserInfo() no longer reads preferences.
     */
    private UserInfo userInfo = null;
    /**
     * Timeout passed to the most recent loadSplashAd call. When it is non-zero it overrides every
     * slot's configured timeout in getSlotTimeout and getSlotTimeoutByWf. For example, after
     * loadSplashAd(slot, l, 5000) both methods return 5000 for any slot until a later splash load
     * passes 0.
     */
    private long mCustomLoadTimeOut;

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialised, which
     * happens on the first getInstance() call. JVM class initialisation makes that creation happen
     * once, even across threads.
     */
    static final class InstanceHolder {
        private static AdManagerImpl instance = new AdManagerImpl();
    }

    public static AdManagerImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public UserInfo getUserInfo() {
        // The stored JSON is parsed only while the cache is empty. If fromJson yields null, the
        // preferences are read and parsed again on every call.
        if (userInfo == null) {
            String body = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getString(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            userInfo = UserInfo.fromJson(body);
        }
        return userInfo;
    }

    /**
     * Returns the cached config or builds it once. When AdTool has no context yet, it returns null
     * without caching, and every delegating getter below then falls back to its default. The next
     * call retries.
     */
    private AdConfig getAdConfig() {
        if (adConfig == null && AdTool.getAdTool().getContext() != null) {
            String config = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getString(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            // An empty stored string or one equal to the marker means no downloaded config is
            // present, so the packaged asset is used instead.
            if (TextUtils.isEmpty(config) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), config)) {
                // readAssetFile returns an empty string when the asset cannot be opened, and that
                // result is still passed to AdConfig.instance.
                String data = readAssetFile(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getContext());
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                adConfig = AdConfig.instance(data);
            } else {
                adConfig = AdConfig.instance(config);
            }
        }
        return adConfig;

    }

    /**
     * Builds the unit-slot config only from a stored, non-empty, non-marker string. Otherwise it
     * returns null and re-reads preferences on each call until usable data appears.
     */
    private AdUnitSlotConfig getAdUnitSlotConfig() {
        if (adUnitConfig == null && AdTool.getAdTool().getContext() != null) {
            String config = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getString(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + config);
            if (!TextUtils.isEmpty(config) && !TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), config)) {
                adUnitConfig = AdUnitSlotConfig.instance(config);
            }
        }
        return adUnitConfig;

    }

    /**
     * Reads the whole asset by concatenating its lines with no separators, so line breaks are
     * dropped. Any exception is printed and the text read up to that point is returned, which may
     * be empty.
     */
    private static String readAssetFile(String fileName, Context context) {
        BufferedReader bufferedReader = null;
        StringBuilder json = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    @Override
    public void setUserInfo(Context context, String userIdInfo, String extraInfo) {
        // Without a context nothing is cached or persisted, and the previous user info stays in
        // effect.
        if (context == null) {
            return;
        }

        // The in-memory cache is updated before persisting, so later getUserInfo calls see the new
        // value even though the stored copy is not re-read.
        userInfo = UserInfo.fromJson(userIdInfo);
        SharedPreferencesHelper.getInstance(context).putString(StringFog.decrypt(new byte[]{}, new byte[]{}), userIdInfo);
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + userInfo);

    }

    @Override
    public void loadSplashAd(LiquidAdSlot slot, LiquidSplashAd.SplashAdListener listener, long customLoadTimeOut) {
        // The custom timeout is recorded before the config check, so it affects later timeout
        // queries even when no config is available and no splash load starts.
        mCustomLoadTimeOut = customLoadTimeOut;
        // When getAdConfig() is null, no load is started here and the listener receives nothing
        // from this method.
        if (getAdConfig() != null) {
            // The per-slot wait time comes from the config and is passed along as the splash
            // pause/skip time.
            long pauseSkipTime = getAdConfig().getSlotWaitTime(slot.getSlotId());
            RewardVideoLauncher.loadSplashAd(slot, getAdConfig(), listener, pauseSkipTime);
        }
    }

    @Override
    public void loadRewardVideoAd(LiquidAdSlot slot, LiquidRewardVideoAd.RewardVideoAdListener listener, boolean justLoad) {
        // Unlike loadSplashAd, the config is passed through without a null check, so
        // RewardVideoLauncher may receive null. The feed and draw loaders below do the same.
        RewardVideoLauncher.loadRewardVideoAd(slot, getAdConfig(), listener, justLoad);
    }

    @Override
    public void loadFeedAd(LiquidAdSlot slot, LiquidFeedAd.FeedAdListener listener) {
        RewardVideoLauncher.loadFeedAd(slot, getAdConfig(), listener);
    }


    @Override
    public void loadDrawVideoAd(LiquidAdSlot slot, LiquidDrawVideoAd.DrawVideoAdListener listener) {
        RewardVideoLauncher.loadDrawVideoAd(slot, getAdConfig(), listener);
    }

    //slot开关
    @Override
    public boolean isSlotEnable(long adSlotId) {
        // Without a config every slot reports disabled, so callers skip slots until some config,
        // even the asset one, has been built.
        if (getAdConfig() != null) {
            return getAdConfig().isSlotEnable(adSlotId);
        }

        return false;
    }

    @Override
    public List<Long> getFeedSlots() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedSlots();
        }
        return null;
    }

    @Override
    public String chooseAdSource(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().chooseAdSource(slotId);
        }
        // With no config the source falls back to a fixed string from StringFog.decrypt.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public AdTypeInfo chooseAdTypeInfo(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().chooseAdTypeInfo(slotId);
        }

        // The fallback builds a fresh AdTypeInfo on each call, with a fixed source and video ad
        // type, so callers never get null here.
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSource(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adTypeInfo.setVideoAdType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return adTypeInfo;
    }

    @Override
    public List<AdSetting.Data.As.Wf.So> getWfSoList(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getWfSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.Wf.Bso> getBsoList(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getBSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.Wf.Bso> getDsoList(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getDSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.Wf.Bso> getBsoListNew(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getBSoListNew(slotId);
        }
        return null;
    }

    /**
     * Default cache depth is 2 slots' worth without config. The vivo variant below defaults to 3.
     */
    @Override
    public int getCacheSize(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getCacheSize(slotId);
        }
        return 2;
    }

    @Override
    public int getVivoMultiCacheSize(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getVivoMultiCacheSize(slotId);
        }
        return 3;
    }

    @Override
    public int getWfSlotType(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getWfSlotType(slotId);
        }
        return 0;
    }

    @Override
    public int getSlotType(long slotId, String redistribution_type) {
        if (getAdConfig() != null) {
            return getAdConfig().getSlotType(slotId, redistribution_type);
        }
        return 0;
    }

    @Override
    public int getWfReqCount(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getWfReqCount(slotId);
        }
        // Without a config a waterfall is requested once.
        return 1;

    }

    @Override
    public double getAvgCpm(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getAvgCpm(slotId);
        }
        return 0;

    }

    @Override
    public int getLowestCpm(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getLowestCpm(slotId);
        }
        return 0;

    }

    @Override
    public List<Long> getSlotIdBuff() {
        if (getAdConfig() != null) {
            return getAdConfig().getSlotIdBuff();
        }
        return null;
    }

    @Override
    public Map<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> getMovingWfSoList(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getMovingWfSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.MovingList> getMovingList() {
        if (getAdConfig() != null) {
            return getAdConfig().getMovingList();
        }
        return null;
    }

    @Override
    public int getShowCount() {
        if (getAdConfig() != null) {
            return getAdConfig().getShowCount();
        }
        return 0;
    }

    @Override
    public int getMaxScore() {
        if (getAdConfig() != null) {
            return getAdConfig().getMaxScore();
        }
        return 0;
    }


    @Override
    public String getAdUnitId(long slotId, String source) {
        // A missing config is reported to the tracker with code 60004 and a message prefixed by
        // the source name. The empty string returned tells callers there is no unit id.
        if (getAdConfig() != null) {
            return getAdConfig().getAdUnitId(slotId, source);
        } else {
            LiquidAdTracker.error(slotId, 60004, source + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    @Override
    public String getAdUnitId(long slotId, String source, String adtype) {
        // Same fallback as the two-argument overload: report 60004 and return an empty id.
        if (getAdConfig() != null) {
            return getAdConfig().getAdUnitId(slotId, source, adtype);
        } else {
            LiquidAdTracker.error(slotId, 60004, source + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }
    }


    @Override
    public String getPlacementId(long slotId, String source, String adtype) {
        // Placement ids use the same error report and empty-string fallback as getAdUnitId.
        if (getAdConfig() != null) {
            return getAdConfig().getPlacementId(slotId, source, adtype);
        } else {
            LiquidAdTracker.error(slotId, 60004, source + StringFog.decrypt(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    @Override
    public boolean isLogoEnable() {
        if (getAdConfig() != null) {
            return getAdConfig().isLogoEnable();
        }
        return false;
    }

    @Override
    public boolean isWaterfullEnable() {
        if (getAdConfig() != null) {
            return getAdConfig().isWaterfullEnable();
        }
        return false;
    }

    @Override
    public boolean wfIsBd(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getWfIsBd(slotId);
        }
        return false;
    }

    @Override
    public boolean getIsBdingRetry(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getIsBdingRetry(slotId);
        }
        return false;
    }

    @Override
    public boolean wfIsBf(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getWfIsBf(slotId);
        }
        return false;
    }

    @Override
    public boolean isRetryConfig() {
        if (getAdConfig() != null) {
            return getAdConfig().isRetryConfig();
        }
        return false;
    }

    @Override
    public String getIs_tf() {
        if (getAdConfig() != null) {
            return getAdConfig().getIs_tf();
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getConfigDelayTime() {
        if (getAdConfig() != null) {
            return getAdConfig().getConfigDelayTime();
        }
        return 0;
    }


    @Override
    public RfxEntity getRfxEntity() {
        if (getAdConfig() != null) {
            return getAdConfig().getRfxEntity();
        }
        return null;
    }

    @Override
    public RfxEntity getRfx2Entity() {
        if (getAdConfig() != null) {
            return getAdConfig().getRfx2Entity();
        }
        return null;
    }

    @Override
    public long getHmpc() {
        if (getAdConfig() != null) {
            return getAdConfig().getHmpc();
        }

        // -1 is returned when no config exists, which is distinct from any value a config supplies
        // through getHmpc.
        return -1;
    }

    @Override
    public long getHighestSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getHighestSlotId();
        }

        return -1;
    }

    @Override
    public List<String> getBlackWifiList() {
        if (getAdConfig() != null) {
            return getAdConfig().getBlackWifiList();
        }
        return null;
    }

    @Override
    public String getBp() {
        if (getAdConfig() != null) {
            return getAdConfig().getBp();
        }
        return null;
    }

    @Override
    public boolean isUROIEnable() {
        if (getAdConfig() != null) {
            return getAdConfig().isUROIEnable();
        }
        return false;
    }

    @Override
    public String getUROIAppId() {
        if (getAdConfig() != null) {
            return getAdConfig().getUROIAppId();
        }
        return "";
    }

    @Override
    public int getRetryDelayTime(long adSlot) {
        if (getAdConfig() != null) {
            return getAdConfig().getRetryDelayTime(adSlot);
        }
        return 0;
    }

    @Override
    public boolean isVivoEnable() {
        if (getAdConfig() != null) {
            return getAdConfig().isVivoEnable();
        }
        return false;
    }

    @Override
    public boolean isClose() {
        if (getAdConfig() != null) {
            return getAdConfig().isClose();
        }
        return false;
    }

    @Override
    public boolean isApkInstallListReportSwitch() {
        // Reads a stored flag first. The config decides only when it exists and the flag equals a
        // specific fixed string; in every other case, including before anything is stored, the
        // method returns true.
        String apkInList = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getString(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (getAdConfig() != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(apkInList)) {
            return getAdConfig().isApkInstallListReportSwitch();
        }
        return true;
    }

    @Override
    public boolean isRequestSlotConfig() {
        if (getAdConfig() != null) {
            return getAdConfig().isRequestSlotConfig();
        }
        return false;
    }

    @Override
    public int getBiddingCacheSize() {
        if (getAdConfig() != null) {
            return getAdConfig().getBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getInterBiddingCacheSize() {
        if (getAdConfig() != null) {
            return getAdConfig().getInterBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getBannerBiddingCacheSize() {
        if (getAdConfig() != null) {
            return getAdConfig().getBannerBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getFeedBiddingCacheSize() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getClickLimit() {
        if (getAdConfig() != null) {
            return getAdConfig().getClickLimit();
        }
        return 0;
    }

    @Override
    public boolean isShowNoFeedDialog() {
        if (getAdConfig() != null) {
            return getAdConfig().isShowNoFeedDialog();
        }
        // Defaults to showing the dialog when no config exists, the opposite of most boolean
        // getters here.
        return true;
    }

    @Override
    public int getFeedShowTime() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedShowTime();
        }
        // Feed show time defaults to 5 without a config.
        return 5;
    }

    @Override
    public int getNewBiddingCacheSize() {
        if (getAdConfig() != null) {
            return getAdConfig().getNewBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public double getDollarRate() {
        if (getAdConfig() != null) {
            return getAdConfig().getDollarRate();
        }
        return 0;
    }

    @Override
    public boolean isForbidPerm() {
        // Same gate as isApkInstallListReportSwitch: the config's value is used only when the
        // stored flag matches the fixed string, otherwise true.
        String apkInList = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).getString(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (getAdConfig() != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(apkInList)) {
            return getAdConfig().isForbidPerm();
        }
        return true;
    }

    @Override
    public int getRetryCount(long adSlot) {
        if (getAdConfig() != null) {
            return getAdConfig().getRetryCount(adSlot);
        }
        // Both retry counters default to a single attempt.
        return 1;
    }

    @Override
    public int get06RetryCount(long adSlot) {
        if (getAdConfig() != null) {
            return getAdConfig().get06RetryCount(adSlot);
        }
        return 1;
    }

    @Override
    public int getLcnCount() {
        if (getAdConfig() != null) {
            return getAdConfig().getLcnCount();
        }
        return 0;
    }

    @Override
    public double getLcpc() {
        if (getAdConfig() != null) {
            return getAdConfig().getLcpc();
        }
        return 0;
    }

    @Override
    public double getLrqc() {
        if (getAdConfig() != null) {
            return getAdConfig().getLrqc();
        }
        return 0;
    }

    @Override
    public boolean isNeed_close() {
        if (getAdConfig() != null) {
            return getAdConfig().isNeed_close();
        }
        return false;
    }

    @Override
    public String getVersionName() {
        // Returns a constant from StringFog.decrypt and does not depend on the config.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public List<String> getBackupSdkList(String errorType) {
        // Always returns a new, caller-owned list. With a config it copies the config's list for
        // the error type; without one it holds two fixed entries.
        List<String> list = new ArrayList<>();
        if (getAdConfig() != null) {
            list.addAll(getAdConfig().getBackupSdkList(errorType));
        } else {
            list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public List<String> getFullScreenBackupSdkList(String errorType) {
        // Filled from the same AdConfig.getBackupSdkList call as getBackupSdkList, so both methods
        // return equal contents for the same errorType.
        List<String> list = new ArrayList<>();
        if (getAdConfig() != null) {
            list.addAll(getAdConfig().getBackupSdkList(errorType));
        } else {
            list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            list.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public List<String> getNotSupportSdkList() {
        if (getAdConfig() != null) {
            return getAdConfig().getNotSupportSdkList();
        }
        return null;
    }

    @Override
    public void complaint() {
        // Without a config there is no complaint URL, so the call only logs an error and opens
        // nothing.
        if (getAdConfig() == null) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Opens X5WebViewActivity with the complaint URL from the config plus several fixed
        // extras, including the host package name from GlobalConfig.
        Intent intent = new Intent(AdTool.getAdTool().getContext(), X5WebViewActivity.class);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), getAdConfig().getComplainUrl());
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

        if (getAdConfig() != null) {
            // The complaint URL is also put under a second key.
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), getAdConfig().getComplainUrl());
        }
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), -1);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), GlobalConfig.getPackName(AdTool.getAdTool().getContext()));
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to launch from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdTool.getAdTool().getContext().startActivity(intent);
    }


    @Override
    public int getFetchCount(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getAdFetchCount(slotId);
        }
        // Defaults to fetching one ad per request.
        return 1;
    }


    @Override
    public int getSlotPosition(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getSlotPosition(slotId);
        }
        return 0;
    }

    @Override
    public long getSlotTimeout(long slotId) {
        // Priority is custom timeout, then slot config, then 3500. For example, with
        // mCustomLoadTimeOut 0 and no config, the result is 3500.
        if (mCustomLoadTimeOut != 0) {
            return mCustomLoadTimeOut;
        }
        if (getAdConfig() != null) {
            return getAdConfig().getSlotTimeout(slotId);
        }
        return 3500;
    }

    @Override
    public long getSlotTimeoutByWf(long slotId) {
        // Same priority chain as getSlotTimeout, but it reads the waterfall-specific timeout from
        // the config.
        if (mCustomLoadTimeOut != 0) {
            return mCustomLoadTimeOut;
        }
        if (getAdConfig() != null) {
            return getAdConfig().getSlotTimeoutByWf(slotId);
        }
        return 3500;
    }

    @Override
    public void setLocalConfig(String file) {
        // Only works in debug builds; in release the call is silently ignored.
        if (!AdTool.getAdTool().isDebug()) return;

        if (TextUtils.isEmpty(file)) {
            return;
        }

        // A fixed keyword, matched case-insensitively, resets RewardVideoLauncher's local config
        // with no listener and drops the cached config.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(file)) {
            RewardVideoLauncher.resetLocalConfig(null, false);
            adConfig = null;
        } else {
            // Any other value is treated as a file path. A missing file does nothing.
            File configFile = new File(file);//读取本地配置文件
            if (configFile.exists()) {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + file);
                try {
                    // The file is read line by line, concatenated and stored in SharedPreferences.
                    // Clearing adConfig afterwards makes the next getAdConfig call rebuild the
                    // config from stored preferences.
                    StringBuilder configContent = new StringBuilder();
                    FileInputStream inputStream = new FileInputStream(configFile);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StringFog.decrypt(new byte[]{}, new byte[]{})));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        configContent.append(line);
                    }
                    reader.close();
                    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configContent.toString());
                    SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString(StringFog.decrypt(new byte[]{}, new byte[]{}), configContent.toString());
                    adConfig = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setDevMode(boolean devMode) {
        // Writes a static flag on RewardVideoLauncher, so the setting applies to every load made
        // afterwards.
        RewardVideoLauncher.devMode = devMode;
    }

    @Override
    public int getPreAdIndex(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getPreAdIndex(slotId);
        }
        // -1 signals no preloaded ad index when the config is missing. The count getter below uses
        // the same value.
        return -1;
    }

    @Override
    public int getPreAdCount(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getPreAdCount(slotId);
        }
        return -1;
    }

    @Override
    public long getBiddingSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getBiddingSlotId();
        }
        // Bidding slot id getters return -1 as the "no slot" value when no config exists.
        return -1;
    }

    @Override
    public long getFullBiddingSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getFullBiddingSlotId();
        }
        return -1;
    }

    @Override
    public long getFeedBiddingSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedBiddingSlotId();
        }
        return -1;
    }

    @Override
    public long getFeedDialogSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedDialogSlotId();
        }
        return -1;
    }

    @Override
    public boolean isFeedDialogSwitch() {
        if (getAdConfig() != null) {
            return getAdConfig().isFeedDialogSwitch();
        }
        return false;
    }

    @Override
    public boolean isHideAgainDialog() {
        if (getAdConfig() != null) {
            return getAdConfig().isHideAgainDialog();
        }
        return false;
    }

    @Override
    public boolean isFeedDialogBtnHide() {
        if (getAdConfig() != null) {
            return getAdConfig().isFeedDialogBtnHide();
        }
        // Both feed-dialog hide flags default to true when there is no config.
        return true;
    }

    @Override
    public boolean isFeedDialogHideDeleteBtn() {
        if (getAdConfig() != null) {
            return getAdConfig().isFeedDialogHideDeleteBtn();
        }
        return true;
    }

    @Override
    public double getFeedDialogRewardMultiple() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedDialogRewardMultiple();
        }
        // A multiple of 1.0 leaves rewards unchanged when the config is missing.
        return 1.0;
    }

    @Override
    public double getCloseProbability() {
        if (getAdConfig() != null) {
            return getAdConfig().getCloseProbability();
        }
        // Close probability falls back to 1.0 without a config.
        return 1.0;
    }

    @Override
    public int getFeedDialogMinCpm() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedDialogMinCpm();
        }
        // Minimum CPM for the feed dialog defaults to 10.
        return 10;
    }


    @Override
    public boolean isFullScene(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().isFullScene(slotId);
        }
        return false;
    }

    @Override
    public long getDrawBiddingSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getDrawBiddingSlotId();
        }
        return -1;
    }

    @Override
    public void uploadConfig(ConfigBackListener listener) {
        // Asks RewardVideoLauncher to refetch config with this listener and true as the flag.
        // Unlike the keyword path in setLocalConfig, it does not clear the cached adConfig here.
        RewardVideoLauncher.resetLocalConfig(listener, true);
    }

    @Override
    public void loadAppControl(String appId, AppControlListener listener) {
        // Delegates straight to RewardVideoLauncher without consulting the cached config.
        RewardVideoLauncher.loadAppControl(appId, listener);
    }

    @Override
    public Map<String, String> getAppIds() {
        if (getAdConfig() != null) {
            return getAdConfig().getAppIds();
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.Bdr getBiddingDataReportSwitch(String adType) {
        if (getAdConfig() != null) {
            return getAdConfig().getBiddingDataReportSwitch(adType);
        }
        return null;
    }

    @Override
    public long getOtherAdSlotId() {
        if (getAdConfig() != null) {
            return getAdConfig().getOtherAdSlotId();
        }
        return -1;
    }

    @Override
    public int getTestNumber() {
        if (getAdConfig() != null) {
            return getAdConfig().getTestNumber();
        }
        return 0;
    }

    @Override
    public AdSetting.Data.As.Brc getBiddingRequestControl() {
        if (getAdConfig() != null) {
            return getAdConfig().getBiddingRequestControl();
        }
        return null;
    }

    @Override//判断当前启用哪个配置项
    public AdSetting.Data.As.Brc.Sw chooseRandSource(String adType) {
        if (getAdConfig() != null) {
            return getAdConfig().chooseRandSource(adType);
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.Ermr getReportErrorMsg(String adType) {
        if (getAdConfig() != null) {
            return getAdConfig().getReportErrorMsg(adType);
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.DropReplaceID getDropReplaceID(String adtype) {
        if (getAdConfig() != null) {
            return getAdConfig().getDropReplaceID(adtype);
        }
        return null;
    }

    @Override
    public int getDropIDCount(String adtype) {
        // The second check avoids calling getDpCnt on a null drop-replace entry, so a missing
        // entry for this ad type yields 0.
        if (getAdConfig() != null && getAdConfig().getDropReplaceID(adtype) != null) {
            return getAdConfig().getDropReplaceID(adtype).getDpCnt();
        }
        return 0;
    }

    @Override
    public boolean isDropSwitch() {
        if (getAdConfig() != null) {
            return getAdConfig().isDropSwitch();
        }
        return false;
    }

    @Override
    public List<String> getOwnPkgList() {
        if (getAdConfig() != null) {
            return getAdConfig().getOwnPkgList();
        }
        return null;
    }

    @Override
    public List<String> getShowTipSource() {
        if (getAdConfig() != null) {
            return getAdConfig().getShowTipSource();
        }
        return null;
    }

    @Override
    public long getShowTipTime() {
        if (getAdConfig() != null) {
            return getAdConfig().getShowTipTime();
        }
        return 0;
    }

    @Override
    public String getTipsContent() {
        if (getAdConfig() != null) {
            return getAdConfig().getTipsContent();
        }
        return "";
    }

    @Override
    public boolean isNotRemoveDuplicates() {
        if (getAdConfig() != null) {
            return getAdConfig().isNotRemoveDuplicates();
        }
        return false;
    }

    @Override
    public long getFullAdRewardTime() {
        if (getAdConfig() != null) {
            return getAdConfig().getFullAdRewardTime();
        }
        // Full-screen and feed reward times default to 5000 without a config.
        return 5000;
    }

    @Override
    public long getFeedAdRewardTime() {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedAdRewardTime();
        }
        return 5000;
    }

    @Override
    public long getDefaultFeedAdRewardTime() {
        if (getAdConfig() != null) {
            return getAdConfig().getDefaultFeedAdRewardTime();
        }
        return 5000;
    }

    @Override
    public boolean isFtipsShow(long slotid) {
        if (getAdConfig() != null) {
            return getAdConfig().isFtipsShow(slotid);
        }
        return false;
    }

    @Override
    public boolean isGetHighCpmReward() {
        if (getAdConfig() != null) {
            return getAdConfig().isGetHighCpmReward();
        }
        return false;
    }

    @Override
    public boolean isGetHighCpmInsert() {
        if (getAdConfig() != null) {
            return getAdConfig().isGetHighCpmInsert();
        }
        return false;
    }

    @Override
    public boolean isBiddingJD() {
        if (getAdConfig() != null) {
            return getAdConfig().isBiddingJD();
        }
        return false;
    }


    @Override
    public double getFeedRewardMultiple(long slotid) {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedRewardMultiple(slotid);
        }
        // The feed reward multiple defaults to 0, unlike the feed-dialog multiple above, which
        // defaults to 1.0.
        return 0;
    }

    @Override
    public double getNoRwdCacheCpm(long slotid) {
        if (getAdConfig() != null) {
            return getAdConfig().getNoRwdCacheCpm(slotid);
        }
        return 0;
    }

    @Override
    public AdSetting.Data.As.Wf.FdWf.Fder getFeedError(String adsource, long slotid) {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedError(adsource, slotid);
        }

        return null;
    }

    @Override
    public double removeErrorFeedProbability(long slotid) {
        if (getAdConfig() != null) {
            return getAdConfig().removeErrorFeedProbability(slotid);
        }

        return 0;
    }

    @Override
    public List<AdSetting.Data.As.Wf.FdWf> getFeedWfJdInfo(long slotId) {
        if (getAdConfig() != null) {
            return getAdConfig().getFeedWfJdInfo(slotId);
        }
        return null;
    }



    @Override
    public List<String> getUnitIds() {
        // The unit-slot getters from here on read AdUnitSlotConfig, not AdConfig, so they keep
        // their defaults until a unit-slot string has been stored.
        if (getAdUnitSlotConfig() != null) {
            return getAdUnitSlotConfig().getUnitIds();
        }
        return null;
    }

    @Override
    public AdSlotSetting.Data.ErrControl getErrControl(String unitId) {
        if (getAdUnitSlotConfig() != null) {
            return getAdUnitSlotConfig().getErrControl(unitId);
        }
        return null;

    }

    @Override
    public long getPauseTime() {
        if (getAdUnitSlotConfig() != null) {
            return getAdUnitSlotConfig().getPauseTime();
        }
        // Pause time defaults to 1800 when no unit-slot config exists.
        return 1800;
    }

    @Override
    public int getReqLimit() {
        if (getAdUnitSlotConfig() != null) {
            return getAdUnitSlotConfig().getReqLimit();
        }
        // Request limit defaults to 100 without a unit-slot config.
        return 100;
    }

    @Override
    public List<AdSlotSetting.Data.PauseTj.ErrPause> getErrPause() {
        // Returns null when no unit-slot config exists; otherwise it returns the configured
        // error-pause list.
        if (getAdUnitSlotConfig() != null) {
            return getAdUnitSlotConfig().getErrPause();
        }
        return null;
    }
}
