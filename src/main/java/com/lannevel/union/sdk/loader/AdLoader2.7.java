package com.lannevel.union.sdk.loader;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.selector.PreloadCache;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class AdLoader2 {

    static boolean enabled;

    private static TTAdConfig adConfig;
    private static String appId;
    public static WeakHashMap<String, AdInfo2> adCache;

    private static void loadDrawVideoAd2(final UnionAdSlot slot,final AdLoadCallback callback,final UnionDrawVideoAd.UnionDrawVideoAdListener drawListener, final String adId, final boolean isPreload) {
        int with = 0;
        int height = 0;
        AdSlot mDrawVideoAdSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setImageAcceptedSize(slot.getExpressViewWidth() == with ? 1080 : (int) slot.getExpressViewWidth(),
                        slot.getExpressViewHeight() == height ? 1920 : (int) slot.getExpressViewHeight())
                .setExpressViewAcceptedSize(slot.getExpressViewWidth() == with ? 1080 : (int) slot.getExpressViewWidth(),
                        slot.getExpressViewHeight() == height ? 1920 : (int) slot.getExpressViewHeight())
                .setAdCount(slot.getAdCount())
                .build();

        AdEventReporter.reportSlotRequest(slot, StringFog.decrypt(new byte[]{}, new byte[]{}));
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadDrawFeedAd(mDrawVideoAdSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String errorMsg) {
                if (callback != null && !callback.isActive()) {
                    callback.notifyMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (drawListener != null) {
                    drawListener.onError(i, errorMsg);
                }
                if (!isPreload) {
                    AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if (list != null) {
                    if (!list.isEmpty()) {
                        List<UnionDrawVideoAd> newList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            AdInfo2 info = AdInfo2.create(slot.getSlotId(), slot.getUnitId(), list.get(i));
                            info.adId2 = adId;
                            info.adNetwork = slot.getAppInfo();
                            info.creativeId2 = slot.getWebInfo();
                            info.ratio = slot.getExpressViewWidth();
                            info.scale = slot.getExpressViewHeight();
                            info.downloadStatus = slot.getScreenType();
                            info.rank = slot.getTemplate();
                            info.ratio = slot.getExpressViewWidth();
                            info.scale = slot.getExpressViewHeight();
                            info.price = slot.getCpm();
                            info.videoCoverUrl = slot.getWf_switch();
                            info.deepLinkUrl = slot.getWf_sort();
                            info.expireTime = slot.getValid_time();
                            info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                            UnionDrawVideoAd ad = new DrawVideoAdImpl(list.get(i), info, slot);
                            newList.add(ad);
                            ad.setAdInfo(info);
                            AdEventReporter.reportAdEvent(info);
                            info.expireTime2 = 0;
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ad.toString());
                        }
                        if (drawListener != null) {
                            drawListener.onLoad(newList);
                            return;
                        }
                        return;
                    }
                }
                if (callback != null && !callback.isActive()) {
                    callback.notifyMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                } else if (drawListener != null) {
                    drawListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
                if (!isPreload) {
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
    }



    public static void loadRewardVideoAd3(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) {
            return;
        }

        if (slot == null || !enabled) {
            UnionRewardVideoAd.UnionRewardVideoAdListener listener = request.listener;
            if (listener != null) {
                listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            if (request.isPreload) {
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0 : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : 60006, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }

        slot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId(), !request.isPreload);

        if (request.isPreload && PreloadCache.contains(slot.getUnitId())) {
            if (request.callback != null && !request.callback.handleError(60007, slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                request.callback.notifyMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdLoadType(request.isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setAdCount(slot.getAdCount())
                .setImageAcceptedSize(1080, 1920)
                .setUserID(AdTool.getAdTool().getDeviceId())
                .setMediaExtra(ExtraParamsUtils.getExtraParams(appId, slot))
                .setExt(StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId())
                .setOrientation(slot.getOrientation() == 0 ? 2 : 1)
                .build();

        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isPreload);
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadRewardVideoAd(adSlot,
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String errorMsg) {
                        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        AdEventReporter.reportAdSlotUpdate(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i, errorMsg);
                        if (request.isPreload) {
                            StringFog.decrypt(new byte[]{}, new byte[]{});
                            new StringBuilder().append(i).append(StringFog.decrypt(new byte[]{}, new byte[]{})).append(errorMsg);
                        } else {
                            AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                        }
                        if (request.callback != null) {
                            if (!request.callback.handleError(i, errorMsg)) {
                                request.callback.notifyMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        } else if (request.listener != null) {
                            request.listener.onError(i, errorMsg);
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        if (ad == null) {
                            if (request.callback != null && !request.callback.isActive()) {
                                request.callback.notifyMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else if (request.listener != null) {
                                request.listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            if (request.isPreload) {
                                slot.getSlotId();
                                StringFog.decrypt(new byte[]{}, new byte[]{});
                            } else {
                                AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                            }
                            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }
                        AdInfo2 info = AdInfo2.create(slot.getSlotId(), slot.getUnitId(), ad);
                        info.adId2 = request.adId;
                        info.adNetwork = slot.getAppInfo();
                        info.creativeId2 = slot.getWebInfo();
                        try {
                            JSONObject jsonObject = new JSONObject(adSlot.getMediaExtra());
                            info.iconUrl = jsonObject.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(slot.getWf_switch())) {
                                info.ecpm = (Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                info.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) ((Integer) ad.getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))).intValue() / 100.0f).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            } else {
                                info.price = slot.getCpm();
                            }
                        } catch (Exception e2) {
                            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e2.getMessage());
                        }
                        info.videoCoverUrl = slot.getWf_switch();
                        info.deepLinkUrl = slot.getWf_sort();
                        info.expireTime = slot.getValid_time();
                        info.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                        info.version = slot.getReq_count();
                        info.priceCents = slot.getRty_cn();
                        info.isClicked = slot.isIs_force();
                        info.landingPageUrl = slot.getAd_online_staus();
                        boolean cached = AdSelector2.isDuplicateRewardVideoAd(slot.getSlotId(), ad);
                        if (request.isPreload && cached) {
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            AdEventReporter.reportAdSimple(info);
                            if (request.callback != null && !request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                                request.callback.notifyMessage(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        RewardVideoAdImpl rewardVideoAd = new RewardVideoAdImpl(ad, info);
                        AdEventReporter.reportAdEvent(info);
                        info.expireTime2 = 0;
                        if (!request.isPreload) {
                            AdEventReporter.reportAdReady(info);
                        }
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), !request.isPreload);
                        if (request.callback != null && request.isPreload) {
                            request.callback.notifyAdLoaded(rewardVideoAd);
                        } else if (request.listener != null) {
                            request.listener.onLoad(rewardVideoAd);
                        }
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                    }
                });
    }
}
