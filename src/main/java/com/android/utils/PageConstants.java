/*
 * Holds one page-name string constant, decoded when the class loads.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

public class PageConstants {

    public static final String P_SPLASH = StringFog.decrypt(new byte[]{}, new byte[]{});

}
