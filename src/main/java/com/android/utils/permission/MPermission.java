package com.android.utils.permission;

import android.app.Activity;

/**
 * Asks Android for runtime permissions: MPermission.with(activity).addRequestCode(code).permissions(...).request().
 * The answer comes to the activity's onRequestPermissionsResult with that code.
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Requests the permissions that are not granted yet; none are asked below Android 6, where all are granted at
     * install, or without an activity (MPermissionUtil finds none denied then).
     */
    public void request() {
        String[] denied = MPermissionUtil.findDeniedPermissions(activity, permissions).toArray(new String[0]);
        if (denied.length > 0) {
            activity.requestPermissions(denied, requestCode);
        }
    }
}
