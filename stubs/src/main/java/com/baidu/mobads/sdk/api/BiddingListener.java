// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the answer to a bidding notice.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String whyFail, HashMap<String, Object> annotation);
}
