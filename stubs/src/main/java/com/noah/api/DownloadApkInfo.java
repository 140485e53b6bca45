// Plain stand-in for the Noah ad SDK (com.noah.api): the app data of a download ad (the stand-in's ads have none).
package com.noah.api;

public class DownloadApkInfo {
    public String appName;
    public String versionName;
    public String iconUrl;
    public String authorName;
}
