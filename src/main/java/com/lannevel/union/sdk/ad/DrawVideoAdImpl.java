/*
 * Wraps one loaded draw-video ad behind the UnionDrawVideoAd interface. The ad can be a TT draw
 * feed ad, a TT express ad, a KS draw ad, a Liquid ad or a GDT unified native ad. Each constructor
 * stores its ad and sets source to a tag; later methods choose their branch by comparing source
 * with those tags and checking which ad field is set. setInteractionListener does the main work:
 * it builds or renders the view, wires the network's click, show and video callbacks into the
 * helper listener classes, and hands the view back through onRenderSuccess. Those helpers read and
 * write the package-visible fields here, so this object holds the shared playback state of one ad;
 * setInteractionListener must run before render or getDrawView.
 */
package com.lannevel.union.sdk.ad;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class DrawVideoAdImpl implements UnionDrawVideoAd {

    /**
     * Creation time in ms; isValid and getCacheTime measure the ad's age from it.
     */
    private long createTime = 0;
    private TTDrawFeedAd ttDrawFeedAd;
    private LiquidDrawVideoAd liquidDrawAd;
    private TTNativeExpressAd ttExpressAd;
    private NativeUnifiedADData gdtAd;
    private KsDrawAd ksDrawAd;
    private String source;
    /**
     * Built for a TT draw feed ad in any scene other than 1, 2 or 3; render() animates its detail
     * card.
     */
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Built for a TT draw feed ad in scenes 1 to 3. FeedCountDownTimer and TitleClickListener
     * write through it.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Built by buildGdtView. The GDT countdown and status callbacks write through it.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;

    private View drawView;
    AdInfo2 adInfo;
    UnionAdSlot adSlot;
    InteractionListener interactionListener;
    VideoListener videoListener;
    CustomItemClickListener customItemClickListener;
    private Animator detailAnimator;
    /**
     * Wall-clock ms of the latest start or resume, set back to 0 on pause. The pause handlers
     * subtract it from the current time to report how long the ad played.
     */
    long playStartTime = 0;
    /**
     * The single active countdown for the scene-1 time label. Every path that starts a new timer
     * cancels the old one first.
     */
    CountDownTimer videoTimer;
    /**
     * Milliseconds left on the countdown. Each tick lowers it by 1000, so a resume can restart the
     * countdown from where the pause left it.
     */
    long remainingDuration;
    /**
     * Layout variant. Scenes 1, 2 and 3 select the compact layout; 1 also shows the countdown
     * label and 3 fades the info panel out. Scene 0 gives the GDT detail card. Only the TT draw
     * feed, KS and GDT constructors set it, so express and Liquid wrappers keep 0.
     */
    int scene;


    /**
     * Only this constructor reads the scene from the slot; the KS and GDT constructors take it as
     * an argument.
     */
    public DrawVideoAdImpl(TTDrawFeedAd ad, AdInfo2 adInfo, UnionAdSlot adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        ttDrawFeedAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        scene = adSlot.getScene();
    }


    /**
     * Leaves scene at 0; no express-ad branch in this class reads the scene.
     */
    public DrawVideoAdImpl(TTNativeExpressAd ad, AdInfo2 adInfo, UnionAdSlot adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        ttExpressAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdImpl(KsDrawAd ad, AdInfo2 adInfo, int scene, UnionAdSlot adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        ksDrawAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo2 adInfo, UnionAdSlot adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        liquidDrawAd = ad;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    public DrawVideoAdImpl(NativeUnifiedADData nativeUnifiedADData, AdInfo2 adInfo, int scene, UnionAdSlot adSlot) {
        source = StringFog.decrypt(new byte[]{}, new byte[]{});
        gdtAd = nativeUnifiedADData;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        // Read only by the download confirm dialogs opened by title taps on TT and GDT ads.
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public void setInteractionListener(final InteractionListener interactionListener) {
        // The first listener wins. A second call returns without rebuilding views or rewiring
        // callbacks, so the listener cannot be replaced until release() clears it.
        if (this.interactionListener != null) {
            return;
        }
        this.interactionListener = interactionListener;
        // Liquid ads render themselves. Only their render-success result is forwarded; their show,
        // click and failure callbacks are left empty.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawAd != null) {
            liquidDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdShow(View adView, int type) {

                }

                @Override
                public void onAdClicked(View adView, int type) {

                }


                @Override
                public void onRenderFail(View adView, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View adView, float width, float height) {
                    interactionListener.onRenderSuccess(adView, width, height);
                }
            });
            liquidDrawAd.render();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            if (ttDrawFeedAd != null) {
                View render = null;
                // Scenes 1 to 3 use the compact layout with a title, an action and an optional
                // countdown. Every other scene goes to the full layout in the else branch.
                if (scene == 1 || scene == 2 || scene == 3) {
                    if (ttDrawFeedAd != null) {
                        Context context = AdUnionTool.getAdTool().getContext();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        render = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                        ttViewHolder = new TTDrawVideoAdViewHolder(render);
                        if (scene == 3) {
                            ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                        } else {
                            ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                        }

                        ttViewHolder.video_layout.setVisibility(View.VISIBLE);

                        // The SDK's own video view is fetched here but attached to video_layout
                        // only at the end, after all listeners are registered.
                        View videoView = ttDrawFeedAd.getAdView();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                        }

                        ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());

                        // Interaction type 4 is handled as an app-download ad throughout this
                        // branch. It gets download wording here, a title tap that opens a confirm
                        // dialog, and a download listener below.
                        ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                        // Scene 1 shows the reward description. When adInfo gives a positive
                        // duration, it also shows the countdown label that FeedCountDownTimer
                        // fills in.
                        if (scene == 1) {
                            if (adInfo != null && adInfo.durationMillis > 0) {
                                ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                            } else {
                                ttViewHolder.ad_video_time.setVisibility(View.GONE);
                            }
                            ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));

                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                            ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                        }


                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(ttViewHolder.layout_container_ad);
                        List<View> creativeViews = new ArrayList<>();
                        // For non-download ads the title is a plain click area. For download ads a
                        // title tap opens TitleClickListener's confirm dialog instead of going
                        // straight to the SDK.
                        if (ttDrawFeedAd.getInteractionType() != 4) {
                            clickViews.add(ttViewHolder.layoutTitle);
                        } else {
                            ttViewHolder.layoutTitle.setOnClickListener(new TitleClickListener(this, context, ttDrawFeedAd));
                        }
                        clickViews.add(ttViewHolder.layoutAction);
                        // creativeViews stays empty, so every registered view counts as a normal
                        // click.
                        ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                if (interactionListener != null) interactionListener.onAdClick(view, 0);
                                // Each click the SDK reports is also sent as a reportAdInstalled
                                // event.
                                AdEventReporter.reportAdInstalled(adInfo);
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                // Passes drawView, the field assigned at the end of this method,
                                // rather than any view from the SDK.
                                if (interactionListener != null) interactionListener.onAdShow(drawView, 0);
                                AdEventReporter.reportAdImpression(adInfo);
                                AdEventReporter.reportAdRewardTips(adInfo);
                                // Each impression also preloads the next draw ad for the same slot
                                // through AdCacheManager.
                                AdCacheManager.getInstance().preloadDrawAdWf(adSlot);
                                try {
                                    final RelativeLayout container = ttViewHolder.adInfoContainer;
                                    if (container != null) {
                                        // In scene 3 the info panel stays for 3000 ms, then fades
                                        // from opaque to clear over 1500 ms. It is set GONE when
                                        // the fade ends.
                                        if (scene == 3) {
                                            container.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                                                    animation.setDuration(1500);
                                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                                        @Override
                                                        public void onAnimationStart(Animation animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animation animation) {
                                                            container.setVisibility(View.GONE);
                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animation animation) {

                                                        }
                                                    });
                                                    container.setAnimation(animation);
                                                    animation.start();
                                                }
                                            }, 3000);
                                        }

                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                        ttDrawFeedAd.setVideoAdListener(new DrawFeedVideoListener(this));

                        if (ttDrawFeedAd.getInteractionType() == 4) {
                            ttDrawFeedAd.setDownloadListener(new TTDrawFeedDownloadListener(this));
                        }
                        // Earlier children are removed, so video_layout holds only this ad's video
                        // view.
                        ttViewHolder.video_layout.removeAllViews();

                        ttViewHolder.video_layout.addView(videoView);

                    }
                } else {
                    // Full layout: head and app icons, a cover image, names, descriptions with an
                    // inline logo, a progress bar and two action labels.
                    if (ttDrawFeedAd != null) {
                        Context context = AdUnionTool.getAdTool().getContext();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        render = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                        drawViewHolder = new DrawVideoAdViewHolder(render);
                        drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                        View videoView = ttDrawFeedAd.getAdView();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);

                        // When no icon URL is given, the ad's logo bitmap is used for both icons.
                        if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                            Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                            Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                        } else {
                            drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                            drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        }
                        if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);

                        }

                        drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());

                        drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());

                        drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());

                        drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                        Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                        // The logo is drawn at 28 by 16 dp; at density 3.0 that is 84 by 48 px
                        // through dpToPx.
                        drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                        ImageSpan span = new ImageSpan(drawable);
                        SpannableString spannableString = new SpannableString(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        // The ImageSpan covers characters 1 and 2 of the appended text and draws
                        // the logo in their place.
                        spannableString.setSpan(span, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        drawViewHolder.tv_desc.append(spannableString);
                        drawViewHolder.video_layout.removeAllViews();

                        drawViewHolder.video_layout.addView(videoView);

                        // getVideoDuration gives seconds, while the progress bar maximum is kept
                        // in ms. For example, 15.5 s becomes 15500.
                        int videoDur = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                        drawViewHolder.pb_ad.setMax(videoDur);
                        drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        drawViewHolder.tv_video_ad_action.setSelected(true);
                        // When the button text equals the view_detail string, a suffix tag is
                        // added to both action labels.
                        if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                            drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                        } else {
                            drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                            drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        }
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(drawViewHolder.layout_container_ad);
                        List<View> creativeViews = new ArrayList<>();
                        clickViews.add(drawViewHolder.btn_video_ad_action);
                        clickViews.add(drawViewHolder.tv_video_ad_action);
                        // In this layout, plain and creative clicks both reach onAdClick. The show
                        // callback only notifies the host, and no report events are sent here.
                        ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                if (interactionListener != null)
                                    interactionListener.onAdClick(view, 0);
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                if (interactionListener != null)
                                    interactionListener.onAdClick(view, 0);
                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (interactionListener != null)
                                    interactionListener.onAdShow(drawView, 0);
                            }
                        });
                        // Unlike the compact layout, the video listener here starts no countdown.
                        ttDrawFeedAd.setVideoAdListener(new DrawVideoAdListener(this));
                        if (ttDrawFeedAd.getInteractionType() == 4) {
                            ttDrawFeedAd.setDownloadListener(new DrawFeedDownloadListener(this));
                        }

                    }
                }
                // Both layouts end here, and only when ttDrawFeedAd is set. The built view is
                // stored and reported at once through onRenderSuccess with a width and height of
                // 0.
                drawView = render;
                interactionListener.onRenderSuccess(drawView, 0, 0);
                return;
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            if (gdtAd != null) {
                // The GDT view is built at once by buildGdtView and reported the same way, with a
                // size of 0.
                drawView = buildGdtView(gdtAd);
                interactionListener.onRenderSuccess(drawView, 0, 0);
                return;
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            if (ttExpressAd != null) {
                // Express ads render asynchronously. render() below starts the SDK, and the SDK's
                // own render-success or render-fail result reaches the host through the listener
                // set here.
                ttExpressAd.setCanInterruptVideoPlay(true);
                ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        AdEventReporter.reportAdInstalled(adInfo);
                        if (interactionListener != null)
                            interactionListener.onAdClick(view, 0);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (interactionListener != null)
                            interactionListener.onAdShow(view, 0);
                        try {
                            // An exception from reporting or preloading is caught and dropped; the
                            // host has already been told of the show by then.
                            AdEventReporter.reportAdImpression(adInfo);
                            AdEventReporter.reportAdRewardTips(adInfo);
                            AdCacheManager.getInstance().preloadDrawAdWf(adSlot);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (interactionListener != null)
                            interactionListener.onRenderFail(view, msg, code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (interactionListener != null)
                            interactionListener.onRenderSuccess(view, width, height);
                    }
                });
                ttExpressAd.setVideoAdListener(new ExpressVideoListener(this));
                if (ttExpressAd.getInteractionType() == 4) {
                    ttExpressAd.setDownloadListener(new ExpressDownloadListener(this));
                }
                ttExpressAd.render();
                return;
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {

            if (ksDrawAd != null) {
                if (interactionListener != null) {
                    // KS ads are reported as rendered at once, with the UIUtils width in dp and
                    // height for the current activity. The view comes from getDrawView for that
                    // activity, and the KS callbacks are hooked only after this report.
                    float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                    float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                    interactionListener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
                }
                ksDrawAd.setAdInteractionListener(new KsAdInteractionListener(this));
            }
        }
    }


    /**
     * Rounds dp to pixels by adding 0.5 and truncating. For example, 16 dp at density 2.75 gives
     * 44.5, which becomes 44.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Only Liquid ads and TT draw feed ads in the full layout do anything here; other sources
     * ignore render.
     */
    @Override
    public void render() {

        // startVideo is posted to the main looper rather than run on the caller's thread.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawAd != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    liquidDrawAd.startVideo();
                }
            });
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source)) {
            if (ttDrawFeedAd != null) {
                // Only the full layout has a detail animation, so scenes 1 to 3 skip it.
                // drawViewHolder must already have been built by setInteractionListener.
                if (scene != 1 && scene != 2 && scene != 3) {
                    // A running animation is cancelled, so a repeated render starts again from the
                    // reset state below.
                    if (detailAnimator != null) {
                        detailAnimator.cancel();
                        detailAnimator = null;
                    }
                    // Before the animation runs, the action button and card are hidden and the
                    // card is moved 1000 px to the left. The detail block is moved back to x 0.
                    drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                    drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
                    drawViewHolder.rl_ad_detail_card.clearAnimation();

                    drawViewHolder.ll_ad_detail.setTranslationX(0);
                    drawViewHolder.ll_ad_detail.clearAnimation();

                    drawViewHolder.btn_video_ad_action.setSelected(false);
                    detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                    detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
                    detailAnimator.addListener(new AnimatorListenerAdapter() {
                        // When the animation ends, the card is shown. For download ads the card
                        // returns to x 0 and the detail block is made fully opaque; otherwise the
                        // action button stays hidden.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            detailAnimator = null;
                            drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                            if (ttDrawFeedAd.getInteractionType() == 4) {
                                drawViewHolder.ll_ad_detail.setAlpha(1);
                                drawViewHolder.rl_ad_detail_card.setTranslationX(0);
                                drawViewHolder.rl_ad_detail_card.clearAnimation();
                                return;
                            }

                            drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                        }
                    });
                    detailAnimator.start();
                }
            }
        }
    }

    /**
     * Inflates the GDT layout, fills it for the current scene, binds the click areas, attaches the
     * player for video ads and hooks the event listener. It returns the root view, or null when
     * the ad is null.
     */
    private View buildGdtView(final NativeUnifiedADData nativeUnifiedADData) {
        if (null == nativeUnifiedADData) {
            return null;
        }

        final Context context = AdUnionTool.getAdTool().getContext();

        LayoutInflater inflater = LayoutInflater.from(context);
        View drawRender = inflater.inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(drawRender);

        try {
            // Scene 3 hides the info panel, and scene 1 shows it with the reward text and an
            // optional countdown label. Any other scene shows the title instead, and scene 0 then
            // replaces the panel with the detail card below.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.durationMillis > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }

                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));

            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(nativeUnifiedADData.getTitle());
            }
            List<View> clickViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);

                // The app name comes from the ad's Miit info, then from adInfo.adUrl, and
                // otherwise stays empty.
                String adName = "";
                if (nativeUnifiedADData.getAppMiitInfo() != null) {
                    adName = nativeUnifiedADData.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(adName) && adInfo != null) {
                    adName = adInfo.adUrl;
                }
                gdtViewHolder.tv_app_name.setText(adName);
                gdtViewHolder.tv_app_desc.setText(nativeUnifiedADData.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // On the card, the icon is a creative view and the action label is the only click
                // view. The close button hides only the card.
                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickViews.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(nativeUnifiedADData.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });

            } else {
                gdtViewHolder.ad_title.setText(nativeUnifiedADData.getTitle());
                gdtViewHolder.ad_action.setText(nativeUnifiedADData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // Copies the icon URL into the shared adInfo, which the download dialog below also
                // receives.
                this.adInfo.iconUrl = nativeUnifiedADData.getIconUrl();
                if (!nativeUnifiedADData.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    // For download ads a title tap opens a confirm dialog. Confirming simulates a
                    // click on layoutAction, a registered click view, so the SDK handles it as an
                    // ad click.
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null)
                                        customItemClickListener.onDownload();
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null)
                                        customItemClickListener.onCancel();
                                }
                            }, adInfo);
                            if (customItemClickListener != null)
                                customItemClickListener.onTitleClick(nativeUnifiedADData.getAdPatternType());

                            // The dialog is built on every tap but shown only while the current
                            // activity exists and is neither destroyed nor finishing.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                clickViews.add(gdtViewHolder.layoutAction);
            }
            // An exception anywhere in the setup above is only logged, and the method still goes
            // on to the video and event wiring.
            nativeUnifiedADData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViews, creativeViews);

        } catch (Exception e) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        // 2: video ad pattern
        if (nativeUnifiedADData.getAdPatternType() == 2) {

            // Video options: autoplay policy 1, sound on in the feed, muted on the detail page,
            // and no progress bar.
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);// 是否显示视频进度条

            nativeUnifiedADData.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }


                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }


                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }


                @Override
                public void onVideoStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Scene 1 with a positive duration restarts the countdown from the full
                    // duration. Each tick, every 1000 ms, writes the whole seconds left; for
                    // example, 12400 ms left shows 12 followed by the suffix tag.
                    if (scene == 1 && adInfo != null && adInfo.durationMillis > 0) {
                        if (videoTimer != null) {
                            videoTimer.cancel();
                            videoTimer = null;
                        }
                        remainingDuration = (long) adInfo.durationMillis;
                        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                        videoTimer = new CountDownTimer(remainingDuration, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    // remainingDuration is counted down by ticks rather than read
                                    // from the timer, and onVideoResume restarts from it.
                                    remainingDuration = remainingDuration - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        gdtViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }

                                } catch (Exception e) {
                                }
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        videoTimer.start();
                    }
                }


                @Override
                public void onVideoPause() {
                    // Reports how long the segment just ended played, then stops the countdown.
                    // The timer is kept; onVideoResume replaces it.
                    AdEventReporter.reportAdEventWithTime(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }

                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

                    if (videoTimer != null) {
                        videoTimer.cancel();
                    }
                }


                @Override
                public void onVideoResume() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    if (videoTimer != null) {
                        videoTimer.cancel();
                        videoTimer = null;
                    }
                    // A new timer is built from remainingDuration because CountDownTimer cannot be
                    // resumed. For GDT ads only the scene-1 start path above sets that value, so
                    // other scenes start no timer here.
                    if (remainingDuration > 0) {
                        videoTimer = new CountDownTimer(remainingDuration, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingDuration = remainingDuration - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    } else {
                                        gdtViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    }
                                } catch (Exception e) {
                                }
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        videoTimer.start();
                    }
                }


                @Override
                public void onVideoCompleted() {
                    AdEventReporter.reportAdRemoveTips(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }


                @Override
                public void onVideoStop() {
                }


                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        // Only the error code is passed, as both code arguments. The report event
                        // joins the code and the message.
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    AdEventReporter.reportCustomEvent(adInfo.id, StringFog.decrypt(new byte[]{}, new byte[]{}), 60009, adError.getErrorCode() + StringFog.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {
                }
            });
        }

        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                // GDT exposure supplies no view, so the host gets null. The reporting, the preload
                // and the scene-3 fade match the TT compact layout.
                if (interactionListener != null)
                    interactionListener.onAdShow(null, 0);
                AdEventReporter.reportAdImpression(adInfo);
                AdEventReporter.reportAdRewardTips(adInfo);
                AdCacheManager.getInstance().preloadDrawAdWf(adSlot);
                try {
                    final RelativeLayout container = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                    if (container != null) {
                        if (scene == 3) {
                            container.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                                    animation.setDuration(1500);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            container.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    container.setAnimation(animation);

                                    animation.start();
                                }
                            }, 3000);
                        }

                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onADClicked() {
                if (interactionListener != null)
                    interactionListener.onAdClick(null, 0);
                // As with TT ads, each GDT click is also sent as reportAdInstalled.
                AdEventReporter.reportAdInstalled(adInfo);
            }


            @Override
            public void onADError(AdError adError) {
                // GDT ad errors reach the host as a render failure with a null view.
                if (interactionListener != null)
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
            }


            @Override
            public void onADStatusChanged() {
                try {
                    // Non-app ads always show the landing text. App ads map their status to a
                    // label on both action views. Statuses 0 and 32 show the download text, 1 the
                    // open text, and 4 a progress text built from getProgress. 8 and 16 show fixed
                    // tags, and any other status the landing text.
                    if (!nativeUnifiedADData.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    /**
                     * 更新按钮文字
                     */
                    switch (nativeUnifiedADData.getAppStatus()) {
                        case 0:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + nativeUnifiedADData.getProgress() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            gdtViewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}) + nativeUnifiedADData.getProgress() + StringFog.decrypt(new byte[]{}, new byte[]{}));
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            gdtViewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            gdtViewHolder.tv_video_ad_action.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            break;
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {
                }

            }
        });
        return drawRender;
    }

    @Override
    public void destroy() {
        // Frees only the GDT and TT draw feed ads and keeps every field. release() nulls
        // ttDrawFeedAd without destroying it, so destroy must run before release for that ad to be
        // freed.
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    @Override
    public void release() {

        // Destroys the Liquid and express ads and drops the TT feed and KS references without
        // destroying them. It then clears the view holders, the animator, the countdown and the
        // three host listeners. gdtAd and ttViewHolder are kept.
        if (liquidDrawAd != null) {
            liquidDrawAd.destroy();
            liquidDrawAd = null;
        }

        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }

        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }

        if (ksDrawAd != null) {
            ksDrawAd = null;
        }


        drawViewHolder = null;
        gdtViewHolder = null;

        drawView = null;

        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;

    }

    /**
     * Liquid, express and KS ads return their SDK's view; the KS ad is asked for it with the
     * current activity on each call. TT draw feed and GDT ads return the view built in
     * setInteractionListener, which is null before that call.
     */
    @Override
    public View getDrawView() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getView();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            return drawView;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && gdtAd != null) {
            return drawView;
        }
        return null;
    }

    @Override
    public void resume() {
        // Only GDT ads are resumed; other sources ignore this call.
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }


    @Override
    public String getId() {
        // Liquid ads give their own id, and the next three sources read adInfo.adId. Any other
        // source, or a null adInfo, gives an empty string.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getId();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adId;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adId;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.adId;
        } else {
            return "";
        }
    }

    @Override
    public String getSource() {
        // The tag chosen by the constructor, which every source test in this class compares
        // against.
        return source;
    }

    @Override
    public String getCpm() {
        // Returns the price string from adInfo, or a fixed tag when no adInfo is set.
        if (adInfo != null) {
            return adInfo.price;
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public String getTitle() {
        // Follows the same source order as getId, reading adInfo.title.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getTitle();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.title;
        } else {
            return "";
        }
    }


    @Override
    public boolean isValid() {
        // The default lifetime is 1200000 ms, or 20 minutes, replaced by adInfo.expireTime when
        // that is positive. For example, with an expireTime of 60000, an ad created at 0 is valid
        // at 59999 ms and invalid at 60000.
        long expireTime = 1200000;
        if (adInfo != null && adInfo.expireTime > 0) {
            expireTime = adInfo.expireTime;
        }
        if ((System.currentTimeMillis() - createTime) < expireTime) {
            return true;
        }

        return false;
    }

    @Override
    public String getCacheTime() {
        // The age in whole seconds as a string; for example, 65432 ms gives "65".
        return "" + (System.currentTimeMillis() - createTime) / 1000;
    }

    @Override
    public int getProType() {
        // -1 marks a missing adInfo; otherwise adInfo.price2 is returned.
        if (adInfo == null) {
            return -1;
        }
        return adInfo.price2;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.deepLinkUrl;
    }

    @Override
    public double getVideoDuration() {
        // Returns seconds. Liquid ads report their own duration, three other sources divide
        // adInfo.durationMillis by 1000, and everything else gives 0.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && liquidDrawAd != null) {
            return liquidDrawAd.getDuration();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.durationMillis / 1000;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.durationMillis / 1000;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(source) && adInfo != null) {
            return adInfo.durationMillis / 1000;
        }

        return 0;
    }

    @Override
    public String source() {
        // Returns the source stored in adInfo, unlike getSource, which returns the constructor's
        // tag.
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    @Override
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    @Override
    public void setAdInfo(AdInfo2 adInfo) {
        // Replaces the AdInfo2 that every helper listener reads through this object from then on.
        this.adInfo = adInfo;
    }
}
