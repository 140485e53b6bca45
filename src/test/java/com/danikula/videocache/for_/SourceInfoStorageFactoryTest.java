package com.danikula.videocache.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SourceInfoStorageFactoryTest {

    @Test
    public void handsOutAKeepingAndAnEmptyStorage() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/video.mp4";
        for__2 db = int__2.ʻ(context);
        db.put(url, new for__2.SourceInfo(url, 1234, "video/mp4"));
        db.release();

        for__2.SourceInfo info = int__2.ʻ(context).get(url);
        assertEquals(1234, info.length);
        assertEquals("video/mp4", info.mime);

        for__2 empty = int__2.ʻ();
        empty.put(url, info);
        assertNull(empty.get(url));
    }
}
