// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): a self-render image ad with no content (not an app ad);
// binding it fires exposure, binding its media view plays the video through.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private NativeADEventListener listener;

    public int getAdPatternType() {
        return 1;
    }

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(GDTAdSdk.ecpm);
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

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * This stub reports exposure right after binding, whether or not the container is on screen,
     * and never reports clicks, while GDT reports exposure only once the ad is visible.
     */
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews,
                             List<View> creativeViews) {
        bindAdToView(context, container, logoParams, clickViews);
    }

    /**
     * No video plays in this stub: init, ready, start and completed fire in one post.
     */
    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mediaListener.onVideoInit();
            mediaListener.onVideoReady();
            mediaListener.onVideoStart();
            mediaListener.onVideoCompleted();
        });
    }

    public void startVideo() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public static class AppMiitInfo {
        public String getAppName() {
            return "";
        }
    }
}
