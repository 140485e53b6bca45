/*
 * Declares creating a View by name with an EngineUtil, alongside attach, detach and reset
 * callbacks.
 */
package com.dorvotia.do_.try_.animation;

import android.view.View;

import com.app.core.engine.EngineUtil;

public interface ViewFactory {
    View createView(String name, EngineUtil engineUtil);

    void onAttach();

    void onDetach();

    void onReset();
}
