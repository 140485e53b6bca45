package com.lannevel.union.sdk.cache;

import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.callback.DrawVideoLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCacheManager implements UnionAdManager {

    public static boolean initialized;
    public static boolean preloadEnabled;

    /* ==========================================================
     * 缓存容器（Feed、Draw）
     * ========================================================== */
    public static Map<Long, List<UnionFeedAd>> feedAdCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionDrawVideoAd>> drawAdsBySlot = new ConcurrentHashMap<>();

    /* ==========================================================
     * 按 slotId 记录的预加载状态
     * ========================================================== */
    public static Map<Long, Boolean> loadingSlots = new ConcurrentHashMap<>();
    public static Map<Long, Integer> retryCounts = new ConcurrentHashMap<>();
    public static Map<Long, Boolean> requestFlags = new ConcurrentHashMap<>();

    /* ==========================================================
     * 核心预加载入口
     * ========================================================== */
    @Override
    public final void preloadDrawAdWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        List<AdSetting.Data.As.Wf.So> sos = AdTool.getAdTool().getAdxManager().getWfSoList(slot.getSlotId());
        boolean isSosExist = false;
        if (sos != null && sos.size() != 0) {
            isSosExist = !TextUtils.isEmpty(sos.get(0).getSi());
        }
        if (!isSosExist) return;
        if (drawAdsBySlot.containsKey(slot.getSlotId())) {
            List<UnionDrawVideoAd> drawVideoAds = drawAdsBySlot.get(slot.getSlotId());
            if (drawVideoAds != null && slot.getAdCount() > 0 && drawVideoAds.size() >= (slot.getAdCount())) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            } else if (drawVideoAds != null && drawVideoAds.size() > 0 && (slot.getAdCount() == 0)) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
        List<AdSetting.Data.As.Wf.So> wfSos = new ArrayList<>();
        for (int i = 0; i < sos.size(); i++) {
            wfSos.add(sos.get(i));
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSos.size());
        if (!drawAdsBySlot.containsKey(slot.getSlotId())) {
            drawAdsBySlot.put(slot.getSlotId(), new ArrayList<UnionDrawVideoAd>());
        }
        if (!drawAdsBySlot.containsKey(slot.getSlotId())) {
            return;
        }
        List<UnionDrawVideoAd> drawVideoAds = drawAdsBySlot.get(slot.getSlotId());

        if (drawVideoAds != null && ((slot.getAdCount() > 0 && drawVideoAds.size() >= (slot.getAdCount())) ||
                (slot.getAdCount() == 0 && drawVideoAds.size() > 0))) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        final UnionDrawVideoAd.UnionDrawVideoAdListener adListener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // 广告加载失败
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{})
                                + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onLoad(List<UnionDrawVideoAd> ads) {
                if (drawAdsBySlot.get(slot.getSlotId()) != null) {
                    drawAdsBySlot.get(slot.getSlotId()).addAll(ads);
                    Collections.sort(drawAdsBySlot.get(slot.getSlotId()), new ComparatorSort());
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
                            + drawAdsBySlot.get(slot.getSlotId()).size());
                }
            }
        };
        DrawVideoLoader adDrawVideoLoader = new DrawVideoLoader(slot, wfSos, adListener);
        AdTypeInfo firAdTypeInfo = buildAdTypeInfo(wfSos);
        if (firAdTypeInfo == null) return;

        // 移除第一个广告位信息
        wfSos.remove(0);
        slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
        String platformName = firAdTypeInfo.getSource();
        String slotId = firAdTypeInfo.getUnitId();
        slot.setCpm(firAdTypeInfo.getCpm());
        slot.setWf_sort("" + firAdTypeInfo.getWf_sort());
        slot.setValid_time(firAdTypeInfo.getValid_time());
        slot.setUnitId(slotId);
        loadDrawVideoAd(slot, platformName, adListener, adDrawVideoLoader, true);
    }

    @Override
    public final void preloadFeedWf(UnionAdSlot slot) {
        if (slot == null) {
            BLogger.e(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            return;
        }
        long feedDialogSlotId = AdTool.getAdTool().getAdxManager().getFeedDialogSlotId();
        long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
        // 不能是弹窗广告也不能是出价广告
        if (feedDialogSlotId != slot.getSlotId() && feedBiddingSlotId != slot.getSlotId()) {
            loadingSlots.put(slot.getSlotId(), false);
            retryCounts.put(slot.getSlotId(), -1);
            requestFlags.put(slot.getSlotId(), false);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{})
                    , StringFog.decrypt(new byte[]{},
                            new byte[]{}));
            AdEventReporter.reportSlotLoad(slot, "");
            loadFeedAd(slot);
            loadBsoFeedAds(slot);
        }
    }

}
