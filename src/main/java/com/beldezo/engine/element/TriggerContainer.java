/*
 * Holds the triggers parsed from one XML section and fires those whose event name matches.
 * parseTriggers must run first to fill the list; runTriggers then fires every match in document
 * order.
 */
package com.beldezo.engine.element;

import java.util.ArrayList;

import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TriggerContainer{
    protected AppHost context;
    public ArrayList<Trigger> triggers;

    public TriggerContainer(AppHost context){
        this.context = context;

        triggers = new ArrayList<>();
    }

    public void runTriggers(String event){
        for(Trigger t : triggers){
            // Triggers without an event name never fire.
            if(t.event != null){
                if(t.event.equals(event)){
                    t.fire();
                }
            }
        }
    }

    public boolean parseTriggers(XmlPullParser xpp, String name) {
        try{
            int eventType = -1;
            // Only Trigger start tags become triggers, and other tags are skipped. The first end
            // tag with the section's name returns true. Reaching the end of the document, or any
            // exception, returns false and keeps the triggers parsed so far.
            while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if(xpp.getName().equals("Trigger")){
                        Trigger t = new Trigger(context);

                        if (t.parse(xpp, "Trigger")) {
                            triggers.add(t);
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && xpp.getName().equals(name)) {
                    return true;
                }
            }
        } catch (XmlPullParserException pe){
            pe.printStackTrace();
        } catch (Throwable th){
            th.printStackTrace();
        }

        return false;
    }
}
