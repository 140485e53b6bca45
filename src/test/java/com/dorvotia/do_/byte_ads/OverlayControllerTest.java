/*
 * Robolectric tests of the ad web views. OverlayController loads an ad folder's index.html into a
 * WebView and relays page finish, the page's calls on its "ad" interface, and touches to an
 * EventListener. CircularRevealHelper puts an ad on the activity's decor view and, after the
 * reveal, replaces it with a FloatingAdView sized from the page's ad_width and ad_height. The
 * LoadingWebView shadow makes each load finish at once with those values set, so timed steps run
 * by idling the main looper.
 */
package com.dorvotia.do_.byte_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsdk.core.api.EventListener;
import com.adsdk.core.web.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OverlayControllerTest {

    /** Every page loads at once and sets its size, as a device with the ad bundle would. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            ((AdView) getJavascriptInterface("ad")).setValue("ad_width", "320");
            ((AdView) getJavascriptInterface("ad")).setValue("ad_height", "100");
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }
    }

    @Test
    public void loadsTheAdPageAndRelaysItsEvents() {
        OverlayController controller = new OverlayController(RuntimeEnvironment.getApplication(), 1, 320, 480);
        List<String> events = new ArrayList<>();
        WebView view = (WebView) controller.loadView("/ads/one/", new EventListener() {
            @Override
            public void initAd() {
                events.add("init");
            }

            @Override
            public void onEventMessage(String ev, int type, String data) {
                events.add(ev + ":" + data);
            }

            @Override
            public void onTouchDown(MotionEvent event, int x, int y) {
                events.add("down");
            }

            @Override
            public void onClose() {
                events.add("close");
            }
        });
        assertEquals("file:///ads/one/index.html", shadowOf(view).getLastLoadedUrl());

        // Finishing the page gives initAd. The page's message and close calls, then a touch-down,
        // give the other three events in that order.
        shadowOf(view).getWebViewClient().onPageFinished(view, "file:///ads/one/index.html");
        AdView page = (AdView) shadowOf(view).getJavascriptInterface("ad");
        page.message("anim_end", 0, "done");
        page.close();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(List.of("init", "anim_end:done", "close", "down"), events);
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void circularRevealShowsTheViewThenTheFloatingAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        AdViewManager manager = new AdViewManager();
        manager.setContext(activity);
        // The view is created first so that show can place it on the decor view.
        DismissableView ad = (DismissableView) manager.createView(activity, "/ads/one/", 100, 100, true, null, null, 0, null, 1);
        CircularRevealHelper.RevealConfig config = new CircularRevealHelper.RevealConfig();
        config.name = "/ads/";
        config.rectData = "0,0,0,100,300";

        CircularRevealHelper.getInstance().show(ad, activity, activity, config);
        // show attaches the given view to the decor view and makes it visible at once.
        assertSame(decor, ad.getParent());
        assertEquals(View.VISIBLE, ad.getVisibility());

        // After a second of main-looper time the reveal has ended. A FloatingAdView must be among
        // the decor's children, visible, its WebView not paused, sized 320×100 from the shadow's
        // values, and the first view detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FloatingAdView floating = null;
        // The decor's children are scanned for the FloatingAdView. If none is found, floating
        // stays null and the next assertion throws.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FloatingAdView) floating = (FloatingAdView) decor.getChildAt(i);
        }
        assertEquals(View.VISIBLE, floating.getVisibility());
        assertFalse(shadowOf((WebView) floating.getChildAt(0)).wasOnPauseCalled());
        assertEquals(320, floating.getLayoutParams().width);
        assertEquals(100, floating.getLayoutParams().height);
        assertNull(ad.getParent());
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void revealModeStartsTheOverlayThenRevealsItOnAnimEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        CircularRevealHelper.RevealConfig config = new CircularRevealHelper.RevealConfig();
        config.name = "/ads/";
        // In modeReveal no view is passed in. show builds a RevealOverlay itself and adds it as
        // the decor's last child.
        config.mode = CircularRevealHelper.modeReveal;
        config.rectData = "0,0,0,100,300";

        CircularRevealHelper.getInstance().show(null, activity, activity, config);
        RevealOverlay overlay = (RevealOverlay) decor.getChildAt(decor.getChildCount() - 1);
        WebView page = (WebView) overlay.getChildAt(0);
        // The overlay's page must be resumed, not paused, while the reveal runs.
        assertFalse(shadowOf(page).wasOnPauseCalled());
        assertTrue(shadowOf(page).wasOnResumeCalled());

        ((AdView) shadowOf(page).getJavascriptInterface("ad")).message("anim_end", 0, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, ((FloatingAdView) decor.getChildAt(decor.getChildCount() - 1)).getVisibility());
    }
}
