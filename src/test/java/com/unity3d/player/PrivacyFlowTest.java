/*
 * Robolectric tests of the launcher's first-run privacy dialog, driven by clicks on its views.
 * Agreeing dismisses the dialog, sets the static UnityPlayerActivity.isAdInit, keeps the activity
 * running and is remembered by a second activity in the same test. Refusing finishes the activity,
 * and the first link span opens a WebViewDialog carrying a JavaScript bridge. Each test reads the
 * dialog from ShadowDialog.getLatestDialog, so the order in which dialogs are shown decides what
 * is checked.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.web.InJavaScriptLocalObj;
import com.android.web.WebViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    /** The WebView in a view tree. */
    public static WebView webViewOf(View view) {
        // Depth-first search: the view itself is tried first, then each child subtree in child
        // order. A view that is neither a WebView nor a ViewGroup skips the loop and gives null.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstRunAgreeEntersTheGameAndIsRemembered() throws Exception {
        // The flag is static and can still hold a value from an earlier test, so it is cleared
        // here for the check below to prove that this agreement set it.
        UnityPlayerActivity.isAdInit = false;
        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The game view is already the content frame's first child while the dialog is up.
        assertTrue(((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.txt_agree).performClick();
        AppStart.idle(); // the remote config and the analytics store their strings meanwhile
        assertFalse(privacy.isShowing());
        assertTrue(UnityPlayerActivity.isAdInit);
        assertFalse(launcher.isFinishing());
        // The next start remembers the agreement: no dialog, the game goes on.
        UnityPlayerActivity again = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AppStart.idle();
        // With no new dialog shown, the latest is still the first run's dismissed one, so this
        // reads false; a new privacy dialog would be latest and showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    @Test
    public void firstRunRefuseLeaves() throws Exception {
        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_disagree).performClick();
        AppStart.idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePageWithTheBridge() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length); // the privacy policy and the user agreement
        // Calling onClick directly stands in for a tap on the first link; the page it opens
        // becomes the latest dialog.
        spans[0].onClick(links);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page instanceof WebViewDialog && page.isShowing());
        WebView webView = webViewOf(page.getWindow().getDecorView());
        // The shadow reports objects added through addJavascriptInterface, looked up here by the
        // dialog's bridge name.
        assertTrue(shadowOf(webView).getJavascriptInterface(WebViewDialog.JS_NAME) instanceof InJavaScriptLocalObj);
    }
}
