// Plain stand-in for the ByteDance CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk): what every ad of the stand-in
// shares; its media extra info holds TTAdSdk.price under "price", and the win/loss notices are kept.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TTAd {
    public final AdSlot slot;
    public TTAppDownloadListener downloadListener;
    public Double winPrice;
    public Double price;
    public List<Object> loss;

    TTAd(AdSlot slot) {
        this.slot = slot;
    }

    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("price", TTAdSdk.price);
        return info;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void win(double auctionPrice) {
        winPrice = auctionPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void loss(double auctionPrice, String lossReason, String winBidder) {
        loss = Arrays.asList(auctionPrice, lossReason, winBidder);
    }
}
