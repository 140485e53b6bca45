/*
 * Carries one video ad request from start to result: the listener that receives a reward or
 * full-screen ad, the AdLoadCallback that receives preloaded ads and picks the next platform after
 * a failure, the preload flag and the request id. create fills these fields directly.
 * AdRequestBuilder builds a request without callback or id, but with success and failure counters
 * that parallel waterfall requests can share.
 */
package com.lannevel.union.sdk.ad;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.callback.AdLoadCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一次视频广告请求：结果回调、瀑布流/兜底回调、是否只预加载进缓存、请求标识，
 * 并行瀑布流的成功与失败计数
 */
public final class AdRequest {

    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;

    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

    /**
     * 预加载时广告交给它；加载失败时由它决定是否加载下一个平台
     */
    public AdLoadCallback callback;

    /**
     * 只加载进缓存（不上报填充，广告交给 callback）
     */
    public boolean preload;

    /**
     * 请求标识，加载成功后写入 AdInfo2.adId2
     */
    public String adId;

    /**
     * Counter that parallel waterfall requests can share; only AdRequestBuilder sets it, so a
     * request made with create alone keeps it null, and failCount the same.
     */
    public AtomicInteger loadCount;

    public AtomicInteger failCount;

    public static AdRequest create(boolean preload,
                                   UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                                   UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener,
                                   AdLoadCallback callback, String adId) {
        AdRequest request = new AdRequest();
        request.preload = preload;
        request.rewardListener = rewardListener;
        request.fullScreenListener = fullScreenListener;
        request.callback = callback;
        request.adId = adId;
        return request;
    }

    public static final class AdRequestBuilder {
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
        public boolean preload;
        public AtomicInteger loadCount;
        public AtomicInteger failCount;

        public AdRequest build() {
            // Passes null for callback and id, so a request from the builder has no AdLoadCallback
            // and no request id.
            AdRequest request = create(preload, rewardListener, fullScreenListener, null, null);
            request.loadCount = loadCount;
            request.failCount = failCount;
            return request;
        }
    }
}
