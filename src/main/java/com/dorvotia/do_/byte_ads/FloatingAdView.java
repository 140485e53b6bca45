/*
 * Hosts an ad view produced by OverlayController inside a wrap-content FrameLayout that starts
 * hidden. The constructor builds a "floating/" subdirectory path under cacheDir and immediately
 * calls loadAd, which creates the controller on first use and adds the view it returns as a child.
 * When the controller fires initAd on adListener, the listener reads ad_x, ad_y, ad_width and
 * ad_height from the controller's web loader. It then attaches this view to anchorView once, on
 * the main thread, sized ad_width by ad_height, and offsets it by translation. Measuring passes
 * the incoming specs to the ad view and its direct children.
 */
package com.dorvotia.do_.byte_ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.core.api.EventListener;

import java.util.Map;

public class FloatingAdView extends FrameLayout {

    protected OverlayController adController;

    protected View adView = null;
    protected String floatingDir  = null;
    protected Context context = null;

    /**
     * anchorView is cast to ViewGroup when the ad is placed, so it must be a container. A null
     * cacheDir throws inside the try, leaving floatingDir and anchorView null and skipping initAd.
     */
    public FloatingAdView(Context context, View anchorView, String cacheDir) {
        super(context);
        this.context = context;
        try {
            // Either form yields one separator, e.g. "/cache" and "/cache/" both become
            // "/cache/floating/".
            if(!cacheDir.endsWith("/")) {
                this.floatingDir = cacheDir + "/floating/";
            }else {
                this.floatingDir = cacheDir + "floating/";
            }
            this.anchorView = anchorView;
            this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Stays GONE until show() is called; attaching to anchorView alone does not make it
            // visible.
            this.setVisibility(GONE);
            this.initAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adView != null) {
            // The ad view is always pinned at the top-left with its measured size; on-screen
            // position comes from the translation set in adListener.
            adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
        }
    }

    private View anchorView;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (adView != null) {
                adView.measure(widthMeasureSpec, heightMeasureSpec);
                // If adView is not a ViewGroup, this cast throws after adView itself was measured,
                // and the exception is only printed.
                ViewGroup vg = (ViewGroup) adView;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    vg.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAd() {
        this.loadAd();
    }

    /**
     * Only initAd does any work; every other callback is an empty implementation.
     */
    protected EventListener adListener =  new EventListener() {
        @Override
        public void initAd() {
            try {
                // The four values are read on the callback's thread before posting; any failure
                // here skips placement entirely.
                final int width = (int) adController.getWebLoader().getValue("ad_width");
                final int height = (int) adController.getWebLoader().getValue("ad_height");
                final int x = (int) adController.getWebLoader().getValue("ad_x");
                final int y = (int) adController.getWebLoader().getValue("ad_y");

                // Adding views and setting translation are posted to the main looper because the
                // callback may arrive on another thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The parent check limits attachment to the first initAd; later
                            // callbacks do not re-add or move the view.
                            if(FloatingAdView.this.getParent() == null) {
                                FrameLayout.LayoutParams params =
                                        new FrameLayout.LayoutParams(width, height);
                                ((ViewGroup) anchorView).addView(FloatingAdView.this, params);
                                // Translation shifts the view from its layout position inside
                                // anchorView without changing layout params.
                                FloatingAdView.this.setTranslationX(x);
                                FloatingAdView.this.setTranslationY(y);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(String clickUrl) {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onTouchDown(MotionEvent ev, int x, int y) {

        }

        @Override
        public void onTouchUp(MotionEvent ev, int x, int y) {

        }

        @Override
        public void onScroll(MotionEvent currentEvent, MotionEvent motionEvent, float v, float v1) {

        }

        @Override
        public void onViewReady(View adView, Map info) {

        }

        @Override
        public void onLoadStart(String type, int code, int x, int y, Map info) {

        }

        @Override
        public void onLoadEnd(String type, int code, int duration, Map info) {

        }

        @Override
        public void onError(String error, int code, String url) {

        }

        @Override
        public void onPageFinish(String type, int code, int alertType, int duration, Map info) {

        }

        @Override
        public void onPageError(String type, int code, int alertType, int duration, Map info) {

        }
    } ;


    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Synchronized with hide(), so creating the controller and pausing it cannot interleave.
     */
    public synchronized void loadAd() {
        try {
            // if no ad overlay controller is available, create one
            if (adController == null) {
                int startX = 0;
                int startY = 0;
                int type = 1;
                // The controller is built once, with type 1 and origin (0, 0); later loadAd calls
                // reuse it and only reload the view.
                adController = new OverlayController(context,  type, startX, startY);
            }
            // load view
            adView = adController.loadView(floatingDir, adListener);

            // Skipping a view that already has a parent avoids the exception addView throws for
            // it.
            if (adView != null && adView.getParent() == null) {
                this.addView(adView);
                this.invalidate();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public synchronized void hide() {
        // Before loadAd has created a controller, hide does nothing.
        if(adController==null) return;
        adController.pause();
    }
}
