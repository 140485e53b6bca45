// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): the native ad's video view, an empty frame that layouts
// inflate.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
