/*
 * A number worked out from an expression text over the engine's named variables: numbers, #name
 * for a variable (0 when unset or not a number), + - * / %, unary minus and parentheses. It
 * listens to each variable its text names, works itself out again when one changes (or on
 * set(null, null)), and tells its listeners a new value under its own name. A missing, empty or
 * unparsable text gives the default.
 */
package com.app.core.expression;

import com.dorvotia.do_.goto_.ValueListener;
import com.dorvotia.do_.try_.AppHost;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The value is worked out once in the constructor and then again on each set call.
 */
public class ValueExpression implements ValueListener {
    public interface PropertyListener {
        void onNumberChanged(String property, float value);
    }

    private static final Pattern VARIABLE = Pattern.compile("#(\\w+)");

    public String text;
    private final AppHost host;
    private final String name;
    private final float defaultValue;
    private final ArrayList<PropertyListener> listeners = new ArrayList<>();
    private float value;
    private int pos;

    public ValueExpression(AppHost host, String name, String text, float defaultValue,
                           PropertyListener listener, boolean dimension) {
        this.host = host;
        this.name = name;
        this.text = text;
        this.defaultValue = defaultValue;
        if (listener != null) listeners.add(listener);
        if (text != null) {
            // Each #name found registers this object, so a name used twice is registered twice.
            Matcher variable = VARIABLE.matcher(text);
            while (variable.find()) host.variables.register(variable.group(1), this);
        }
        value = evaluate();
    }

    public float getValue() {
        return value;
    }

    public void addListener(PropertyListener listener) {
        listeners.add(listener);
    }

    @Override
    public void set(String key, String changed) {
        float old = value;
        // The key and value passed in are ignored; the whole text is worked out again.
        value = evaluate();
        if (value != old) {
            for (PropertyListener listener : listeners) listener.onNumberChanged(name, value);
        }
    }

    /**
     * Synchronized because pos is the one cursor that every parse step shares, and two evaluations
     * at once would move it under each other.
     */
    private synchronized float evaluate() {
        if (text == null || text.trim().isEmpty()) return defaultValue;
        try {
            pos = 0;
            float result = sum();
            // Text left over means a bad parse, so "3 4" reads 3, finds "4" left and gives the
            // default.
            return text.substring(pos).trim().isEmpty() ? result : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * Left to right, so "10-3-2" gives 7 and then 5.
     */
    private float sum() {
        float result = product();
        while (true) {
            if (eat('+')) result += product();
            else if (eat('-')) result -= product();
            else return result;
        }
    }

    /**
     * Binds tighter than sum, so "2+3*4" gives 2+12=14; dividing by zero gives an infinite or NaN
     * float, not an exception.
     */
    private float product() {
        float result = unary();
        while (true) {
            if (eat('*')) result *= unary();
            else if (eat('/')) result /= unary();
            else if (eat('%')) result %= unary();
            else return result;
        }
    }

    private float unary() {
        if (eat('-')) return -unary();
        if (eat('(')) {
            float result = sum();
            // The exception is caught in evaluate, which then gives the default.
            if (!eat(')')) throw new IllegalArgumentException(text);
            return result;
        }
        // The failed eat calls above have already skipped spaces, so start is on the token's first
        // character.
        int start = pos;
        if (eat('#')) {
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) pos++;
            try {
                return Float.parseFloat(host.variables.getValue(text.substring(start + 1, pos)));
            } catch (RuntimeException e) {
                return 0;
            }
        }
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
        // This scan takes only digits and dots, so "1e5" stops at 'e' and gives the default, and
        // an empty token such as the end of "2+" throws and also gives the default.
        return Float.parseFloat(text.substring(start, pos));
    }

    private boolean eat(char c) {
        while (pos < text.length() && text.charAt(pos) == ' ') pos++;
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }
}
