/*
 * Stand-in for the AppLog analytics SDK's config (com.bytedance.applog.AppLogConfig). Reading the
 * Android ID is off unless the app turns it on.
 */
package com.bytedance.applog;

public class AppLogConfig {
    public boolean androidIdEnabled;

    public boolean isAndroidIdEnabled() {
        return androidIdEnabled;
    }
}
