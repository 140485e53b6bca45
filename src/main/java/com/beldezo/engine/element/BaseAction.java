/*
 * What the engine's actions share: the host (most actions call it context, the sound action
 * host), a gate condition, a delay with its own condition, and the mode, index, loop and
 * parameters (params) of the element. Running and parsing each stand under two names, execute and
 * play, parseElement and parse: an action overrides one of each, and a trigger calls execute and
 * parseElement.
 */
package com.beldezo.engine.element;

import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.goto_.NamedValue;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

public abstract class BaseAction {
    protected final AppHost context, host;
    protected ValueExpression condition, delayCondition;
    protected int delay, mode, index;
    protected boolean loop;
    protected NamedValue parameters;

    public BaseAction(AppHost host) {
        this.context = host;
        this.host = host;
    }

    public void execute() {
        play();
    }

    public void play() {
    }

    public boolean parseElement(XmlPullParser xpp, String name) {
        return parse(xpp, name);
    }

    public boolean parse(XmlPullParser xpp, String name) {
        return false;
    }

    public void parseChild(XmlPullParser xpp) {
        String value = xpp.getAttributeValue(null, "mode");
        if (value != null) mode = Integer.parseInt(value);
        value = xpp.getAttributeValue(null, "index");
        if (value != null) index = Integer.parseInt(value);
        loop = Boolean.parseBoolean(xpp.getAttributeValue(null, "loop"));
        value = xpp.getAttributeValue(null, "params");
        if (value != null) {
            parameters = new NamedValue(context, "params");
            parameters.setValue(value);
        }
    }
}
