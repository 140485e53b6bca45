/*
 * Builds string-keyed parameter maps that describe ad slots, ad objects and status events, and
 * hands each map to ReportHandler.onEvent under a decoded event name. Most ad-level methods start
 * from buildAdParams, which flattens an AdInfo2 into the map together with device interaction
 * counters, keyboard counts and cache flags, and then add a few keys of their own. Slot-level
 * reporting shares AdCacheManager.slotAdsBuffer with cacheSlot: successful requests are cloned
 * into a per-slot list, and reportCachedSlots later joins the buffered unit ids into one event and
 * clears the list. Several callbacks also change shared state. AdCacheManager.preloadEnabled is
 * turned off by reportAdRewardTips and back on by reportAdPause, and DropTracker counters are
 * incremented or reset. For adType 3, ViewUtils overlay tips are added on reward tips and removed
 * on remove-tips, close and pause.
 */
package com.lannevel.union.sdk.report;

import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.utils.DeviceStatsUtil;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.WaterfallSelector;
import com.lannevel.union.sdk.cache.DropTracker;
import com.lannevel.union.sdk.cache.ErrorFilter;
import com.lannevel.union.sdk.receiver.InstalledReceiver;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告事件上报工具
 */
public final class AdEventReporter {

    /**
     * 上报通用事件
     */
    public static void reportCustomEvent(final long slot_id, final String unitId, final int trans_id, final String msg){
        // buildAdParams(null) returns a new empty mutable HashMap, so this event carries only the
        // four values put below and nothing from an AdInfo2.
        final Map<String , String> params = buildAdParams(null);
        // The values are not null-checked, so a null unitId or msg is stored as a null map value,
        // which HashMap accepts.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slot_id));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unitId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(trans_id));

        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }


    /**
     * 上报缓存的广告位请求数据并清空缓存
     */
    public static void reportCachedSlots(UnionAdSlot adSlot) {
        // The whole flush is guarded, and any exception becomes a separate error event carrying
        // the exception message instead of reaching the caller.
        try{
            // With a slot, only that slot's buffered list is flushed; with null, every slot list
            // in slotAdsBuffer is flushed in turn.
            if(adSlot != null){
                // The list must exist and be non-empty, otherwise nothing is reported for this
                // slot and only persistDropState below runs.
                if(AdCacheManager.slotAdsBuffer.containsKey(adSlot.getSlotId()) && AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()) != null && AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()).size()>0){
                    // A plain map is used instead of buildAdParams because slot reports have no
                    // AdInfo2; the fields come from the slot passed in.
                    Map<String , String> params = new HashMap<>();
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getIs_fs());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getSlotId()));
                    // is_tf is read from the global AdxManager, not from the slot, so every slot
                    // report carries the same current value.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getWf_switch());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getWf_sort());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getRty_cn()+"");
                    // Joins every buffered unit id, each followed by a decoded separator; with two
                    // buffered clones whose unit ids are A and B, the text is A, separator, B,
                    // separator.
                    StringBuilder builder = new StringBuilder();
                    if(AdCacheManager.slotAdsBuffer.containsKey(adSlot.getSlotId()) && AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId())!=null) {
                        for (int i = 0; i < AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()).size(); i++) {
                            builder.append(AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()).get(i).getUnitId());
                            builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // The event is sent and the list emptied only when some unit id text was
                    // produced. The list is cleared in place, so the same list object stays in the
                    // map and later cacheSlot calls keep appending to it.
                    if(!TextUtils.isEmpty(builder.toString())) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), builder.toString());
                        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()).clear();
                    }
                }
            }else{
                // One map is created before the loop and reused for every slot entry that gets
                // reported.
                Map<String , String> params = new HashMap<>();
                long slotId;
                // Starts from a decoded default, then takes the is_fs value of each buffered clone
                // in order, so the last clone in a list decides the value that is sent.
                String isFs = StringFog.decrypt(new byte[]{}, new byte[]{});
                // Entries whose list is null or empty are skipped and keep their place in the
                // buffer.
                for(Map.Entry<Long,List<UnionAdSlot>> entry : AdCacheManager.slotAdsBuffer.entrySet()){
                    List<UnionAdSlot> entryList = entry.getValue();
                    if(entryList != null && entryList.size()>0){
                        StringBuilder builder = new StringBuilder();
                        slotId = entry.getKey();
                        for (int i =0;i<entryList.size();i++){
                                builder.append(entryList.get(i).getUnitId());
                                builder.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            isFs = entryList.get(i).getIs_fs();
                        }
                        if(!TextUtils.isEmpty(builder.toString())) {
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), builder.toString());
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFs);

                            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                            // The list is cleared right after its event is sent, so the same
                            // buffered requests are not reported again on the next flush.
                            entryList.clear();
                        }
                    }
                }
            }
        }catch (Exception e){
            Map<String , String> params = new HashMap<>();
            // e.getMessage() may be null, and it is stored as is.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

        // Drop state is persisted on every call: after a flush, after an empty buffer, and after a
        // caught exception.
        DropTracker.persistDropState();
    }

    /**
     * 上报广告位请求数据（非重试、非竞价、非高价、非其他广告）
     */
    public static void reportSlotLoad(UnionAdSlot adSlot,String msg) {
        // Only a first attempt from an ordinary slot is reported. A slot with rty_cn above zero, a
        // bidding slot, or one where isHigh or isOtherAD is true produces no event.
        if(adSlot != null && adSlot.getRty_cn() <= 0 && !adSlot.isBiddingSlot()
                && !adSlot.isHigh() && !adSlot.isOtherAD()){
            Map<String , String> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getIs_fs());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getSlotId()));
            // Ad count and request count are turned into strings, so the map holds only String
            // values.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getAdCount()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getWf_switch());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getWf_sort());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
            String cpmKey;
            String cpmValue;
            // The cpm key depends on msg. When msg matches neither of two decoded values (ignoring
            // case), the slot cpm goes under one key. Otherwise a second key is used and rpm is
            // preferred.
            if(!StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(msg) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(msg)){
                cpmKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                cpmValue = adSlot.getCpm();
            }else{
                cpmKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                // equals is called on the decoded constant, so a null rpm does not throw. Rpm is
                // sent unless it equals that constant, in which case cpm is sent under the same
                // key.
                if(!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getRpm())){
                    cpmValue = adSlot.getRpm();
                }else{
                    cpmValue = adSlot.getCpm();
                }
            }
            params.put(cpmKey, cpmValue);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adSlot.getReq_count());
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * 广告数据更新
     */
    public static void reportAdSlotUpdate(UnionAdSlot adSlot,String eventId, int statueCode,String statueInfo){
        // Any exception, including one from the slot manager or the filter, is swallowed, so the
        // caller never learns whether the status was recorded or reported.
        try{
            // Every status is recorded in the slot manager first, with zeros for the numeric
            // fields, whether or not an event is sent afterwards.
            AdUnionTool.getAdTool().adSlotManager.updateAdSlot(adSlot.getUnitId(),0,0.0,0,0,statueCode,statueInfo,eventId);
            // When ErrorFilter.isIgnorableError returns true, an event is sent and a drop is
            // counted for the unit. For any other status, that unit's drop count is reset to its
            // start.
            if(ErrorFilter.isIgnorableError(eventId, statueCode, statueInfo)){
                Map<String , String> params = buildAdParams(null);
                if(adSlot != null){
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getSlotId()));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getUnitId());
                }
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(statueCode));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), statueInfo);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getCpm());
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                // The drop is counted only after the event has been handed to ReportHandler.
                DropTracker.countDrop(adSlot.getUnitId());
            }else{
                DropTracker.resetDropCount(adSlot.getUnitId());
            }
        }catch (Exception e){
        }
    }

    /**
     * 上报错误码 60007
     */
    public static void reportSlotError(UnionAdSlot adSlot, String unitId, String eventId) {
        // Two unit ids are sent under separate keys: the slot's own unit id (if a slot is given)
        // and the unitId argument.
        Map<String , String> params = buildAdParams(null);
        if (adSlot != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getSlotId()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getUnitId());
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unitId);
        // The code value is always the literal string 60007, whatever the caller's context.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "60007");
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventId);
        // Cpm is added only when a slot is present, so a null slot still yields an event with the
        // remaining keys.
        if (adSlot != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getCpm());
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Either buffers a request for a later batch report by reportCachedSlots or reports it at
     * once; any exception is swallowed.
     */
    public static void cacheSlot(UnionAdSlot adSlot, String reason, boolean isRequestSuccess){
        try {
            if(adSlot != null){
                // Buffering needs a successful request and a wf_switch equal to neither of two
                // decoded values. equals is called on the constants, so a null wf_switch takes
                // this branch without throwing.
                if(isRequestSuccess && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())){
                    // A clone is stored, not the live slot object. It is appended to the slot's
                    // existing list, or a new one-element list is created and put under the slot
                    // id.
                    if(AdCacheManager.slotAdsBuffer.containsKey(adSlot.getSlotId()) && AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()) != null) {
                        AdCacheManager.slotAdsBuffer.get(adSlot.getSlotId()).add(adSlot.clone());
                    }else{
                        List<UnionAdSlot> adSlots = new ArrayList<>();
                        adSlots.add(adSlot.clone());
                        AdCacheManager.slotAdsBuffer.put(adSlot.getSlotId(),adSlots);
                    }
                }else{
                    // Failed requests, and those with a matching wf_switch, skip the buffer and
                    // are reported immediately with reason as the message.
                    reportSlotRequest(adSlot, reason);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Sends a boolean flag for a slot, turned into a string. The slot id is included only when a
     * slot is given.
     */
    public static void reportSlotFlag(UnionAdSlot adSlot,boolean status) {
        Map<String , String> params = buildAdParams(null);
        if(adSlot != null){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getSlotId()));
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(status));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * 上报单个广告位的请求数据
     */
    public static void reportSlotRequest(UnionAdSlot adSlot, String msg) {
        // Unlike reportSlotLoad, there is no retry or bidding filter here, and the unit id and
        // retry count are included, so every call with a slot yields an event.
        if(adSlot != null){
            Map<String , String> params = new HashMap<>();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getIs_fs());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getSlotId()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getUnitId());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adSlot.getAdCount()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
            String cpmKey;
            String cpmValue;
            // Same cpm key and value choice as in reportSlotLoad: msg selects the key, and rpm is
            // preferred over cpm only on the second key.
            if(!StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(msg) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(msg)){
                cpmKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                cpmValue = adSlot.getCpm();
            }else{
                cpmKey = StringFog.decrypt(new byte[]{}, new byte[]{});
                if(!StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getRpm())){
                    cpmValue = adSlot.getRpm();
                }else{
                    cpmValue = adSlot.getCpm();
                }
            }
            params.put(cpmKey, cpmValue);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getWf_switch());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adSlot.getWf_sort());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adSlot.getRty_cn());
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }


    // ─── 广告事件上报 ─────────────────────────────────────────────────

    public static void reportAdEvent(AdInfo2 adInfo) {
        // buildAdParams(null) gives an empty map, so a null adInfo still sends an event with no
        // keys.
        Map<String , String> params = buildAdParams(adInfo);
         ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        if(adInfo != null){
            // The adId goes through DropTracker.resolveDropReplaceId before the reset, so the
            // counter cleared is the one keyed by that result. It runs only after the event is
            // sent and only for a non-null ad.
            DropTracker.resetDropCount(DropTracker.resolveDropReplaceId(adInfo.adId));
        }
    }

    public static void reportAdEventWithTime(AdInfo2 adInfo, long time) {
        Map<String , String> params = buildAdParams(adInfo);
        // The caller-supplied time is the only key added beyond the standard ad parameters.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(time));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }


    public static void reportAdEventWithMessage(AdInfo2 adInfo, String message) {
        // Does not use buildAdParams: only the message and, when present, the ad id are sent.
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        if (adInfo != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.id));
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Takes the AdInfo2 from a reward, splash or full-screen wrapper and copies the wrapper's
     * cache time into nativeTemplate, so buildAdParams reports it under that field's key.
     */
    public static void reportAdShow(Object adObj) {
        try {
            AdInfo2 adInfo;
            // The type checks are separate ifs, not an else-if chain. adInfo stays null unless one
            // of them matches, and a bare AdInfo2 is reported as given with no cache time copied.
            if (adObj != null && adObj instanceof UnionRewardVideoAd) {
                adInfo = ((UnionRewardVideoAd) adObj).getAdInfo();
                adInfo.nativeTemplate = ((UnionRewardVideoAd) adObj).getCacheTime();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.source + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.price + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.adId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.nativeTemplate);
            } else {
                adInfo = null;
            }
            if (adObj != null && adObj instanceof UnionSplashAd) {
                adInfo = ((UnionSplashAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                // When getAdInfo returns null here, the assignment throws and the catch below
                // swallows it, so no show event is sent for that object.
                adInfo.nativeTemplate = ((UnionSplashAd) adObj).getCacheTime();
            }
            if (adObj != null && adObj instanceof UnionFullScreenVideoAd) {
                adInfo = ((UnionFullScreenVideoAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                adInfo.nativeTemplate = ((UnionFullScreenVideoAd) adObj).getCacheTime();
            }
            if (adObj != null && adObj instanceof AdInfo2) {
                adInfo = (AdInfo2)adObj;
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
            }
            // One event is built from whichever adInfo was resolved; an unmatched or null object
            // yields an event with an empty map.
            Map<String , String> params = buildAdParams(adInfo);
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
        }
    }

    public static void reportAdImpression(AdInfo2 adInfo) {
        Map<String , String> params = buildAdParams(adInfo);
        // customData and userData are added only when non-empty, so blank values leave their keys
        // out entirely.
        if(adInfo != null && !TextUtils.isEmpty(adInfo.customData)){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.customData);
        }
        if(adInfo != null && !TextUtils.isEmpty(adInfo.userData)){
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.userData);
        }
        // The best cpm for the feed dialog slot is read on every call but attached only for adType
        // 3.
        double maxCpm = AdStatus.getBestCpmForSlot(AdTool.getAdTool().getAdxManager().getFeedDialogSlotId());
        // For adType 3 the slot config is reloaded, the parsed price is recorded in the slot
        // manager, the feed best cpm is attached, and the raw price is recorded as a show cpm.
        if(adInfo != null && adInfo.adType == 3){
            AdTool.getAdTool().loadAdSlotConfig();
            try {
                // A null or non-numeric price throws here and is swallowed, so updateAdSlot is
                // skipped, but the cpm key, recordShowCpm and the event still follow.
                double cpm = Double.parseDouble(adInfo.price);
                // The impression is marked by passing 1 in the fifth argument together with the
                // parsed cpm, while reportAdInstalled passes 1 in the fourth argument with cpm
                // 0.0.
                AdUnionTool.getAdTool().adSlotManager.updateAdSlot(adInfo.adId,0,cpm,0,1,0,"",adInfo.source);
            }catch (Exception e){
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(maxCpm));
            AdStatus.recordShowCpm(adInfo.price);
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * An else-if chain over seven ad types. Each wrapper's cache time is copied into
     * nativeTemplate before the parameters are built, and a bare AdInfo2 is sent unchanged.
     */
    public static void reportAdCached(Object adObj) {
        try {
            AdInfo2 adInfo;
            String cacheTime;
            if (adObj != null && adObj instanceof UnionRewardVideoAd) {
                adInfo = ((UnionRewardVideoAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                cacheTime = ((UnionRewardVideoAd) adObj).getCacheTime();
                adInfo.nativeTemplate = cacheTime;
            } else if (adObj != null && adObj instanceof UnionSplashAd) {
                adInfo = ((UnionSplashAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                cacheTime = ((UnionSplashAd) adObj).getCacheTime();
                adInfo.nativeTemplate = cacheTime;
            } else if (adObj != null && adObj instanceof UnionFullScreenVideoAd) {
                adInfo = ((UnionFullScreenVideoAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                cacheTime = ((UnionFullScreenVideoAd) adObj).getCacheTime();
                adInfo.nativeTemplate = cacheTime;
            } else if (adObj != null && adObj instanceof AdInfo2) {
                adInfo = (AdInfo2) adObj;
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
            } else if (adObj != null && adObj instanceof UnionInteractionAd) {
                adInfo = ((UnionInteractionAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                cacheTime = ((UnionInteractionAd) adObj).getCacheTime();
                adInfo.nativeTemplate = cacheTime;
            } else if (adObj != null && adObj instanceof UnionBannerAd) {
                adInfo = ((UnionBannerAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                cacheTime = ((UnionBannerAd) adObj).getCacheTime();
                adInfo.nativeTemplate = cacheTime;
            } else if (adObj == null || !(adObj instanceof UnionFeedAd)) {
                adInfo = null;
            } else {
                adInfo = ((UnionFeedAd) adObj).getAdInfo();
                if (adInfo != null) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.id);
                }
                cacheTime = ((UnionFeedAd) adObj).getCacheTime();
                adInfo.nativeTemplate = cacheTime;
            }
            // A null adInfo from a wrapper makes the nativeTemplate assignment throw; the catch
            // swallows it, and no cached event is sent.
            Map<String , String> params = buildAdParams(adInfo);
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
        }
    }


    /**
     * Sends four raw values without buildAdParams, so no ad or device fields are attached.
     */
    public static void reportSimpleEvent(final String platform,final long slotId, final String requestId, final String message) {
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), requestId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), platform);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportStatus(String eventId, int statueCode, String statueInfo) {
        // Status events carry only event id, code and info, because buildAdParams(null) adds
        // nothing.
        Map<String , String> params = buildAdParams(null);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(statueCode));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), statueInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }


    // ─── 消息上报 ─────────────────────────────────────────────────

    public static void reportMessage(String message) {
        // A single-key message event; the variants below have the same shape and differ only in
        // their decoded key and event name.
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportMessageAlt(String message) {
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }
    public static void reportAdSimple(AdInfo2 adInfo) {
        // Sends only the standard ad parameters, or an empty map when adInfo is null.
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportMessageSecond(final String message) {
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportAdInstalled(AdInfo2 adInfo) {
        // The event is sent even for a null adInfo; the slot update, log line and pending-install
        // registration need a non-null ad.
        Map<String , String> params = buildAdParams(adInfo);
        if(adInfo != null){
            // The install is recorded by passing 1 in the fourth numeric argument with all other
            // counts at zero.
            AdUnionTool.getAdTool().adSlotManager.updateAdSlot(adInfo.adId,0,0.0,1,0,0,"",adInfo.source);
            String packageName = adInfo.appPackage;
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + packageName);
            // The package name is handed to InstalledReceiver.addPendingInstall together with the
            // ad it came from, and may be null if the ad had no package.
            InstalledReceiver.addPendingInstall(packageName,adInfo);
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportMessageThird(final String message) {
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }
    public static void reportAdRewardTips(AdInfo2 adInfo) {
        // Preloading is switched off on every call, even with a null adInfo, and stays off until
        // reportAdPause sets the flag back to true.
        AdCacheManager.preloadEnabled = false;
        Map<String , String> params = buildAdParams(adInfo);
        // 获取当前feed流广告cpm 上报
        double maxCpm =  AdStatus.getBestCpmForSlot(AdTool.getAdTool().getAdxManager().getFeedDialogSlotId());
        if(adInfo != null && adInfo.adType == 3){
            // The feed dialog slot's best cpm is attached only for adType 3, as in
            // reportAdImpression.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(maxCpm));
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

        // Runs after the event is sent: updates the low-price streak, logs the ad through
        // AdPreloader, and adds the reward, click and full-screen countdown tips.
        if(adInfo != null && adInfo.adType == 3) {
            //统计cpm不高于lcpc的连续次数
            trackPrice(adInfo);
            AdPreloader.logAdInfo(adInfo);
            ViewUtils.addRewardViewTips();
            ViewUtils.addClickViewTips(adInfo);
            ViewUtils.addFullCountdownViewTips(adInfo);
        }
    }
    public static void reportMessageFourth(final String message) {
        Map<String , String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportAdRemoveTips(AdInfo2 adInfo) {
        // Sends the event first, then removes the click and countdown tips for adType 3; the
        // reward tip added earlier is not touched here.
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        if(adInfo != null && adInfo.adType == 3) {
            ViewUtils.removeClickViewTips();
            ViewUtils.removeFullCountdownViewTips();
        }
    }

    public static void reportAdClose(AdInfo2 adInfo) {
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        if(adInfo != null && adInfo.adType == 3) {
            // The waterfall selection is refreshed only for adType 3 and before the tips are
            // removed.
            WaterfallSelector.refreshSelectedIndex();
            ViewUtils.removeClickViewTips();
            ViewUtils.removeFullCountdownViewTips();
        }
    }

    public static void reportAdPause(AdInfo2 adInfo) {
        // Turns preloading back on, undoing reportAdRewardTips; this happens whatever adInfo
        // holds.
        AdCacheManager.preloadEnabled = true;
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        if(adInfo != null && adInfo.adType == 3) {
            ViewUtils.removeClickViewTips();
            ViewUtils.removeFullCountdownViewTips();
        }
    }
    public static void reportAdClick(AdInfo2 adInfo) {
        // The click, expose, skip and complete reporters send only the standard ad parameters
        // under their own decoded event names.
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportAdExpose(AdInfo2 adInfo) {
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportAdSkip(AdInfo2 adInfo) {
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportAdComplete(AdInfo2 adInfo) {
        Map<String , String> params = buildAdParams(adInfo);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public static void reportAdFlagged(AdInfo2 adInfo) {
        Map<String , String> params = buildAdParams(adInfo);
        // Adds one extra key whose value is a fixed decoded constant, the same on every call.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Returns a new mutable map: empty for null, otherwise filled from the ad's fields and from
     * global state read at call time. Many values may be null, and callers add keys on top.
     */
    public static Map<String, String> buildAdParams(AdInfo2 adInfo) {
        Map<String , String> params = new HashMap<>();
        if(adInfo != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.mediaId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.id));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.source);
            // adType is written under two separate keys, here and again further down.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.adType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.placementName);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.expireTime2);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.showTime);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.adId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.adType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.title);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.description);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.appName);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.appPackage);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.imageUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.iconUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.adUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.materialType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.interactionType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.videoUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.deepLink);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.imageWidth));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.imageHeight));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.appDownloadUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.adId2);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.bidType);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.price);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.expireTime);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.nativeTemplate);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.extraInfo);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.creativeId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.sessionId);
            // describeState is given the AdTool context, and its result is turned into a string
            // with "" concatenation.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.describeState(AdTool.getAdTool().getContext()));
            // expireTime2 always goes under one key above, and under this second key only when it
            // is positive; an expireTime2 of 0 leaves the second key out.
            if(adInfo.expireTime2 > 0L){
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.expireTime2);
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.showCount);
            // The ad id is copied under an extra key only when the source matches a decoded
            // constant, ignoring case. equalsIgnoreCase returns false for a null source.
            if(StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adInfo.source)){
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.adId);
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.clickCount);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.traceId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.networkType);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.isPreload);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.videoDuration);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.skipTime);
            // Tap, swipe and scroll counts and the last tap's position, pressure, size, duration
            // and time come from static DeviceStatsUtil fields. They reflect the device at report
            // time, not this particular ad.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.tapCount);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.swipeCount);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.scrollCount);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.lastTapX);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.lastTapY);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.tapPressure);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.tapSize);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.tapDuration);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DeviceStatsUtil.lastTapTime);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.orientation);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.retryCount);
            // The cache manager's loading flag at report time, as a string.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + AdCacheManager.isLoading);
            // Keyboard show counts come from the SoftKeyboardUtil singleton; getShowKeyboardNum2
            // is read twice, once for each of two keys.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + SoftKeyboardUtil.getInstance().getShowKeyboardNum());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + SoftKeyboardUtil.getInstance().getShowKeyboardNum2());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + SoftKeyboardUtil.getInstance().getShowKeyboardNum2());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adInfo.renderType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + adInfo.fromCache);
            // The initialized flag is sent as one of two decoded strings, not as true or false.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdCacheManager.initialized?StringFog.decrypt(new byte[]{}, new byte[]{}):StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Reflects DailyCounter's current answer on whether an ad can be shown.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + DailyCounter.getInstance().getCanShowAd());
        }
        return params;
    }

    /**
     * 统计展示cpm不高于lcpc的连续次数，高于时清零
     */
    private static void trackPrice(AdInfo2 adInfo) {
        // Counts consecutive shows priced at or below lcpc and resets the count when a higher
        // price arrives. With lcpc 1.5 and prices 1.0, 1.5, 2.0, requestCount goes 1, 2, 0.
        try {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adInfo.id + StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.price + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.requestCount);
            //最低cpc
            if(AdTool.getAdTool().getAdxManager().getLcpc() == 0.0d){
                return;
            }
            // A null or non-numeric price throws here, and the catch leaves requestCount
            // unchanged.
            if(Double.parseDouble(adInfo.price) <= AdTool.getAdTool().getAdxManager().getLcpc()){
                AdCacheManager.requestCount++;
            }else{
                AdCacheManager.requestCount = 0;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheManager.requestCount);
        }catch (Exception e){
        }
    }

    public static void reportPriceEvent(final String adPlace, final long lastSlotId, final AdInfo2 adInfo, Object adObj, final String eventName){
        // The event name comes from the caller and is used as is. The last slot id and ad place
        // are always added before the object-specific price keys.
        Map<String , String> params = buildAdParams(adInfo);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(lastSlotId));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adPlace);
        try {
            if(adObj == null) {
                // With no ad object, the average cpm for lastSlotId is sent as a double string.
                double maxCpm =  AdTool.getAdTool().getAdxManager().getAvgCpm(lastSlotId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(maxCpm));
            }else {
                if (adObj instanceof UnionRewardVideoAd) {
                    int maxCpm =  AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) adObj).getAdInfo().id);
                    // endsWith is called on the decoded constant with the price as argument. The
                    // lowest cpm replaces the price only when that constant ends with the price
                    // text and the lowest cpm is positive, so a lowest cpm of 0 always keeps the
                    // price.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}).endsWith(((UnionRewardVideoAd) adObj).getAdInfo().price) && maxCpm > 0 ? String.valueOf(maxCpm) : ((UnionRewardVideoAd) adObj).getAdInfo().price);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adObj).getAdInfo().adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adObj).getAdInfo().source);
                    // Only the reward branch adds the reward name and amount.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adObj).getAdInfo().rewardName);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) adObj).getAdInfo().rewardAmount);
                } else if (adObj instanceof UnionInteractionAd) {
                    // The interaction branch uses the same lowest-cpm choice as the reward branch;
                    // the splash, banner, feed and full-screen branches always send the raw price.
                    int maxCpm =  AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionInteractionAd) adObj).getAdInfo().id);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}).endsWith(((UnionInteractionAd) adObj).getAdInfo().price) && maxCpm > 0 ? String.valueOf(maxCpm) : ((UnionInteractionAd) adObj).getAdInfo().price);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionInteractionAd) adObj).getAdInfo().adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionInteractionAd) adObj).getAdInfo().source);
                } else if (adObj instanceof UnionSplashAd) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionSplashAd) adObj).getAdInfo().price);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionSplashAd) adObj).getAdInfo().adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionSplashAd) adObj).getAdInfo().source);
                } else if (adObj instanceof UnionBannerAd) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionBannerAd) adObj).getAdInfo().price);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionBannerAd) adObj).getAdInfo().adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionBannerAd) adObj).getAdInfo().source);
                } else if (adObj instanceof UnionFeedAd) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFeedAd) adObj).getAdInfo().price);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFeedAd) adObj).getAdInfo().adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFeedAd) adObj).getAdInfo().source);
                } else if (adObj instanceof UnionFullScreenVideoAd) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) adObj).getAdInfo().price);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) adObj).getAdInfo().adId);
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) adObj).getAdInfo().source);
                }
            }
        }catch (Exception e){
        }
        // Sent even when extraction threw, for example on a null getAdInfo, carrying whatever keys
        // were added before the exception.
        ReportHandler.onEvent(eventName, params);
    }
}
