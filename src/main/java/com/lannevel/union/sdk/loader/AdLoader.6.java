package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;
import com.lannevel.adx.sdk.base.AdConstant;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.hz.AdExposureTracker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.util.AdError;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 优量汇广告加载器
 */
public final class AdLoader {
    private static WeakHashMap<String, AdInfo2> adInfoCache;
    private static NativeUnifiedAD nativeUnifiedAD;
    private static boolean statusFlag;
    private static String extraInfo;
    private static final String logTag = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private static long lastTime = 0L;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载信息流广告
     * @param adSlot  广告请求参数，即 {@link UnionAdSlot}
     * @param request 广告加载回调，即 {@link AdRequest}.
     */
    public static void loadExpressAd(final UnionAdSlot adSlot, final AdRequest request) {
        if (request == null) {
            return;
        }
        if (adSlot == null) {
            if (request.loadListener != null) {
                request.loadListener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            if (request.cacheOnly) {
                if (adSlot != null) {
                    adSlot.getSlotId();
                }
                StringFog.decrypt(new byte[]{}, new byte[]{});
            } else {
                AdEventReporter.reportCustomEvent(adSlot == null ? 0 : adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            }
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            return;
        }
        AdEventReporter.cacheSlot(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), request.cacheOnly);
        final FullScreenAdWrapper wrapper = new FullScreenAdWrapper(null, StringFog.decrypt(new byte[]{}, new byte[]{}));
        float width = 0;
        if (adSlot.getExpressViewWidth() == 0) {
            width = UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext());
        } else {
            width = adSlot.getExpressViewWidth();
        }
        /**
         * 宽高由 AdConstant 的开关决定是否全宽、是否自动高度<br>
         * 宽度如果要自适应，使用{@link com.qq.e.ads.nativ.ADSize#FULL_WIDTH}<br>
         */
        int widthPX = AdConstant.isAdFullWidth ? ADSize.FULL_WIDTH : (int) width;
        int heightPX = AdConstant.isAdAutoHeight ? ADSize.AUTO_HEIGHT : (int) adSlot.getExpressViewHeight();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + width);
        ADSize adSize = new ADSize(widthPX, heightPX); // 是否全宽由 AdConstant.isAdFullWidth 控制
        NativeExpressAD expressAD = new NativeExpressAD(UnionActivityUtils.getInstance().getCurrentNotAdActivity(), adSize, adSlot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {
            private boolean clicked;

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (request == null) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    if (request.requestCallback != null) {
                        if (!request.requestCallback.handleError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                            request.requestCallback.onFinalError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.loadListener != null) {
                        request.loadListener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    AdEventReporter.reportCustomEvent(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60008, "");
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                AdInfo2 adInfo = AdInfo2.create(adSlot.getSlotId(), adSlot.getUnitId(), list.get(0), true);
                adInfo.requestTag = request.requestTag;
                adInfo.appInfo = adSlot.getAppInfo();
                adInfo.webInfo = adSlot.getWebInfo();
                try {
                    String cpm;
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adSlot.getWf_switch())) {
                        adInfo.ecpm = list.get(0).getECPM();
                        adInfo.ecpmLevel = list.get(0).getECPMLevel();
                        cpm = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Float.valueOf(list.get(0).getECPM() / 100.0F))
                                .replace(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        cpm = adSlot.getCpm();
                    }
                    adInfo.cpm = cpm;
                } catch (Exception e) {
                }
                adInfo.validTime = adSlot.getValid_time();
                adInfo.wfSwitch = adSlot.getWf_switch();
                adInfo.wfSort = adSlot.getWf_sort();
                adInfo.channel = StringFog.decrypt(new byte[]{}, new byte[]{});
                adInfo.onlineStatus = adSlot.getAd_online_staus();
                adInfo.fetchDuration = System.currentTimeMillis() - adSlot.getStartFetchTime();
                adInfo.reqCount = adSlot.getReq_count();
                adInfo.retryCount = adSlot.getRty_cn();
                adInfo.isForce = adSlot.isIs_force();
                wrapper.setAdInfo(adInfo);
                wrapper.adView = list.get(0);
                boolean duplicate = AdSelector2.isDuplicate(adSlot.getSlotId(), wrapper.adView);
                // 仅缓存时，重复的广告不再回调成功
                if (request.cacheOnly && duplicate) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    AdEventReporter.reportAdFiltered(adInfo);
                    if (request.requestCallback != null && !request.requestCallback.handleError(60007, StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                        request.requestCallback.onFinalError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdEventReporter.reportAdLoaded(adInfo);
                adInfo.fetchDuration = 0L;
                if (!request.cacheOnly) {
                    AdEventReporter.reportAdReady(adInfo);
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adInfo.cpm);
                if (request.requestCallback != null && request.cacheOnly) {
                    request.requestCallback.onAdLoaded(wrapper);
                    return;
                }
                if (request.loadListener != null) {
                    request.loadListener.onLoad(wrapper);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                try {
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg() +
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + request.cacheOnly, !request.cacheOnly);
                    if (! request.cacheOnly) {
                        AdEventReporter.reportSlotError(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), error.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    }
                    if (request.requestCallback != null) {
                        if (!request.requestCallback.handleError(error.getErrorCode(), error.getErrorMsg())) {
                            request.requestCallback.onFinalError(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    } else if (request.loadListener != null) {
                        request.loadListener.onError(error.getErrorCode(), error.getErrorMsg());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                if (wrapper.renderListener != null) {
                    wrapper.renderListener.onRenderFail(StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (wrapper.renderListener != null) {
                    wrapper.renderListener.onRenderSuccess();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                wrapper.showTimeMillis = System.currentTimeMillis();
                if (wrapper.getAdInfo() != null) {
                    wrapper.getAdInfo().source = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                    if (! request.cacheOnly) {
                        AdEventReporter.reportAdReady(wrapper.getAdInfo());
                    }

                AdEventReporter.reportAdRewardTips(wrapper.getAdInfo());
                if (wrapper.getAdInfo() != null) {
                        // 标记曝光
                    AdExposureTracker.markExposure(wrapper.getAdInfo().appPackage);
                }

                if (wrapper != null && wrapper.getAdInteractionListener() != null) {
                wrapper.getAdInteractionListener().onAdShow();
                }
                    }

            @Override
            public void onADClicked(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (wrapper.getAdInteractionListener() != null) {
                    wrapper.getAdInteractionListener().onAdVideoBarClick();
                }
                AdEventReporter.reportAdInstalled(wrapper.getAdInfo());

                if (wrapper.getAdInfo() != null && wrapper.getAdInfo().hasToken && !clicked) {
                    AdEventReporter.reportAdSkip(wrapper.getAdInfo());
                    cacheAd(wrapper.getAdInfo().appPackage, wrapper.getAdInfo());
                    clicked = true;
                }
            }


            @Override
            public void onADClosed(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                FeedDialogUtils.dismissFeedDialog();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        expressAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(false).build());
        expressAD.loadAD(1);

    }
}
