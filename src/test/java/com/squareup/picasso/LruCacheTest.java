/*
 * The first test expects a 1000-byte limit to hold two 400-byte bitmaps, keep the one read most
 * recently, and refuse a bitmap larger than the limit. The second expects the keys made of "uri"
 * and a newline to go while the "uri2" key stays.
 */
package com.squareup.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LruCacheTest {
    private static Bitmap bitmap() {
        // 10 × 10 pixels × 4 bytes per ARGB_8888 pixel = 400.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888); // 400 bytes
    }

    @Test
    public void evictsTheEldestByByteSize() {
        int__2 cache = new this_(1000);
        cache.ʻ("a", bitmap());
        cache.ʻ("b", bitmap());
        cache.ʻ("a"); // a is now the most recently used
        cache.ʻ("c", bitmap());
        // 3 × 400 = 1200 is over 1000, so one bitmap goes and 800 bytes remain; b was read least
        // recently.
        assertEquals(800, cache.ʻ());
        assertNull(cache.ʻ("b"));
        assertNotNull(cache.ʻ("a"));
        // 20 × 20 × 4 = 1600 bytes, more than the whole 1000-byte limit.
        cache.ʻ("big", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        assertNull(cache.ʻ("big"));
    }

    @Test
    public void clearsTheKeysOfAnUri() {
        int__2 cache = new this_(10000);
        cache.ʻ("uri\n1", bitmap());
        cache.ʻ("uri\n2", bitmap());
        cache.ʻ("uri2\n1", bitmap());
        cache.ʼ("uri");
        assertNull(cache.ʻ("uri\n1"));
        assertNull(cache.ʻ("uri\n2"));
        assertNotNull(cache.ʻ("uri2\n1"));
    }
}
