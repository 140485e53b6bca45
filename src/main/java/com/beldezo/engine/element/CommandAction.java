/*
 * Runs a named command when its condition allows, either at once or after a delay posted to the
 * main thread. parseElement reads the command, the condition, the delay and the delay condition,
 * then passes child content to the inherited parseChild. execute evaluates the condition afresh on
 * each call.
 */
package com.beldezo.engine.element;

import android.os.Handler;
import android.os.Looper;

import com.app.core.expression.ValueExpression;
import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

public class CommandAction extends BaseAction{
    private String command;
    private Runnable runner =new Runnable() {
        @Override
        public void run() {
            // "unlock" and "vibrate" are handled here with a 50 ms vibration; any other command
            // goes to the unlocker with the inherited index and the parameters text, or null when
            // there are no parameters.
            if (command.equals("unlock")) {
                context.vibrate(50);
                context.unlocker.unlock();
            } else if(command.equals("vibrate")){
                context.vibrate(50);
            } else {
                String data = null;
                if(parameters != null){
                    data = parameters.getValue();
                }

                context.unlocker.dispatch(command, index, data);
            }
        }
    };

    public CommandAction(AppHost context){
        super(context);
    }

    @Override
    public void execute() {
        // Re-evaluates the condition so that its current value decides; a value of zero skips the
        // command.
        condition.set(null, null);
        if (condition.getValue() != 0) {
            if (delayCondition.getValue() == 1 && delay != 0) {
                // Binding to the main Looper lets execute be called from any thread while the
                // delayed command still runs on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(runner, delay);
            } else {
                runner.run();
            }
        }
    }

    @Override
    public boolean parseElement(XmlPullParser xpp, String name) {
        try {
            command = xpp.getAttributeValue(null, "command");

            condition = new ValueExpression(context, null, xpp.getAttributeValue(null, "condition"), 1, null, false);

            String d = xpp.getAttributeValue(null, "delay");
            if (d != null) {
                delay = Integer.parseInt(d);
            }

            delayCondition = new ValueExpression(context, null, xpp.getAttributeValue(null, "delayCondition"), 1, null, false);

            parseChild(xpp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
