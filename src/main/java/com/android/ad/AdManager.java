/*
 * Wraps the ad union SDK behind one process-wide object that the Unity side and activities call to
 * initialize the SDK, preload ads, and show feed, banner, splash, interstitial and rewarded or
 * full-screen video ads. init must run first. It copies slot IDs from AppConfigManager into static
 * fields, hands keys and device identifiers to AdUnionTool, and lets a config callback later
 * overwrite the two answer slot IDs. Each show method builds a UnionAdSlot from those static IDs,
 * asks AdUnionTool for an ad, and turns SDK callbacks into the small listener interfaces declared
 * here, sending tracking events through MultiProcessBoxTracker along the way. Feed and banner
 * results are kept in instance fields so that later calls can hand them back.
 */
package com.android.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.android.utils.ActivityManagerUtils;
import com.android.utils.DimenUtil;
import com.android.utils.EventParamsFactory;
import com.android.utils.MSGUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.MusicNotification;
import com.android.utils.ThreadPriorityFactory;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.LogUtils;
import com.g.is.AConfig;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.UnionCustomController;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.stat.boxtracker.store.AdStatus;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdConstant;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionConfigBackListener;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reached through getInstance. Slot IDs are static and shared by every caller, while the cached
 * feed and banner ads, the preload sizes and mSlotId belong to the single instance.
 */
public class AdManager {


    private static final String TAG = "unity_AdManager";

    public static int SLOT_ID_INSERT_VIDEO = 10006100;

    /**
     * Slot for a non-forced rewarded video. The value set here is replaced in init and may be
     * replaced again by the SDK config callback.
     */
    private static int SLOT_ID_ANSWER = 662100;
    /**
     * Slot used when showRewardVideoAd gets isForce true. Both config callbacks update it together
     * with SLOT_ID_ANSWER.
     */
    private static int SLOT_ID_ANSWER_VIDEO = 662102;
    /**
     * Banner slot used by preLoadBannerAd and showBannerViewAd. It is reassigned in init and by
     * setBannerId.
     */
    private static int SLOT_ID_BANNER = 828100;
    /**
     * Feed slot read through getAdIdImg by preLoadAd and both showNativeAd overloads.
     */
    private static int adIdImg = 804000;
    private static int adIdVideo = 812100;
    /**
     * Cold-start splash slot. loadSplashAd always reads its timeout from this ID, whatever slot it
     * is asked to load.
     */
    private static int adIdSplash = 663100;
    /**
     * Used instead of the answer slots when showRewardVideoAd receives adType equal to
     * FULLSCREEN_TYPE.
     */
    private static int adIdFullScreen = 662102;
    /**
     * adType value that switches showRewardVideoAd to adIdFullScreen, overriding the slot chosen
     * from isForce.
     */
    private static int FULLSCREEN_TYPE = 2107;
    private static int adIdInsert = 826100;
    /**
     * Hot splash slot used by preloadSplashWf both as the slot and as the key for its timeout.
     */
    private static int adIdHotSplash = 823101;
    /**
     * Created lazily on the first getInstance call and never reset in this class.
     */
    private static AdManager instance;
    /**
     * Last feed ad that arrived with a non-null view. It survives later loads, so a load whose
     * first ad has no view still reports this older ad, which may be null.
     */
    private UnionFeedAd unionFeedAd;

    /**
     * Last banner ad with a non-null view. A later load without a usable view leaves it unchanged,
     * and the listener then receives this older ad.
     */
    private UnionBannerAd unionBannerAd;

    /**
     * Set to true only in the SDK config onSuccess callback. onFailed leaves it as it was.
     */
    public static boolean isInitEnd = false;
    /**
     * Fraction of the screen height in dp used as the feed ad height. For example, a screen 850 dp
     * tall gives (int)(0.37 * 850) = 314.
     */
    private static float DEFAULT_HEIGHT_SIZE_FACTOR = 0.37f;
    /**
     * Only written by preLoadAd. It keeps the last slot handed to the feed preload.
     */
    private UnionAdSlot adSlot;

    /**
     * Feed width in dp computed by preLoadAd and reused by showNativeAd(OnImgAdListener). Both
     * size fields stay 0 until preLoadAd gets past its isAdInit check.
     */
    private int mSelfTotalWidth;

    private int mSelfTotalHeight;

    /**
     * Slot picked by the latest showRewardVideoAd call. Callbacks read it when they fire, not when
     * the ad was requested, so a later call changes the slot_id that events from an earlier ad
     * report.
     */
    public int mSlotId;

    /**
     * Feed ads with a non-null view collected by showNativeAd(OnImgAdListener), each kept until a
     * call returns it. Init clears this list.
     */
    private List<UnionFeedAd> cacheAdFeed = new ArrayList<>();

    /**
     * Receives rewarded or full-screen video results. Exactly one of onLoad or onFullScreenLoad
     * fires for a loaded ad, depending on which SDK listener answered. onReward fires once: on the
     * reward verification of a rewarded ad, at the end of a full-screen one. onClose gets the last
     * reward-verification flag for that ad.
     */
    public interface OnRewardAdListener {
        void onError();

        void onLoad(UnionRewardVideoAd ttRewardVideoAd);
        void onFullScreenLoad(UnionFullScreenVideoAd ttRewardVideoAd);

        void onAdShow();

        void onReward();

        void onClose(boolean b);
    }

    /**
     * Feed ad result. onAdShow fires when a load returns a non-empty list, and its argument can be
     * null or an older ad.
     */
    public interface OnImgAdListener {
        void onError();

        void onAdShow(UnionFeedAd ttFeedAd);
    }

    /**
     * Banner result. onAdShow can carry the previous banner or null when the new one has no view.
     */
    public interface OnBannerAdListener {
        void onError();

        void onAdShow(UnionBannerAd ttFeedAd);
    }

    /**
     * Splash outcome. onAdTimeOver is used both for a request timeout and for the countdown
     * ending.
     */
    public interface OnSplashAdListener {
        void onError();

        void onAdShow();

        void onAdFinish();

        void onAdSkip();

        void onAdTimeOver();
    }

    /**
     * Interstitial lifecycle. No error callback exists, so a failed or empty load reports nothing.
     */
    public interface OnInteractionAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    /**
     * The instance is created on the first call. Every later call returns that same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    public String smbKey() {
        return "";
    }

    /**
     * Refreshes every slot ID from AppConfigManager, clears the feed cache and starts the ad union
     * SDK. The config listener passed to initialize runs later and may change the two answer slot
     * IDs again.
     */
    public void init() {
        // These reads happen before initialize so that both config callbacks below fall back to
        // the freshly configured values rather than the ones set in the field declarations.
        SLOT_ID_BANNER = AppConfigManager.getInstance().getBannerSlotId();
        SLOT_ID_ANSWER = AppConfigManager.getInstance().getAnswerSlotId();
        SLOT_ID_ANSWER_VIDEO = AppConfigManager.getInstance().getForceAnswerSlotId();
        adIdImg = AppConfigManager.getInstance().getImgSlotId();
        adIdVideo = AppConfigManager.getInstance().getRewardSlotId();
        adIdSplash = AppConfigManager.getInstance().getSplashSlotId();
        adIdFullScreen = AppConfigManager.getInstance().getFullScreenSlotId();
        adIdInsert = AppConfigManager.getInstance().getInsertSlotId();
        adIdHotSplash = AppConfigManager.getInstance().getHotSplashSlotId();
        // Feed ads cached before a re-init would otherwise still be returned by
        // showNativeAd(OnImgAdListener).
        cacheAdFeed.clear();
        UnityInteractHelper.isInit = UnityPlayerActivity.isAdInit = true;
        // The builder registers one app key per ad network constant, plus OAID, channel, device ID
        // and base URL. The custom controller hands device identifiers to the SDK whenever it asks
        // for them, rather than once at start.
        AdUnionTool.initialize(new AdUnionTool.Builder().setDebug(false).setContext(BaseApplication.getContext())
                .setAppKey(UnionAdConstant.TT, AppConfigManager.getInstance().getTTKEY())
                .setAppKey(UnionAdConstant.GDT, AppConfigManager.getInstance().getGDT())
                .setAppKey(UnionAdConstant.KS, AppConfigManager.getInstance().getKSKEY())
                .setAppKey(UnionAdConstant.SSP, AppConfigManager.getInstance().getSSPSKEY())
                .setOaid(GlobalConfig.getInstance().getOaid())
                .setChannel(GlobalConfig.getInstance().getChannel())
                .setDeviceId(AConfig.getDeviceID())
                .setBaseUrl(AppConfigManager.getInstance().getBaseUrl())

                .setUnionCustomController(new UnionCustomController() {
                    @Override
                    public String getDevAndroidId() {

                        return AConfig.getANDROIDID();

                    }

                    @Override
                    public String getDevMacAddress() {
                        return AConfig.getMAC();
                    }

                    @Override
                    public String getDevSmid() {
                        // The smid value is read from the AdStatus store under the key "sm_id" on
                        // each request.
                        return AdStatus.getInstance(BaseApplication.getContext()).getString("sm_id");
                    }
                })

                .build(), new UnionConfigBackListener() {
                    // A zero ID from the server means "not provided" and keeps the current value.
                    // For example, with (0, 7) SLOT_ID_ANSWER stays as it is and
                    // SLOT_ID_ANSWER_VIDEO becomes 7.
                    @Override
                    public void onSuccess(long new_answer_id, long new_answer_id_video) {
                        isInitEnd = true;
                        if(new_answer_id == 0){
                            new_answer_id = SLOT_ID_ANSWER;
                        }
                        if(new_answer_id_video == 0){
                            new_answer_id_video = SLOT_ID_ANSWER_VIDEO;
                        }
                        // The long-to-int cast keeps only the low 32 bits, so an ID outside the
                        // int range would wrap to a different number.
                        SLOT_ID_ANSWER = (int) new_answer_id;
                        SLOT_ID_ANSWER_VIDEO = (int) new_answer_id_video;
                        LogUtils.d(TAG,"sid_n:" + new_answer_id + " sid_f:"+new_answer_id_video);
                        Map<String,String> map = new HashMap<>();
                        map.put("sid_n",String.valueOf(new_answer_id));
                        map.put("sid_f",String.valueOf(new_answer_id_video));
                        // The event carries the IDs actually applied, after the zero fallback.
                        MultiProcessBoxTracker.onEvent("u_get_slot_id_right",map);
                    }

                    // Falls back to the cached config JSON stored under LIQUID_AD_CONFIG. It reads
                    // data.as.sid_n and data.as.sid_f and uses the current slot values as defaults
                    // when either key is absent.
                    @Override
                    public void onFailed() {
                        String data = AdStatus.getInstance(BaseApplication.getContext()).getString(AdConstant.LIQUID_AD_CONFIG);
                        // If the stored string is null or not JSON, or "data" or "as" is missing,
                        // the constructor or the chained call throws. The empty catch then
                        // swallows it, so the slot IDs stay as init set them and no event is sent.
                        try {
                            JSONObject jsonData = new JSONObject(data).optJSONObject("data").optJSONObject("as");
                            long new_answer_id = jsonData.optLong("sid_n", SLOT_ID_ANSWER);
                            long new_answer_id_video = jsonData.optLong("sid_f", SLOT_ID_ANSWER_VIDEO);
                            SLOT_ID_ANSWER = (int) new_answer_id;
                            SLOT_ID_ANSWER_VIDEO = (int) new_answer_id_video;
                            LogUtils.d(TAG,"sid_n:" + new_answer_id + " sid_f:"+new_answer_id_video);
                            Map<String,String> map = new HashMap<>();
                            map.put("sid_n",String.valueOf(new_answer_id));
                            map.put("sid_f",String.valueOf(new_answer_id_video));
                            // A separate event name marks this fallback path, even though the IDs
                            // are applied the same way as in onSuccess.
                            MultiProcessBoxTracker.onEvent("u_get_slot_id_error",map);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Preloads a waterfall of three feed ads sized to the screen. It does nothing until
     * UnityPlayerActivity.isAdInit is true, and in that case mSelfTotalWidth and mSelfTotalHeight
     * also stay unset.
     */
    public void preLoadAd() {
        if (!UnityPlayerActivity.isAdInit) {
            return;
        }
        // Width is the screen width in dp minus 25. For example, 1080 px at density 3.0 gives 360
        // dp, and 360 - 25 = 335.
        mSelfTotalWidth = getScreenHeightDp(BaseApplication.getContext())[0] - 25;
        mSelfTotalHeight = getScreenHeightDp(BaseApplication.getContext())[1];
        // Scales the full screen height in dp down by DEFAULT_HEIGHT_SIZE_FACTOR. At 780 dp this
        // gives (int)(0.37 * 780) = 288.
        mSelfTotalHeight = (int) (DEFAULT_HEIGHT_SIZE_FACTOR * mSelfTotalHeight);
        adSlot = new UnionAdSlot.Builder()
                .setSlotId(getAdIdImg())
                .setAdCount(3)
                .setExpressViewSize(mSelfTotalWidth, mSelfTotalHeight)
                .setTemplate(100)
                .build();
        AdUnionTool.getAdTool().getAdManager().preloadFeedWf(adSlot);
    }

    /**
     * Requests one 300 dp wide feed ad with height 0 and reports the result asynchronously through
     * adListener. The w and h parameters do not take part in the request.
     */
    public void showNativeAd(int w, int h, OnImgAdListener adListener) {
        LogUtils.d(TAG, "showNativeAd");
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(getAdIdImg())
                .setAdCount(1)
                .setExpressViewSize(300, 0.0f)
                .setTemplate(100)
                .build();

        AdUnionTool.getAdTool().getAdManager().loadFeedAdAsync(adSlot, new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onLoad(List<UnionFeedAd> list) {
                // An empty or null list produces no callback at all, so the caller hears neither
                // onError nor onAdShow.
                if (list != null && list.size() > 0) {
                    LogUtils.d(TAG, "图文广告异步加载成功：list.size() " + list.size());
                    // Only an ad with a view replaces unionFeedAd. Otherwise onAdShow still fires,
                    // but with the previously stored ad.
                    if (list.get(0).getView() != null) {
                        unionFeedAd = list.get(0);
                    }
                    if (adListener != null) {
                        adListener.onAdShow(unionFeedAd);
                    }
                }
            }
        });
    }

    /**
     * Starts an async load and immediately returns an ad from earlier loads. The ad requested here
     * reaches the caller only through adListener, or through a later call's return value. It uses
     * the size stored by preLoadAd, which is 0 by 0 if preLoadAd has not run.
     */
    public UnionFeedAd showNativeAd(OnImgAdListener adListener) {
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(getAdIdImg())
                .setAdCount(1)
                .setExpressViewSize(mSelfTotalWidth, mSelfTotalHeight)
                .setTemplate(100)
                .build();

        AdUnionTool.getAdTool().getAdManager().loadFeedAdAsync(adSlot, new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onLoad(List<UnionFeedAd> list) {
                if (list != null && list.size() > 0) {
                    LogUtils.d(TAG, "图文广告异步加载成功：list.size() " + list.size());
                    if (list.get(0).getView() != null) {
                        // A loaded ad is kept in the cache until a call returns it.
                        cacheAdFeed.add(list.get(0));
                        unionFeedAd = list.get(0);
                    }
                    if (adListener != null) {
                        adListener.onAdShow(unionFeedAd);
                    }
                    Log.e("AdLiquid", "图文广告异步加载成功：cacheAdFeed.size() " + cacheAdFeed.size());
                }
            }
        });
        // Returns and removes the first cached ad, in insertion order, whose view is currently
        // non-null. For example, with a cache [A (view null), B (view set)], B is returned.
        if (cacheAdFeed.size() > 0) {
            for (int i = 0; i < cacheAdFeed.size(); i++) {
                LogUtils.d(TAG, "图文广告异步加载成功：cacheAdFeed.get(i).getView() " + cacheAdFeed.get(i).getView());
                if (cacheAdFeed.get(i).getView() != null) {
                    return cacheAdFeed.remove(i);
                }
            }
        }
        // Reached when the cache holds no ad with a view. It returns the last stored feed ad, or
        // null if none was ever loaded.
        return unionFeedAd;
    }

    /**
     * Preloads one banner into the SDK waterfall at the given size. It is skipped until
     * UnityPlayerActivity.isAdInit is true.
     */
    public void preLoadBannerAd(int w, int h) {
        if (!UnityPlayerActivity.isAdInit) {
            return;
        }
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(getBannerId())
                .setAdCount(1)
                .setExpressViewSize(w, h)
                .setTemplate(100)
                .build();
        AdUnionTool.getAdTool().getAdManager().preloadBannerWf(adSlot);
    }


    /**
     * Fetches one banner of the given size and reports it through adListener.
     */
    public void showBannerViewAd(int w, int h, OnBannerAdListener adListener) {
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(getBannerId())
                .setAdCount(1)
                .setExpressViewSize(w, h)
                .setTemplate(100)
                .build();
        AdUnionTool.getAdTool().getAdManager().fetchBannerAd(adSlot, new UnionBannerAd.UnionBannerAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d(TAG, "BannerView：i " + i + " s " + s);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onLoad(List<UnionBannerAd> list) {
                try {
                    // The size is read only for a non-null list, so a null list still reaches the
                    // listener below.
                    LogUtils.d(TAG, "BannerView：" + "onLoad list " + list+ " list.size()  " +(list == null ? 0 : list.size()));

                // The stored banner changes only when the new first ad has a view. The listener is
                // called even when it did not change.
                if(list != null && list.size() > 0 && list.get(0).getView() != null ){
                    unionBannerAd = list.get(0);
                }
                if (adListener != null) {
                    adListener.onAdShow(unionBannerAd);
                }
                } catch (Exception e) {

                }

            }
        });
    }

    public void preVideoAd() {
        new UnionAdSlot.Builder()
                .setSlotId(getAdIdVideo())
                .setAdCount(4)
                .build();

    }

    /**
     * (int)(Math.random() * 10) yields 0 to 9, and the test passes for 0, 1 and 2, so about three
     * calls in ten start a background report thread. The thread looks up the current activity when
     * it runs and does nothing if there is none.
     */
    private void reportInfo(){
        if ((int) (Math.random() * 10) <= 2) {
            Thread thread = ThreadPriorityFactory.newThread("report", new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
                    if (null != activity) {
                        MSGUtils.startMSGReport(activity);
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Picks a slot, logs a start event and asks the SDK for a video. The SDK answers through
     * either the rewarded listener or the full-screen listener, and each one shows the ad on the
     * current activity and forwards events to rewardListener.
     */
    public void showRewardVideoAd(final OnRewardAdListener rewardListener, String payload, boolean isForce, int adType,int adIsAgain) {
        // A one-element array lets the anonymous listeners, which can only capture effectively
        // final locals, record the reward verification that onAdClose later passes to onClose.
        // Each call gets its own array.
        final boolean[] aBoolean = {false};
        mSlotId = SLOT_ID_ANSWER;
        // Sets MusicNotification clicks to false while the video plays. onAdClose and the error
        // paths in both listeners set them back to true.
        MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), false);
        // The order matters. The isForce choice comes first and the full-screen check last, so
        // isForce true with adType == FULLSCREEN_TYPE ends on adIdFullScreen.
        if(isForce){
            mSlotId = SLOT_ID_ANSWER_VIDEO;
        }else {
            mSlotId = SLOT_ID_ANSWER;
        }
        if(adType == FULLSCREEN_TYPE){
            mSlotId = adIdFullScreen;
        }
        HashMap<String, String> startEvent = new HashMap<>();
        startEvent.put("slot_id", "" + mSlotId);
        startEvent.put("is_force", "" + isForce);
        startEvent.put("payload", payload);
        startEvent.put("ad_watch_again", "" + adIsAgain);
        MultiProcessBoxTracker.onEvent("b_show_reward_ad", startEvent);

        // The slot passes the force and watch-again flags through to the SDK together with the
        // chosen ID.
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(mSlotId)
                .setIsForce(isForce)
                .setAdWatchAgain(adIsAgain)
                .setSlotType(1)
                .build();

        AdUnionTool.getAdTool().getAdManager()
                .loadUnionVideoAd(adSlot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG, "错误吗：" + i + " | " + s);
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("msg", s);
                        map1.put("code", "" + i);
                        map1.put("slot_id", "" + mSlotId);
                        MultiProcessBoxTracker.onEvent("b_reward_ad_error", map1);
                        MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                        if (rewardListener != null) {
                            HashMap<String, String> map = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                            map.put("ad_status", "onError");
                            map.put("ad_status_error_code", s);
                            map.put("slot_id", "" + mSlotId);
                            MultiProcessBoxTracker.onEvent("b_look_video_onaderror", map);
                            rewardListener.onError();
                            LogUtils.d(TAG, "onVideoError ==" + "onError ");
                        }
                    }

                    @Override
                    public void onLoad(UnionRewardVideoAd ttRewardVideoAd) {
                        HashMap<String, String> hashMap = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                        if (ttRewardVideoAd != null) {
                            hashMap.put("source", ttRewardVideoAd.source());
                        } else {
                            hashMap.put("source", "no_ad");
                        }

                        hashMap.put("slot_id", "" + mSlotId);
                        MultiProcessBoxTracker.onEvent("b_look_video_onload", hashMap);
                        if (ttRewardVideoAd != null) {
                            LogUtils.d(TAG, "激励视频广告请求成功");
                            if (rewardListener != null) {
                                // rewardListener.onLoad runs before the interaction listener is
                                // attached and before the ad is shown, so the caller sees the ad
                                // object first.
                                rewardListener.onLoad(ttRewardVideoAd);
                            }
                            ttRewardVideoAd.setUnionRewardAdInteractionListener(new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    if (rewardListener != null) {
                                        HashMap<String, String> map = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                        map.put("scence_ad_click", "app");
                                        map.put("source", ttRewardVideoAd.source());
                                        map.put("slot_id", "" + mSlotId);
                                        MultiProcessBoxTracker.onEvent("b_look_video_onadshow1", map);

                                        if (rewardListener != null) {
                                            HashMap<String, String> map2 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                            map2.put("scence_ad_click", "app");
                                            map2.put("source", ttRewardVideoAd.source());
                                            map2.put("slot_id", "" + mSlotId);
                                            MultiProcessBoxTracker.onEvent("b_look_video_onadshow", map2);
                                            rewardListener.onAdShow();
                                        }
                                    }
                                    LogUtils.d(TAG, "onAdShow == " );

                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    HashMap<String, String> map = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                    map.put("ad_status", "onAdClose");
                                    map.put("source", ttRewardVideoAd.source());
                                    map.put("slot_id", "" + mSlotId);
                                    MultiProcessBoxTracker.onEvent("b_look_video_onadclose1", map);
                                    if (rewardListener != null) {
                                        HashMap<String, String> map2 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                        map2.put("ad_status", "onAdClose");
                                        map2.put("source", ttRewardVideoAd.source());
                                        map2.put("slot_id", "" + mSlotId);
                                        MultiProcessBoxTracker.onEvent("b_look_video_onadclose", map2);
                                        rewardListener.onClose(aBoolean[0]);
                                    }
                                    MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                                    LogUtils.d(TAG, "onClose == " );
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogUtils.d(TAG, "onComplete == " );
                                }

                                @Override
                                public void onVideoError() {
                                    HashMap<String, String> map4 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                    map4.put("ad_status", "onVideoError");
                                    map4.put("source", ttRewardVideoAd.source());
                                    map4.put("slot_id", "" + mSlotId);
                                    MultiProcessBoxTracker.onEvent("b_look_video_onadvideoerror1", map4);
                                    MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                                    if (rewardListener != null) {
                                        HashMap<String, String> map3 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                        map3.put("ad_status", "onVideoError");
                                        map3.put("source", ttRewardVideoAd.source());
                                        map3.put("slot_id", "" + mSlotId);
                                        MultiProcessBoxTracker.onEvent("b_look_video_onadvideoerror", map3);
                                        rewardListener.onError();
                                    }
                                    LogUtils.d(TAG, "onVideoError == " );
                                }

                                @Override
                                public void onRewardVerify(boolean b, int i, int i1, String s) {
                                    aBoolean[0] = b;
                                    if (rewardListener != null) {
                                        rewardListener.onReward();
                                    }
                                    LogUtils.d(TAG, "onReward == b " + b );
                                }

                                @Override
                                public void onSkippedVideo() {

                                }

                                @Override
                                public void onWatchAgain() {
                                    showRewardVideoAd(rewardListener,payload,isForce,adType,0);
                                }
                            });
                            // Shows the ad on whichever activity is current at this moment. The
                            // random report may then start right after.
                            ttRewardVideoAd.showRewardVideoAd(ActivityManagerUtils.getInstance().getCurrentActivity());

                            reportInfo();
                        } else {
                            if (rewardListener != null) {
                                HashMap<String, String> map3 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                map3.put("ad_status", "noAd");
                                MultiProcessBoxTracker.onEvent("b_look_video_onaderror", map3);
                                rewardListener.onError();
                            }
                            MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                            LogUtils.d(TAG, "onVideoError else ==" + "onError ");
                        }
                    }
                }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
                    // Unlike the rewarded path, these full-screen error events carry no slot_id.
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.d(TAG, "错误吗：" + i + " | " + s);
                        HashMap<String, String> map = new HashMap<>();
                        System.out.println("AdLiquid 错误吗：" + i + " | " + s);
                        map.put("msg", s);
                        map.put("code", "" + i);
                        MultiProcessBoxTracker.onEvent("b_reward_ad_error", map);
                        MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                        if (rewardListener != null) {
                            HashMap<String, String> map2 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                            map2.put("ad_status", "onError");
                            map2.put("ad_status_error_code", s);
                            MultiProcessBoxTracker.onEvent("b_look_video_onaderror", map2);
                            rewardListener.onError();
                        }
                        LogUtils.d(TAG, "onVideoError ==" + "onError ");
                    }

                    @Override
                    public void onLoad(UnionFullScreenVideoAd ttRewardVideoAd) {
                        // The load event is sent with null params, so it carries no source or
                        // slot_id.
                        MultiProcessBoxTracker.onEvent("b_look_video_onload", null);
                        if (ttRewardVideoAd != null) {
                            LogUtils.d(TAG, "激励视频广告请求成功");
                            if (rewardListener != null) {
                                rewardListener.onFullScreenLoad(ttRewardVideoAd);
                            }
                            ttRewardVideoAd.setUnionFullScreenAdInteractionListener(new UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    if (rewardListener != null) {
                                        HashMap<String, String> map = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                        map.put("scence_ad_click", "app");
                                        MultiProcessBoxTracker.onEvent("b_look_video_onadshow", map);
                                        rewardListener.onAdShow();
                                    }
                                    LogUtils.d(TAG, "onAdShow == " );
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    if (rewardListener != null) {
                                        HashMap<String, String> map = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                        map.put("ad_status", "onAdClose");
                                        MultiProcessBoxTracker.onEvent("b_look_video_onadclose", map);
                                        rewardListener.onClose(aBoolean[0]);
                                    }
                                    MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                                    LogUtils.d(TAG, "onClose == " );
                                }

                                @Override
                                public void onVideoComplete() {
                                    if (rewardListener != null) {
                                        rewardListener.onReward();
                                    }
                                    LogUtils.d(TAG, "onComplete == " );
                                }


                                @Override
                                public void onVideoError() {
                                    if (rewardListener != null) {
                                        HashMap<String, String> map3 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                        map3.put("ad_status", "onVideoError");
                                        MultiProcessBoxTracker.onEvent("b_look_video_onadvideoerror", map3);
                                        rewardListener.onError();
                                    }
                                    LogUtils.d(TAG, "onVideoError == " );
                                    System.out.println("AdLiquid onVideoError");
                                    MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                                }


                                @Override
                                public void onRewardVerify(boolean b, int i, String s) {
                                    LogUtils.d(TAG, "onRewardVerify == ");
                                    aBoolean[0] = b;
                                }

                                @Override
                                public void onSkippedVideo() {

                                }

                                @Override
                                public void onWatchAgain() {
                                    // Same re-entry as the rewarded path. It requests a new ad
                                    // with adIsAgain set to 0.
                                    showRewardVideoAd(rewardListener,payload,isForce,adType,0);
                                }

                            });
                            ttRewardVideoAd.showFullScreenVideoAd(ActivityManagerUtils.getInstance().getCurrentActivity());

                            reportInfo();
                        } else {
                            if (rewardListener != null) {
                                HashMap<String, String> map3 = EventParamsFactory.generateUEventParams(null, null, null, null, null);
                                map3.put("ad_status", "noAd");
                                MultiProcessBoxTracker.onEvent("b_look_video_onaderror", map3);
                                rewardListener.onError();
                            }
                            MusicNotification.updateClick(ActivityManagerUtils.getInstance().getCurrentActivity(), true);
                            LogUtils.d(TAG, "onVideoError else ==" + "onError ");
                        }
                    }
                });
    }


    /**
     * Asks the ad-x manager for the slot's position, keeps 3 if that throws, and maps anything
     * above 10 back to 3. For example, 12 becomes 3 and 7 stays 7. Values of 10 or less, including
     * negatives, pass through.
     */
    public static int getDrawFeedAdPosition(int splashId) {
        int defaultPosition = 3;
        try {
                defaultPosition = AdTool.getAdTool().getAdxManager().getSlotPosition(splashId);
        } catch (Exception e) {

        }
        if (defaultPosition > 10) {
            defaultPosition = 3;
        }

        return defaultPosition;
    }

    public static int getAdIdImg() {
        return adIdImg;
    }

    /**
     * Stores the new feed slot and returns it, so callers can assign and read in one expression.
     */
    public static int setAdIdImg(int adIdImg) {
        AdManager.adIdImg = adIdImg;
        return AdManager.adIdImg;
    }

    public static int getAdIdSplash() {
        return adIdSplash;
    }

    public static int getHotAdIdSplash() {
        return adIdHotSplash;
    }

    public static int getBannerId() {
        return SLOT_ID_BANNER;
    }
    public static int setBannerId(int i) {
        SLOT_ID_BANNER = i;
        return SLOT_ID_BANNER;
    }

    public static int getAnswerSlotId() {
        return SLOT_ID_ANSWER;
    }

    public static int getAdIdInsert() {
        return adIdInsert;
    }
    public static int setAdIdInsert(int i) {
        adIdInsert = i;
        return adIdInsert;
    }

    public static int getAnswerVideoSlotId() {
        return SLOT_ID_ANSWER_VIDEO;
    }

    public static int getAdIdVideo() {
        return adIdVideo;
    }

    /**
     * Returns the slot that showRewardVideoAd uses for FULLSCREEN_TYPE requests.
     */
    public static int getFullScreebSloteId() {
        return adIdFullScreen;
    }

    /**
     * Returns [width, height] of the default display in dp, each truncated to an int. For example,
     * 1080 x 2340 px at density 3.0 gives [360, 780]. It needs a Context that can supply
     * WINDOW_SERVICE.
     */
    public int[] getScreenHeightDp(Context ctx) {  //获取屏幕宽和高(dp)
        int[] size = new int[2];
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixel = dm.widthPixels;
        int heightPixel = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        size[0] = (int) (widthPixel / density);
        size[1] = (int) (heightPixel / density);
        return size;
    }

    /**
     * Preloads a hot splash into the SDK waterfall, using the timeout configured for that same hot
     * splash slot.
     */
    public void preloadSplashWf() {
        UnionAdSlot splashAdSlot = new UnionAdSlot.Builder()
                .setSlotId(adIdHotSplash) // 广告位id
                .build();

        long timeOut = AdTool.getAdTool().getAdxManager().getSlotTimeout(adIdHotSplash);
        AdUnionTool.getAdTool().getAdManager().preloadSplashAdWf(splashAdSlot, timeOut);
    }

    /**
     * Loads a splash for slot_id sized to the current activity. Its height is the total height in
     * dp minus bottom; for example, 780 - 100 gives 680. It renders into the activity's content
     * view and reports through adListener. The timeout always comes from the cold splash slot.
     */
    public static void loadSplashAd(int slot_id, int bottom, ViewGroup viewGroup, OnSplashAdListener adListener) {
        int totalHeight = DimenUtil.getTotalHeightDp(ActivityManagerUtils.getInstance().getCurrentActivity());
        int slideWidth = (int) DimenUtil.getScreenWidthDp(ActivityManagerUtils.getInstance().getCurrentActivity());
        UnionAdSlot splashAdSlot = new UnionAdSlot.Builder()
                .setSlotId(slot_id) // 广告位id
                .setExpressViewSize(slideWidth, totalHeight - bottom)
                .build();

        long timeOut = AdTool.getAdTool().getAdxManager().getSlotTimeout(getAdIdSplash());

        // Captured before the request so that b_show_splash can report load-to-show time in
        // milliseconds.
        long startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "加载开屏广告 loadSplashAd totalHeightDp=" + totalHeight + " bottom=" + bottom);
        AdUnionTool.getAdTool().getAdManager().loadSplashAd(splashAdSlot, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.d(TAG, code + ":" + msg);
                if (adListener != null) {
                    adListener.onError();
                }
            }

            @Override
            public void onTimeout() {
                LogUtils.d(TAG, "splash ad request timeout");
                if (adListener != null) {
                    adListener.onAdTimeOver();
                }
            }

            @Override
            public void onLoad(UnionSplashAd unionSplashAd) {
                //广告能展示，进行开屏加载和兜底逻辑
                unionSplashAd.setInteractionListener(new UnionSplashAd.InteractionListener() {
                    @Override
                    public void onAdShow(View view) {
                        LogUtils.d(TAG, "开屏广告展示");
                        System.out.println("AdLiquid loadSplashAd 开屏广告展示");

                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                        System.out.println("AdLiquid 开屏广告展示");
                        HashMap<String, String> map = new HashMap<>();
                        long showCostTime = System.currentTimeMillis() - startTime;
                        map.put("show_cost_time", "" + showCostTime);
                        MultiProcessBoxTracker.onEvent("b_show_splash", map);
                    }

                    @Override
                    public void onAdClick(View view) {
                        LogUtils.d(TAG, "开屏广告点击");
                        System.out.println("AdLiquid 开屏广告点击");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.d(TAG, "开屏广告跳过");
                        if (adListener != null) {
                            adListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.d(TAG, "开屏广告倒计时结束");
                        if (adListener != null) {
                            adListener.onAdTimeOver();
                        }
                    }

                });
                // If rendering into the content view returns false, the listener gets onAdFinish
                // instead of any show callback, so the caller can move on without an ad.
                if (!unionSplashAd.render(getRootView(ActivityManagerUtils.getInstance().getCurrentActivity()))) {
                    if (adListener != null) {
                        adListener.onAdFinish();
                    }
                }
            }

            @Override
            public boolean isSupportZoomOut() {
                return false;
            }

            @Override
            public void onZoomOut() {

            }
        }, timeOut);
    }

    /**
     * Loads one 300 x 450 dp interstitial and renders it. Load errors and empty results are
     * dropped, and adListener only hears show, click and close.
     */
    public void openInteractionAd(long slot_id, OnInteractionAdListener adListener) {
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(slot_id)
                .setExpressViewSize(300.0f, 450.0f) //期望模板插屏广告的view大小，单位dp
                .setOrientation(1)
                .build();

        AdUnionTool.getAdTool().getAdManager().loadInteractionExpressAdAsync(adSlot, new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onLoad(List<UnionInteractionAd> list) {
                // With no ads, nothing is rendered and the listener is never called.
                if (list == null || list.size() == 0) {
                    return;
                }
                UnionInteractionAd ad = list.get(0);
                if (ad != null) {
                    LogUtils.d(TAG, "激励视频广告请求成功,在合适的地方调用showRewardVideoAd方法");
                    ad.setInteractionListener(new UnionInteractionAd.InteractionListener() {
                        @Override
                        public void onAdShow(View view) {
                            MultiProcessBoxTracker.onEvent("b_show_insert_ad", null);
                            LogUtils.d(TAG, "onAdShow");
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdClick(View view) {
                            MultiProcessBoxTracker.onEvent("b_show_insert_ad_click", null);
                            LogUtils.d(TAG, "onAdClick");
                            if (adListener != null) {
                                adListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            MultiProcessBoxTracker.onEvent("b_show_insert_ad_close", null);
                            LogUtils.d(TAG, "onAdClose");
                            if (adListener != null) {
                                adListener.onAdClose();
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            MultiProcessBoxTracker.onEvent("b_show_insert_ad_onrendersuccess", null);
                            LogUtils.d(TAG, "onRenderSuccess");
                        }

                        // A render failure is only logged. adListener gets no callback in that
                        // case.
                        @Override
                        public void onRenderFail(View view, String errorMsg, int code) {
                            LogUtils.d(TAG, "onRenderFail");
                        }
                    });
                    // Rendering triggers the show and render callbacks above. The ad is not kept,
                    // so it cannot be shown again later.
                    ad.render();
                }
            }
        });
    }

    /**
     * Returns the activity's android.R.id.content container, which is the parent used for splash
     * rendering. A null activity makes this call throw a NullPointerException.
     */
    private static ViewGroup getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content));
    }

    /**
     * 预缓存插屏广告
     */
    public void preloadWfUnionInteractionAd() {
        // Preloads one interstitial into the waterfall for adIdInsert at 300 x 234 dp, a smaller
        // size than the 300 x 450 that openInteractionAd requests.
        UnionAdSlot adSlot = new UnionAdSlot.Builder()
                .setSlotId(adIdInsert)
                .setExpressViewSize(300, 234)
                .setAdCount(1)
                .build();
        AdUnionTool.getAdTool().getAdManager().preloadInteractionAdWf(adSlot);
    }

}
