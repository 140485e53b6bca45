/*
 * Wraps Huawei HMS reward ads. init starts the HMS ads SDK once per process when a source id is
 * given and reports the outcome. loadRewardAd needs a successful init first, otherwise it fails at
 * once. A load builds a RewardAd for the slot's unit id on the current activity. On success the ad
 * is wrapped in RewardVideoAdImpl, and results go to the AdLoadCallback while it is not exhausted,
 * otherwise to the listener; failures ask the callback for its next source.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * Huawei 广告加载
 */
public final class HwAdLoader {

    /**
     * 是否已初始化
     */
    private static boolean initialized = false;

    /**
     * 初始化
     *
     * @param context  上下文
     * @param sourceId 为空时不初始化
     */
    public static void init(Context context, String sourceId) {
        try {
            // An empty or null source id skips setup and leaves initialized false, which makes
            // later loadRewardAd calls fail.
            if (TextUtils.isEmpty(sourceId)) {
                return;
            }
            if (!initialized) {
                // The flag is set only after HwAds.init returns, so if it throws, the catch
                // reports status 0 and a later init call tries again.
                HwAds.init(context);
                initialized = true;
                // Status 1 marks success; the catch reports 0 with the exception message, or an
                // empty string when that is null.
                AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 1, "");
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }
        } catch (Exception e) {
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage() != null ? e.getMessage() : "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    /**
     * 加载激励视频广告
     *
     * @param unionAdSlot            广告位信息
     * @param unionRewardVideoAdListener 激励视频广告监听器
     * @param loadCallback           广告加载回调接口
     * @param autoLoad               是否自动加载
     */
    public static void loadRewardAd(final UnionAdSlot unionAdSlot, final UnionRewardVideoAd.UnionRewardVideoAdListener unionRewardVideoAdListener, final AdLoadCallback loadCallback, String json, final boolean autoLoad) {
        long slotId = 0;
        // The listener gets 60006 on every early exit; the custom event uses 60001 instead when
        // init succeeded, which here means the slot was null.
        int error = 60006;
        if (unionAdSlot == null || !initialized) {
            if (unionRewardVideoAdListener != null) unionRewardVideoAdListener.onError(error, StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (autoLoad) {
                if (unionAdSlot != null) unionAdSlot.getSlotId();
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                // slotId stays 0 when the slot is null. Example: a null slot after init reports
                // 60001 for slot 0, and a present slot before init reports 60006 for its id.
                if (unionAdSlot != null) slotId = unionAdSlot.getSlotId();
                AdEventReporter.reportCustomEvent(slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), initialized ? 60001 : error, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        // Requests one ad and registers the slot with the reporter before the load starts.
        unionAdSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId(), !autoLoad);
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), autoLoad);
        // The ad object is bound to whichever activity is current at call time and to the slot's
        // unit id.
        final RewardAd rewardAd = new RewardAd(UnionActivityUtils.getInstance().getCurrentActivity(), unionAdSlot.getUnitId());
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // The wrapper carries the slot id, the unit id and the slot's cpm as price, with
                // the HMS ad attached.
                AdInfo2 adInfo = new AdInfo2(unionAdSlot.getSlotId(), unionAdSlot.getUnitId());
                adInfo.price = unionAdSlot.getCpm();
                RewardVideoAdImpl rewardVideoAd = new RewardVideoAdImpl(adInfo, "");
                rewardVideoAd.huaweiAd = rewardAd;
                // A present, non-exhausted callback takes the ad; otherwise the listener gets it,
                // and with neither present the ad is dropped.
                if (loadCallback != null && !loadCallback.isExhausted()) {
                    loadCallback.onLoad(rewardVideoAd);
                } else if (unionRewardVideoAdListener != null) {
                    unionRewardVideoAdListener.onLoad(rewardVideoAd);
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                if (loadCallback != null && !loadCallback.isExhausted()) {
                    // Failure hands the original json back to loadNext so the callback can try its
                    // next source; the HMS error code reaches the listener only when there is no
                    // live callback.
                    loadCallback.loadNext(json);
                } else if (unionRewardVideoAdListener != null) {
                    unionRewardVideoAdListener.onError(errorCode, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }
}
