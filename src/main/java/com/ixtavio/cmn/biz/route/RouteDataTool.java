/*
 * Builds a route-data string from the app's version code, a device id and a numeric hash suffix
 * via RouteDataBuilder. Any exception is logged, and an empty string is returned instead.
 */
package com.ixtavio.cmn.biz.route;

import android.content.Context;

import com.heytap.route.data.RouteDataBuilder;
import com.ixtavio.cmn.an.log.Logger;
import com.ixtavio.cmn.an.sys.pkg.PackageTool;
import com.ixtavio.cmn.an.text.StringTool;
import com.ixtavio.cmn.ids.tool.LocalIdTool;
import com.ixtavio.cmn.ids.tool.OpenIdTool;

/**
 * 路由数据的工具类
 */
public class RouteDataTool {

    public static String buildRouteData(Context context) {
        String routedata = "";
        try {
            int appVersionCode = PackageTool.getVersionCode(context, context.getPackageName());
            String versionCode = String.valueOf(appVersionCode);
            String deviceId = DeviceIdTool.getDeviceId(context);
            // The suffix comes from the open id, or from the local id when that is empty, not from
            // the device id.
            String hashSuffix = buildHashSuffix(context);
            routedata = RouteDataBuilder.build(versionCode, deviceId, hashSuffix, "");
        } catch (Exception e) {
            Logger.error("RouteDataTool", "", e);
        }
        return routedata;
    }

    private static String buildHashSuffix(Context context) {
        String hashSuffix = "";
        try {
            String openId = OpenIdTool.getOpenId(context);
            // fall back to the local id when no open id is available
            if (StringTool.isEmpty(openId)) {
                openId = LocalIdTool.getLocalId(context);
            }
            // Caps the hash at five digits; for example, a hash of 1234567 gives 34567.
            int h = Math.abs(openId.hashCode() % 100000);
            hashSuffix = h + "";
        } catch (Exception e) {
            Logger.error("RouteDataTool", "", e);
        }
        // Stays "" if getting an id or hashing it threw.
        return hashSuffix;
    }
}
