/*
 * One look of a control element (its Normal or Pressed child): the layers inside it, added to the
 * element's container. reset starts the look, showing its layers; setActive(true) ends it,
 * hiding them (false shows them again).
 */
package com.beldezo.engine.state;

import android.view.View;

import com.dorvotia.do_.try_.AppHost;
import com.dorvotia.view.overlay.ViewContainer;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ElementState {
    private final AppHost context;
    private ViewContainer container;
    private final ArrayList<View> layers = new ArrayList<>();

    public ElementState(AppHost context) {
        this.context = context;
    }

    public void attach(ViewContainer container) {
        this.container = container;
    }

    public boolean parse(XmlPullParser xpp, String name) {
        try {
            for (int next = xpp.next(); next != XmlPullParser.END_DOCUMENT; next = xpp.next()) {
                if (next == XmlPullParser.START_TAG) {
                    View layer = context.inflateLayer(xpp);
                    if (layer == null) continue;
                    layers.add(layer);
                    if (container != null) container.addView(layer);
                } else if (next == XmlPullParser.END_TAG && xpp.getName().equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void reset() {
        setActive(false);
    }

    public void setActive(boolean ended) {
        for (View layer : layers) layer.setVisibility(ended ? View.INVISIBLE : View.VISIBLE);
    }
}
