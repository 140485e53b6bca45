/*
 * Returns the package names that PackageManager lists as installed, through one eagerly created
 * instance that holds no state.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/** The package names of the apps installed on the device. */
public final class InstalledPackagesHelper {
    private static final InstalledPackagesHelper INSTANCE = new InstalledPackagesHelper();

    public static InstalledPackagesHelper getInstance() {
        return INSTANCE;
    }

    public List<String> getInstalledPackages(Context context) {
        List<String> names = new ArrayList<>();
        // Flags 0 asks only for basic PackageInfo; on newer Android the list is limited to
        // packages visible to this app.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
