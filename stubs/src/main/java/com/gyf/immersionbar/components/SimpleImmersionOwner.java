/*
 * Stands in for ImmersionBar's SimpleImmersionOwner: the fragment that SimpleImmersionProxy serves
 * implements it to set up its bar and to say whether the bar is on.
 */
package com.gyf.immersionbar.components;

public interface SimpleImmersionOwner {

    void initImmersionBar();

    boolean immersionBarEnabled();
}
