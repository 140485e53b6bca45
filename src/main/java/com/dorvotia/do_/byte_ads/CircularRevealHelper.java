/*
 * Plays a circular reveal animation on a view placed in an activity's decor view. When the
 * animation ends, it shows a floating ad and, in basic mode, dismisses the view. show picks the
 * path by config.mode: in reveal mode it builds a RevealOverlay and waits for that overlay's
 * anim_end message before revealing it; otherwise it moves the caller's view into the decor view
 * and reveals it at once. Both paths end in startCircularReveal, whose end listener hides the
 * animated view and runs the shared callback. Every step logs and swallows its own errors.
 */
package com.dorvotia.do_.byte_ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Runs circular reveal animations on views shown over an activity's decor view.
 */

public class CircularRevealHelper {
    /**
     * These values are compared against RevealConfig.mode in show. Any value other than modeReveal
     * takes the path that moves the given view, but only modeBasic also dismisses it afterwards.
     */
    public static int modeBasic = 0x0000;
    public static int modeReveal = 0x0001;

    /**
     * Holds the settings for one show call; show reads name, mode, rectData and scale. scale
     * starts at 1.0, so unscaled coordinates pass through unchanged.
     */
    public static class RevealConfig {
        public float scale;
        public String rectData;
        public String name;
        boolean dismissOnTouch = false;
        boolean keepScreenOn = false;
        boolean fullscreen = false;
        boolean hideStatusBar = false;
        public int mode;
        int delay;

        public RevealConfig() {
            scale = 1.0f;
        }
    }

    /**
     * getInstance creates one helper on its first call and returns that same object afterwards,
     * through this public field.
     */
    public static CircularRevealHelper instance;

    public static CircularRevealHelper getInstance() {
        if (instance == null) {
            instance = new CircularRevealHelper();
        }
        return instance;
    }

    /**
     * Runs a circular reveal on the view and hides it again when the animation ends.
     * @param rectData comma separated values: centerX,centerY,startRadius,endRadius (scaled px) and duration (ms)
     */
    private void startCircularReveal(final View exampleView, String rectData, float scale, final Runnable runnable) {
        try {
            // ViewAnimationUtils needs API 21, so on older versions the method returns without
            // animating and the callback never runs.
            if(Build.VERSION.SDK_INT<21) {
                return;
            }
            // These defaults are used when rectData is empty or does not have exactly five fields:
            // a circle centred at 0,0 that shrinks from radius 2500 to 0 over 1000 ms.
            int centerX = 0;
            int centerY = 0;
            int startRadius = 2500;
            int endRadius = 0;
            int duration = 1000;

            try {
                String[] rect = null;
                if (!TextUtils.isEmpty(rectData)) {
                    rect = rectData.split(",");
                    // Each of the first four values is scaled and rounded by adding 0.5 before
                    // truncation; duration is not scaled. Example: "100,200,50,300,400" with scale
                    // 1.5 gives centre 150,300, radii 75 and 450, and duration 400.
                    if (rect != null && rect.length == 5) {
                        centerX = (int) ((float)Integer.parseInt(rect[0]) * scale + 0.5f);
                        centerY = (int) ((float)Integer.parseInt(rect[1]) * scale + 0.5f);
                        startRadius = (int) ((float)Integer.parseInt(rect[2]) * scale + 0.5f);
                        endRadius = (int) ((float)Integer.parseInt(rect[3]) * scale + 0.5f);
                        duration = Integer.parseInt(rect[4]);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            Animator anim = ViewAnimationUtils.createCircularReveal(
                    exampleView, centerX, centerY, startRadius, endRadius);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(duration);
            anim.setStartDelay(0);
            // The view is made visible before the animation starts so the reveal can be seen.
            exampleView.setVisibility(View.VISIBLE);
            // make the view visible and start the animation
            anim.start();

            anim.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // The view is hidden again before the callback runs. Exceptions from the
                        // callback are caught here so they do not escape the animator.
                        exampleView.setVisibility(View.INVISIBLE);
                        if (runnable != null) {
                            runnable.run();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * shows a view using the CircularReveal animation
     */
    public void revealView(View view, RevealConfig config, Runnable runnable){
        try {
            startCircularReveal(view, config.rectData, config.scale, runnable);
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Show and init the floating ad views and reveal them if needed.
     */
    public void show(final DismissableView view, Context parent, Activity c, final RevealConfig config){
        try {
            // The decor view is the parent for both the floating ad and whichever view is
            // revealed.
            final ViewGroup vg = (ViewGroup) c.getWindow().getDecorView();
            final FloatingAdView floatingAd = new FloatingAdView(parent, vg, config.name);
            // Runs after the reveal animation ends: it shows the floating ad and, only in basic
            // mode, dismisses the caller's view.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (floatingAd != null) {
                        floatingAd.show();
                    }
                    if (config.mode == CircularRevealHelper.modeBasic) {
                        // Basic mode dismisses the revealed view afterwards
                        if (view != null) {
                            view.dismiss();
                        }
                    }
                }
            };
            if(config.mode==CircularRevealHelper.modeReveal){
                // The overlay attaches itself to the decor view in its constructor, and start
                // starts its controller. The reveal waits until the overlay's content sends an
                // anim_end message, which runs this callback once.
                final RevealOverlay overlay = new RevealOverlay(parent,vg,config.name);
                overlay.setAnimEndRunable(new Runnable() {
                    @Override
                    public void run() {
                        revealView(overlay, config, runnable);
                    }
                });
                overlay.start();
            }else {
                if(view!=null) {
                    // A view can have only one parent, so it is removed from its current parent
                    // before being added to the decor view; otherwise addView would throw.
                    ViewGroup parentGroup = (ViewGroup) view.getParent();
                    if (parentGroup != null) {
                        parentGroup.removeView(view);
                    }
                    vg.addView(view);
                    revealView(view, config, runnable);
                }
            }
        }catch(Throwable t){
            t.printStackTrace();
        }
    }
}
