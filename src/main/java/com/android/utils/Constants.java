/*
 * Holds shared string constants, each produced by StringFog.decrypt during class initialization;
 * mWXFrom and FILE_PROVIDER_AUTHORITY stay writable.
 */
package com.android.utils;

import com.android.appconfig.AppConfigManager;
import com.unity3d.player.StringFog;

public class Constants {

    public static final String USER_AGENT = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String BASE_URL = StringFog.decrypt(new byte[]{},new byte[]{});
    public static String mWXFrom = "";

    /**
     * Fixed when the class loads, so it captures whatever base URL AppConfigManager reports at
     * that moment.
     */
    public static final String UPDATE_DOWNLOAD_URL = StringFog.decrypt(new byte[]{},new byte[]{})
            + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{},new byte[]{});

    public static String FILE_PROVIDER_AUTHORITY = String.format(StringFog.decrypt(new byte[]{},new byte[]{}),
            StringFog.decrypt(new byte[]{},new byte[]{}));

}
