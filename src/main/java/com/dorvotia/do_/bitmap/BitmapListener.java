/*
 * Callback that runs on the main thread when an entry's bitmap loads or is recycled.
 */
package com.dorvotia.do_.bitmap;

interface BitmapListener {
    abstract void onBitmapChanged(String path, float scale, boolean loaded);
}
