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

import com.unity3d.player.R;

/**
 * A full-screen dialog that shows a web page under its title (the privacy policy, the user agreement ...), with the
 * app's H5 bridge InJavaScriptLocalObj registered on the page as JS_NAME.
 */
public class WebViewDialog extends Dialog {
    public static final String JS_NAME = "android";

    private final TextView titleView;
    private final WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WebViewDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new InJavaScriptLocalObj(activity, webView), JS_NAME);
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
}
