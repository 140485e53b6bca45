/*
 * Declares the native feed ad made by RewardVideoLauncher.loadFeedAd: one NativeFeedAd per bid of
 * the answer, all handed over together to FeedAdListener.onLoad, while request failures go to
 * onError with the server's or the HTTP layer's code.
 */
package com.lannevel.adx.sdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** An ADX feed (native) ad: its data, and the views the app registers for its clicks. */
public interface LiquidFeedAd {
    int getMode();

    int getType();

    String getTitle();

    String getDescreption();

    String getImageUrl();

    String getimageUrl2();

    String getImageUrl3();

    int getImageScaleType();

    Bitmap getLogo();

    String getPayload();

    String getUuid();

    String getExtraInfo();

    void registerInteraction(ViewGroup adView, View triggerView, InteractionListener listener);

    void setDownloadListener(LiquidAdDownloadListener listener);

    interface InteractionListener {
        void onAdShow(LiquidFeedAd ad);

        void onAdClick(View view, LiquidFeedAd ad);
    }

    interface FeedAdListener {
        /**
         * May get an empty list when the answer had only a backup list.
         */
        void onLoad(List<LiquidFeedAd> ads);

        void onError(int code, String message);
    }
}
