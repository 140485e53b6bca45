/*
 * Wraps one bid as a portrait video ad. The getters read the bid's first asset. render inflates
 * the layout once, fills the VideoAdViewHolder from those getters and wires the player's state
 * callbacks and click handlers. The player callbacks drive the trackers and listeners: entering
 * playback reports show and impression, a reset replays the detail slide-in, and completion shows
 * the replay view. render must run before getView or startVideo have a view to act on, and destroy
 * drops the bid, views, animator and listeners.
 */
package com.lannevel.adx.sdk.ad.render;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdBidHelper;
import com.lannevel.adx.sdk.ad.video.DrawVideoPlayer;
import com.lannevel.adx.sdk.ad.widget.VideoAdViewHolder;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

public final class DrawVideoAd implements LiquidDrawVideoAd {

    private boolean canInterruptVideoPlay;

    /**
     * Inflated once by render and kept until destroy; it is null before render, so getView then
     * returns null.
     */
    private View adView;
    private AdItem.Bid bid;
    VideoAdViewHolder viewHolder;
    /**
     * Non-null only while the slide-in started by a reset is running; its end listener clears it,
     * and reset and destroy cancel it.
     */
    private Animator detailAnimator;

    private InteractionListener interactionListener;
    private LiquidAdDownloadListener downloadListener;
    private VideoCallbackListener videoCallbackListener;

    public DrawVideoAd(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public String getId() {
        // The bid getters return an empty string or zero when the bid is absent or invalid, and
        // they read only the first asset of the native response.
        return bid != null && AdBidHelper.isValidBid(bid) ? String.valueOf(bid.getAdmnative().getAdId()) : "";
    }

    @Override
    public int getType() {
        return bid != null && AdBidHelper.isValidBid(bid) ? bid.getAction() : 0;
    }

    @Override
    public View getView() {
        // Detaches the view from any earlier parent, so the caller can add it to a new container
        // without ViewGroup.addView rejecting a view that already has a parent.
        if (null != adView && null != adView.getParent()) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    @Override
    public String getTitle() {
        final String title;
        if (bid != null && AdBidHelper.isValidBid(bid)) {
            title = bid.getAdmnative().getAssets().get(0).getTitle();
            // In debug mode the bid's ad system is appended between two fixed strings, so the
            // returned title differs from the plain asset title.
            if (AdTool.getAdTool().isDebug()) {
                return title + StringFog.decrypt(new byte[]{}, new byte[]{}) + bid.getAdSystem()
                        + StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        } else {
            title = "";
        }
        return title;
    }

    @Override
    public String getDescription() {
        return bid != null && AdBidHelper.isValidBid(bid) ? bid.getAdmnative().getAssets().get(0).getData() : "";
    }

    @Override
    public String getActiveText() {
        if (bid == null || !AdBidHelper.isValidBid(bid)) {
            // An absent or invalid bid returns a fixed label here and never reaches the switch on
            // getAction.
            return StringFog.decrypt(new byte[]{}, new byte[]{});
        }
        String message;
        // The label is chosen by action code: 3, 4 and 5 share one, 10 and 12 share one, 9 and 11
        // each have their own, and any other code uses the default.
        switch (bid.getAction()) {
            case 3:
            case 4:
            case 5:
                message = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 9:
                message = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 10:
            case 12:
                message = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 11:
                message = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                message = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
        }
        return message;
    }

    @Override
    public void startVideo() {
        // Posted to the main looper so the player starts on the UI thread whatever thread calls
        // this. Jzvd releases any video it is already playing before this one starts. If render
        // has not run, or destroy has run, viewHolder is null and nothing happens.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (viewHolder != null) {
                    Jzvd.releaseAllVideos();
                    viewHolder.player.startVideo();
                }
            }
        });
    }

    @Override
    public double getDuration() {
        return bid != null && AdBidHelper.isValidBid(bid) ? bid.getAdmnative().getAssets().get(0).getDuration() : 0;
    }

    @Override
    public String getIconUrl() {
        return bid != null && AdBidHelper.isValidBid(bid) ? bid.getAdmnative().getAssets().get(0).getLogoUrl() : "";
    }

    @Override
    public String getVideoUrl() {
        return bid != null && AdBidHelper.isValidBid(bid) ? bid.getAdmnative().getAssets().get(0).getVideoUrl() : "";
    }

    @Override
    public String getPayload() {
        // Unlike the getters above, these three test hasBid rather than isValidBid, and they
        // return null instead of an empty string.
        return AdBidHelper.hasBid(bid) ? bid.getAdSystem() : null;
    }

    @Override
    public String getUuid() {
        return AdBidHelper.hasBid(bid) ? bid.getUuid() : null;
    }

    @Override
    public String getExtraInfo() {
        return AdBidHelper.hasBid(bid) ? bid.getExtraInfo() : null;
    }

    @Override
    public void render() {
        // A second call keeps the existing view and its listeners and does not call
        // onRenderSuccess again.
        if (null != adView) {
            return;
        }
        adView = LayoutInflater.from(AdTool.getAdTool().getContext()).inflate(R.layout.ad_draw_video, null);
        viewHolder = new VideoAdViewHolder(adView);

        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + getVideoUrl());
        viewHolder.player.setVisibility(View.VISIBLE);
        // NORMAL_ORIENTATION is static, so setting it to portrait here affects every
        // DrawVideoPlayer, not only this ad's player.
        DrawVideoPlayer.NORMAL_ORIENTATION=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        viewHolder.player.setVideoUrl(getVideoUrl());
        viewHolder.player.setVideoStateListenerListener(new DrawVideoPlayer.VideoStateListener() {
            @Override
            public void onVideoPlaying() {
                // Set on every entry into playback, so after a replay the stay time counts from
                // the latest start. Show, impression and onAdShow are also repeated each time this
                // fires.
                exposureStartTime = System.currentTimeMillis();
                if (viewHolder != null){
                    viewHolder.replayView.setVisibility(View.GONE);
                    viewHolder.coverView.setVisibility(View.GONE);
                }
                if (null != bid) {
                    LiquidAdTracker.show(bid);
                    LiquidAdTracker.impress(bid);
                }
                if (interactionListener != null) {
                    interactionListener.onAdShow(adView, getType());
                }
            }

            @Override
            public void onVideoExposure() {
                // Stay time is the milliseconds since playback started. The start is then zeroed
                // until the next onVideoPlaying.
                long stayTime = System.currentTimeMillis() - exposureStartTime;
                LiquidAdTracker.exposure(bid, stayTime);
                exposureStartTime = 0;
            }

            @Override
            public void onVideoReset() {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                // Cancels an unfinished slide-in first, so two animators never drive detailView at
                // the same time.
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }
                if (viewHolder == null) {
                    return;
                }

                viewHolder.replayView.setVisibility(View.GONE);
                viewHolder.coverView.setVisibility(View.GONE);
                // Returns the layout to its starting state: the cover is parked 1000 px to the
                // left, the detail panel is at rest, and the action button is hidden and
                // unselected. The close button's handler compares the cover's position against
                // this same -1000.
                viewHolder.coverView.setTranslationX(-1000);
                viewHolder.detailView.setTranslationX(0);
                viewHolder.actionView.setVisibility(View.GONE);
                viewHolder.actionView.setSelected(false);
                viewHolder.detailView.setVisibility(View.VISIBLE);
                // A new animator is loaded from XML on every reset and aimed at detailView.
                // onAnimationEnd clears the field, so a later reset or destroy finds nothing to
                // cancel.
                detailAnimator = AnimatorInflater.loadAnimator(
                        AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(viewHolder.detailView);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        detailAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                detailAnimator.start();
            }

            @Override
            public void onVideoStart() {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (videoCallbackListener != null) {
                    videoCallbackListener.onVideoAdStartPlay();
                }
            }

            @Override
            public void onVideoError() {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                if (videoCallbackListener != null) {
                    videoCallbackListener.onVideoError(60009, -1);
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
                LiquidAdTracker.complete(bid);
                if (viewHolder != null) {
                    // The replay view stays visible until the next playing or reset callback hides
                    // it.
                    viewHolder.replayView.setVisibility(View.VISIBLE);
                }
                if (videoCallbackListener != null) {
                    videoCallbackListener.onVideoAdComplete();
                }
            }
        });

        // Both icon views load the same URL. With no icon URL, both are hidden instead of being
        // left empty.
        if (!TextUtils.isEmpty(getIconUrl())){
            Glide.with(AdTool.getAdTool().getContext()).load(getIconUrl()).into(viewHolder.iconView);
            Glide.with(AdTool.getAdTool().getContext()).load(getIconUrl()).into(viewHolder.iconViewSecond);
        }else {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.iconViewSecond.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(getTitle());
        viewHolder.descriptionView.setText(getDescription());
        viewHolder.actionView.setText(getActiveText());
        viewHolder.titleDetailView.setText(getTitle());
        viewHolder.descriptionDetailView.setText(getDescription());
        viewHolder.actionDetailView.setText(getActiveText());

        // Ad logo appended to the description as an image span
        Drawable drawable = AdTool.getAdTool().getContext().getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
        // The logo is sized 28 by 16 dp. At density 2.625, 28 dp gives 73.5 + 0.5, truncated to 74
        // px, and 16 dp gives 42 + 0.5, truncated to 42 px.
        drawable.setBounds(0, 0, dpToPx(AdTool.getAdTool().getContext(), 28), dpToPx(AdTool.getAdTool().getContext(), 16));
        ImageSpan imageSpan = new ImageSpan(drawable);
        String content = StringFog.decrypt(new byte[]{}, new byte[]{});
        SpannableString spannableString = new SpannableString(content);
        // The span replaces characters 1 and 2 of the fixed string with the drawable, so the
        // string needs at least three characters or setSpan throws.
        spannableString.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This must come after the description's setText above; setting the description text later
        // would remove the logo.
        viewHolder.descriptionView.append(spannableString);

        // The two action buttons differ only in the view passed to AdBidHelper.click and its third
        // argument: 0 for actionView and 1 for actionDetailView. Both call onAdClicked after the
        // click is handled.
        viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBidHelper.click(viewHolder.actionView, bid, 0, downloadListener);

                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, getType());
                }
            }
        });
        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
        viewHolder.actionDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBidHelper.click(viewHolder.actionDetailView, bid, 1, downloadListener);

                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, getType());
                }
            }
        });

        // The detail panel's button starts selected, while a reset leaves actionView unselected.
        viewHolder.actionDetailView.setSelected(true);

        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the cover back to -1000 over 300 ms, then returns the detail panel to 0.
                // onAnimationEnd also runs when the slide is cancelled part way, and the equality
                // check then skips the second step.
                viewHolder.coverView.animate().translationX(-1000).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (viewHolder.coverView.getTranslationX() == -1000) {
                            viewHolder.detailView.animate().translationX(0).setDuration(300).start();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                }).start();

            }
        });
        // Width and height are read right after inflation, before any container has laid the view
        // out.
        if (null != interactionListener) {
            interactionListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
        }
    }

    @Override
    public void setInteractionListener(LiquidDrawVideoAd.InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setDownloadListener(LiquidAdDownloadListener listener) {
        this.downloadListener = listener;
    }

    @Override
    public void setVideoCallbackListener(VideoCallbackListener videoCallbackListener) {
        this.videoCallbackListener = videoCallbackListener;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    @Override
    public void destroy() {
        // Clears the references that render and the callbacks use. Callbacks that null-check
        // viewHolder or a listener skip those steps after this.
        bid = null;
        adView = null;
        viewHolder = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        interactionListener = null;
        downloadListener = null;
        videoCallbackListener = null;
    }

    /**
     * Scales dp by display density and adds 0.5 before the int cast, which rounds positive values
     * to the nearest pixel.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Wall-clock milliseconds of the latest playing callback, or 0 once an exposure has been
     * reported.
     */
    private long exposureStartTime = 0L;
}
