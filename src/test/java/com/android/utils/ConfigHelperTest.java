/*
 * Checks ConfigHelper's fallback. With a config JSON placed in the cache and configEntity cleared,
 * the request fails and the cached config reaches the callback. It is also sent to Unity as an
 * AndroidBridge message, and its notice text shows in a dialog that closes after notice_delay
 * seconds.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.appbox.baseutils.try_;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {

    @Test
    public void theRequestFailsAndTheCachedConfigIsUsed() throws Exception {
        String cached = "{\"ysdk_flag\":true,\"notice_content\":\"Servers back at 10\",\"notice_delay\":2}";
        try_.ʻ("", cached); // the cache key is hidden ("")
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).get();
        // Clearing the static entity forces a fresh load instead of handing back one kept from an
        // earlier call.
        ConfigHelper.configEntity = null;
        List<ConfigHelper.ConfigEntity> got = new ArrayList<>();
        ConfigHelper.getConfigEntity(activity, new ConfigHelper.ConfigCallback() {
            @Override
            public void onSuccess(ConfigHelper.ConfigEntity data) {
                got.add(data);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        // Alternates sleeping with idling the main looper, so a callback posted there from the
        // failed request gets run.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(got.get(0).ysdk_flag);
        // The message is the cached JSON, unchanged, wrapped in parentheses.
        assertTrue(UnityPlayer.sentMessages.contains("AndroidBridge.(" + cached + ")"));
        // The config's notice shows on top, and goes after its delay.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Servers back at 10", ((TextView) notice.findViewById(R.id.tv_notice)).getText().toString());
        // notice_delay is 2, so two seconds of looper time is enough for the dismissal to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(notice.isShowing());
    }
}
