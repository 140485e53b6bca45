/*
 * A rectangular touch target with optional normal and pressed visuals and a list of event
 * triggers. parseElement reads position, size and visibility expressions, collects Trigger, Normal
 * and Pressed children, then shows the initial state and registers with the container. Later
 * expression changes come back through onNumberChanged, which recomputes either visibility or
 * bounds. Each MotionTarget callback fires the triggers of one event name and switches the active
 * state: begin "double", moveTo "down", setPosition "up", end "click". setContainer must be called
 * before parsing, because states attach to the container and registration happens at the end of
 * parseElement.
 */
package com.beldezo.engine.element;

import android.graphics.RectF;

import com.beldezo.engine.state.ElementState;
import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.try_.AppHost;
import com.dorvotia.do_.try_.animation.Labeled;
import com.dorvotia.do_.try_.animation.MotionTarget;
import com.dorvotia.view.overlay.ViewContainer;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class ControlElement implements ValueExpression.PropertyListener, MotionTarget, Labeled {
    protected String name;
    protected RectF bounds;
    protected ElementState normalState, pressedState;
    protected boolean hidden;
    /**
     * Every Trigger child that parses is kept, so duplicates all fire, in document order.
     */
    protected ArrayList<Trigger> triggers;
    protected ValueExpression xExpression, yExpression, widthExpression, heightExpression, visibilityExpression;
    protected ViewContainer container;
    protected AppHost context;

    public ControlElement(AppHost context) {
        this.context = context;

        bounds = new RectF();
        triggers = new ArrayList<>();
    }

    /**
     * A Normal or Pressed tag that appears twice replaces the earlier state; one that fails to
     * parse leaves the field null, which the state switches below check for.
     */
    private void parseChild(XmlPullParser xpp) {
        String name = xpp.getName();

        if ("Trigger".equals(name)) {
            Trigger t = new Trigger(context);

            if (t.parse(xpp, "Trigger")) {
                triggers.add(t);
            }
        } else if (xpp.getName().equals("Normal")) {
            normalState = new ElementState(context);
            // The state is attached to whatever container is set at this moment, which is null if
            // setContainer has not yet been called.
            normalState.attach(container);

            if (!normalState.parse(xpp, "Normal")) {
                normalState = null;
            }
        } else if (xpp.getName().equals("Pressed")) {
            pressedState = new ElementState(context);
            pressedState.attach(container);

            if (!pressedState.parse(xpp, "Pressed")) {
                pressedState = null;
            }
        }
    }

    @Override
    public void setTitle(String title) {
        // "true" shows the element and "false" hides it; any other text leaves the flag unchanged.
        if(title.equals("true")){
            hidden = false;
        }else if(title.equals("false")){
            hidden = true;
        }else if(title.equals("toggle")){
            hidden = !hidden;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public String valueOrDefault(ValueExpression expression, String defaultValue) {
        // Returns the expression's source text, so onNumberChanged compares the property with the
        // visibility attribute's text, or with the literal "visibility" when no expression exists.
        return expression != null ? expression.text : defaultValue;
    }

    @Override
    public void begin() {
        for (Trigger t : triggers) {
            if (t.event != null) {
                if (t.event.equals("double")) {
                    t.fire();
                }
            }
        }
    }

    public void setContainer(ViewContainer container){
        this.container = container;
    }

    @Override
    public void onNumberChanged(String property, float value) {
        // The visibility property toggles the hidden flag; any other change moves the bounds
        if (property != null && property.equals(valueOrDefault(visibilityExpression, "visibility"))) {
            // Any positive value shows the element; zero or a negative value hides it.
            hidden = (value > 0) ? false : true;
        } else {
            updateBounds();
        }
    }

    @Override
    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    public boolean parseElement(XmlPullParser xpp, String name) {
        try {
            this.name = xpp.getAttributeValue(null, "name");

            // This object is passed as the PropertyListener, and its onNumberChanged recomputes
            // the bounds.
            xExpression = new ValueExpression(context, null, xpp.getAttributeValue(null, "x"), 0, this, true);
            yExpression = new ValueExpression(context, null, xpp.getAttributeValue(null, "y"), 0, this, true);
            widthExpression = new ValueExpression(context, null, xpp.getAttributeValue(null, "w"), 0, this, true);
            heightExpression = new ValueExpression(context, null, xpp.getAttributeValue(null, "h"), 0, this, true);
            visibilityExpression = new ValueExpression(context, "visibility", xpp.getAttributeValue(null, "visibility"), 1, this, false);

            // For example, x=10, y=20, w=100 and h=50 give the rectangle (10,20)-(110,70); unlike
            // updateBounds, no container offset is applied here.
            bounds.set(xExpression.getValue(), yExpression.getValue(), xExpression.getValue() + widthExpression.getValue(), yExpression.getValue() + heightExpression.getValue());

            int eventType = -1;
            while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    parseChild(xpp);
                } else if (eventType == XmlPullParser.END_TAG && xpp.getName().equals(name)) {
                    // Parsing ends with the normal state reset and the pressed state active, the
                    // same arrangement that setPosition and end produce.
                    if (normalState != null) {
                        normalState.reset();
                    }

                    if (pressedState != null) {
                        pressedState.setActive(true);
                    }

                    if(container != null) {
                        container.add(this);
                    }

                    return true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    public void updateBounds() {
        // Returns without change until parseElement has built all four expressions.
        if (xExpression == null || yExpression == null || widthExpression == null || heightExpression == null) {
            return;
        }

        bounds.set(xExpression.getValue(), yExpression.getValue(), xExpression.getValue() + widthExpression.getValue(), yExpression.getValue() + heightExpression.getValue());

        if(container != null){
            // Shifts into container coordinates: with the container at (5,5), the rectangle above
            // becomes (15,25)-(115,75).
            bounds.offset(container.getX(), container.getY());
        }
    }

    @Override
    public void moveTo(float x, float y) {
        for (Trigger t : triggers) {
            if (t.event != null) {
                if (t.event.equals("down")) {
                    t.fire();
                }
            }
        }

        // Unlike the up and click handlers, this one resets the pressed state and makes the normal
        // state active.
        if (pressedState != null) {
            pressedState.reset();
        }

        if (normalState != null) {
            normalState.setActive(true);
        }
    }

    @Override
    public void scrollBy(float x, float y) {
    }

    @Override
    public void setPosition(float x, float y) {
        for (Trigger t : triggers) {
            if (t.event != null) {
                if (t.event.equals("up")) {
                    t.fire();
                }
            }
        }

        if (pressedState != null) {
            pressedState.setActive(true);
        }

        if (normalState != null) {
            normalState.reset();
        }
    }

    @Override
    public void setKey(String key) {

    }

    @Override
    public void setDescription(String description) {
        // Accepts the same visibility words as setTitle.
        setTitle(description);
    }

    @Override
    public void setScale(float x, float y) {

    }

    @Override
    public boolean isRunning() {
        // A hidden element always reports itself as running, whatever the container's state.
        if(hidden)return true;

        // Otherwise it runs until the container's progress is exactly 1; without a container it
        // never runs.
        return (container != null) ? container.getProgress() != 1 : false;
    }

    @Override
    public void end() {
        for (Trigger t : triggers) {
            if (t.event != null) {
                if (t.event.equals("click")) {
                    t.fire();
                }
            }
        }

        if (pressedState != null) {
            pressedState.setActive(true);
        }

        if (normalState != null) {
            normalState.reset();
        }
    }
}
