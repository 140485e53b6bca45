/*
 * Builds, but does not show, a confirmation dialog for downloading an app ad. Its title is the app
 * name, its message lists the version and author, and its two buttons forward to a caller's
 * listener. The caller must call show() on the returned Dialog and must pass a context that an
 * AlertDialog can use.
 */
package com.lannevel.union.sdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.ad.AdInfo2;

/**
 * 下载类广告的下载确认框：应用名、版本、开发者，确认下载或取消（由调用方 show）
 */
public final class UnionSDKDialog {

    /**
     * Callback for the two dialog buttons: each press of a button runs exactly one of these
     * methods, and AlertDialog closes after either button by default.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    private UnionSDKDialog() {
    }

    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdInfo2 adInfo) {
        StringBuilder info = new StringBuilder();
        if (adInfo != null) {
            // Joins the non-empty parts with newlines: version "1.2" with an empty author gives
            // "1.2" and no trailing newline. When adInfo is null, the message is empty and the
            // title is null.
            for (String part : new String[]{adInfo.appVersion, adInfo.authorName}) {
                if (!TextUtils.isEmpty(part)) {
                    info.append(info.length() > 0 ? "\n" : "").append(part);
                }
            }
        }
        return new AlertDialog.Builder(context)
                .setTitle(adInfo != null ? adInfo.appName : null)
                .setMessage(info.toString())
                .setPositiveButton(R.string.feed_ad_action_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener may be null; the button then only closes the dialog.
                        if (listener != null) {
                            listener.onDownload();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
    }
}
