/*
 * Checks WxUtils' WeChat sharing. Without WeChat, each share shows a toast instead. With
 * WxUtils.api replaced by a dynamic proxy, every call but sendReq answers true, and sendReq
 * records its request. Each recorded SendMessageToWX.Req is then read back to check the scene, the
 * media object (web page, text or image) and the thumbnail.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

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
        // Without WeChat available, each of the two share calls shows one toast, two in all.
        wx.shareToWx(WxUtils.SHARE_TO_WX_FRIEND, "https://example.invalid/invite", "Join me", "A game");
        WxUtils.shareText(0, RuntimeEnvironment.getApplication(), "Join me", "A game");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void sharesHandTheirMessageToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WxUtils wx = WxUtils.getInstance(app);
        // WeChat's side: installed, and keeps the requests it is sent.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Every call other than sendReq, such as an installed check, answers true; sendReq adds
        // its request and returns add's true.
        WxUtils.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((SendMessageToWX.Req) args[0]) : true);
        File img = new File(app.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            // A real PNG on disk, so shareImg can read it and build the thumbnail checked below.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // SHARE_TO_WX_PYQ sends to WXSceneTimeline, and the page gets a thumbnail even though no
        // bitmap is passed.
        wx.shareToWx(WxUtils.SHARE_TO_WX_PYQ, "https://example.invalid/invite", "Join me", "A game");
        WxUtils.shareWeb(0, app, "https://example.invalid/page", "Page", "About", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // The leading int picks the scene: 0 gave WXSceneSession and 1 gave WXSceneTimeline, as
        // the assertions below check.
        WxUtils.shareText(1, app, "Hello", "Greeting");
        // The image is passed as a file URI string, and the request keeps that string unchanged as
        // imagePath.
        WxUtils.shareImg(0, app, img.toURI().toString());

        assertEquals(4, sent.size());
        WXMediaMessage invite = sent.get(0).message;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
        assertEquals("https://example.invalid/invite", ((WXWebpageObject) invite.mediaObject).webpageUrl);
        assertEquals("Join me", invite.title);
        assertNotNull(invite.thumbData);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(1).scene);
        assertEquals("https://example.invalid/page", ((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(2).scene);
        assertEquals("Hello", ((WXTextObject) sent.get(2).message.mediaObject).text);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(3).scene);
        assertEquals(img.toURI().toString(), ((WXImageObject) sent.get(3).message.mediaObject).imagePath);
        assertNotNull(sent.get(3).message.thumbData);
    }

    @Test
    public void anImageThatCannotBeFetchedIsSharedWithoutAThumbnail() {
        Application app = RuntimeEnvironment.getApplication();
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        WxUtils.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((SendMessageToWX.Req) args[0]) : true);
        // A file URI for a file never written, so fetching the image fails.
        String missing = new File(app.getCacheDir(), "gone.png").toURI().toString();

        WxUtils.shareImg(1, app, missing);

        assertEquals(1, sent.size());
        assertEquals(missing, ((WXImageObject) sent.get(0).message.mediaObject).imagePath);
        // The share is still sent when the fetch fails, only without thumbData.
        assertNull(sent.get(0).message.thumbData);
    }
}
