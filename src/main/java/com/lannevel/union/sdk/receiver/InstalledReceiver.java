/*
 * Reports installs of apps whose ads were clicked. addPendingInstall stores the ad info under its
 * package name, and register adds one application-wide receiver for package-added broadcasts.
 * onReceive takes the entry out when that package is installed. The ad is flagged only if neither
 * AdLoader nor AdPreloader reported it by removing its own cached ad.
 */
package com.lannevel.union.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 点击过的应用类广告被安装时上报：广告按包名记下，安装广播到来时取出
 */
public final class InstalledReceiver extends BroadcastReceiver {

    private static final Map<String, AdInfo2> PENDING = new ConcurrentHashMap<>();
    /**
     * Read and set only inside the synchronized register, so repeated calls add one receiver per
     * process.
     */
    private static boolean registered;

    public static void addPendingInstall(String packageName, AdInfo2 adInfo) {
        if (!TextUtils.isEmpty(packageName) && adInfo != null) {
            PENDING.put(packageName, adInfo);
        }
    }

    public static synchronized void register(Context context) {
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(new InstalledReceiver(), filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The entry is removed even when it is not reported, so a later install of the same
        // package finds nothing. The non-short-circuit | below runs both removeCachedAd calls, so
        // the package leaves both caches.
        AdInfo2 adInfo = PENDING.remove(packageName);
        // 广点通、百度点击时按包名缓存的广告，移除时上报安装
        boolean reported = AdLoader.removeCachedAd(packageName) | AdPreloader.removeCachedAd(packageName);
        if (adInfo != null && !reported) {
            AdEventReporter.reportAdFlagged(adInfo);
        }
    }
}
