/*
 * Checks the bids of an ADX answer and carries out a click on their ads. click tracks the click,
 * then either hands a download ad's url to the system DownloadManager or opens the landing page in
 * whatever app takes a view intent. For a download with a listener, a one-off receiver waits for
 * the system's completion broadcast of that download id and reports finish or failure.
 */
package com.lannevel.adx.sdk.ad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

/** Checks on an ADX bid, and what a click on its ad does. */
public final class AdBidHelper {
    /** Bid action of an app download ad. */
    public static final int ACTION_DOWNLOAD = 5;

    /** A bid whose ad has its first asset (title, texts, images, video). */
    public static boolean isValidBid(AdItem.Bid bid) {
        // Short-circuit order matters: each getter is reached only once the one before it is known
        // non-null, so a null bid, native part or asset list yields false instead of throwing.
        return bid != null && bid.getAdmnative() != null && bid.getAdmnative().getAssets() != null
                && !bid.getAdmnative().getAssets().isEmpty() && bid.getAdmnative().getAssets().get(0) != null;
    }

    public static boolean hasBid(AdItem.Bid bid) {
        return bid != null;
    }

    /**
     * A click on the ad (area: where it was clicked): tracked, then an app ad downloads its app, any
     * other opens its landing page.
     */
    public static void click(View view, AdItem.Bid bid, int area, LiquidAdDownloadListener listener) {
        if (bid == null || bid.getAdmnative() == null) {
            return;
        }
        // Tracking comes before any action, so a click counts even when nothing can open the page
        // or the download cannot be queued.
        LiquidAdTracker.click(bid, area);
        Context context = view.getContext().getApplicationContext();
        // A download ad with an empty download url falls through to the landing page; for example,
        // action 5 with only a landingUrl opens the page.
        if (bid.getAction() == ACTION_DOWNLOAD && !TextUtils.isEmpty(bid.getAdmnative().downloadUrl)) {
            download(context, bid.getAdmnative().downloadUrl, listener);
        } else if (!TextUtils.isEmpty(bid.getAdmnative().landingUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bid.getAdmnative().landingUrl));
            // Needed because the intent starts from an application context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception ignored) {
                // nothing on the device opens the page
            }
        }
    }

    private static void download(Context context, String url, final LiquidAdDownloadListener listener) {
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long id;
        try {
            id = manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
        } catch (Exception e) {
            if (listener != null) {
                listener.onDownloadFailed(-1, e.getMessage());
            }
            return;
        }
        // Without a listener the download still runs, but no receiver is registered.
        if (listener == null) {
            return;
        }
        final String fileName = Uri.parse(url).getLastPathSegment();
        listener.onDownloadActive(-1, 0, fileName, null); // DownloadManager's size is -1 until the download answers
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast arrives for every download on the device, so others are
                // ignored by id.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered on the first matching broadcast, so each listener hears at most one
                // finish or failure.
                c.unregisterReceiver(this);
                // Both stay -1 when the query returns no row, which then reports as a failure with
                // code -1.
                int status = -1;
                long total = -1;
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                    if (cursor != null && cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                        total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    }
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    listener.onDownloadFinished(total, fileName, null);
                } else {
                    // The failure passes the DownloadManager status as the code and the url as the
                    // message.
                    listener.onDownloadFailed(status, url);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }
}
