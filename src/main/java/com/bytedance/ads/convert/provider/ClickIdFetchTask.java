/*
 * Runnable that queries each provider URI in order and reports the first non-empty click id, or
 * reports failure once every provider has been tried.
 */
package com.bytedance.ads.convert.provider;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ads.convert.provider.callback.ClickIdCallback;

import java.util.ArrayList;

class ClickIdFetchTask implements Runnable {

    final ClickIdFetcher fetcher;
    final ArrayList uris;
    final String[] projection;
    final String[] selectionArgs;
    final ClickIdCallback callback;

    ClickIdFetchTask(ClickIdFetcher fetcher, ArrayList uris, String[] projection, String[] selectionArgs, ClickIdCallback callback) {
        this.fetcher = fetcher;
        this.uris = uris;
        this.projection = projection;
        this.selectionArgs = selectionArgs;
        this.callback = callback;
    }


    @Override
    public void run() {
        // Index i must line up with fetcher.packageNames; this holds because the fetcher built the
        // list from that array in order.
        for (int i = 0; i < uris.size(); i++) {
            Cursor cursor = null;
            try {
                Uri uri = (Uri) uris.get(i);
                cursor = fetcher.resolver.query(uri, projection, "packagename = ?", selectionArgs, null);
                // A missing provider gives a null cursor, and an empty result fails moveToFirst;
                // in both cases the loop moves on to the next URI.
                if (cursor != null && cursor.moveToFirst()) {
                    String pckge = fetcher.packageNames[i];
                    int id = cursor.getColumnIndex("clickid");
                    String clickId = cursor.getString(id);
                    Log.i("TTDownloaderProvider", "获取到的来源包名为: " + pckge + " " + clickId);
                    // A null or empty click id is not a hit, so the loop continues. The first hit
                    // closes the cursor and ends the task without calling onFailure.
                    if (!TextUtils.isEmpty(clickId)) {
                        callback.onClickIdFound(pckge, clickId);
                        cursor.close();
                        return;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SecurityException e) {
                Log.i("TTDownloaderProvider", "访问拒绝");
            } catch (Exception e) {
                // A provider that fails in another way is passed over too, its cursor closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Log.i("TTDownloaderProvider", "遍历完了，没拿到广告主对应的clickid");
        // Reached only when no URI produced a click id; like onClickIdFound, this runs on the
        // executor thread.
        callback.onFailure();
    }
}
