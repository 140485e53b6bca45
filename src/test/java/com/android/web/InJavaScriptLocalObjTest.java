/*
 * Robolectric tests of the JavaScript bridge that WebViewDialog installs in its WebView under
 * JS_NAME. The bridge is taken from the WebView's shadow and called as page script would call it:
 * client info and version, an encrypt/decrypt round trip, clipboard copies, queued statistics and
 * opening the customer-service chat. On the back key, page history, setInterceptorBack and
 * setShowBackDialog decide whether back steps back, is swallowed, or asks before closing. canBack,
 * called off the UI thread, must block until the main looper runs.
 */
package com.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.UnityInteractHelper;
import com.appbox.baseutils.SPUtils;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.unity3d.player.PrivacyFlowTest;
import com.unity3d.player.R;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InJavaScriptLocalObjTest {

    /**
     * Builds a WebViewDialog on the activity without showing it. setData makes the dialog set up
     * its WebView and bridge, and the bridge is looked up by name on that WebView's shadow, which
     * PrivacyFlowTest.webViewOf finds inside the decor view.
     */
    private static InJavaScriptLocalObj bridgeOf(Activity activity) {
        WebViewDialog page = new WebViewDialog(activity);
        page.setData("Privacy Policy", "", 0);
        return (InJavaScriptLocalObj) shadowOf(PrivacyFlowTest.webViewOf(page.getWindow().getDecorView()))
                .getJavascriptInterface(WebViewDialog.JS_NAME);
    }

    @Test
    public void pageCallsTheBridge() throws Exception {
        InJavaScriptLocalObj bridge = bridgeOf(Robolectric.buildActivity(Activity.class).setup().get());
        // getClientInfo returns the static mUserInfo as it is, so it is set before the call.
        UnityInteractHelper.mUserInfo = "{\"userId\":\"7\"}";
        assertEquals("{\"userId\":\"7\"}", bridge.getClientInfo());
        assertEquals(10, bridge.getClientVersion()); // the manifest's versionName "1.0"

        // Only the round trip is checked: the cipher text must differ from the input and decrypt
        // back to it exactly.
        String secret = bridge.getAesEncrypData("{\"coins\":10}");
        assertNotEquals("{\"coins\":10}", secret);
        assertEquals("{\"coins\":10}", bridge.getAesDncrypData(secret));

        bridge.copyDataToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The statistics event is queued in the preferences while the analytics switch is on.
        bridge.statistics("{\"event_name\":\"h5_open\",\"param\":{\"from\":\"banner-3\"}}");
        // The statistics event reaches the preferences on another thread. The preference is polled
        // up to 500 times at 10 ms, about five seconds, before the final assertion.
        for (int i = 0; i < 500 && !SPUtils.getString("", "").contains("banner-3"); i++) {
            Thread.sleep(10);
        }
        assertTrue(SPUtils.getString("", "").contains("banner-3"));
    }

    @Test
    public void publicAccountIdIsCopiedAndTheCallReturnsWhenTheMessagingAppIsNotInstalled() {
        InJavaScriptLocalObj bridge = bridgeOf(Robolectric.buildActivity(Activity.class).setup().get());
        // checkActivities(true) makes starting an activity that nothing can handle fail. Nothing
        // in this environment answers the messaging app's intent, yet launchWeixinGZH must still
        // return after copying the id.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        bridge.launchWeixinGZH("gzh-42");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gzh-42", clipboard.getText().toString());
    }

    @Test
    public void customerServiceChatOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InJavaScriptLocalObj bridge = bridgeOf(activity);
        // jumpToMQ builds the chat user's profile from the static mKefuInfo, so it is set first.
        UnityInteractHelper.mKefuInfo = "{\"nikeName\":\"Ann\",\"avatarImg\":\"a.png\",\"gender\":\"f\"}";
        bridge.jumpToMQ();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void backKeyFollowsThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialog page = new WebViewDialog(activity);
        page.setData("Rules", "https://example.com/rules", 2);
        // Unlike bridgeOf, this test shows the dialog, because back-press handling is judged by
        // isShowing.
        page.show();
        WebView webView = PrivacyFlowTest.webViewOf(page.getWindow().getDecorView());
        shadowOf(webView).pushEntryToHistory("https://example.com/rules"); // the page loads, then the player opens a link
        shadowOf(webView).pushEntryToHistory("https://example.com/rules/prizes");
        // With two history entries the WebView can go back. The first back press moves to the
        // earlier URL and leaves the dialog open.
        page.onBackPressed();
        assertEquals("https://example.com/rules", webView.getUrl());
        assertTrue(page.isShowing());

        InJavaScriptLocalObj bridge = (InJavaScriptLocalObj) shadowOf(webView).getJavascriptInterface(WebViewDialog.JS_NAME);
        // With the interceptor on, back is swallowed. The page is already on its first entry, yet
        // the dialog stays open.
        bridge.setInterceptorBack(true);
        page.onBackPressed();
        assertTrue(page.isShowing());

        bridge.setInterceptorBack(false);
        // The JSON carries isShow, title and msg. With the interceptor off and no history left,
        // back now opens a confirmation dialog showing the title and msg instead of closing the
        // page.
        bridge.setShowBackDialog("{\"isShow\":true,\"title\":\"Leave?\",\"msg\":\"Your prize waits\"}");
        page.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Leave?", ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
        assertEquals("Your prize waits", ((TextView) ask.findViewById(R.id.desc)).getText().toString());
        assertTrue(page.isShowing());
        // Confirming with the right button closes the web dialog itself.
        ask.findViewById(R.id.btn_right).performClick();
        assertFalse(page.isShowing());
    }

    @Test
    public void pageAsksWhetherItCanGoBackAndTheWebViewAnswersOnTheUiThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialog page = new WebViewDialog(activity);
        page.setData("Rules", "https://example.com/rules", 2);
        WebView webView = PrivacyFlowTest.webViewOf(page.getWindow().getDecorView());
        shadowOf(webView).pushEntryToHistory("https://example.com/rules");
        shadowOf(webView).pushEntryToHistory("https://example.com/rules/prizes");
        InJavaScriptLocalObj bridge = (InJavaScriptLocalObj) shadowOf(webView).getJavascriptInterface(WebViewDialog.JS_NAME);

        // The page's script calls the bridge on a thread of its own; the answer waits for the UI thread.
        FutureTask<Boolean> canBack = new FutureTask<>(bridge::canBack);
        // The call runs on a plain thread, as page script calls do.
        new Thread(canBack).start();
        // After 300 ms with the main looper never idled, the future must still be pending. This
        // shows canBack waits for the UI thread rather than answering on the calling thread.
        Thread.sleep(300);
        assertFalse(canBack.isDone());
        // The main looper is then idled in 10 ms steps, up to 500 times, until the posted check
        // runs. With two history entries the answer is true.
        for (int i = 0; i < 500 && !canBack.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(canBack.get());
    }
}
