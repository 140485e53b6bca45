/*
 * Sends page-stay, page-entry and app-launch events to ReportHandler.onCoreEvent as string maps.
 * Each method first reads the same config flag and sends nothing when the flag reads true.
 */
package com.android.utils;

import com.appbox.baseutils.ConfigUtils;
import com.lannevel.adx.sdk.tracker.CoreDataConstants;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报统计
 */
public class ADTracker {


    /**
     * 统计页面的停留时长
     */
    public static void setLeaveDuration(String pageId, long duration) {
        // The flag is read with true as the second argument, so an event goes out only when the
        // config returns false.
        if (ConfigUtils.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(CoreDataConstants.EventParam.PAGE_ID, pageId);
        params.put(CoreDataConstants.EventParam.DURATION, String.valueOf(duration));
        ReportHandler.onCoreEvent(CoreDataConstants.EventName.B_LEAVE_PAGE, params);

    }

    /**
     * 进入页面的统计
     */
    public static void enterPage(String openType) {
        if (ConfigUtils.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(CoreDataConstants.EventParam.PAGE_ID, openType);
        // Unlike the other two methods, this event name comes from a decrypted string rather than
        // a CoreDataConstants name.
        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}), params);
    }

    /**
     * 应用启动
     */
    public static void appLaunch() {
        if (ConfigUtils.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // An empty map is still passed, so the event carries no parameters.
        ReportHandler.onCoreEvent(CoreDataConstants.EventName.APP_LAUNCH, params);
    }

}
