/*
 * Reports the app's version name and codes, preferring a stored override and otherwise reading the
 * installed package's PackageInfo from packageInfoCache. The constructor leaves every override
 * unset, so each getter falls back to PackageInfo. If that lookup yields null, the getter returns
 * the unset override: null for the name, 0 for codes.
 */
package com.bytedance.bdinstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bytedance.applog.internal.LazyValue;

@SuppressWarnings("WeakerAccess")
final class AppVersionInfo {

    private final Context context;

    private final String versionNameOverride;
    private final String updateVersionName;
    private final long versionCodeOverride;
    private final long updateVersionCode;
    private final long appVersionCodeOverride;

    /**
     * Queries the app's own package with flags 0; any Throwable is logged and turned into null,
     * which every getter checks for.
     */
    private final LazyValue<PackageInfo> packageInfoCache = new LazyValue<PackageInfo>() {
        @Override
        protected PackageInfo create(Object... args) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
            } catch (Throwable throwable) {
                InstallLog.error("AppVersionCompat#getPackageInfo error", throwable);
                packageInfo = null;
            }

            return packageInfo;
        }
    };

    AppVersionInfo(InstallEnv env) {
        this.context = env.context;

        this.versionNameOverride = null;
        // TextUtils.isEmpty(null) is true, so this is always the empty string.
        this.updateVersionName = TextUtils.isEmpty(null) ? "" : null;
        this.versionCodeOverride = 0L;
        this.updateVersionCode = 0L;
        this.appVersionCodeOverride = 0L;
    }

    public String getVersionName() {
        // Both null and empty count as no override.
        if (!TextUtils.isEmpty(versionNameOverride)) {
            return versionNameOverride;
        }

        PackageInfo packageInfo = packageInfoCache.get();
        if (packageInfo != null) {
            return packageInfo.versionName;
        }

        return versionNameOverride;
    }

    public String getUpdateVersionName() {
        return updateVersionName;
    }

    public long getVersionCode() {
        if (versionCodeOverride != 0L) {
            return versionCodeOverride;
        }

        PackageInfo packageInfo = packageInfoCache.get();
        if (packageInfo != null) {
            // The int versionCode widens to long, so 42 becomes 42L.
            return packageInfo.versionCode;
        }

        return versionCodeOverride;
    }

    public long getUpdateVersionCode() {
        // Zero means no override; then this returns the same installed versionCode as
        // getVersionCode and getAppVersionCode.
        if (updateVersionCode != 0L) {
            return updateVersionCode;
        }

        PackageInfo packageInfo = packageInfoCache.get();
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }

        return updateVersionCode;
    }

    public long getAppVersionCode() {
        if (appVersionCodeOverride != 0L) {
            return appVersionCodeOverride;
        }

        PackageInfo packageInfo = packageInfoCache.get();
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }

        return appVersionCodeOverride;
    }
}
