/*
 * Contract that BitmapRequest uses to fetch a bitmap and its size by path and scale, and to pass
 * change notifications back to its loader.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;

public interface BitmapLoader {
	abstract void addListener(String path, float scale, BitmapListener listener);

	abstract Bitmap getBitmap(String path, float scale, int skip_level);

	abstract int getHeight(String path, float scale);

	abstract int getWidth(String path, float scale);
    
    abstract void onBitmapChanged(String path, float scale, boolean loaded);
}
