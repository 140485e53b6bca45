/*
 * Stand-in for the AppLog analytics SDK's init config (com.bytedance.applog.InitConfig, which its
 * caller names class_): the app id and channel, and the settings the app makes through the
 * obfuscated setters, kept under those names (nothing in the tree reads them back).
 */
package com.bytedance.applog;

public class InitConfig extends AppLogConfig {
    public final String appId;
    public final String channel;
    public int ʼInt;
    public boolean ʻ, ʼ, ʽ, ʾ;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void ʼ(int value) {
        ʼInt = value;
    }

    public void ʻ(boolean value) {
        ʻ = value;
    }

    public void ʼ(boolean value) {
        ʼ = value;
    }

    public void ʽ(boolean value) {
        ʽ = value;
    }

    public void ʾ(boolean value) {
        ʾ = value;
    }
}
