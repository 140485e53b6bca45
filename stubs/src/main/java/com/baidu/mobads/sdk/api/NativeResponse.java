// Plain stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api): a self-render feed ad with no content; it
// keeps the impressions and clicks the app records.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse extends BdAd {
    public int impressions;
    public int clicks;

    public int getAdActionType() {
        return 1;
    }

    public String getAppPackage() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public void recordImpression(View view) {
        impressions++;
    }

    public void handleClick(View view) {
        clicks++;
    }

    public interface AdDislikeListener {
        void onDislikeClick();
    }
}
