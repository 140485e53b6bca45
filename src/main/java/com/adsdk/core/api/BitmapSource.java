/*
 * A bitmap that the ad engine draws, with its size known before the pixels are there: the cache's
 * requests and tiles, and what the engine's layers get from their host.
 */
package com.adsdk.core.api;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap();

    int getWidth();

    int getHeight();
}
