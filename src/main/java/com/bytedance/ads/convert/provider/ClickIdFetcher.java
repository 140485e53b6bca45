/*
 * Asks a fixed list of other apps' content providers for a click id recorded for this app.
 * fetchClickId builds one provider URI per package and hands the list to a ClickIdFetchTask on a
 * cached thread pool, so the queries and the callback run off the caller's thread.
 */
package com.bytedance.ads.convert.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bytedance.ads.convert.provider.callback.ClickIdCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClickIdFetcher {

    /**
     * Order matters: URI i is built from entry i, and ClickIdFetchTask uses the same index to name
     * the package that answered.
     */
    final String[] packageNames = new String[]{
            "com.ss.android.ugc.aweme",
            "com.ss.android.ugc.aweme.lite",
            "com.ss.android.ugc.live",
            "com.ss.android.article.news",
            "com.ss.android.article.lite",
            "com.ss.android.article.video",
            "com.dragon.read",
            "com.xs.fm",
    };

    private final Context context;
    private ExecutorService executor;
    final ContentResolver resolver;

    public ClickIdFetcher(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.executor = Executors.newCachedThreadPool();
    }

    public void fetchClickId(ClickIdCallback callback) {
        // The lock serializes concurrent calls only while the task is being queued; the queries
        // themselves run later on the executor.
        synchronized (this) {
            Log.i("TTDownloaderProvider", "开始检查");
            ArrayList<Uri> uris = new ArrayList<>();
            for (String packageName : packageNames) {
                uris.add(new Uri.Builder()
                        .scheme("content")
                        .authority(packageName + ".downloadlib.addownload.TTDownloaderProvider")
                        .appendPath("download_click_id")
                        .build());
            }

            String pkg = context.getPackageName();
            // Nothing is queried on API 23 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                return;
            } else {
                // The selection argument is this app's own package name, which the query matches
                // against the provider's packagename column.
                executor.execute(new ClickIdFetchTask(
                        this,
                        uris,
                        new String[]{"clickid", "packagename"},
                        new String[]{pkg}, callback));
            }
        }
    }
}
