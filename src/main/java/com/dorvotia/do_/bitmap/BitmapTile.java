/*
 * A fixed-size bitmap buffer, allocated at construction and exposed as a BitmapSource. After
 * recycle frees the pixels, getBitmap returns null until createBitmap allocates a new one with the
 * same width, height and config.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;

import com.adsdk.core.api.BitmapSource;

public class BitmapTile implements BitmapSource {
    public int width;
    public int height;
    public Bitmap.Config config;
    public Bitmap bitmap;

    public BitmapTile(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
        createBitmap();
    }
    
    public synchronized void createBitmap() {
    	if(bitmap != null) return;
    	bitmap = Bitmap.createBitmap(width, height, config);
    }

    @Override
    public synchronized Bitmap getBitmap() {
        return bitmap;
    }
    
    @Override
    public synchronized int getWidth() {
        return width;
    }
    
    @Override
    public synchronized int getHeight() {
        return height;
    }
    
    public synchronized void recycle() {
    	if(bitmap != null) {
    		bitmap.recycle();
    		bitmap = null;
    	}
    }
}
