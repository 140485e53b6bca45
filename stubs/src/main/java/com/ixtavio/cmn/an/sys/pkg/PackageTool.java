/*
 * Replacement for the vendor common library's package tool (com.ixtavio.cmn.an.sys.pkg.PackageTool): reads
 * installed packages' facts; the version code is 0 for a package that is not installed.
 */
package com.ixtavio.cmn.an.sys.pkg;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageTool {

    public static int getVersionCode(Context context, String packageName) {
        try {
            return (int) context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
