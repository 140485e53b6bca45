/*
 * A frame layout configured from XML attributes that draws an optional bitmap under its children,
 * filters touches, reports visibility changes and sends one layout event. initFromXml reads the
 * base attributes, may install a one-shot global layout listener, applies the bg attribute, then
 * inflates children. dispatchTouchEvent checks the clickable flag set by setClickableMode and a
 * rectangle taken from the view named "jump" at each press. Detaching from the window drops the
 * visibility listener and removes all children.
 */
package com.dorvotia.view.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.adsdk.core.api.BitmapSource;
import com.dorvotia.do_.try_.AppHost;

public class OverlayFrameLayout extends BaseFrameLayout {


    public OverlayFrameLayout(AppHost host) {
        super(host);
    }

    private BitmapSource background;

    private VisibilityListener visibilityListener;

    public static interface VisibilityListener {
        public void onFrameVisibilityChanged(View layer, int visibility);
    }

    private boolean clickable = true;

    /**
     * This value is kept between events and refreshed only on ACTION_DOWN, so the MOVE and UP
     * events of a gesture are tested against the rectangle found when the press began.
     */
    private Rect jumpRect = null;

    /**
     * Returns null for a view that is neither a BaseFrameLayout nor a MediaLayerView, including a
     * null view, so isInsideJumpArea then reports no hit.
     */
    private Rect getViewRect(View view) {

        if (view instanceof BaseFrameLayout) {
            BaseFrameLayout frame = (BaseFrameLayout) view;
            return host.getRect(frame);
        } else if (view instanceof MediaLayerView) {
            MediaLayerView frame = (MediaLayerView) view;
            return host.getRect(frame);
        }

        return null;
    }

    // The "jump" view's bounds are captured on ACTION_DOWN; touches inside them are not dispatched.
    private boolean isInsideJumpArea(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            jumpRect = getViewRect(host.findViewByName("jump"));
        }

        if (jumpRect != null) {
            return jumpRect.contains((int) event.getX(), (int) event.getY());
        }

        return false;
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private void installLayoutListener(String listener) {
        try {
            // Only the exact value "1" installs the listener; null, empty or any other value
            // leaves globalLayoutListener null.
            if (!TextUtils.isEmpty(listener) && "1".equals(listener)) {
                globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            AppHost host = OverlayFrameLayout.this.host;
                            if (host != null && host.eventHandler != null) {
                                Map<String, String> e = new HashMap<String, String>();
                                if (!TextUtils.isEmpty(viewName))
                                    e.put("name", viewName);
                                e.put("type", "onGlobalLayout");
                                host.eventHandler.dispatchEvent(OverlayFrameLayout.this, e);

                                // Removing itself after the first dispatch makes the event
                                // one-shot; if host or its eventHandler is null, the listener
                                // stays registered and tries again on later layout passes.
                                getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                                globalLayoutListener = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither this frame nor its children get the
        // event.
        if (!clickable) {
            return false;
        }

        if (isInsideJumpArea(ev)) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is drawn at the top-left corner at its natural size before super.draw, so the
        // view's own background and its children paint over it.
        if (background != null && background.getBitmap() != null) {
            canvas.drawBitmap(background.getBitmap(), 0f, 0f, null);
        }

        super.draw(canvas);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        visibilityListener = null;
        try {
            if (getChildCount() > 0) {
                removeAllViews();
            }
        } catch (Throwable ex) {
        }
    }

    @Override
    protected void onVisibilityChanged(View v, int first) {
        super.onVisibilityChanged(v, first);
        // The listener receives this frame's own visibility, not that of v, which may be an
        // ancestor whose visibility changed.
        int visibility = getVisibility();
        if (null != visibilityListener) {
            visibilityListener.onFrameVisibilityChanged(this, visibility);
        }
    }

    public void setFrameVisibilityChanged(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public boolean initFromXml(XmlPullParser parser, String localName) {
        try {
            parseBaseAttributes(parser);

            installLayoutListener(parser.getAttributeValue(null, "viewlistener"));

            String bg = parser.getAttributeValue(null, "bg");
            if (bg != null) {

                // A value starting with '#' is read as a color; anything else goes to loadBitmap.
                // An empty value throws at charAt, which the catch below turns into a false
                // result.
                if (bg.charAt(0) == '#') {
                    setBackgroundColor(Color.parseColor(bg));
                } else {
                    background = host.loadBitmap(bg, this, 3);
                }
            }

            // Any exception returns false, but steps already applied, such as the installed layout
            // listener, are not undone.
            boolean ret = inflateFromXml(parser, localName);
            if (!ret) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void setClickableMode(String mode) {
        // Unrecognised modes leave clickable unchanged; "toggle" flips it, so two calls restore
        // the previous state; a null mode throws.
        if (mode.equals("true"))
            clickable = true;
        else if (mode.equals("false"))
            clickable = false;
        else if (mode.equals("toggle"))
            clickable = !clickable;
    }
}
