package com.android.utils;

import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YSDKUtilsTest {

    @Test
    public void guestLoginIsToldToTheGame() {
        UnityPlayer.sentMessages.clear();
        YSDKUtils.login();
        assertTrue(UnityPlayer.sentMessages.contains("AndroidBridge.()")); // method name hidden (""), no data
    }
}
