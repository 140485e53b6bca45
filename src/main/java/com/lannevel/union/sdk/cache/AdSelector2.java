/*
 * Picks cached ads for reward-video and full-screen slots, fills a slot with a chosen full-screen
 * ad, and detects duplicate platform ads by comparing an extra-info string. All state is shared
 * and static: AdCacheManager's maps of ad lists keyed by slot id, plus flat lists, together with
 * slot ids and flags from AdTool's ADX manager and checks in AdStatus. pickRewardVideo gathers
 * candidates from several caches into pendingAds, sorts them with ComparatorSort and returns the
 * head. pickFullScreenVideo compares a slot's own head ad with the bidding slot's head by CPM.
 * fillFullScreenSlot reports a bid win, copies ad fields onto the slot, hands the ad to the
 * listener and then removes an entry from the matching cache. The two isDuplicate methods return
 * true when a cached ad for the slot already carries the same extra-info string.
 */
package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdBiddingHelper;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.QyAdBridge;
import com.lannevel.union.sdk.loader.UnionAdManager3;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Collections;
import java.util.Map;

/**
 * 广告缓存选择与去重
 */

public final class AdSelector2 {

    /**
     * 激励缓存逻辑处理
     *
     * @param currentSlotId 当前激励ID
     * @return 返回选中的广告对象
     */
    public static UnionRewardVideoAd pickRewardVideo(long currentSlotId) {
        // Fallback result. If any later step throws, for example a missing map entry, an empty
        // list or an empty pendingAds, the catch returns this slot-local head ad, or null when the
        // slot had none.
        UnionRewardVideoAd unionFullScreenVideoAd = null;
        try {
            // 1.获取本地slotId缓存集合中可用广告，如果有，则添加进预选集合
            if (AdCacheManager.rewardVideoAds.containsKey(currentSlotId) && AdCacheManager.rewardVideoAds.get(currentSlotId).size() > 0) {
                // Only the head of the slot's list becomes a candidate. A key mapped to a null
                // list throws here, and the catch returns null.
                unionFullScreenVideoAd = AdCacheManager.rewardVideoAds.get(currentSlotId).get(0);
                // pendingAds is a shared list. This method adds to it but never clears it, so
                // entries already present take part in the sort below.
                AdCacheManager.pendingAds.add(unionFullScreenVideoAd);
            }

            // 2.获取竞价广告位缓存中的广告，将其添加到预选广告集合
            if (AdStatus.hasValidBiddingSlotAd()) {
                // The lookup in rewardVideoAds depends on hasValidBiddingSlotAd; with no entry,
                // get returns null and the resulting exception ends in the catch.
                long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                UnionRewardVideoAd notificationAds = AdCacheManager.rewardVideoAds.get(biddingSlotId).get(0);
                AdCacheManager.pendingAds.add(notificationAds);
            }

            // 3.获取高变现广告，从广告服务中拿到高变现ID，获取对象，将其添加到预选广告集合
            if (AdStatus.hasValidHighestSlotAd()) {
                long higherThanTheMostExpensiveId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                // High-value candidates come from highestAdCache, a separate map from
                // rewardVideoAds, read at the highest slot id.
                AdCacheManager.pendingAds.add(AdCacheManager.highestAdCache.get(higherThanTheMostExpensiveId).get(0));
            }

            // 4.获取其它广告，从广告服务中拿到其它广告ID，获取其缓存集合的对象，将其添加到预选集合
            if (AdStatus.hasValidOtherSlotAd()) {
                long otherAdsId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                AdCacheManager.pendingAds.add(AdCacheManager.rewardVideoAds.get(otherAdsId).get(0));
            }

            // 5.获取缓存集合外的预选广告
            if (AdStatus.pruneOtherSlotCache()) {
                // This candidate is the head of pendingRewardAds, a flat list that is not keyed by
                // slot.
                AdCacheManager.pendingAds.add(AdCacheManager.pendingRewardAds.get(0));
            }

            // 6.对预选集合排序，返回排序后的第一个广告对象
            Collections.sort(AdCacheManager.pendingAds, new ComparatorSort());
            // Logs id, source, price, adType and videoCoverUrl of each candidate; no state is
            // changed.
            for (int i = 0; i < AdCacheManager.pendingAds.size(); i++) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        AdCacheManager.pendingAds.get(i).getAdInfo().id + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.pendingAds.get(i).getAdInfo().source + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                                AdCacheManager.pendingAds.get(i).getAdInfo().price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.pendingAds.get(i).getAdInfo().adType + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.pendingAds.get(i).getAdInfo().videoCoverUrl);
            }
            // 7. 选中竞价或其它广告位时做标记
            long notificationAdsId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherAdsId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            // The winner is classified by comparing its AdInfo.id with the bidding and other slot
            // ids. Example: bidding id 1002, request for 1001, winner id 1002 gives isReady true
            // and lastClickTime 1001, so the borrowed ad carries the requesting slot's id.
            if (AdCacheManager.pendingAds.get(0).getAdInfo().id == notificationAdsId) {
                AdCacheManager.pendingAds.get(0).getAdInfo().isReady = true;
                AdCacheManager.pendingAds.get(0).getAdInfo().lastClickTime = currentSlotId;
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), notificationAdsId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (AdCacheManager.pendingAds.get(0).getAdInfo().id == otherAdsId) {
                // Winners from the other slot are flagged with isVerified instead of isReady,
                // which keeps the two borrow cases distinct on the AdInfo.
                AdCacheManager.pendingAds.get(0).getAdInfo().isVerified = true;
                AdCacheManager.pendingAds.get(0).getAdInfo().lastClickTime = currentSlotId;
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), otherAdsId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), currentSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // With an empty pendingAds, get(0) throws IndexOutOfBoundsException and the catch
            // returns the fallback.
            return AdCacheManager.pendingAds.get(0);
        } catch (Exception e) {
            return unionFullScreenVideoAd;
        }
    }

    /**
     * 填充广告位信息并回调加载结果
     *
     * @param adSlot                        广告位对象
     * @param slotAdVideoAds                广告对象集合
     * @param fullScreenVideoAdInteractionListener 广告事件监听
     */
    public static void fillFullScreenSlot(UnionAdSlot adSlot, Map<String, UnionFullScreenVideoAd> slotAdVideoAds, UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenVideoAdInteractionListener) {
        // The primaryKey entry must be present: a null primaryAd makes getAdInfo throw outside any
        // try, so the exception reaches the caller. secondaryAd may be null; it is only passed to
        // the win reporters.
        UnionFullScreenVideoAd primaryAd = slotAdVideoAds.get(AdSelector.primaryKey);
        UnionFullScreenVideoAd secondaryAd = slotAdVideoAds.get(AdSelector.secondaryKey);

        // wf结果处理
        String wfResult = StringFog.decrypt(new byte[]{}, new byte[]{});
        // wfResult starts as a StringFog constant and dspResource as empty. When primaryAd has an
        // AdInfo, both are replaced by its videoCoverUrl and source.
        String dspResource = "";
        if (primaryAd.getAdInfo() != null) {
            wfResult = primaryAd.getAdInfo().videoCoverUrl;
            dspResource = primaryAd.getAdInfo().source;
        }
        // wf结果满足条件时，按缓存广告的来源上报竞价结果
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(wfResult)
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(wfResult)
                && StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(dspResource)) {

            // By Java precedence the test above is A || (B && C): either the first constant equals
            // wfResult, or the second equals it and dspResource matches the third ignoring case.
            long currentSlotId = adSlot.getSlotId();

            // Win reporting reads the head of fullScreenVideoAdsPending for this slot, not
            // primaryAd. It sets that head's errorCode to AdStatus.STATE_UNSHOWN, then dispatches
            // on its source to one of seven reporters, each given the slot id, that head and
            // secondaryAd. Any failure, such as no pending list or an empty one, is swallowed so
            // the fill continues.
            try {
                AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().errorCode = AdStatus.STATE_UNSHOWN;
                // Sources are tested in order and the first equal constant decides the reporter.
                // An unmatched source reports nothing, but the errorCode change above stays.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    AdLoader.reportWin(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    AdLoader2.reportWinPrice(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    UnionAdManager3.reportBidWin(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    AdPreloader.reportBiddingSuccess(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    AdDispatcher.reportWin(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    AdBiddingHelper.reportWin(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0).getAdInfo().source)) {
                    QyAdBridge.reportBidResult(currentSlotId, AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(0), secondaryAd);
                }
            } catch (Exception e) {
            }
        }

        // 更新广告位信息
        adSlot.setCache_time(primaryAd.getCacheTime());
        // The waterfall switch takes wfResult, which keeps the StringFog default when primaryAd
        // has no AdInfo.
        adSlot.setWf_switch(wfResult);
        adSlot.setWf_sort(primaryAd.getWfSort());
        adSlot.setCpm(primaryAd.getCpm());
        // Always 1, since exactly one ad is delivered through onLoad.
        adSlot.setAdCount(1);

        // 记录广告位的强制标记
        if (primaryAd.getAdInfo() != null) {
            // isClicked is overwritten with the slot's force flag; no click is involved.
            primaryAd.getAdInfo().isClicked = adSlot.isIs_force();

            // 记录缓存集合的长度
            if (AdCacheManager.fullScreenVideoAds.containsKey(adSlot.getSlotId()) && AdCacheManager.fullScreenVideoAds.get(adSlot.getSlotId()) != null && AdCacheManager.fullScreenVideoAds.get(adSlot.getSlotId()).size() > 0) {
                // Counts the slot's full-screen cache before the removal step further down. That
                // step keys by AdInfo.id and may shrink this same list.
                primaryAd.getAdInfo().slotCount = AdCacheManager.fullScreenVideoAds.get(adSlot.getSlotId()).size();
            }
        }

        // 上报广告信息
        AdEventReporter.reportAdImpression(primaryAd.getAdInfo());

        // 返回广告对象
        fullScreenVideoAdInteractionListener.onLoad(primaryAd);

        // 移除广告对象缓存
        try {
            // Removal keys by the ad's AdInfo.id, which can differ from adSlot.getSlotId() when
            // the ad came from another slot's cache. A null AdInfo throws here, and removal is
            // skipped silently.
            long currentSlotId = primaryAd.getAdInfo().id;
            // When videoCoverUrl equals the first constant, the ad is treated as pending. Each
            // pending entry's cpm and cache time is logged, and CacheCleaner.clearExpiredSlot is
            // left to handle that slot.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(primaryAd.getAdInfo().videoCoverUrl)) {
                for (int i = 0; i < AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).size(); i++) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), currentSlotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(i).getCacheTime());
                }
                CacheCleaner.clearExpiredSlot(currentSlotId);
            } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(primaryAd.getAdInfo().videoCoverUrl)) {
                // This branch drops the head of the flat fullScreenVideoAdList, whichever element
                // primaryAd actually was.
                AdCacheManager.fullScreenVideoAdList.remove(0);
            } else {
                for (int i = 0; i < AdCacheManager.fullScreenVideoAds.get(currentSlotId).size(); i++) {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAds.get(currentSlotId).get(i).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.fullScreenVideoAds.get(currentSlotId).get(i).getCacheTime());
                }
                // Removes index 0 of the slot's list after logging every entry, without checking
                // that index 0 is primaryAd. An empty or absent list throws and is ignored.
                AdCacheManager.fullScreenVideoAds.get(currentSlotId).remove(0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 判断全屏广告是否重复
     *
     * @param currentSlotId 广告位ID
     * @param ad            广告平台返回的广告对象
     * @return 缓存中已有相同广告时返回true
     */
    public static boolean isDuplicateFullScreenAd(long currentSlotId, Object ad) {
        // Reads one value from the platform ad's extra-info map under a StringFog key. The cast to
        // String throws on other value types, and the catch then returns false. For
        // KsFullScreenVideoAd, concatenating with "" turns a missing value into the text "null"
        // rather than an empty string.
        try {
            String extra_info = "";
            if (ad instanceof TTFullScreenVideoAd) {
                extra_info = (String) ((TTFullScreenVideoAd) ad).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof TTNativeExpressAd) {
                extra_info = (String) ((TTNativeExpressAd) ad).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof KsFullScreenVideoAd) {
                extra_info = ((KsFullScreenVideoAd) ad).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{})) + "";
            } else if (ad instanceof UnifiedInterstitialAD) {
                extra_info = (String) ((UnifiedInterstitialAD) ad).getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof NativeExpressADView) {
                extra_info = (String) ((NativeExpressADView) ad).getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            // An ad of any other type, or one whose value is empty or null, is never reported as a
            // duplicate.
            if (TextUtils.isEmpty(extra_info)) return false;

            int l; //遍历缓存集合，返回是否有重复的广告
            // Scans the slot's ready list first, matching on exact equality with AdInfo.extraInfo.
            // An entry with a null AdInfo throws, and the method returns false even if a later
            // entry would match.
            if (AdCacheManager.fullScreenVideoAds != null
                    && AdCacheManager.fullScreenVideoAds.size() > 0
                    && AdCacheManager.fullScreenVideoAds.containsKey(currentSlotId)
                    && AdCacheManager.fullScreenVideoAds.get(currentSlotId) != null
                    && (AdCacheManager.fullScreenVideoAds.get(currentSlotId).size()) > 0) {
                for (l = 0; l < AdCacheManager.fullScreenVideoAds.get(currentSlotId).size(); l++) {
                    if (extra_info.equals(AdCacheManager.fullScreenVideoAds.get(currentSlotId).get(l).getAdInfo().extraInfo)) {
                        return true;
                    }
                }
            }
            // The pending list for the same slot is scanned the same way, so an ad counts as a
            // duplicate if it is in either list.
            if (AdCacheManager.fullScreenVideoAdsPending != null
                    && AdCacheManager.fullScreenVideoAdsPending.size() > 0
                    && AdCacheManager.fullScreenVideoAdsPending.containsKey(currentSlotId)
                    && AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId) != null
                    && (AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).size()) > 0) {
                for (l = 0; l < AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).size(); l++) {
                    if (extra_info.equals(AdCacheManager.fullScreenVideoAdsPending.get(currentSlotId).get(l).getAdInfo().extraInfo)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Also the result whenever any exception was swallowed above.
        return false;
    }

    /**
     * 判断是否达到全屏广告的奖励时长
     *
     * @param adInfo        广告信息
     * @param currentSlotId 与奖励时长比较的时间值
     * @return true&false处理
     */
    public static boolean isRewardTimeReached(AdInfo2 adInfo, long currentSlotId) {
        // Defaults to true, so a null adInfo always permits showing.
        boolean isShow = true;
        // 获取全屏广告奖励时长
        long time = AdTool.getAdTool().getAdxManager().getFullAdRewardTime();
        if (adInfo != null) {
            // Threshold is the ad's duration capped at the configured reward time, or 5000 when
            // the duration is not positive. Example: reward time 30000 and duration 15000 give
            // 15000, so a value of 16000 returns true. A duration of 45000 gives 30000, and a
            // duration of 0 gives 5000.
            double finalTime = adInfo.durationMillis >= time ? time : adInfo.durationMillis;
            double realTime = adInfo.durationMillis > 0 ? finalTime : 5000d;
            isShow = currentSlotId >= realTime;
        }
        return isShow;
    }

    /**
     * 全屏缓存逻辑处理
     *
     * @param currentSlotId 当前全屏ID
     * @return 返回选中的广告对象
     */
    public static UnionFullScreenVideoAd pickFullScreenVideo(long currentSlotId) {
        // Fallback returned by the catch, and the result whenever the bidding comparison is
        // skipped.
        UnionFullScreenVideoAd unionFullScreenVideoAd = null;
        try {
            // 1.获取当前缓存广告结果
            if (AdCacheManager.fullScreenVideoAds.containsKey(currentSlotId) && AdCacheManager.fullScreenVideoAds.get(currentSlotId).size() > 0) {
                unionFullScreenVideoAd = AdCacheManager.fullScreenVideoAds.get(currentSlotId).get(0);
            }
            // Per-slot gate from the ADX manager. The bidding comparison runs only when both this
            // flag and AdStatus.pruneInterBiddingAds() are true.
            boolean bigVAds = AdTool.getAdTool().getAdxManager().wfIsBd(currentSlotId);
            if (AdStatus.pruneInterBiddingAds() && bigVAds) {
                // 2.获取竞价广告位的缓存广告
                long notificationAdsId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                // Throws when the bidding slot has no list or an empty one; the catch then returns
                // the slot's own ad.
                UnionFullScreenVideoAd notificationAds = AdCacheManager.fullScreenVideoAds.get(notificationAdsId).get(0);

                // When the slot has no ad of its own, the bidding ad is returned directly. It gets
                // the same isReady and lastClickTime marking that pickRewardVideo applies.
                if (unionFullScreenVideoAd == null && notificationAds != null) {
                    if (notificationAds.getAdInfo() != null) {
                        notificationAds.getAdInfo().isReady = true;
                        notificationAds.getAdInfo().lastClickTime = currentSlotId;
                    }
                    return notificationAds;
                }

                // CPM strings are parsed as doubles, and the bidding ad must be strictly higher.
                // Example: "12.5" against "10" returns the bidding ad, but "10" against "10" keeps
                // the slot's own ad. An unparseable CPM throws NumberFormatException, and the
                // catch returns the own ad.
                if (notificationAds != null && Double.parseDouble(notificationAds.getCpm()) > Double.parseDouble(unionFullScreenVideoAd.getCpm())) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (notificationAds.getAdInfo() != null) {
                        notificationAds.getAdInfo().isReady = true;
                        notificationAds.getAdInfo().lastClickTime = currentSlotId;
                    }
                    return notificationAds;
                } else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // 3.打印竞价广告与当前广告的价格，返回当前广告
                    if (notificationAds != null) {
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + notificationAds.getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + unionFullScreenVideoAd.getCpm());
                    }
                    // Neither ad is removed from any cache in this method.
                    return unionFullScreenVideoAd;
                }
            }
            return unionFullScreenVideoAd;
        } catch (Exception e) {
            return unionFullScreenVideoAd;
        }
    }

    /**
     * 判断激励广告是否重复
     *
     * @param currentSlotId 广告位ID
     * @param ad            广告平台返回的广告对象
     * @return 缓存中已有相同且有效的广告时返回true
     */
    public static boolean isDuplicateRewardVideoAd(long currentSlotId, Object ad) {
        try {
            // 根据不同的广告平台获取extra信息
            String extra_info = "";
            // Same extraction as the full-screen variant, for the three reward-video ad types.
            // Casts can throw, leading to false, and the KsRewardVideoAd value becomes "null" when
            // absent.
            if (ad instanceof TTRewardVideoAd) {
                extra_info = (String) ((TTRewardVideoAd) ad).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (ad instanceof KsRewardVideoAd) {
                extra_info = ((KsRewardVideoAd) ad).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{})) + "";
            } else if (ad instanceof RewardVideoAD) {
                extra_info = (String) ((RewardVideoAD) ad).getExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (TextUtils.isEmpty(extra_info)) return false;

            int l;
            //倒序遍历缓存集合，失效的重复广告上报后移除
            if (AdCacheManager.rewardVideoAds != null
                    && AdCacheManager.rewardVideoAds.size() > 0
                    && AdCacheManager.rewardVideoAds.containsKey(currentSlotId)
                    && AdCacheManager.rewardVideoAds.get(currentSlotId) != null
                    && AdCacheManager.rewardVideoAds.get(currentSlotId).size() > 0) {
                // Iterates backwards so remove(l) does not shift entries not yet visited. A valid
                // match returns true at once. Invalid matches are reported through reportAdCached
                // and removed. Example: [A, B invalid, C valid], all sharing extra_info, returns
                // at C and leaves B in place.
                for (l = AdCacheManager.rewardVideoAds.get(currentSlotId).size() - 1; l >= 0; l--) {
                    if (extra_info.equals(AdCacheManager.rewardVideoAds.get(currentSlotId).get(l).getAdInfo().extraInfo)) {
                        if (AdCacheManager.rewardVideoAds.get(currentSlotId).get(l).isValid()) {
                            return true;
                        } else {
                            AdEventReporter.reportAdCached(AdCacheManager.rewardVideoAds.get(currentSlotId).get(l));
                            AdCacheManager.rewardVideoAds.get(currentSlotId).remove(l);
                        }
                    }
                }
            }

            // 默认模式是移除重复广告
            if (!AdTool.getAdTool().getAdxManager().isNotRemoveDuplicates()) {
                if (AdCacheManager.rewardVideoAdsSecondary != null
                        && AdCacheManager.rewardVideoAdsSecondary.size() > 0
                        && AdCacheManager.rewardVideoAdsSecondary.containsKey(currentSlotId)
                        && AdCacheManager.rewardVideoAdsSecondary.get(currentSlotId) != null
                        && AdCacheManager.rewardVideoAdsSecondary.get(currentSlotId).size() > 0) {
                    // Matches in the secondary and cached lists return true without any validity
                    // check or removal.
                    for (l = 0; l < AdCacheManager.rewardVideoAdsSecondary.get(currentSlotId).size(); l++) {
                        if (extra_info.equals(AdCacheManager.rewardVideoAdsSecondary.get(currentSlotId).get(l).getAdInfo().extraInfo)) {
                            return true;
                        }
                    }
                }
                if (AdCacheManager.rewardVideoAdsCached != null
                        && AdCacheManager.rewardVideoAdsCached.size() > 0
                        && AdCacheManager.rewardVideoAdsCached.containsKey(currentSlotId)
                        && AdCacheManager.rewardVideoAdsCached.get(currentSlotId) != null
                        && AdCacheManager.rewardVideoAdsCached.get(currentSlotId).size() > 0) {
                    for (l = 0; l < AdCacheManager.rewardVideoAdsCached.get(currentSlotId).size(); l++) {
                        if (extra_info.equals(AdCacheManager.rewardVideoAdsCached.get(currentSlotId).get(l).getAdInfo().extraInfo)) {
                            return true;
                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }
        // Reached when nothing matched or when an exception was swallowed.
        return false;
    }
}
