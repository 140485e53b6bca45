/*
 * Declares the state an animation writes: single float setters for active, extra alpha, extra
 * rotations and visibility, paired setters for offset, size and pivot, and a string tag, plus
 * reset, clear and finish calls and access to an EngineUtil.
 */
package com.dorvotia.do_.try_.animation;

import com.app.core.engine.EngineUtil;

public interface AnimationState {
    EngineUtil getEngineUtil();

    void setActive(float v);

    void setExtraAlpha(float v);

    void setExtraRotation(float v);

    void setExtraRotationX(float v);

    void setExtraRotationY(float v);

    void setVisibility(float v);

    void reset();

    void setTag(String tag);

    void clearState();

    void finish();

    void setOffset(float transX, float transY);

    void setSize(float sizeW, float sizeH);

    void setPivot(float px, float py);
}
