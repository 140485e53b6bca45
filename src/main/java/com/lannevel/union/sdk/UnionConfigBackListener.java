/*
 * Passed to AdUnionTool.initialize, which forwards the ADX config request's result to it.
 */
package com.lannevel.union.sdk;

/**
 * 初始化时广告配置的加载结果：成功时带回答题位与答题视频位的广告位id（0 表示未配置）
 */
public interface UnionConfigBackListener {
    void onSuccess(long answerSlotId, long answerVideoSlotId);

    void onFailed();
}
