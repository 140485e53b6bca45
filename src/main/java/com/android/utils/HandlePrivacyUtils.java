/*
 * Shows a privacy-agreement dialog while a stored first-run flag, which defaults to true, is set;
 * otherwise it reports prior agreement straight to the listener. Clicks on the privacy or
 * user-rule links are forwarded as they happen. The agree-or-refuse outcome is decided only when
 * the dialog is dismissed, based on whether its single button was pressed first.
 */
package com.android.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.LogUtils;
import com.appbox.baseutils.PrefUtils;
import com.unity3d.player.StringFog;

public class HandlePrivacyUtils {

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    public interface OnPrivacyListener {

        void onAgreeAlready();

        void onAgreeAndEnter();

        void onRefuseAndExist();

        void onClickPrivacy();

        void onClickUserRule();
    }

    public static void handleUserAgreement(Activity activity, OnPrivacyListener privacyListener) {
        boolean isFirst = PrefUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        if (isFirst) {
            // A one-element array lets the anonymous listeners, which can only capture effectively
            // final locals, record the refusal.
            boolean[] refused = {false};
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}),
                    null);
            DialogHelper.showPrivacyDialog(activity, new DialogHelper.OnPrivacyBtnClickListener() {
                @Override
                public void onSingleBtnClick() {
                    // Pressing this button marks refusal; dismissal by any other route is later
                    // treated as agreement.
                    refused[0] = true;
                }

                @Override
                public void onClickPrivacy() {
                    if (privacyListener != null) {
                        privacyListener.onClickPrivacy();
                    }
                }

                @Override
                public void onClickUserRule() {
                    if (privacyListener != null) {
                        privacyListener.onClickUserRule();
                    }
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    LogUtils.log(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // With a null listener the dialog still appears, but its outcome is not
                    // reported.
                    if (privacyListener != null) {
                        if (!refused[0]) {
                            privacyListener.onAgreeAndEnter();
                        } else {
                            privacyListener.onRefuseAndExist();
                        }
                    }
                }
            });
        } else {
            if (privacyListener != null) {
                privacyListener.onAgreeAlready();
            }
        }
    }
}
