package com.android.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.utils.dialog.DialogHelper;
import com.unity3d.player.R;

/**
 * A full-screen dialog that shows a web page under its title (the privacy policy, the user agreement ...), with the
 * app's H5 bridge InJavaScriptLocalObj registered on the page as JS_NAME.
 */
public class WebViewDialog extends Dialog {
    public static final String JS_NAME = "android";

    private final TextView titleView;
    private final WebView webView;
    private final InJavaScriptLocalObj bridge;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WebViewDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        bridge = new InJavaScriptLocalObj(activity, webView);
        webView.addJavascriptInterface(bridge, JS_NAME);
        root.addView(titleView);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /** @param type 0 privacy policy, 1 user agreement, 2 another page */
    public void setData(String title, String url, int type) {
        titleView.setText(title);
        webView.loadUrl(url);
    }

    /** The page's bridge settings decide: kept open, asked first (closes on confirm), or back through the page's history. */
    @Override
    public void onBackPressed() {
        if (bridge.isInterceptorBack) {
            return;
        }
        if (bridge.isShowBackDialog) {
            DialogHelper.showLeftAndRightBtnDialog(getContext(), bridge.title, bridge.msg, getContext().getString(android.R.string.cancel),
                    getContext().getString(android.R.string.ok), 0, null, new DialogHelper.DialogBtnClickListener() {
                        @Override
                        public void clickLeftBtn() {
                        }

                        @Override
                        public void clickRightBtn() {
                            dismiss();
                        }
                    });
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
