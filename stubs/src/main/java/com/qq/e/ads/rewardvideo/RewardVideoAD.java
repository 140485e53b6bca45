// Plain stand-in for the Tencent GDT ad SDK (com.qq.e): a reward video that loads on the main thread, shows nothing
// and plays through (show, expose, complete, reward, close). It keeps the win/loss notices.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    public final String posId;
    private final RewardVideoADListener listener;
    public ServerSideVerificationOptions options;
    private boolean valid;
    public Map<String, Object> win;
    public Object loss;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * This stub plays no video: show, expose, complete, a reward with an empty map, and close all
     * run in one post, while GDT plays the video first.
     */
    public void showAD() {
        valid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(GDTAdSdk.ecpm);
    }

    public String getAdNetWorkName() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void sendWinNotification(Map<String, Object> info) {
        win = info;
    }

    public void sendLossNotification(Map<String, Object> info) {
        loss = info;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        loss = Arrays.asList(price, reason, adnId);
    }
}
