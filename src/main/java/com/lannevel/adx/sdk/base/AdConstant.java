package com.lannevel.adx.sdk.base;

import com.lannevel.adx.sdk.StringFog;

/** Constants of the ADX SDK. */
public final class AdConstant {
    /** Express feed and interstitial ads take the full width / their own height. */
    public static boolean isAdFullWidth = false;
    public static boolean isAdAutoHeight = false;

    /**
     * Preference key of the ADX config JSON. Its name is hidden, like the key config.AdManagerImpl
     * reads the config under (the two are the same key).
     */
    public static final String LIQUID_AD_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /** Preference key of the unit-slot config JSON; hidden like the key AdManagerImpl reads it under. */
    public static final String LIQUID_AD_SLOT_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{});
}
