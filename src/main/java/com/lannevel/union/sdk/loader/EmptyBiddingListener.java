/*
 * Baidu BiddingListener that ignores every bidding result, for callers that must supply a listener
 * but need no callback.
 */
package com.lannevel.union.sdk.loader;

import com.baidu.mobads.sdk.api.BiddingListener;

import java.util.HashMap;

final class EmptyBiddingListener implements BiddingListener {
    @Override
    public final void onBiddingResult(boolean success, String whyFail, HashMap<String, Object> annotation) {

    }
}
