/*
 * Stand-in for a phone maker's id service (com.ixtavio.cmn.ids.tool.OpenIdTool): the open id that it hands to apps. No such service is on this device,
 * so there is none ("") and callers fall back to the local id.
 */
package com.ixtavio.cmn.ids.tool;

import android.content.Context;

public class OpenIdTool {

    public static String getOpenId(Context context) {
        return "";
    }
}
