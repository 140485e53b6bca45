package com.lannevel.union.sdk.callback;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * 广告加载回调：加载器在失败时交给它，由它选下一个平台（瀑布流、兜底）
 */
public interface AdLoadCallback {

    /**
     * 广告已加载
     */
    void onLoad(Object ad);

    /**
     * ADX 返回的备用平台列表及其广告
     */
    void setSdkList(List<String> sdkList, UnionRewardVideoAd ad);

    /**
     * 加载下一个平台
     */
    void loadNext(String source);

    /**
     * 加载指定的平台
     */
    void loadFallback(String type, String tag);

    /**
     * 重新加载（不跳过平台）
     */
    void retry(String source);

    /**
     * 加载错误；返回 true 表示已处理完毕，不再加载下一个
     */
    boolean handleError(int code, String message);

    /**
     * 没有可再加载的平台
     */
    boolean isExhausted();

    /**
     * 广告已在缓存中，无需加载
     */
    void onPrepared();
}
