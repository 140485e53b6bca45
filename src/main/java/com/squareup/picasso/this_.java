/*
 * Keeps Bitmaps in an Android LruCache whose capacity and usage are counted in bytes, not entries.
 * Each stored Bitmap is wrapped with its byte count, measured once at insertion. The wrapper is
 * what sizeOf reports, so eviction keeps the total bytes at or below the maximum. Prefix clearing
 * scans a snapshot of the keys and removes the matching entries.
 */
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Set;

public final class this_ implements int__2 {

    /**
     * Maps each key to its bitmap wrapper; its maxSize is the byte budget.
     */
    final LruCache<String, do__2> ʼ;

    public this_(Context context) {
        this(static_.ʼ(context));
    }

    /**
     * Create a cache with the given maximum size.
     */
    public this_(final int maxByteCount) {
        ʼ = new LruCache<String, do__2>(maxByteCount) {
            @Override
            protected int sizeOf(String key, do__2 value) {
                // Reports the byte count stored in the entry, so the cache's size is the total
                // bytes.
                return ʻ(key, value);
            }

            protected int ʻ(String key, do__2 entry) {
                return entry.ʼ;
            }
        };
    }

    @Override
    public Bitmap ʻ(String key) {
        do__2 cacheEntry = ʼ.get(key);
        return cacheEntry != null ? cacheEntry.ʻ : null;
    }

    @Override
    public void ʻ(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }

        // A bitmap larger than the whole budget is never stored, and any older entry for the key
        // is dropped so that lookups miss instead of returning a stale image.
        int byteCount = static_.ʻ(bitmap);
        if (byteCount > ʼ()) {
            ʼ.remove(key);
        } else {
            ʼ.put(key, new do__2(bitmap, byteCount));
        }
    }

    @Override
    public int ʻ() {
        return ʼ.size();
    }

    @Override
    public int ʼ() {
        return ʼ.maxSize();
    }

    @Override
    public void ʽ() {
        ʼ.evictAll();
    }

    /** Removes entries whose key is the prefix followed by a newline and more text. */
    @Override
    public void ʼ(String keyPrefix) {
        // Iterates a copy so that removing entries does not disturb the loop.
        Set<String> keys = ʼ.snapshot().keySet();

        for (String key : keys) {
            // With prefix "a", the key "a\nx" is removed, but "ab" and "a" are kept.
            if (key.startsWith(keyPrefix)
                    && key.length() > keyPrefix.length()
                    && key.charAt(keyPrefix.length()) == '\n') {
                ʼ.remove(key);
            }
        }
    }

    /**
     * Stores the byte count next to the bitmap so sizeOf returns the same value at insertion and
     * at removal.
     */
    static final class do__2 {
        final Bitmap ʻ;
        final int ʼ;

        do__2(Bitmap bitmap, int byteCount) {
            this.ʻ = bitmap;
            this.ʼ = byteCount;
        }
    }
}
