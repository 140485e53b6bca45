package com.lannevel.union.sdk.loader;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.UnionExpressAd;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import java.util.List;
import java.util.WeakHashMap;

public final class AdLoader2 {

    static boolean enabled;
    private static TTAdConfig adConfig;
    private static String appId;
    public static WeakHashMap<String, AdInfo2> adCache;

    public static void loadDrawVideoAd(final UnionAdSlot slot, AdLoadCallback callback,
                                       UnionDrawVideoAd.UnionDrawVideoAdListener adListener, String adName, boolean isPreload) {

        if (slot != null && enabled) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getAdCount());
            if (slot.getSlotType() == 1) {
                loadDrawVideoAdForSlotTypeOne(slot, callback, adListener, adName, isPreload);
            } else {
                loadDrawVideoAdForOtherSlotTypes(slot, callback, adListener, adName, isPreload);
            }
        } else {
            if (adListener != null) {
                adListener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), enabled ? 60001 : 60006, "");
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }


    public static void loadExpressAd(final UnionAdSlot slot, final AdRequest request) {
        if (request == null) return;

        if (slot == null || !enabled) {
            if (request.listener != null) {
                request.listener.onError(60006, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.isPreload) {
                // preload requests are not reported here
                if (slot != null) {
                    slot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(slot == null ? 0L : slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), !enabled ? 60006 : 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), (slot != null ? slot.getUnitId() : null) + StringFog.decrypt(new byte[]{}, new byte[]{}) + "60006" + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isPreload, true);
            return;
        }

        float width = slot.getExpressViewWidth() == 0 ? UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) : slot.getExpressViewWidth();
        slot.setAdCount(1);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(slot.getAdCount())
                .setAdLoadType(request.isPreload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(width, slot.getExpressViewHeight()).build();
        AdEventReporter.cacheSlot(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.isPreload);

        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + width);
        TTAdSdk.getAdManager().createAdNative(UnionActivityUtils.getInstance().getCurrentActivity()).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(final int i, final String s) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + s + StringFog.decrypt(new byte[]{}, new byte[]{}) + i + StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isPreload, !request.isPreload);

                    if (!request.isPreload) {
                        AdEventReporter.reportSlotError(slot, StringFog.decrypt(new byte[]{}, new byte[]{}), i + StringFog.decrypt(new byte[]{}, new byte[]{}) + s);
                    }

                    if (request.callback != null) {
                        boolean consume = request.callback.handleError(i, s);
                        if (!consume) {
                            request.callback.onAdFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.adListener != null) {
                        request.adListener.onError(i, s);
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isPreload);

                if (request.isPreload) {
                    // preload results are not reported here
                    slot.getSlotId();
                    StringFog.decrypt(new byte[]{}, new byte[]{});
                } else {
                    AdEventReporter.reportCustomEvent(slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                }

                if (ads == null || ads.size() == 0) {
                    if (request.callback != null && !request.callback.hasCachedAd()) {
                        request.callback.onAdFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (request.adListener != null)
                            request.adListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}) + request.isPreload);
                    }
                    return;
                }
                AdInfo2 adExpressAd = AdInfo2.fromNativeExpress(slot.getSlotId(), slot.getUnitId(), 3, ads.get(0));

                adExpressAd.adId2 = request.adKey;
                adExpressAd.adNetwork = slot.getAppInfo();
                adExpressAd.creativeId2 = slot.getWebInfo();
                try {
                    String cpm = StringFog.decrypt(new byte[]{}, new byte[]{});
                    if (cpm.equals(slot.getWf_switch())) {
                        adExpressAd.ecpm = (Integer) ads.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        adExpressAd.price = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), (float) (int) ads.get(0).getMediaExtraInfo().get(StringFog.decrypt(new byte[]{}, new byte[]{}))/100).replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else{
                        adExpressAd.price = slot.getCpm();
                    }
                } catch (Exception e) {
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
                adExpressAd.expireTime = slot.getValid_time();
                adExpressAd.videoCoverUrl = slot.getWf_switch();
                adExpressAd.deepLinkUrl = slot.getWf_sort();
                adExpressAd.dataSignature = StringFog.decrypt(new byte[]{}, new byte[]{});
                adExpressAd.expireTime2 = System.currentTimeMillis() - slot.getStartFetchTime();
                adExpressAd.version = slot.getReq_count();
                adExpressAd.priceCents = slot.getRty_cn();
                adExpressAd.isClicked = slot.isIs_force();
                adExpressAd.landingPageUrl = slot.getAd_online_staus();

                boolean fullCache = AdSelector2.isDuplicateFullScreenAd(slot.getSlotId(), ads.get(0));
                if (request.isPreload && fullCache) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdSimple(adExpressAd);
                    if (request.callback != null) {
                        boolean consume = request.callback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}));
                        if (!consume) {
                            request.callback.onAdFailed(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    return;
                }
                final UnionExpressAd expressAd = new UnionExpressAd(ads.get(0), adExpressAd);
                AdEventReporter.reportAdEvent(adExpressAd);
                adExpressAd.expireTime2 = 0L;
                if (!request.isPreload) {
                    AdEventReporter.reportAdReady(adExpressAd);
                }

                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adExpressAd.price);

                if (request.callback != null && request.isPreload) {
                    request.callback.onAdReady(expressAd);
                } else {
                    if (request.adListener != null) {
                        request.adListener.onLoad(expressAd);
                    }
                }

            }
        });

    }

    public static void putAdCache(String adName, AdInfo2 adInfo) {
        if (TextUtils.isEmpty(adName) || adInfo == null) return;
        if (adCache == null) adCache = new WeakHashMap<>();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adName);
        adCache.put(adName, adInfo);
    }

}
