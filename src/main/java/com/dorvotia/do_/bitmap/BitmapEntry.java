/*
 * Holds the bitmap for one path and scale, its known or expected size, and weakly held listeners.
 * The size starts at -1 by -1 until setSize or setBitmap fills it in. State methods lock the entry
 * itself, while listener methods lock the listener set, so notifying does not hold the entry lock.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;

class BitmapEntry {
    private Bitmap bitmap;
	private int width;
	private HashSet<WeakReference<BitmapListener>> listeners;
	String path;
	float scale;
	private int height;
   
    BitmapEntry(String t, float scale) {
        this.width = -1;
        this.height = -1;
        this.listeners = new HashSet<WeakReference<BitmapListener>>();
        this.path = t;
        this.scale = scale;
    }
	
    /**
     * References whose listener has been collected are pruned before counting, so notifyEntry
     * skips entries that have only dead listeners.
     */
    public int countListeners() {
        HashSet<WeakReference<BitmapListener>> weakReferenceSet;
        synchronized (listeners) {
            weakReferenceSet = new HashSet<WeakReference<BitmapListener>>();
            for (WeakReference<BitmapListener> weakReference : listeners) {
                if (weakReference.get() != null)
                    weakReferenceSet.add(weakReference);
            }
            listeners.clear();
            listeners.addAll(weakReferenceSet);
            return listeners.size();
        }
    }
	
    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
	
    public synchronized void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
        // Setting null keeps the previous size.
        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }
    }
	
    public void addListener(BitmapListener listener) {
        synchronized (listeners) {
            // Duplicates are found by identity, so adding the same listener twice keeps a single
            // reference.
            for (WeakReference<BitmapListener> weakReferenceValue : listeners) {
                if (weakReferenceValue.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<BitmapListener>(listener));
        }
    }

    /**
     * Dead references are skipped here but not removed; countListeners does the pruning.
     */
    public void notifyListeners(boolean loaded) {
        synchronized (listeners) {
            for (WeakReference<BitmapListener> weakReference : listeners) {
            	BitmapListener listener = weakReference.get();
                if (listener != null) {
                    listener.onBitmapChanged(path, scale, loaded);
                }
            }
        }
    }
	
    /**
     * The size is kept, so hasSize stays true and a later getBitmap only needs to decode again.
     */
    public synchronized void recycle() {
        if (bitmap == null) return;
        bitmap.recycle();
        bitmap = null;
    }
	
    public synchronized int getWidth() {
        return width;
    }
    
    public synchronized int getHeight() {
        return height;
    }
	
    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized boolean hasSize() {
        return width != -1 && height != -1;
    }
}
