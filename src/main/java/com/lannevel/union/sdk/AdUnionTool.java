/*
 * Singleton entry point. initialize stores the Builder, sets up the ADX layer through AdTool.init,
 * registers activity and install tracking, initializes each network SDK, then requests the ad
 * config. On either config outcome it preloads video waterfalls, then forwards the result to the
 * caller's listener. On success it runs network init again first, so app ids that arrived with the
 * config are used. getAppId looks in the Builder's keys first, then in the ADX manager's appIds
 * map.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.UnionCustomController;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AnalyticsInitializer;
import com.lannevel.union.sdk.loader.HwAdLoader;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdManager2;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.receiver.InstalledReceiver;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合广告SDK入口：保存初始化参数（各平台应用key、设备信息、上下文），交给ADX并加载广告配置，提供广告管理器
 */
public final class AdUnionTool {

    private static final String SDK_VERSION_NAME = "1.0.0";

    private static final AdUnionTool INSTANCE = new AdUnionTool();

    /**
     * 代码位的展示、点击、错误统计，瀑布流按它过滤
     */
    public final AdSlotManager adSlotManager = new AdSlotManager();

    /**
     * Until initialize replaces it, this default Builder has a null context, so getContext returns
     * null and initNetworks would fail.
     */
    private Builder config = new Builder();

    private boolean preloadByManual;

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    /**
     * 保存初始化参数，初始化各广告平台，加载广告配置后回调 listener
     */
    public static void initialize(Builder config, final UnionConfigBackListener listener) {
        // Stored first, because initNetworks and getAppId both read config.
        INSTANCE.config = config;
        // Must run before initNetworks and uploadConfig, because getAppId's fallback and the
        // config request both go through AdTool.getAdTool().getAdxManager().
        AdTool.init(config.context, config.debug, config.baseUrl, config.deviceId, config.oaid, config.customController);
        UnionActivityUtils.getInstance().register(config.context);
        InstalledReceiver.register(config.context);
        // This first pass runs before the config request, so networks whose id exists only in the
        // coming config are skipped now and picked up by the pass in onSuccess.
        INSTANCE.initNetworks();
        AdTool.getAdTool().getAdxManager().uploadConfig(new ConfigBackListener() {
            @Override
            public void onSuccess(long answerSlotId, long answerVideoSlotId) {
                // 新配置里的应用id：还没初始化的平台现在初始化
                INSTANCE.initNetworks();
                // 初始化时的预加载（配置里的全部广告位）
                INSTANCE.getAdManager().preLoadWfVideoAd(0, null, true);
                // The listener may be null; the preload above still runs.
                if (listener != null) {
                    listener.onSuccess(answerSlotId, answerVideoSlotId);
                }
            }

            @Override
            public void onFailed() {
                // On failure the preload still runs, with whatever config the ADX manager already
                // holds, and network init is not repeated.
                INSTANCE.getAdManager().preLoadWfVideoAd(0, null, true);
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * 各广告平台SDK的初始化（各 loader 的 init 方法），应用id为空的平台不初始化
     */
    private void initNetworks() {
        Context context = config.context;
        // Three networks are given the Application instead of the Context; the cast assumes
        // getApplicationContext returns an Application.
        Application app = (Application) context.getApplicationContext();
        AdLoader2.initSdk(context, getAppId(UnionAdConstant.TT), config.debug, config.customController);
        AdLoader.initSdk(context, getAppId(UnionAdConstant.GDT));
        UnionAdManager3.initSdk(context, getAppId(UnionAdConstant.KS), config.debug);
        AdPreloader.initSdk(context, getAppId(UnionAdConstant.SSP), config.debug);
        AdDispatcher.init3(app, getAppId(UnionAdConstant.VIVO), config.debug);
        AdBiddingHelper.initSdk(context, getAppId(UnionAdConstant.SIGMOB));
        QyAdBridge.initSdk(context, getAppId(UnionAdConstant.IQIYI), config.debug);
        RewardVideoUtils.init2(context, getAppId(UnionAdConstant.OPPO), config.debug);
        RewardVideoManager.initUlinkSdk(app, getAppId(UnionAdConstant.XUNMENG), config.debug);
        UnionAdManager2.initSdk(app, getAppId(UnionAdConstant.NOAH));
        HwAdLoader.init(context, getAppId(UnionAdConstant.HUAWEI));
        AnalyticsInitializer.init(context, getAppId(UnionAdConstant.APPLOG), config.debug, config.channel);
    }

    /**
     * Returns AdCacheManager.getInstance(), the same manager that initialize's callbacks use for
     * the preload.
     */
    public UnionAdManager getAdManager() {
        return AdCacheManager.getInstance();
    }

    public Context getContext() {
        return config.context;
    }

    /**
     * 平台的应用id：初始化时传入的key，没有时取广告配置里的
     */
    public String getAppId(String network) {
        // An empty string counts as missing. For example, setAppKey("gdt", "") falls back to the
        // config's "gdt" entry; if neither has an entry, the result is null.
        String appId = config.appKeys.get(network);
        if (TextUtils.isEmpty(appId)) {
            // getAppIds is checked for null, so a lookup before the config has loaded returns null
            // and does not throw.
            Map<String, String> appIds = AdTool.getAdTool().getAdxManager().getAppIds();
            appId = appIds != null ? appIds.get(network) : null;
        }
        return appId;
    }

    public boolean isPreloadByManual() {
        return preloadByManual;
    }

    /**
     * Each setter changes this object and returns it, and build returns the same object. Because
     * initialize keeps this exact reference, setter calls made afterwards change the live config.
     */
    public static class Builder {
        private boolean debug;
        private Context context;
        private final Map<String, String> appKeys = new HashMap<>();
        private String oaid;
        private String channel;
        private String deviceId;
        private String baseUrl;
        private UnionCustomController customController;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * A later call with the same network overwrites the earlier key; use the UnionAdConstant
         * names so that getAppId finds them.
         */
        public Builder setAppKey(String network, String appKey) {
            appKeys.put(network, appKey);
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setUnionCustomController(UnionCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
