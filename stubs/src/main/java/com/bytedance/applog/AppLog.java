/*
 * Stand-in for the entry of the AppLog analytics SDK (com.bytedance.applog.AppLog, which its caller
 * names do__2): one AppLogInstance, reached through the static calls. The obfuscated members keep
 * the names the calls use: ʻ(Context, InitConfig) starts the instance, ʻ(String) sets the user
 * unique id that the instance hands on, ʻ(boolean) keeps a setting that nothing reads back.
 */
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static final AppLogInstance instance = new AppLogInstance();
    private static volatile boolean ʻ;

    public static AppLogInstance getInstance() {
        return instance;
    }

    public static String getSdkVersion() {
        return "0.0.0-standin";
    }

    public static void addDataObserver(DataObserver observer) {
        instance.addDataObserver(observer);
    }

    public static void setOaidObserver(AdPreloader observer) {
        instance.setOaidObserver(observer);
    }

    public static void ʻ(boolean value) {
        ʻ = value;
    }

    public static void ʻ(Context context, InitConfig config) {
        instance.init(context.getApplicationContext(), config);
    }

    public static void ʻ(String userUniqueId) {
        instance.userUniqueId = userUniqueId;
    }
}
