/*
 * Evaluates an expression and stores its result as a string value under the element's name,
 * optionally after a delay. parseElement builds the expression, the gate condition, the delay and
 * the delay condition from XML attributes, and execute reads all of them, so it relies on a
 * successful parse.
 */
package com.beldezo.engine.element;

import android.os.Handler;

import com.dorvotia.do_.try_.AppHost;
import com.app.core.expression.ValueExpression;

import org.xmlpull.v1.XmlPullParser;

public class AdCache extends BaseAction {
    private ValueExpression expression;
    private String name, expressionText;
    /**
     * Evaluates when the runnable runs, not when it is posted, so a delayed run stores the value
     * current at the end of the delay.
     */
    private Runnable runner = new Runnable() {
        @Override
        public void run() {
            AdCache.this.expression.set(null, null);
            String value = "" + expression.getValue();

            context.setValue(name, value);
        }
    };

    public AdCache(AppHost context) {
        super(context);
    }

    @Override
    public void execute() {
        condition.set(null, null);
        if (condition.getValue() != 0) {
            // With delay="500" and a delay condition of 1, the value is stored 500 ms later
            // through a Handler bound to the calling thread's Looper; otherwise it is stored at
            // once.
            if (delayCondition.getValue() == 1 && delay != 0) {
                Handler handler = new Handler();
                handler.postDelayed(runner, delay);
            } else {
                runner.run();
            }
        }
    }

    @Override
    public boolean parseElement(XmlPullParser xpp, String name) {
        try {
            this.name = xpp.getAttributeValue(null, "name");
            expressionText = xpp.getAttributeValue(null, "expression");

            expression = new ValueExpression(context, null, expressionText, 0, null, false);

            condition = new ValueExpression(context, null, xpp.getAttributeValue(null, "condition"), 1, null, false);

            String d = xpp.getAttributeValue(null, "delay");
            if (d != null) {
                // A non-numeric delay throws here, and the catch below turns that into a false
                // return.
                delay = Integer.parseInt(d);
            }

            delayCondition = new ValueExpression(context, null, xpp.getAttributeValue(null, "delayCondition"), 1, null, false);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
