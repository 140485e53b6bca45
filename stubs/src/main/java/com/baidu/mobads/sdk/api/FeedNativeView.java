// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): the SDK's feed view, an empty layout.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class FeedNativeView extends FrameLayout {
    public XAdNativeResponse adData;

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse data) {
        adData = data;
    }
}
