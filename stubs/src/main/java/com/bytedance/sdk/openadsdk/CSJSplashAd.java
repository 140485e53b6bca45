// Plain stand-in for the ByteDance CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk): a splash ad (the project only
// loads and bids with it).
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd extends TTAd {
    CSJSplashAd(AdSlot slot) {
        super(slot);
    }
}
