/*
 * Stand-in for the AppLog analytics SDK's IPID provider (com.bytedance.applog.convert.IPIDProvider):
 * the client id comes from the SDK's server, which is not here, so none is known.
 */
package com.bytedance.applog.convert;

public class IPIDProvider {
    public static String getClientAnpi() {
        return null;
    }
}
