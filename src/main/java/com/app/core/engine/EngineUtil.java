/*
 * The handle on the engine that animations and view factories are given; the engine's host is it.
 */
package com.app.core.engine;

public interface EngineUtil {
}
