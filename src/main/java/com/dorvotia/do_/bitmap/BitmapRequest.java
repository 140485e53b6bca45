/*
 * Binds a path and scale to a loader as a BitmapSource. The constructor calls getBitmap at level
 * 1 and registers itself as a listener, and change callbacks go straight back to the loader.
 * getBitmap asks at level 0, so it only returns a bitmap that is already cached and never starts a
 * load.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;

import com.adsdk.core.api.BitmapSource;

public class BitmapRequest implements BitmapListener, BitmapSource {
    BitmapLoader loader;
    String path;
    float scale;

    public BitmapRequest(BitmapLoader loader, String path, float scale) {
        this.loader = loader;
        this.path = path;
        this.scale = scale;
        loader.getBitmap(path, scale, 1);
        this.loader.addListener(path, scale, this);
    }

    @Override
    public void onBitmapChanged(String path, float scale, boolean load) {
        loader.onBitmapChanged(path, scale, load);
    }

    @Override
    public Bitmap getBitmap() {
        return loader.getBitmap(path, scale, 0);
    }

    @Override
    public int getWidth() {
        return loader.getWidth(path, scale);
    }

    @Override
    public int getHeight() {
        return loader.getHeight(path, scale);
    }
}
