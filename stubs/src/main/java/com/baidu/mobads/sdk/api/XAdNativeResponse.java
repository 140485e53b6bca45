// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the feed ad object the native manager hands out.
package com.baidu.mobads.sdk.api;

public class XAdNativeResponse extends NativeResponse {
    public AdDislikeListener dislikeListener;

    public void setAdDislikeListener(AdDislikeListener listener) {
        dislikeListener = listener;
    }
}
