/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.NetworkUtils: tells whether the device has a connected network
 * (the same check as the base library's NetworkUtils, which answers it).
 */
package ms.bz.bd.c;

import android.content.Context;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return com.appbox.baseutils.NetworkUtils.isAvailable(context);
    }
}
