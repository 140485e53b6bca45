/*
 * Turns an xfermode attribute, the name of a PorterDuff mode in any case (e.g. "dst_in"), into an
 * Xfermode; no attribute draws over (SRC_OVER).
 */
package com.adplayer.view.graphics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import java.util.Locale;

public class XfermodeParser {
    public static Xfermode parse(String mode) {
        return new PorterDuffXfermode(mode == null ? PorterDuff.Mode.SRC_OVER
                : PorterDuff.Mode.valueOf(mode.toUpperCase(Locale.ROOT)));
    }
}
