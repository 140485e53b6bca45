// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): the container a native ad is bound to, a frame that layouts
// inflate.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
