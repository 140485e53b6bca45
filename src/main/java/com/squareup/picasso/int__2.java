/*
 * Defines a Bitmap cache keyed by strings, with lookup, store, size queries, prefix clearing and
 * full clearing, plus a shared no-op instance.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;

public interface int__2 {
    /**
     * In the LRU implementation this returns the summed byte counts of the stored entries.
     */
    int ʻ();

    /** Retrieve the Bitmap for the key. */
    Bitmap ʻ(String key);

    /** Store the Bitmap at this key. */
    void ʻ(String key, Bitmap bitmap);

    /**
     * Returns the current maximum size of the cache.
     */
    int ʼ();

    /** Clear the values whose keys have the given prefix. */
    void ʼ(String prefix);

    /** Clear the cache completely. */
    void ʽ();

    /** An empty cache which will neither read nor store Bitmaps. */
    int__2 ʻ = new int__2() {
        @Override
        public int ʻ() {
            return 0;
        }

        @Override
        public Bitmap ʻ(String key) {
            return null;
        }

        @Override
        public void ʻ(String key, Bitmap bitmap) {
        }

        @Override
        public int ʼ() {
            return 0;
        }

        @Override
        public void ʼ(String prefix) {
        }

        @Override
        public void ʽ() {
        }
    };
}
