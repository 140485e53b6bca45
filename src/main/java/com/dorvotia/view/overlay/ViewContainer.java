/*
 * The root of an XML engine document. inflate reads the document: Variable elements set a
 * variable at once, Binders bind sensors and providers, Button elements become control elements,
 * Triggers holds the document's own triggers (their "load" ones fire when the document is read),
 * and layer elements become child views. A touch goes to the controls under it: down to each
 * control it lands on (a second down within the double-tap time first fires "double"), up to the
 * same controls, and a click to those it is still on.
 */
package com.dorvotia.view.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.beldezo.engine.element.AdCache;
import com.beldezo.engine.element.ControlElement;
import com.beldezo.engine.element.TriggerContainer;
import com.dorvotia.do_.goto_.BinderParser;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class ViewContainer extends FrameLayout {
    public final TriggerContainer triggers;
    private final AppHost host;
    private final ArrayList<ControlElement> controls = new ArrayList<>();
    private final ArrayList<ControlElement> pressed = new ArrayList<>();
    private long lastDown = -1;

    public ViewContainer(AppHost host) {
        super(host.context);
        this.host = host;
        triggers = new TriggerContainer(host);
    }

    public void add(ControlElement control) {
        controls.add(control);
    }

    /** The container runs no transition of its own: its progress stays at 0 (1 is a finished one). */
    public float getProgress() {
        return 0;
    }

    public void inflate(XmlPullParser xpp) throws XmlPullParserException, IOException {
        for (int next = xpp.next(); next != XmlPullParser.END_DOCUMENT; next = xpp.next()) {
            if (next != XmlPullParser.START_TAG) continue;
            String tag = xpp.getName();
            if (tag.equals("Variable")) {
                AdCache variable = new AdCache(host);
                if (variable.parseElement(xpp, tag)) variable.execute();
            } else if (tag.equals("Binders")) {
                new BinderParser(host).parse(xpp, tag);
            } else if (tag.equals("Button")) {
                ControlElement control = new ControlElement(host);
                control.setContainer(this);
                control.parseElement(xpp, tag);
            } else if (tag.equals("Triggers")) {
                triggers.parseTriggers(xpp, tag);
            } else {
                View layer = host.inflateLayer(xpp);
                if (layer != null) addView(layer);
            }
        }
        triggers.runTriggers("load");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() + getX(), y = event.getY() + getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean twice = lastDown >= 0 && event.getEventTime() - lastDown < ViewConfiguration.getDoubleTapTimeout();
            lastDown = event.getEventTime();
            pressed.clear();
            for (ControlElement control : controls) {
                if (!control.contains(x, y)) continue;
                pressed.add(control);
                if (twice) control.begin();
                control.moveTo(x, y);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (ControlElement control : pressed) {
                control.setPosition(x, y);
                if (control.contains(x, y)) control.end();
            }
            pressed.clear();
        }
        return true;
    }
}
