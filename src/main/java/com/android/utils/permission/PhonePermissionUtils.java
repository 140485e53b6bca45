/*
 * Checks and requests runtime permissions for whichever activity ActivityManagerUtils reports as
 * current, and reports the permissions that were refused. Notification state comes from
 * NotificationManagerCompat. When no context is given, the app-wide context from AdStatus is used
 * instead. Phone-status checks and requests go through MPermissionUtil and MPermission.
 * reportPermissionDenied joins the refused permission names with a separator, logs them, can set a
 * boolean preference, and sends them as one tracker event. The class keeps no state and every
 * method is static.
 */
package com.android.utils.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.appbox.baseutils.AdStatus;
import com.appbox.baseutils.LogUtils;
import com.appbox.baseutils.PrefUtils;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe：手机状态权限获取
 */
public class PhonePermissionUtils {

    /**
     * 检测通知权限
     */
    public static boolean checkNotifySetting(Context context) {
        // A null context is swapped for the app-wide one, so callers without an activity can still
        // ask.
        if (context == null) {
            context = AdStatus.getContext();
        }
        return checkNotificationPermission(context);
    }

    private static boolean checkNotificationPermission(Context context) {
        if (context != null) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
        // With no context at all the check reports notifications as enabled, so callers will not
        // go on to prompt.
        return true;
    }


    /**
     * 检查权限是否已授予
     */
    public static boolean isPermissionGranted() {
        List<String> deniedPermissions = MPermissionUtil.findDeniedPermissions(ActivityManagerUtils.getInstance()
                .getCurrentActivity(), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        // Granted only when the lookup finds no denied entry for the requested permission.
        return deniedPermissions.size() <= 0;
    }


    /**
     * 申请手机状态权限
     */
    public static void requestPhoneStatusPermission() {
        LogUtils.log(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{},
                new byte[]{}));

        // A permission marked never-ask-again gets no system dialog, so this case is handed to the
        // activity manager's denied handler instead of issuing a request.
        List<String> findNeverAskAgain = MPermissionUtil.findNeverAskAgainPermissions(ActivityManagerUtils.getInstance()
                .getCurrentActivity(), StringFog.decrypt(new byte[]{},
                new byte[]{}));
        if (findNeverAskAgain.size() > 0) {
            ActivityManagerUtils.getInstance().deniedPhoneStatus();
        } else {
            // Request code 4113 tags this request; any result handling for it has to match the
            // same value.
            MPermission.with(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .addRequestCode(4113)
                    .permissions(StringFog.decrypt(new byte[]{},
                    new byte[]{})).request();
        }
    }

    /**
     * declineCheck picks the lookup: true collects every denied permission, false skips those
     * marked never-ask-again. Either way a null list ends the call with nothing logged, stored or
     * tracked.
     */
    public static void reportPermissionDenied(boolean declineCheck, String[] permission) {
        Map<String, String> map = new HashMap<>();


        if (declineCheck) {
            List<String> declines = MPermissionUtil.findDeniedPermissions(ActivityManagerUtils.getInstance()
                            .getCurrentActivity(),
                    permission);
            if (declines == null) {
                return;
            }

            // Each name is followed by the separator, so the string ends with one; for denied
            // entries a and b the result is a, separator, b, separator.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < declines.size(); i++) {
                stringBuilder.append(declines.get(i));
                stringBuilder.append(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }

            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    stringBuilder.toString());
            LogUtils.log(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                    new byte[]{})
                    + stringBuilder.toString());

            // The preference is only ever set to true here when either of two names appears in the
            // joined string; nothing in this class resets it.
            if (stringBuilder.toString().contains(StringFog.decrypt(new byte[]{},
                    new byte[]{})) || stringBuilder.toString().contains(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                PrefUtils.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), true);
            }

            // The event carries a map with a single entry, the joined list.
            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}), map);


        } else {
            List<String> denies = MPermissionUtil.findDeniedPermissionWithoutNeverAskAgain(ActivityManagerUtils
                            .getInstance().getCurrentActivity(),
                    permission);
            if (denies == null) {
                return;
            }

            // Same joining as the other branch, applied to the list that leaves out
            // never-ask-again permissions.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < denies.size(); i++) {
                stringBuilder.append(denies.get(i));
                stringBuilder.append(StringFog.decrypt(new byte[]{},
                        new byte[]{}));
            }
            map.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    stringBuilder.toString());
            LogUtils.log(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    StringFog.decrypt(new byte[]{},
                    new byte[]{})
                    + stringBuilder.toString());
            if (stringBuilder.toString().contains(StringFog.decrypt(new byte[]{},
                    new byte[]{})) || stringBuilder.toString().contains(StringFog.decrypt(new byte[]{},
                    new byte[]{}))) {
                PrefUtils.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), true);
            }

            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                    new byte[]{}), map);


        }
    }
}
