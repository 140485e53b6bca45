/*
 * Shows an integer by drawing one bitmap per decimal digit, side by side. inflateFromXml splits
 * src at its last dot, loads "base_0.ext" to "base_9.ext" into digitLayers, and listens to a
 * "number" expression. Each change of that number re-measures the layer to the sum of the digit
 * widths and the tallest digit height. draw walks the same digit string and places the bitmaps
 * left to right. onSetAlpha applies alpha through a paint created on first use.
 */
package com.dorvotia.view.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;

import com.adsdk.core.api.BitmapSource;
import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

public class NumberLayer extends BaseFrameLayout
{
    private String baseName;
    private String extension;
    /**
     * Read as a float, truncated to int and turned into decimal text on every measure and draw.
     */
    private ValueExpression numberValue;
    private Paint paint = null;
    /**
     * Indexed by digit value: entry i holds the bitmap loaded for base_i plus the extension.
     */
    private BitmapSource[] digitLayers = new BitmapSource[10];

    public NumberLayer(AppHost host)
    {
        super(host);
    }

    private void measureDigits()
    {
        try
        {
            // For example 42.9 becomes "42"; the width is digit 4's width plus digit 2's, and the
            // height is the larger of the two.
            String value = "" + (int) numberValue.getValue();
            int total = 0;
            int height = 0;
            for (int index = 0; index < value.length(); index++)
            {
                // Subtracting '0' maps the characters '0' to '9' onto indexes 0 to 9.
                final BitmapSource using = digitLayers[value.charAt(index) - '0'];
                if (using == null) continue;
                total += using.getWidth();
                if (height < using.getHeight())
                {
                    height = using.getHeight();
                }
            }
            setSize(total, height);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        try
        {
            String value = "" + (int) numberValue.getValue();
            int startpos = 0;
            for (int index = 0; index < value.length(); index++)
            {
                // A digit whose bitmap is null is skipped and adds no width, so the digits after
                // it move left.
                final BitmapSource source = digitLayers[value.charAt(index) - '0'];
                final Bitmap bitmap = source == null ? null : source.getBitmap();
                if (bitmap != null)
                {
                    canvas.drawBitmap(bitmap, startpos, 0, paint);
                    startpos += bitmap.getWidth();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onSetAlpha(int alpha)
    {
        // On API 19 and lower, false leaves alpha to the framework; above that, true means this
        // view applies alpha itself through paint.
        if (Build.VERSION.SDK_INT <= 19)
        {
            return false;
        }

        if (paint == null)
        {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        // Clamps to the 0 to 255 range Paint.setAlpha accepts.
        if (alpha < 0) alpha = 0;
        if (alpha > 255) alpha = 255;
        paint.setAlpha(alpha);
        return true;
    }

    @Override
    public void onValueChanged(String property, final float value)
    {
        // A number change only re-measures and is not passed to the base class; every other
        // property is.
        if (property.equals("number"))
        {
            measureDigits();
        }
        else
        {
            super.onValueChanged(property, value);
        }
    }

    public boolean inflateFromXml(XmlPullParser parser, String name)
    {
        parseAttributes(parser);
        try
        {
            String src = parser.getAttributeValue(null, "src");
            // For example "num.png" gives baseName "num" and extension ".png"; with no dot, pt is
            // -1, substring throws, and the outer catch skips the rest of this setup.
            int pt = src.lastIndexOf('.');
            baseName = src.substring(0, pt);
            extension = src.substring(pt);
            numberValue = new ValueExpression(this.host, "number", parser.getAttributeValue(null, "number"), 0.0F, null, false);
            for (int index = 0; index < 10; index++)
            {
                try
                {
                    digitLayers[index] = host.loadBitmap(baseName + "_" + index + extension, this, 3);
                }
                catch (Exception e)
                {
                    // The first digit that fails to load ends the loop, so that entry and all
                    // higher ones stay null.
                    break;
                }
            }
            // Registered only after the bitmaps are loaded, so a change can measure them.
            numberValue.addListener(this);
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        // Runs even when the attribute setup above threw.
        return completeInflate(parser, name);
    }
}
