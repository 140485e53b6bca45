package com.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WxUtilsTest {

    @Test
    public void shareWithoutWeChatInstalledTellsTheUser() {
        WxUtils wx = WxUtils.getInstance(RuntimeEnvironment.getApplication());
        wx.shareToWx(WxUtils.SHARE_TO_WX_FRIEND, "https://example.invalid/invite", "Join me", "A game");
        WxUtils.shareText(0, RuntimeEnvironment.getApplication(), "Join me", "A game");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
