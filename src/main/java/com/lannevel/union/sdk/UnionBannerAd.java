/*
 * Defines a loaded banner: its AdInfo2, cache time, cpm, source and waterfall sort as Strings, the
 * View to place in a layout, a validity check, and a listener for show, click and close that can
 * be set and read back. Load results arrive as a list through UnionBannerAdListener.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.ad.AdInfo2;

import java.util.List;

/**
 * Banner广告
 */
public interface UnionBannerAd {

    AdInfo2 getAdInfo();

    String getCacheTime();

    String getCpm();

    String getSource();

    String getWfSort();

    View getView();

    boolean isValid();

    InteractionListener getInteractionListener();

    void setInteractionListener(InteractionListener listener);

    interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    interface UnionBannerAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionBannerAd> ads);
    }
}
