/*
 * Builds and shows the app's modal dialogs: permission explanations, a full-screen notice, a
 * generic two-button prompt, anti-addiction notices, the privacy consent prompt and a web page of
 * the privacy or user agreement. Each public method loads a layout into a Dialog styled with
 * R.style.BaseDialog, fills its views from the arguments, wires the button clicks and shows it.
 * Callers learn of user choices through OnPrivacyBtnClickListener, DialogBtnClickListener or a
 * dismiss listener, while the anti-addiction buttons instead report an event and send a local
 * broadcast. The privacy prompt passes link taps on to showPrivacyContentDialog. Only
 * showPermissionDesDialog keeps state between calls, reusing the static dialog field while it
 * belongs to the same context.
 */
package com.android.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.android.utils.ActivityManagerUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.ReportUtils;
import com.android.utils.appsize.MarketJumpUtils;
import com.android.web.WebViewDialog;
import com.appbox.baseutils.try_;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class DialogHelper {

    /**
     * Callbacks from showPrivacyDialog: onClickPrivacy and onClickUserRule run after the matching
     * agreement dialog has been opened, and onSingleBtnClick runs when disagree is tapped, before
     * the prompt is dismissed.
     */
    public interface OnPrivacyBtnClickListener {
        void onClickPrivacy();

        void onClickUserRule();

        void onSingleBtnClick();
    }

    /**
     * Callbacks from showLeftAndRightBtnDialog; each is called only after dismiss has been
     * requested on the dialog.
     */
    public interface DialogBtnClickListener {
        void clickLeftBtn();

        void clickRightBtn();
    }

    /**
     * Shared instance used only by showPermissionDesDialog; it keeps a reference to the context it
     * was built with until a call with a different context replaces it.
     */
    private static Dialog dialog;

    /**
     * Shows the permission tips dialog with the layout's default text.
     */
    public static Dialog showPermissionTipsDialog(Context context) {
        return showPermissionTipsDialog(context, null);
    }

    /**
     * Non-cancelable prompt for permissions the user has permanently denied: OK opens the app's
     * permission page through MarketJumpUtils and then closes, and close only dismisses. A null or
     * empty content keeps the layout's own text. A new dialog is built on every call, so the
     * isShowing check below always passes and a second call puts a second dialog on screen.
     */
    public static Dialog showPermissionTipsDialog(Context context, String content) {
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_permission_never_ask);
        dialog.setCancelable(false);
        TextView tv_content = dialog.findViewById(R.id.tv_permisstion_content);
        TextView tv_cancel = dialog.findViewById(R.id.btn_close);
        TextView tv_ok = dialog.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketJumpUtils.jumpAppPermissionPage(context);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Full-screen, non-cancelable notice whose key listener consumes every key event, so Back
     * cannot close it. With second > 0 the close icon is hidden and the dialog dismisses itself
     * after that many seconds; otherwise the close icon is the only way out, and it finishes the
     * activity and ends the process.
     */
    public static void showNoticeContentDialg(final UnityPlayerActivity activity, String contentStr, long second) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_notice_content_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        ImageView dialog_exist = dialog.findViewById(R.id.dialog_exist);
        TextView tvContent = dialog.findViewById(R.id.tv_notice);
        tvContent.setText(contentStr);
        if (second > 0) {
            dialog_exist.setVisibility(View.GONE);
            // The delay is in milliseconds, e.g. second = 3 schedules the dismissal 3000 ms later.
            dialog_exist.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Activity.isDestroyed exists only from API 17, so older devices dismiss
                        // without that check; any exception thrown by dismiss is swallowed by the
                        // catch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }

                    } catch (Exception ignored) {
                    }
                }
            }, second * 1000);
        } else {
            dialog_exist.setVisibility(View.VISIBLE);
            dialog_exist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity != null && !activity.isDestroyed()) {
                                activity.finish();
                            }
                        } else {
                            activity.finish();
                        }
                        // Ends the whole process instead of waiting for the activity to close. On
                        // API 17 and up it also runs when the activity is null or already
                        // destroyed; on older devices a null activity throws before this line, and
                        // the catch skips the exit.
                        System.exit(0);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Generic prompt with optional content, description and icon, two labelled buttons and one
     * callback for each button. An empty contentStr or desc hides that view, and an iconRes of 0
     * or -1 hides the icon. The dialog stays cancelable, so it can also be closed with Back, in
     * which case neither button callback runs.
     */
    public static Dialog showLeftAndRightBtnDialog(Context context, String contentStr, String desc, String leftBtnTxt, String rightBtnTxt, int iconRes, DialogInterface.OnDismissListener cancelListener, final DialogBtnClickListener btnClickListener) {
        final Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_show_left_and_right_btn);
        TextView tvContent = dialog.findViewById(R.id.content_text);
        TextView btnLeft = dialog.findViewById(R.id.btn_left);
        TextView btnRight = dialog.findViewById(R.id.btn_right);
        if (TextUtils.isEmpty(contentStr)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(contentStr);
        }
        btnLeft.setText(leftBtnTxt);
        btnRight.setText(rightBtnTxt);
        TextView tvDesc = dialog.findViewById(R.id.desc);
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(desc);
        }
        ImageView imageView = dialog.findViewById(R.id.icon);
        if (iconRes == -1 || iconRes == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconRes);
        }

        // Set only when supplied; it fires however the dialog closes, including through either
        // button.
        if (cancelListener != null) {
            dialog.setOnDismissListener(cancelListener);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (btnClickListener != null) {
                    btnClickListener.clickLeftBtn();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (btnClickListener != null) {
                    btnClickListener.clickRightBtn();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Anti-addiction notice built from ret's title and content over the activity that
     * ActivityManagerUtils reports as current; it returns false and shows nothing when there is
     * none. The single button always dismisses. Only when ret.type == 2 does it also log a tracker
     * event and send a local broadcast whose action comes from StringFog.decrypt, so other
     * components in the process can react.
     */
    public static boolean showATDialog(final AntiAddictRet ret) {
        Activity currentActivity = ActivityManagerUtils.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }
        final Dialog dialog = new Dialog(currentActivity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anti);
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView txt_content = dialog.findViewById(R.id.tv_desc);
        tvTitle.setText(ret.title);
        txt_content.setText(ret.content);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ret.type == 2) {
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                    Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    // 发送本地广播
                    LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
                }
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Same anti-addiction dialog with a fixed title and content. Its button always logs the
     * tracker event and sends the broadcast, as the type 2 case of the variant above does.
     */
    public static boolean showATDialog() {
        Activity currentActivity = ActivityManagerUtils.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }
        final Dialog dialog = new Dialog(currentActivity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_anti);
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.title);
        TextView txt_content = dialog.findViewById(R.id.tv_desc);
        tvTitle.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        txt_content.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                Intent intent = new Intent(StringFog.decrypt(new byte[]{}, new byte[]{}));
                // 发送本地广播
                LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(intent);
            }
        });
        dialog.show();
        return true;
    }

    /**
     * Shows the permission description dialog with the layout's default title and text.
     */
    public static Dialog showPermissionDesDialog(Context context) {
        return showPermissionDesDialog(context, null, null);
    }

    /**
     * Full-width, top-aligned, non-cancelable banner that explains a permission request. If the
     * cached dialog is already visible it is returned untouched, so a new title or desc is ignored
     * until it closes. Each new showing loads the layout again, so text from an earlier call does
     * not carry over, and a null or empty title or desc keeps the layout's text.
     */
    public static Dialog showPermissionDesDialog(Context context, String title, String desc) {
        // a dialog kept from another (maybe finished) activity would show with that activity's window
        if (dialog == null || ((ContextWrapper) dialog.getContext()).getBaseContext() != context) {
            dialog = new Dialog(context, R.style.BaseDialog);
        }
        if (dialog.isShowing()) {
            return dialog;
        }
        dialog.setContentView(R.layout.dialog_permission_desc);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置位置
        dialogWindow.setAttributes(lp);
        // Gravity.TOP places the wrap-content window at the top of the screen instead of centring
        // it.
        dialogWindow.setGravity(Gravity.TOP);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        TextView tvContent = dialog.findViewById(R.id.tv_permission_content);
        if (!TextUtils.isEmpty(desc)) {
            tvContent.setText(desc);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Privacy consent prompt; one of two layouts is chosen by comparing two StringFog.decrypt
     * results. The body text joins a lead-in string, a clickable privacy policy link, a joining
     * string, a clickable user agreement link and a closing string. Each link logs an event, opens
     * showPrivacyContentDialog with type 0 or 1 and then notifies the listener. Disagree notifies
     * onSingleBtnClick and then dismisses.
     */
    public static Dialog showPrivacyDialog(final Activity activity, final OnPrivacyBtnClickListener privacyListener) {
        final Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        if (StringFog.decrypt(new byte[]{}, new byte[]{})
                .equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
            dialog.setContentView(R.layout.activity_privacy_jswzq);
        } else {
            dialog.setContentView(R.layout.activity_privacy);
        }
        dialog.setCancelable(false);
        TextView privacy = dialog.findViewById(R.id.txt_privacy);
        TextView disagree = dialog.findViewById(R.id.txt_disagree);
        TextView agree = dialog.findViewById(R.id.txt_agree);
        TextView common = dialog.findViewById(R.id.txt_common);
        TextView txtCommon = dialog.findViewById(R.id.txt_common_two);
        txtCommon.setText(activity.getString(R.string.privacy_txt2));
        common.setText(getPrivacyTxt(activity));
        privacy.setText(activity.getString(R.string.txt_yd));
        // The span covers the whole string, so all of the link text is tappable, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the text appended right after it from becoming part of
        // the link.
        SpannableString spannableString = new SpannableString(activity.getString(R.string.click_privacy));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                DialogHelper.showPrivacyContentDialog(activity, activity.getString(R.string.dialog_privacy_title)
                        , AppConfigManager.getInstance().getUrlPrivacy(), 0);
                if (privacyListener != null) {
                    privacyListener.onClickPrivacy();
                }
            }

            // Keeps the base link paint, then switches to the privacy_click colour and turns off
            // the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_click));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.append(spannableString);
        privacy.append(activity.getString(R.string.txt_he));
        SpannableString gy = new SpannableString(activity.getString(R.string.click_deal));
        gy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                String url_gy = AppConfigManager.getInstance().getUrlDeal();
                DialogHelper.showPrivacyContentDialog(activity, activity.getString(R.string.dialog_deal_title)
                        , url_gy, 1);
                if (privacyListener != null) {
                    privacyListener.onClickUserRule();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_click));
                ds.setUnderlineText(false);
            }
        }, 0, gy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.append(gy);
        privacy.append(activity.getString(R.string.txt_lj));
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                if (privacyListener != null) {
                    privacyListener.onSingleBtnClick();
                }
                dialog.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                // Agreeing only writes this flag and closes the prompt; no listener method is
                // called, so a caller that needs to react has to watch the returned dialog.
                try_.setFlag(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                dialog.dismiss();
            }
        });
        // This is always true for the freshly built dialog, so the impression event is reported on
        // every call, just before the dialog is shown.
        if (dialog != null && !dialog.isShowing()) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
            dialog.show();
        }
        return dialog;
    }

    /**
     * Joins the lead-in string, the configured app name and the trailing string with no separators
     * added, e.g. prefix + app name + suffix.
     */
    private static String getPrivacyTxt(Activity activity) {
        return activity.getString(R.string.privacy_txt_hy) + AppConfigManager.getInstance().getAppName() + activity.getString(R.string.privacy_txt);
    }

    /**
     * @param type 0、隐私协议 1、用户协议
     */
    public static Dialog showPrivacyContentDialog(Activity activity, String title, String url, int type) {
        // Reports a view event before showing: types 0 and 1 send a one-entry parameter map, type
        // 2 sends no parameters, and any other type reports nothing but still shows the page.
        if (type == 0) {
            Map<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (type == 1) {
            Map<String, String> map = new HashMap<>();
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else if (type == 2) {
            ReportUtils.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        }
        // The type is passed to WebViewDialog along with the title and URL, and the dialog is
        // returned already showing.
        WebViewDialog dialog = new WebViewDialog(activity);
        dialog.setData(title, url, type);
        dialog.show();
        return dialog;
    }

}
