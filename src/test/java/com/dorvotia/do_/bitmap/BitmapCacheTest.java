/*
 * Checks BitmapCache end to end. A request for a 200×100 PNG at scale 0.5 reports 100×50 before
 * loading. The load finishes off the test thread and tells listeners true through the main looper.
 * cancelAll then tells them false, recycles the bitmap and empties the request.
 */
package com.dorvotia.do_.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {
    private final List<Boolean> heard = new ArrayList<>();
    /**
     * Records only the loaded flag of each callback, in order.
     */
    private final BitmapListener listener = (path, scale, loaded) -> heard.add(loaded);

    @Test
    public void loadsFileAtItsScaleHandsItToListenersAndCancels() throws Exception {
        File file = File.createTempFile("image", ".png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB), "png", file);
        BitmapCache cache = new BitmapCache();
        BitmapRequest request = cache.obtainRequest(file.getPath(), 0.5f, 3);
        cache.addListener(file.getPath(), 0.5f, listener);
        // The size is known from the request at once: 200 × 0.5 = 100 wide and 100 × 0.5 = 50
        // high.
        assertEquals(100, request.getWidth());
        assertEquals(50, request.getHeight());

        // The load reports through the main looper, so the test alternates sleeping and idling, up
        // to 500 times.
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(true), heard);
        Bitmap bitmap = request.getBitmap();
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());

        cache.cancelAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), heard);
        assertTrue(bitmap.isRecycled());
        assertNull(request.getBitmap());
        // release comes last, after the cancellation has been checked.
        cache.release();
    }
}
