/*
 * Overlays tip text views on the current activity's decor view and removes them on timers, all
 * through one main-thread Handler. Three kinds of tip share the addTips helper. A top tip removes
 * itself after the configured show time. A bottom tip appears after that delay for configured
 * sources. A top-end countdown for full-screen video updates every second. Static weak references
 * track the click tip and the countdown so later calls can remove them; adding a click tip or a
 * countdown first clears the earlier one of the same kind.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.union.sdk.ad.AdInfo2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 视频广告页面上的提示：配置的提示文字（展示开始的 getShowTipTime 毫秒内；配置了的平台之后一直显示），
 * 全屏视频的领奖倒计时
 */
public final class ViewUtils {

    /**
     * The Handler is bound to the main looper, so every view change here runs on the UI thread
     * whatever thread the caller is on.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static WeakReference<TextView> clickTips;
    private static WeakReference<TextView> countdownTips;
    private static Runnable pendingClickTips;

    private ViewUtils() {
    }

    public static void addRewardViewTips() {
        final String content = AdTool.getAdTool().getAdxManager().getTipsContent();
        final long showTime = AdTool.getAdTool().getAdxManager().getShowTipTime();
        // Nothing is shown when the text is empty or the show time is zero or below.
        if (TextUtils.isEmpty(content) || showTime <= 0) {
            return;
        }
        // The tip attaches to whichever activity is current when the posted task runs, which may
        // differ from the activity current at the time of the call.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                final TextView tips = addTips(content, Gravity.TOP);
                if (tips != null) {
                    HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            remove(tips);
                        }
                    }, showTime);
                }
            }
        });
    }

    public static void addClickViewTips(AdInfo2 adInfo) {
        LiquidAdManager manager = AdTool.getAdTool().getAdxManager();
        List<String> sources = manager.getShowTipSource();
        final String content = manager.getTipsContent();
        // The tip shows only when the ad's source is in the configured list. Unlike the reward
        // tip, it has no removal timer and goes away only through removeClickViewTips.
        if (adInfo == null || sources == null || !sources.contains(adInfo.source) || TextUtils.isEmpty(content)) {
            return;
        }
        // Cancels a still-pending earlier tip and removes one already shown, so a new call
        // replaces the tip instead of stacking a second one.
        removeClickViewTips();
        pendingClickTips = new Runnable() {
            @Override
            public void run() {
                clickTips = new WeakReference<>(addTips(content, Gravity.BOTTOM));
            }
        };
        // A negative configured time is clamped to 0, so the tip is posted at once.
        HANDLER.postDelayed(pendingClickTips, Math.max(0, manager.getShowTipTime()));
    }

    /**
     * Cancelling a pending tip happens immediately, but removing the view is posted, so a tip
     * already shown disappears on the next pass of the main loop.
     */
    public static void removeClickViewTips() {
        if (pendingClickTips != null) {
            HANDLER.removeCallbacks(pendingClickTips);
            pendingClickTips = null;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                remove(clickTips != null ? clickTips.get() : null);
                clickTips = null;
            }
        });
    }

    /**
     * 全屏视频可领奖前的倒计时（秒）：min(视频时长, getFullAdRewardTime)，没有时长时 5 秒
     */
    public static void addFullCountdownViewTips(AdInfo2 adInfo) {
        if (adInfo == null || !AdTool.getAdTool().getAdxManager().isFtipsShow(adInfo.id)) {
            return;
        }
        long rewardTime = AdTool.getAdTool().getAdxManager().getFullAdRewardTime();
        // Example: a 30000 ms duration with a 15000 ms reward time gives 15000 ms, first shown as
        // "15". A duration of 0 or less uses 5000 ms, shown as "5".
        final long millis = adInfo.durationMillis > 0 ? (long) Math.min(adInfo.durationMillis, rewardTime) : 5000L;
        removeFullCountdownViewTips();
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                final TextView tips = addTips(String.valueOf(millis / 1000), Gravity.TOP | Gravity.END);
                if (tips == null) {
                    return;
                }
                countdownTips = new WeakReference<>(tips);
                final long end = System.currentTimeMillis() + millis;
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops ticking once the countdown has been removed or replaced by a newer
                        // one, because the reference then no longer points to this view.
                        if (countdownTips == null || countdownTips.get() != tips) {
                            return;
                        }
                        // Rounds the remaining time up to whole seconds: 14200 ms left gives
                        // (14200 + 999) / 1000 = 15. At 0 or below, the tip is removed instead of
                        // updated.
                        long left = (end - System.currentTimeMillis() + 999) / 1000;
                        if (left <= 0) {
                            removeFullCountdownViewTips();
                            return;
                        }
                        tips.setText(String.valueOf(left));
                        HANDLER.postDelayed(this, 1000);
                    }
                }, 1000);
            }
        });
    }

    public static void removeFullCountdownViewTips() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                remove(countdownTips != null ? countdownTips.get() : null);
                countdownTips = null;
            }
        });
    }

    /**
     * Returns null when there is no current activity or window, and callers use that to skip their
     * follow-up timers. Padding is 8 dp on every side; margins are 8 dp at the sides and 40 dp at
     * the top and bottom.
     */
    private static TextView addTips(String text, int gravity) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView tips = new TextView(activity);
        tips.setText(text);
        tips.setTextColor(Color.WHITE);
        tips.setBackgroundColor(0x99000000);
        int padding = PxUtils.dpToPx(activity, 8);
        tips.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(padding, padding * 5, padding, padding * 5);
        decor.addView(tips, params);
        return tips;
    }

    /**
     * Ignores a null view and a view that is no longer attached to a ViewGroup parent.
     */
    private static void remove(TextView tips) {
        if (tips != null && tips.getParent() instanceof ViewGroup) {
            ((ViewGroup) tips.getParent()).removeView(tips);
        }
    }
}
