/*
 * An image layer: draws the bitmap of its src attribute into its rectangle (taking the bitmap's
 * size when it has none), or, with a Mask child, that bitmap masked through the mask layer.
 */
package com.dorvotia.view.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.adsdk.core.api.BitmapSource;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

public class OverlayView extends BaseFrameLayout {
    private BitmapSource image;
    /**
     * Null unless a Mask child inflated successfully; while it is set, onDraw draws the masked
     * bitmap instead of the plain one.
     */
    private AdCache mask;

    public OverlayView(AppHost host) {
        super(host);
    }

    public Bitmap getBitmap() {
        return image.getBitmap();
    }

    @Override
    public boolean inflateFromXml(XmlPullParser xpp, String name) {
        parseAttributes(xpp);
        // This view is passed as the owner, so it is redrawn when the bitmap arrives.
        image = host.loadBitmap(xpp.getAttributeValue(null, "src"), this, 3);
        // If either w or h evaluates to 0, the bitmap's own size is used instead. For example, an
        // unsized 200x100 image gets a 200x100 drawRect.
        if (widthValue.getValue() == 0 || heightValue.getValue() == 0) setSize(image.getWidth(), image.getHeight());
        try {
            // Only Mask children are handled here, and any other child tag is passed over. The
            // base class would instead inflate every child as a layer.
            for (int next = xpp.next(); next != XmlPullParser.END_DOCUMENT; next = xpp.next()) {
                if (next == XmlPullParser.START_TAG && xpp.getName().equals("Mask")) {
                    mask = new AdCache(host, this);
                    if (!mask.inflateFromXml(xpp, "Mask")) mask = null;
                } else if (next == XmlPullParser.END_TAG && xpp.getName().equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (mask != null) {
            // The mask layer is drawn first, so getMaskedBitmap returns this frame's result.
            mask.drawMaskedLayer();
            bitmap = mask.getMaskedBitmap();
        }
        // The bitmap is scaled into drawRect, and nothing is drawn while no bitmap is available.
        if (bitmap != null) canvas.drawBitmap(bitmap, null, drawRect, null);
    }
}
