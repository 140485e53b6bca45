/*
 * A Trigger element: the event it answers (its event attribute) and the actions it holds, in
 * document order: Variable sets a variable, Sound plays a sound, Audio drives a named sound
 * source, Command runs a command. fire runs them all.
 */
package com.beldezo.engine.element;

import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class Trigger {
    public String event;
    private final AppHost context;
    private final ArrayList<BaseAction> actions = new ArrayList<>();

    public Trigger(AppHost context) {
        this.context = context;
    }

    public boolean parse(XmlPullParser xpp, String name) {
        try {
            event = xpp.getAttributeValue(null, "event");
            for (int next = xpp.next(); next != XmlPullParser.END_DOCUMENT; next = xpp.next()) {
                if (next == XmlPullParser.START_TAG) {
                    BaseAction action = newAction(xpp.getName());
                    if (action != null && action.parseElement(xpp, xpp.getName())) actions.add(action);
                } else if (next == XmlPullParser.END_TAG && xpp.getName().equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private BaseAction newAction(String tag) {
        switch (tag) {
            case "Variable": return new AdCache(context);
            case "Sound": return new SoundBinder(context);
            case "Audio": return new AdLoadDispatcher(context);
            case "Command": return new CommandAction(context);
            default: return null;
        }
    }

    public void fire() {
        for (BaseAction action : actions) action.execute();
    }
}
