package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.utils.HandlePrivacyUtils;
import com.android.web.InJavaScriptLocalObj;
import com.android.web.WebViewDialog;
import com.appbox.baseutils.try_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The WebView in a view tree. */
    public static WebView webViewOf(View view) {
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
    public void firstRunAgreeEntersTheGame() throws Exception {
        // The launcher's own listener goes on to the remote config, whose cache shares the hidden key ("") with the
        // event queue; a listener that records the answer keeps this to the privacy step.
        List<String> answers = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HandlePrivacyUtils.handleUserAgreement(activity, new HandlePrivacyUtils.OnPrivacyListener() {
            public void onAgreeAlready() { answers.add("already"); }
            public void onAgreeAndEnter() { answers.add("enter"); }
            public void onRefuseAndExist() { answers.add("exit"); }
            public void onClickPrivacy() { answers.add("privacy"); }
            public void onClickUserRule() { answers.add("rule"); }
        });
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.txt_agree).performClick();
        idle();
        assertFalse(privacy.isShowing());
        assertEquals(List.of("enter"), answers);
    }

    @Test
    public void firstRunRefuseLeaves() throws Exception {
        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_disagree).performClick();
        idle();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void agreedEarlierShowsNoDialog() throws Exception {
        try_.setFlag("", false); // what the agree button stores (its key is hidden)
        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePageWithTheBridge() throws Exception {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy);
        Spanned text = (Spanned) links.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length); // the privacy policy and the user agreement
        spans[0].onClick(links);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page instanceof WebViewDialog && page.isShowing());
        WebView webView = webViewOf(page.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getJavascriptInterface(WebViewDialog.JS_NAME) instanceof InJavaScriptLocalObj);
    }
}
