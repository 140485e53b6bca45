package com.lannevel.union.sdk.loader;

import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.DrawVideoAdImpl;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.ad.UnionFeedAdImpl;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ADX ads for a {@link UnionAdSlot} and hands them to the union listeners.
 */
public final class UnionAdLoader {

    /**
     * Draw video ad load, one request per ad count of the slot.
     *
     * @param adSlot               {@link UnionAdSlot}
     * @param listener             {@link UnionDrawVideoAd.UnionDrawVideoAdListener} Status Callback
     * @param unionAdLoadCallback {@link AdLoadCallback} takes errors and payloads in place of the listener when set
     */
    public static void loadDrawVideoAds(UnionAdSlot adSlot, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final AdLoadCallback unionAdLoadCallback) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());
        LiquidAdSlot adxAdSlot = new LiquidAdSlot.Builder()
                .setSlotId(adSlot.getSlotId())
                .setAppInfo(adSlot.getAppInfo())
                .setWebInfo(adSlot.getWebInfo())
                .setPlugin(adSlot.isPlugin())
                .build();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            AdTool.getAdTool().getAdxManager().loadDrawVideoAd(adxAdSlot, new LiquidDrawVideoAd.DrawVideoAdListener() {
                @Override
                public void onLoad(List<LiquidDrawVideoAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        if (unionAdLoadCallback != null) {
                            unionAdLoadCallback.loadFallback(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    List<UnionDrawVideoAd> myAds = new ArrayList<>();
                    for (int i = 0; i < ads.size(); i++) {
                        LiquidDrawVideoAd ad = ads.get(i);
                        if (ad != null) {
                            String payload = ad.getPayload();
                            ad.getUuid();
                            // A payload means the ad is delivered through the callback instead of rendered here
                            if (!TextUtils.isEmpty(payload) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(payload)) {
                                if (unionAdLoadCallback != null) {
                                    unionAdLoadCallback.loadFallback(payload, ad.getExtraInfo());
                                } else {
                                    if (listener != null) {
                                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }


                            AdInfo2 adInfo = new AdInfo2(adSlot.getSlotId(), "");
                            adInfo.ratio = adSlot.getExpressViewWidth();
                            adInfo.scale = adSlot.getExpressViewHeight();

                            DrawVideoAdImpl myAd = new DrawVideoAdImpl(ads.get(i), adInfo, adSlot);
                            if (listener != null) {
                                myAds.add(myAd);
                            }
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + myAd.toString());
                        }
                    }
                    if (listener != null) {
                        listener.onLoad(myAds);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (unionAdLoadCallback != null) {
                        unionAdLoadCallback.loadFallback(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(code, errorMsg);
                        }
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }
            });
        }
    }

    /**
     * Feed ad load, one request per ad count of the slot.
     *
     * @param adSlot               {@link UnionAdSlot}
     * @param listener             {@link UnionFeedAd.UnionFeedAdListener} Status Callback
     * @param unionAdLoadCallback {@link AdLoadCallback} takes errors and payloads in place of the listener when set
     */
    public static void loadFeedAds(UnionAdSlot adSlot, final UnionFeedAd.UnionFeedAdListener listener, final AdLoadCallback unionAdLoadCallback) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());
        LiquidAdSlot adxAdSlot = new LiquidAdSlot.Builder()
                .setSlotId(adSlot.getSlotId())
                .setAppInfo(adSlot.getAppInfo())
                .setWebInfo(adSlot.getWebInfo())
                .setPlugin(adSlot.isPlugin())
                .build();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            AdTool.getAdTool().getAdxManager().loadFeedAd(adxAdSlot,
                    new LiquidFeedAd.FeedAdListener() {
                @Override
                public void onError(int code, String errorMsg) {
                    if (unionAdLoadCallback != null) {
                        unionAdLoadCallback.loadFallback(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        if (listener != null) {
                            listener.onError(code, errorMsg);
                        }
                    }
                    Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                }

                @Override
                public void onLoad(List<LiquidFeedAd> ads) {
                    if (ads == null || ads.size() == 0) {
                        if (unionAdLoadCallback != null) {
                            unionAdLoadCallback.loadFallback(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            if (listener != null) {
                                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        return;
                    }

                    List<UnionFeedAd> myAds = new ArrayList<>();
                    for (int i = 0; i < ads.size(); i++) {
                        LiquidFeedAd ad2 = ads.get(i);
                        if (ad2 != null) {
                            String payload = ad2.getPayload();
                            ad2.getUuid();
                            if (!TextUtils.isEmpty(payload)) {
                                if (unionAdLoadCallback != null) {
                                    unionAdLoadCallback.loadFallback(payload, ad2.getExtraInfo());
                                } else {
                                    if (listener != null) {
                                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }

                            AdInfo2 adInfo = new AdInfo2(adSlot.getSlotId(), "");
                            adInfo.ratio = adSlot.getExpressViewWidth();
                            adInfo.scale = adSlot.getExpressViewHeight();
                            adInfo.rank = adSlot.getTemplate();


                            adInfo.priceCents = adSlot.getRty_cn();
                            UnionFeedAdImpl myAd = new UnionFeedAdImpl(ads.get(i), adInfo);
                            if (listener != null) {
                                myAds.add(myAd);
                            }
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + myAd.toString());
                        }
                    }
                    if (listener != null) {
                        listener.onLoad(myAds);
                    }
                }
            });
        }
    }

    /**
     * Reward video ad load.
     *
     * @param adSlot               {@link UnionAdSlot}
     * @param source               source set on the ADX slot and retried through the callback
     * @param listener             {@link UnionRewardVideoAd.UnionRewardVideoAdListener} Status Callback
     * @param unionAdLoadCallback {@link AdLoadCallback} retries, backup lists and payloads go here while it is not cancelled
     * @param isCache              loaded for the cache; such loads are not counted
     */
    public static void loadRewardVideoAd4(UnionAdSlot adSlot, String source, final UnionRewardVideoAd.UnionRewardVideoAdListener listener, final AdLoadCallback unionAdLoadCallback, final boolean isCache) {
        if (adSlot == null) {
            if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getAdCount());
        LiquidAdSlot adxAdSlot = new LiquidAdSlot.Builder()
                .setSlotId(adSlot.getSlotId())
                .setOrientation(adSlot.getOrientation())
                .setAppInfo(adSlot.getAppInfo())
                .setWebInfo(adSlot.getWebInfo())
                .setPlugin(adSlot.isPlugin())
                .build();
        adxAdSlot.setCache_time(adSlot.getCache_time());
        adxAdSlot.setCpm(adSlot.getCpm());
        adxAdSlot.setRpm(adSlot.getRpm());
        adxAdSlot.setWf_sort(adSlot.getWf_sort()+"");
        adxAdSlot.setValid_time(adSlot.getValid_time());
        adxAdSlot.setWf_switch(adSlot.getWf_switch());
        adxAdSlot.setSource(source);
        adxAdSlot.setIs_fs(adSlot.getIs_fs());
        adxAdSlot.setIs_force(adSlot.isIs_force());
        adxAdSlot.setUnitId(adSlot.getUnitId());
        adxAdSlot.setRty_cn(adSlot.getRty_cn());
        adxAdSlot.setStartFetchTime(adSlot.getStartFetchTime());
        adxAdSlot.setReq_count(adSlot.getReq_count());

        AdTool.getAdTool().getAdxManager().loadRewardVideoAd(adxAdSlot,
                new LiquidRewardVideoAd.RewardVideoAdListener() {
                    @Override
                    public void onLoad(LiquidRewardVideoAd ad2) {
                        if (ad2 == null) {
                            if(unionAdLoadCallback!=null&&!unionAdLoadCallback.isExhausted()){
                                unionAdLoadCallback.loadNext(source);
                            }else{
                                if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }

                            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        }

                        List<String> list = ad2.getAdxBackupList();
                        String payload = ad2.getPayload();
                        ad2.getUuid();
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + (list == null ? 0 : list.size()));
                        if (list != null && list.size() != 0) {
                            if (unionAdLoadCallback != null&&!unionAdLoadCallback.isExhausted()) {
                                AdInfo2 adInfo = new AdInfo2(adSlot.getSlotId(), "");
                                adInfo.ratio = adSlot.getExpressViewWidth();
                                adInfo.scale = adSlot.getExpressViewHeight();
                                RewardVideoAdImpl myAd = new RewardVideoAdImpl(ad2, adInfo);
                                unionAdLoadCallback.setSdkList(list, myAd);
                                unionAdLoadCallback.retry(ad2.getExtraInfo());
                                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdLoadCallback.getClass().getName());
                            } else {
                                if (listener != null) {
                                    listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                }
                            }
                            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                            return;
                        } else {
                            if (!TextUtils.isEmpty(payload) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(payload)) {
                                if (unionAdLoadCallback != null&&!unionAdLoadCallback.isExhausted()) {
                                    unionAdLoadCallback.loadFallback(payload, ad2.getExtraInfo());
                                } else {
                                    if (listener != null) {
                                        listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                }
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                                return;
                            }

                            AdInfo2 adInfo = new AdInfo2(adSlot.getSlotId(), "");
                            adInfo.ratio = adSlot.getExpressViewWidth();
                            adInfo.scale = adSlot.getExpressViewHeight();

                            adInfo.price = adSlot.getCpm();
                            adInfo.appIconUrl = adSlot.getRpm();
                            adInfo.videoCoverUrl = adSlot.getWf_switch();
                            adInfo.deepLinkUrl = adSlot.getWf_sort();
                            adInfo.expireTime = adSlot.getValid_time();
                            adInfo.source = source;
                            adInfo.expireTime2 = System.currentTimeMillis() - adSlot.getStartFetchTime();
                            adInfo.version = adSlot.getReq_count();
                            adInfo.priceCents = adSlot.getRty_cn();

                            adInfo.isClicked=adSlot.isIs_force();
                            adInfo.hasToken = ad2.isApp();


                            RewardVideoAdImpl myAd = new RewardVideoAdImpl(ad2, adInfo);


                            if (listener != null) {
                                listener.onLoad(myAd);
                                if (!isCache){
                                    UnionRewardAdCountUtils.addRewardAdCount();
                                }
                            }
                            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + myAd.toString());
                        }
                        if (unionAdLoadCallback != null) {
                            unionAdLoadCallback.onPrepared();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if(unionAdLoadCallback!=null&&!unionAdLoadCallback.isExhausted()){
                            unionAdLoadCallback.loadNext(source);
                        }else{
                            if (listener != null) {
                                listener.onError(code, errorMsg);
                            }
                        }
                        Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + errorMsg);
                    }
                }, isCache);
    }
}
