package com.android.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts permissions by their state on Android 6 and later (below that every permission is granted at install):
 * not granted; not granted with the system no longer asking the user (denied with "don't ask again");
 * not granted and still asked.
 */
public class MPermissionUtil {

    public static List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static List<String> findNeverAskAgainPermissions(Activity activity, String... permissions) {
        List<String> neverAsk = new ArrayList<>();
        for (String permission : findDeniedPermissions(activity, permissions)) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                neverAsk.add(permission);
            }
        }
        return neverAsk;
    }

    public static List<String> findDeniedPermissionWithoutNeverAskAgain(Activity activity, String... permissions) {
        List<String> asked = new ArrayList<>();
        for (String permission : findDeniedPermissions(activity, permissions)) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                asked.add(permission);
            }
        }
        return asked;
    }
}
