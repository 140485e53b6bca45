/*
 * Runs one reward video ad full screen. onCreate gets the ad from RewardVideoLauncher by the
 * intent's uuid extra and leaves at once when there is no ad or AdBidHelper rejects its bid;
 * otherwise it builds a player with a close label over it and starts playback. The player's state
 * callbacks feed the bid's trackers and the ad's interaction listener: the first playing state
 * reports show and impression, completion reports complete and grants the reward, and a tap on the
 * player reports a click. onDestroy resets the player and reports the close, but only when
 * onCreate got as far as creating the player.
 */
package com.lannevel.adx.sdk.ad.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.ad.AdBidHelper;
import com.lannevel.adx.sdk.ad.RewardVideoLauncher;
import com.lannevel.adx.sdk.ad.render.RewardVideoAdImpl;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

/**
 * The reward video screen: plays the loaded ad's video; the reward is earned when it has played to the
 * end; a tap on the video is the ad's click, the close button ends the screen.
 */
public class RewardVideoActivity extends Activity {
    /**
     * Intent extra keys: the uuid the ad is looked up by, the requested screen orientation
     * (portrait when absent), and whether the player starts muted (false when absent).
     */
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_MUTE = "mute";

    private RewardVideoAdImpl ad;
    private DrawVideoPlayer player;
    /**
     * Set on the first onVideoPlaying so that show and impression are reported once per activity,
     * even when the player reports the playing state more than once.
     */
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = RewardVideoLauncher.takeRewardAd(getIntent().getStringExtra(EXTRA_UUID));
        // With no ad or an invalid bid, the screen closes before any view is set and player stays
        // null, so onDestroy skips both the reset and onAdClose.
        if (ad == null || !AdBidHelper.isValidBid(ad.bid)) {
            finish();
            return;
        }
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        final AdItem.Bid bid = ad.bid;
        FrameLayout root = new FrameLayout(this);
        player = new DrawVideoPlayer(this);
        player.setMute(getIntent().getBooleanExtra(EXTRA_MUTE, false));
        // Precondition: the bid has an admnative with at least one asset; only the first asset's
        // video url is played.
        player.setVideoUrl(bid.getAdmnative().getAssets().get(0).getVideoUrl());
        player.setVideoStateListenerListener(new DrawVideoPlayer.VideoStateListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoReset() {
            }

            @Override
            public void onVideoPlaying() {
                if (shown) {
                    return;
                }
                shown = true;
                LiquidAdTracker.show(bid);
                LiquidAdTracker.impress(bid);
                if (listener() != null) {
                    listener().onAdShow();
                }
            }

            @Override
            public void onVideoExposure() {
            }

            @Override
            public void onVideoComplete() {
                // The reward is granted here, right after onVideoComplete. This callback has no
                // once-only flag, so every completion the player reports is tracked and forwarded.
                LiquidAdTracker.complete(bid);
                if (listener() != null) {
                    listener().onVideoComplete();
                    listener().onRewardVerify();
                }
            }

            @Override
            public void onVideoError() {
                // Errors go only to the tracker, with code -1; the listener is not told and the
                // screen stays open.
                LiquidAdTracker.error(bid.getSlotId(), -1, "video error");
            }
        });
        player.setOnClickListener(v -> {
            // AdBidHelper.click receives the tapped view, the bid and the ad's download listener;
            // after it returns, the listener hears onAdClick with the ad's type.
            AdBidHelper.click(v, bid, 0, ad.getDownloadListener());
            if (listener() != null) {
                listener().onAdClick(ad.getType());
            }
        });
        root.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("\u2715");
        close.setTextSize(20);
        close.setPadding(24, 24, 24, 24);
        // Closing only finishes the activity; the player reset and onAdClose happen in onDestroy.
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // Playback is started only after the content view has been set.
        player.startVideo();
    }

    /**
     * Read from the ad at every use, so a listener set on the ad later is still reached. It may be
     * null, and each caller checks for that.
     */
    private LiquidRewardVideoAd.InteractionListener listener() {
        return ad.getInteractionListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // player is non-null only when onCreate passed the ad check, so ad is set here and
        // onAdClose is sent only for a screen that was actually built.
        if (player != null) {
            player.reset();
            if (listener() != null) {
                listener().onAdClose();
            }
        }
    }
}
