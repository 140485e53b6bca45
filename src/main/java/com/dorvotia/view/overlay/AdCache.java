/*
 * Turns a source image into a masked bitmap layered over an owner view's content. inflateFromXml
 * reads the src, xfermode and align attributes, loads the image, and takes a reusable bitmap from
 * the host pool sized to the owner. Each drawMaskedLayer call clears that bitmap, paints the
 * owner's bitmap into it, then draws the image on top with the xfermode paint after translating
 * and rotating by this layer's values. The result is read back through getMaskedBitmap. Inflation
 * must succeed before drawMaskedLayer, since paint, imageLayer and maskLayer are only set there.
 */
package com.dorvotia.view.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.adsdk.core.api.BitmapSource;
import com.adplayer.view.graphics.XfermodeParser;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

public class AdCache extends BaseFrameLayout
{
    private OverlayView owner;
    private String src;
    /**
     * 1 when the align attribute is exactly "absolute", otherwise 0; both drawMaskedLayer and
     * onValueChanged branch on it.
     */
    private int align;
    private Paint paint;
    private BitmapSource maskLayer;//用来合成遮罩的layer
    private BitmapSource imageLayer;//src对应的图片
    /**
     * Remembers which bitmap canvas wraps, so the Canvas is rebuilt only when maskLayer hands back
     * a different bitmap.
     */
    private Bitmap maskedBitmap;
    private Canvas canvas;

    public AdCache(AppHost host, OverlayView owner)
    {
        super(host);
        this.owner = owner;
    }

    /**
     * Any exception while loading becomes false, which makes inflateFromXml fail; if width or
     * height is still 0 the layer takes the image's own size.
     */
    private boolean loadImage()
    {
        try
        {
            imageLayer = host.loadBitmap(src, owner, 3);

            if ((widthValue.getValue() == 0.0f) || (heightValue.getValue() == 0.0f))
            {
                setSize(imageLayer.getWidth(), imageLayer.getHeight());
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public int getMaskAlign()
    {
        return this.align;
    }

    public Bitmap getMaskedBitmap()
    {
        return maskedBitmap;
    }

    public void drawMaskedLayer()
    {
        Bitmap bitmap = maskLayer.getBitmap();
        if (bitmap == null)
        {
            return;
        }
        // A Canvas is bound to one bitmap, so a new one is needed only when the layer's bitmap
        // changes; otherwise the old one is reused every frame.
        if (bitmap != maskedBitmap)
        {
            maskedBitmap = bitmap;
            canvas = new Canvas(maskedBitmap);
        }

        // Clearing first keeps pixels from the previous frame from showing through.
        maskedBitmap.eraseColor(Color.TRANSPARENT);

        bitmap = owner.getBitmap();

        if (bitmap != null)
        {
            canvas.drawBitmap(bitmap, null, owner.drawRect, null);
        }

        // canvas is reused across calls, so save and restore keep this translate and rotate from
        // piling up on the next frame.
        canvas.save();
        if (align == 1)//absolute：抵消链接的view的位移
        {
            canvas.translate(xValue.getValue() - owner.getTranslationX(), yValue.getValue() - owner.getTranslationY());
        }
        else
        {
            canvas.translate(xValue.getValue(), yValue.getValue());
        }

        canvas.rotate(rotation.getValue(),pivotX.getValue(),pivotY.getValue());
        Bitmap b=imageLayer.getBitmap();
        if (b!= null)
        {
            // paint carries the parsed xfermode, so the image is combined with the owner's pixels
            // drawn just before.
            canvas.drawBitmap(b,null,drawRect,paint);
        }
        canvas.restore();
    }

    @Override
    public void onValueChanged(String name, float value)
    {
        super.onValueChanged(name, value);
        // When align is 1, every property change makes the owner redraw; otherwise only width or
        // height changes do.
        if (align == 1 || name.equals("width") || name.equals("height"))
        {
            owner.invalidate();
        }
    }

    public boolean inflateFromXml(XmlPullParser parser, String defaultName)
    {
        parseAttributes(parser);
        src = parser.getAttributeValue(null, "src");
        String xfermode = parser.getAttributeValue(null, "xfermode");
        String align1 = parser.getAttributeValue(null, "align");

        if ((align1 != null) && align1.equals("absolute"))
        {
            align = 1;
        }
        else
        {
            align = 0;
        }

        // Returning here leaves paint and maskLayer unset.
        if (loadImage() == false) return false;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(XfermodeParser.parse(xfermode));

        // Owner size is truncated to int; for example 320.7 by 480 gives a 320 by 480 layer.
        maskLayer = host.bitmapPool.obtain((int)owner.widthValue.getValue() ,(int)owner.heightValue.getValue(), Bitmap.Config.ARGB_8888);

        return true;
    }
}
