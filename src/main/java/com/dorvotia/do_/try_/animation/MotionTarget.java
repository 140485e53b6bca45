/*
 * Declares a target that callers position, scale, move, scroll and hit-test by x and y
 * coordinates, plus begin, end and a running check.
 */
package com.dorvotia.do_.try_.animation;

public interface MotionTarget {
    void setPosition(float x, float y);
    void setScale(float scaleX, float scaleY);
    boolean isRunning();
    void begin();
    void end();
    boolean contains(float x, float y);
    void moveTo(float x, float y);
    void scrollBy(float dx, float dy);
}
