/*
 * Builds a splash view for one bid, with a skip button that counts down the bid's slot wait time.
 * getView inflates the layout, reports fill and show, and loads the first asset's image. It then
 * starts a countdown that relabels the button; when the countdown ends it reports a time-out and
 * calls onAdSkip a second later. Tapping the image cancels the countdown and passes the click to
 * AdBidHelper, while tapping the button reports a skip. onAdShow is only delivered if the listener
 * is set before getView.
 */
package com.lannevel.adx.sdk.ad.render;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdBidHelper;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.utils.CountdownTimer;

import java.util.concurrent.TimeUnit;

public final class SplashAd2 implements LiquidSplashAd {

    private AdItem.Bid bid;
    private InteractionListener interactionListener;
    private LiquidAdDownloadListener downloadListener;

    public SplashAd2(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public View getView() {
        // Without a bid, null is returned before anything is inflated or tracked.
        if (null == bid) {
            return null;
        }
        // Every call inflates a new view, reports fill and show again and starts another
        // countdown, so calling it twice repeats all of these.
        final long slotWaitTime = bid.getSlotWaitTime();
        final View splashView = LayoutInflater.from(AdTool.getAdTool().getContext()).inflate(R.layout.ad_view_type_splash, null);
        final ImageView splashImage = splashView.findViewById(R.id.splash_image);
        final TextView jumpButton = splashView.findViewById(R.id.splash_jump_button);
        final String jumpText = AdTool.getAdTool().getContext().getResources().getString(R.string.splash_ad_jump);
        // The first label shows whole seconds, truncated: both 5000 ms and 5999 ms show 5.
        jumpButton.setText(Html.fromHtml(TextUtils.isEmpty(jumpText) ? "" :
                String.format(jumpText, TimeUnit.MILLISECONDS.toSeconds(slotWaitTime))));

        LiquidAdTracker.fill(bid);
        LiquidAdTracker.show(bid);

        // Falls back to the asset's second image when the first is missing; with neither, no image
        // load starts.
        AdItem.Bid.Admnative.Assets.Img img = bid.getAdmnative().getAssets().get(0).getImg();
        if (null == img) {
            img = bid.getAdmnative().getAssets().get(0).getImg2();
        }
        if (null != img) {
            Glide.with(splashImage.getContext()).load(img.getUrl()).ʾ(R.drawable.ad_splash_default_bg)
                    .ʽ(R.drawable.ad_splash_default_bg).into(splashImage);
        }
        // The timer runs one second short of the wait, and onFinish covers that last second with
        // its delayed onAdSkip, so the total is about slotWaitTime.
        final CountdownTimer countdownTimer = new CountdownTimer(slotWaitTime - 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds one for the final second still to come. With 4000 ms left, round(4.0) + 1 =
                // 5, and with 1000 ms left it shows 2; onFinish then shows 1.
                final int seconds = (int) Math.round(millisUntilFinished / 1000.0) + 1;
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + slotWaitTime
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + seconds
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + millisUntilFinished);
                String text = "";
                if (!TextUtils.isEmpty(jumpText)) {
                    text = String.format(jumpText, seconds);
                }
                jumpButton.setText(Html.fromHtml(text));
            }

            @Override
            public void onFinish() {
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + slotWaitTime
                        + StringFog.decrypt(new byte[]{}, new byte[]{}) + 1
                        + StringFog.decrypt(new byte[]{}, new byte[]{}));

                jumpButton.setText(Html.fromHtml(String.format(jumpText, 1)));
                LiquidAdTracker.timeover(bid);

                // The 1000 ms delay keeps the final label on screen for its full second before the
                // listener hears that time ran out.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interactionListener != null) {
                            interactionListener.onAdSkip();
                        }
                    }
                }, 1000);
            }
        };
        countdownTimer.start();

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is cancelled first, so a click is not followed by the time-out
                // path.
                countdownTimer.cancel();
                if (null != interactionListener) {
                    interactionListener.onAdClick(splashView);
                }
                AdBidHelper.click(splashImage, bid, 0, downloadListener);
            }
        });
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skip reports onAdSkip at once, unlike the one-second delay after a time-out.
                LiquidAdTracker.skip(bid);
                countdownTimer.cancel();
                if (null != interactionListener) {
                    interactionListener.onAdSkip();
                }
            }
        });
        // Fires while the view is being built, so a listener set after getView misses it.
        if (null != interactionListener) {
            interactionListener.onAdShow(splashView);
        }

        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + bid.getSlotId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return splashView;
    }

    @Override
    public int getType() {
        return bid != null && AdBidHelper.isValidBid(bid) ? bid.getAction() : 0;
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
    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setDownloadListener(LiquidAdDownloadListener listener) {
        this.downloadListener = listener;
    }
}
