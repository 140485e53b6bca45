/*
 * A layer of the XML engine: a frame placed, sized, rotated and pivoted by expressions read from
 * its element (x, y, w, h, rotation, pivotX, pivotY; name is its view name), which follows them as
 * they change. Without a size it keeps the one its content gives through setSize. Child elements
 * become child layers through the host until the element's closing tag.
 */
package com.dorvotia.view.overlay;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

public class BaseFrameLayout extends FrameLayout implements ValueExpression.PropertyListener {
    public final AppHost host;
    public ValueExpression widthValue, heightValue, xValue, yValue, rotation, pivotX, pivotY;
    public final RectF drawRect = new RectF();
    public String viewName;

    public BaseFrameLayout(AppHost host) {
        super(host.context);
        this.host = host;
        setWillNotDraw(false);
    }

    private ValueExpression expression(XmlPullParser xpp, String attribute, String name) {
        return new ValueExpression(host, name, xpp.getAttributeValue(null, attribute), 0, this, false);
    }

    public void parseAttributes(XmlPullParser xpp) {
        viewName = xpp.getAttributeValue(null, "name");
        xValue = expression(xpp, "x", "x");
        yValue = expression(xpp, "y", "y");
        widthValue = expression(xpp, "w", "width");
        heightValue = expression(xpp, "h", "height");
        rotation = expression(xpp, "rotation", "rotation");
        pivotX = expression(xpp, "pivotX", "pivotX");
        pivotY = expression(xpp, "pivotY", "pivotY");
        onValueChanged("x", xValue.getValue());
    }

    public void parseBaseAttributes(XmlPullParser xpp) {
        parseAttributes(xpp);
    }

    @Override
    public void onNumberChanged(String property, float value) {
        onValueChanged(property, value);
    }

    public void onValueChanged(String name, float value) {
        setTranslationX(xValue.getValue());
        setTranslationY(yValue.getValue());
        setPivotX(pivotX.getValue());
        setPivotY(pivotY.getValue());
        setRotation(rotation.getValue());
        if (widthValue.getValue() > 0 && heightValue.getValue() > 0) {
            setSize((int) widthValue.getValue(), (int) heightValue.getValue());
        }
    }

    public void setSize(int width, int height) {
        drawRect.set(0, 0, width, height);
        setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public void setClickableMode(String mode) {
        setClickable("true".equals(mode));
    }

    public boolean inflateFromXml(XmlPullParser xpp, String name) {
        return completeInflate(xpp, name);
    }

    public boolean completeInflate(XmlPullParser xpp, String name) {
        try {
            for (int next = xpp.next(); next != XmlPullParser.END_DOCUMENT; next = xpp.next()) {
                if (next == XmlPullParser.START_TAG) {
                    View child = host.inflateLayer(xpp);
                    if (child != null) addView(child);
                } else if (next == XmlPullParser.END_TAG && xpp.getName().equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
