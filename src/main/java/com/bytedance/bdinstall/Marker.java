/*
 * Empty interface with no methods, so it adds no behavior.
 */
package com.bytedance.bdinstall;

@SuppressWarnings("unused")
public interface Marker {

}
