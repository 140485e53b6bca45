/*
 * Robolectric tests of the game's YSDK glue. The first checks that a guest login posts a message
 * into UnityPlayer's static sentMessages list. The second calls the private anti-addiction handler
 * by reflection. It shows that a web notice arriving with no live activity does not stop a later
 * one from opening a popup and closing it.
 */
package com.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilsTest {

    @Test
    public void guestLoginIsToldToTheGame() {
        // sentMessages is static and shared by every test in the run, so it is cleared first.
        // Otherwise a message left by an earlier test could satisfy the assertion.
        UnityPlayer.sentMessages.clear();
        YSDKUtils.login();
        assertTrue(UnityPlayer.sentMessages.contains("AndroidBridge.()")); // method name hidden (""), no data
    }

    @Test
    public void webInstructionArrivingWithNoActivityDoesNotBlockTheNextOne() throws Exception {
        Method execute = YSDKUtils.class.getDeclaredMethod("executeInstruction", AntiAddictRet.class);
        execute.setAccessible(true);
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = 3;
        ret.url = "https://example.com/limit";
        // The activity is set up and destroyed at once, so the first invoke runs with no live
        // activity to show the popup on.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        execute.invoke(null, ret);

        // A fresh activity is live for the second invoke. The same type-3 instruction must now
        // open a popup, and that popup's close button must dismiss it.
        Robolectric.buildActivity(Activity.class).setup();
        execute.invoke(null, ret);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
    }
}
