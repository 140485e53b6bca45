/*
 * Shows a template or feed ad as a full-screen video. showFeedDialog builds a full-screen dialog,
 * wires the platform's listeners to the wrapper and starts rendering. Only on render success are
 * the ad view and a close button added and the dialog shown. Dismissing a shown dialog runs
 * onClose, which reports play time and close, decides the reward from play time and preloads
 * bidding ads. showAgainDialog closes a reward video and may offer a second one.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.BaiduDialogDislikeListener;
import com.lannevel.union.sdk.ad.BaiduDownloadWindowListener;
import com.lannevel.union.sdk.ad.BaiduExpressCloseListener;
import com.lannevel.union.sdk.ad.BaiduInteractionListener;
import com.lannevel.union.sdk.ad.FullScreenAdWrapper;
import com.lannevel.union.sdk.ad.KsFeedInteractionListener;
import com.lannevel.union.sdk.ad.KsFeedRenderListener;
import com.lannevel.union.sdk.ad.TtAppDownloadListener;
import com.lannevel.union.sdk.ad.TtDialogExpressListener;
import com.lannevel.union.sdk.ad.TtDislikeCallback;
import com.lannevel.union.sdk.cache.AdSelector2;
import com.lannevel.union.sdk.cache.AdSlotRouter;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * 模板/信息流广告当全屏视频展示：渲染成功后放进全屏弹窗，关闭弹窗即关闭广告；
 * 激励视频关闭后的“再看一个”弹窗
 */
public final class FeedDialogUtils {

    /**
     * 弹窗里广告的渲染结果
     */
    public interface AdRenderListener {
        void onRenderFail(String message);

        void onRenderSuccess();
    }

    /**
     * Handler on the main looper, so the watch-again dialog is built on the UI thread wherever
     * showAgainDialog is called from.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The one dialog being tracked. A new showFeedDialog dismisses the previous one, and a dismiss
     * listener clears this field only while it still points at its own dialog.
     */
    private static Dialog feedDialog;

    private FeedDialogUtils() {
    }

    public static void showFeedDialog(final Activity activity, final FullScreenAdWrapper wrapper,
                                      final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        // A null or finishing activity, or a null wrapper, ends at once with onVideoError, before
        // any dialog is created.
        if (activity == null || activity.isFinishing() || wrapper == null) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        // Closes any earlier dialog first; if that dialog was showing, its dismiss listener runs
        // onClose for the earlier ad.
        dismissFeedDialog();
        final FrameLayout root = new FrameLayout(activity);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        // Not cancelable, so the back key cannot dismiss it; the close button or dismissFeedDialog
        // must be used.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // A newer dialog may already be stored, so the field is cleared only when it still
                // refers to this one.
                if (feedDialog == d) {
                    feedDialog = null;
                }
                onClose(wrapper, listener);
            }
        });
        // Stored before rendering starts, so onRenderSuccess can check that this dialog is still
        // the current one.
        feedDialog = dialog;
        wrapper.renderListener = new AdRenderListener() {
            @Override
            public void onRenderFail(String message) {
                AdEventReporter.reportAdEventWithMessage(wrapper.getAdInfo(), message);
                // The dismiss listener is removed first, so a failed render leads only to
                // onVideoError and never to the close path with its reward check.
                dialog.setOnDismissListener(null);
                dismissFeedDialog();
                if (listener != null) {
                    listener.onVideoError();
                }
            }

            @Override
            public void onRenderSuccess() {
                View adView = adView(activity, wrapper);
                // Nothing is shown if the SDK gives no view, a newer dialog has replaced this one,
                // or the activity is finishing; the dialog then stays hidden.
                if (adView == null || feedDialog != dialog || activity.isFinishing()) {
                    return;
                }
                // Detaches the ad view from any earlier parent, because Android refuses to add a
                // view that already has one.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                root.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                ImageView close = new ImageView(activity);
                close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissFeedDialog();
                    }
                });
                root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                // The daily show count goes up only when the dialog is really shown, after both
                // views are attached.
                DailyCounter.getInstance().addShowCount();
                dialog.show();
            }
        };
        // Only one render path runs, chosen in the order TT express, GDT express view, KS feed,
        // Baidu express. adView checks in the same order, so the view it returns belongs to the ad
        // that was rendered.
        if (wrapper.toutiaoExpressAd != null) {
            wrapper.toutiaoExpressAd.setExpressInteractionListener(new TtDialogExpressListener(wrapper, listener, wrapper.renderListener));
            wrapper.toutiaoExpressAd.setDislikeCallback(activity, new TtDislikeCallback(wrapper));
            // A download listener is added only when getInteractionType returns 4.
            if (wrapper.toutiaoExpressAd.getInteractionType() == 4) {
                wrapper.toutiaoExpressAd.setDownloadListener(new TtAppDownloadListener(wrapper));
            }
            wrapper.toutiaoExpressAd.render();
        } else if (wrapper.gdtNativeExpressView != null) {
            // 渲染结果由加载时注册的 NativeExpressADListener 交给 renderListener
            wrapper.gdtNativeExpressView.render();
        } else if (wrapper.ksFeedAd != null) {
            wrapper.ksFeedAd.setAdInteractionListener(new KsFeedInteractionListener(wrapper, listener));
            wrapper.ksFeedAd.render(new KsFeedRenderListener(wrapper, wrapper.renderListener));
        } else if (wrapper.baiduExpressResponse != null) {
            wrapper.baiduExpressResponse.setInteractionListener(new BaiduInteractionListener(wrapper, listener, wrapper.renderListener));
            wrapper.baiduExpressResponse.setAdDislikeListener(new BaiduDialogDislikeListener(wrapper));
            wrapper.baiduExpressResponse.setAdCloseListener(new BaiduExpressCloseListener(wrapper));
            wrapper.baiduExpressResponse.setAdPrivacyListener(new BaiduDownloadWindowListener(wrapper));
            wrapper.baiduExpressResponse.render();
        } else {
            // With no platform object, the render fails at once with an empty message, which
            // removes the dialog and calls onVideoError.
            wrapper.renderListener.onRenderFail("");
        }
    }

    private static View adView(Activity activity, FullScreenAdWrapper wrapper) {
        if (wrapper.toutiaoExpressAd != null) {
            return wrapper.toutiaoExpressAd.getExpressAdView();
        }
        if (wrapper.gdtNativeExpressView != null) {
            return wrapper.gdtNativeExpressView;
        }
        if (wrapper.ksFeedAd != null) {
            return wrapper.ksFeedAd.getFeedView(activity);
        }
        return wrapper.baiduExpressResponse != null ? wrapper.baiduExpressResponse.getExpressAdView() : null;
    }

    /**
     * 弹窗关闭：按展示时长判断是否达到领奖时间，然后回调关闭
     */
    private static void onClose(FullScreenAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        AdInfo2 adInfo = wrapper.getAdInfo();
        // Play time is 0 when showTimeMillis was never stamped. For example, a show stamped at 10
        // 000 and a close at 25 000 give 15 000 ms.
        long playTime = wrapper.showTimeMillis > 0 ? System.currentTimeMillis() - wrapper.showTimeMillis : 0;
        AdEventReporter.reportAdEventWithTime(adInfo, playTime);
        AdEventReporter.reportAdClose(adInfo);
        // The reward decision depends only on this ad's play time as judged by AdSelector2. A
        // non-null listener gets onRewardVerify, with amount 0 and an empty name, before
        // onAdClose.
        boolean rewardVerify = AdSelector2.isRewardTimeReached(adInfo, playTime);
        if (listener != null) {
            listener.onRewardVerify(rewardVerify, 0, "");
            listener.onAdClose();
        }
        // Runs after the reports, whether or not there is a listener.
        AdSlotRouter.preloadBiddingAds(adInfo);
    }

    public static void dismissFeedDialog() {
        // The field is cleared before dismiss, so the dismiss listener sees a mismatch and leaves
        // any newer value alone. A dialog that is not showing is only dropped, and onClose does
        // not run for it.
        Dialog dialog = feedDialog;
        feedDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 激励视频关闭：先回调关闭；可以再看时（adWatchAgain，且没配置隐藏）问用户是否再看一个
     */
    public static void showAgainDialog(final UnionRewardVideoAd.UnionRewardAdInteractionListener listener, final AdInfo2 adInfo) {
        if (listener == null) {
            return;
        }
        // A non-null listener always gets onAdClose first, even when no second ad is offered.
        listener.onAdClose();
        // No offer is made when adInfo is null, adWatchAgain is 0 or less, or the ADX manager is
        // set to hide the dialog.
        if (adInfo == null || adInfo.adWatchAgain <= 0 || AdTool.getAdTool().getAdxManager().isHideAgainDialog()) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The current activity is looked up only when the post runs; a missing or
                // finishing activity gets no dialog.
                Activity activity = UnionActivityUtils.getInstance().getCurrentNotAdActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.ad_watch_again)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button calls onWatchAgain; cancel just closes
                                // the dialog.
                                listener.onWatchAgain();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }
}
