/*
 * Drives a named sound from XML attributes. parseElement reads the name, the source and the play,
 * sound and reset expressions, then hands any child content to the inherited parseChild. Each call
 * to execute picks exactly one of three actions, and unlike the delayed actions it never consults
 * a condition or a delay.
 */
package com.beldezo.engine.element;

import com.dorvotia.do_.try_.AppHost;
import com.app.core.expression.ValueExpression;

import org.xmlpull.v1.XmlPullParser;

public class AdLoadDispatcher extends BaseAction {
    private ValueExpression playExpression, soundExpression, resetExpression;
    private String name, source;

    public AdLoadDispatcher(AppHost context) {
        super(context);
    }

    @Override
    public void execute() {
        // A set sound value only changes the volume; otherwise playback is started or toggled
        if (soundExpression.getValue() != -1) {
            float value = soundExpression.getValue();

            context.setNumber(name, value);
            context.setSoundVolume(name, value);
        } else if (source != null) {
            // The source path is resolved against context.basePath, and the inherited mode, index,
            // parameters and loop values are passed through; missing parameters become an empty
            // string.
            context.playSource(name, context.basePath + source, mode, index, parameters != null ? parameters.getValue() : "", loop);
            // After a source is started the state is always set to playing; only the reset flag
            // follows its expression.
            context.setSoundState(name, true, resetExpression.getValue() == 1);
        } else {
            // Without a source, a play value of exactly 1 sets playing and any other value stops
            // it.
            context.setSoundState(name, playExpression.getValue() == 1, resetExpression.getValue() == 1);
        }
    }

    @Override
    public boolean parseElement(XmlPullParser xpp, String name) {
        try {
            this.name = xpp.getAttributeValue(null, "name");
            source = xpp.getAttributeValue(null, "src");
            playExpression = new ValueExpression(context, "play", xpp.getAttributeValue(null, "play"), -1, null, false);
            soundExpression = new ValueExpression(context, "sound", xpp.getAttributeValue(null, "sound"), -1, null, false);
            resetExpression = new ValueExpression(context, "reset", xpp.getAttributeValue(null, "reset"), 1, null, false);


            parseChild(xpp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
