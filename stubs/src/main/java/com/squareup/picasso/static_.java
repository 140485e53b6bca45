/*
 * Stands in for the missing part of Picasso's Utils (obfuscated static_) that the memory cache
 * this_ uses: the cache size taken from the device's memory class, and a bitmap's byte count.
 */
package com.squareup.picasso;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

final class static_ {

    /** A seventh of the heap the app may use, in bytes (the large heap when the app asks for it). */
    static int ʼ(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
        return (int) (1024L * 1024L * memoryClass / 7);
    }

    /** The bytes the bitmap holds. */
    static int ʻ(Bitmap bitmap) {
        int size = bitmap.getAllocationByteCount();
        if (size < 0) {
            throw new IllegalStateException("Negative size: " + bitmap);
        }
        return size;
    }
}
