/*
 * Exposes one AdItem.Bid as a LiquidFeedAd. The creative fields (mode, title, description, image
 * URLs and scale type) come from the first asset of the bid's native part once
 * AdBidHelper.isValidBid accepts the bid. Otherwise the getters return -1, 0, 2 or an empty
 * string. Payload, uuid and extra info are read from the bid itself and gated by
 * AdBidHelper.hasBid instead. registerInteraction reports the show and impression at once. It then
 * installs a click handler that sends the bid and the current download listener to
 * AdBidHelper.click and then notifies the caller's listener.
 */
package com.lannevel.adx.sdk.ad.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdBidHelper;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

import java.io.Serializable;

public final class NativeFeedAd implements LiquidFeedAd, Serializable {
    /**
     * The ad data behind every getter; fixed by the constructor and possibly null.
     */
    private AdItem.Bid bid;
    /**
     * Read inside the click handler at click time rather than captured in registerInteraction, so
     * setDownloadListener takes effect whether it is called before or after registering.
     */
    private LiquidAdDownloadListener downloadListener;

    public NativeFeedAd(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public final int getMode() {
        // -1 stands for no usable creative; otherwise this is the creative type of the first
        // asset.
        if (bid != null && AdBidHelper.isValidBid(bid)) {
            return bid.getAdmnative().getAssets().get(0).getCreativeType();
        }
        return -1;

    }

    @Override
    public final int getType() {
        if (bid != null && AdBidHelper.isValidBid(bid)) {
            return bid.getAction();
        }
        return 0;
    }

    @Override
    public final String getTitle() {
        if (bid != null && AdBidHelper.isValidBid(bid)) {
            String title = bid.getAdmnative().getAssets().get(0).getTitle();
            // In debug mode the bid's ad system name is appended to the title, wrapped between two
            // decrypted strings.
            if (AdTool.getAdTool().isDebug()) {
                title += StringFog.decrypt(new byte[]{}, new byte[]{}) + bid.getAdSystem() + StringFog.decrypt(new byte[]{}, new byte[]{});
            }
            return title;
        }
        return "";
    }

    @Override
    public final String getDescreption() {
        if (bid != null && AdBidHelper.isValidBid(bid)) {
            return bid.getAdmnative().getAssets().get(0).getData();
        }
        return "";
    }

    @Override
    public final String getImageUrl() {
        if (AdBidHelper.isValidBid(bid)) {
            AdItem.Bid.Admnative.Assets.Img url = bid.getAdmnative().getAssets().get(0).getImg();
            // Falls back to img2 when img is absent or has an empty URL. For example, img with url
            // "" and img2 with "a.png" gives "a.png"; if both are empty the result is "".
            if (url == null || TextUtils.isEmpty(url.getUrl())) {
                url = bid.getAdmnative().getAssets().get(0).getImg2();
            }
            if (url != null && !TextUtils.isEmpty(url.getUrl())) {
                return url.getUrl();
            }
        }
        return "";
    }

    @Override
    public final String getimageUrl2() {
        if (AdBidHelper.isValidBid(bid)) {
            // The second image URL comes from img3, with no fallback to another slot.
            AdItem.Bid.Admnative.Assets.Img url = bid.getAdmnative().getAssets().get(0).getImg3();
            if (url != null && !TextUtils.isEmpty(url.getUrl())) {
                return url.getUrl();
            }
        }
        return "";
    }

    @Override
    public final String getImageUrl3() {
        if (AdBidHelper.isValidBid(bid)) {
            // The third image URL comes from img4, again with no fallback.
            AdItem.Bid.Admnative.Assets.Img url = bid.getAdmnative().getAssets().get(0).getImg4();
            if (url != null && !TextUtils.isEmpty(url.getUrl())) {
                return url.getUrl();
            }
        }
        return "";
    }

    @Override
    public final int getImageScaleType() {
        if (AdBidHelper.isValidBid(bid)) {
            return bid.getAdmnative().getAssets().get(0).getPicLocOpt();
        }
        // 2 is the scale type reported when the bid fails validation.
        return 2;
    }

    @Override
    public final Bitmap getLogo() {
        // Without an AdTool context no resource can be decoded, so null is returned.
        if (AdTool.getAdTool().getContext() != null) {
            // Chooses ad_logo_hz when the bid's ad system equals a decrypted name, ignoring case,
            // and ad_logo_jg for any other system.
            int res = StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(bid.getAdSystem()) ?
                    R.mipmap.ad_logo_hz : R.mipmap.ad_logo_jg;
            return BitmapFactory.decodeResource(AdTool.getAdTool().getContext().getResources(), res);
        }
        return null;
    }

    @Override
    public final String getPayload() {
        // Null here, as in getUuid and getExtraInfo, means AdBidHelper.hasBid rejected the bid.
        if (AdBidHelper.hasBid(bid)) {
            return bid.getAdSystem();
        }
        return null;
    }

    @Override
    public final String getUuid() {
        if (AdBidHelper.hasBid(bid)) {
            return bid.getUuid();
        }
        return null;
    }

    @Override
    public final String getExtraInfo() {
        if (AdBidHelper.hasBid(bid)) {
            return bid.getExtraInfo();
        }
        return null;
    }

    @Override
    public final void registerInteraction(final ViewGroup adView, final View triggerView, final InteractionListener interactionListener) {
        // Both views are required. A null one throws IllegalArgumentException before any listener
        // or tracking call runs.
        if (adView == null) {
            throw new IllegalArgumentException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        if (triggerView == null) {
            throw new IllegalArgumentException(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        // Show is reported at registration time, with no check that the view is on screen.
        if (interactionListener != null) {
            interactionListener.onAdShow(this);
        }
        // A null bid skips show and impression tracking but still gets the click handler below.
        if (bid != null) {
            LiquidAdTracker.show(bid);
            LiquidAdTracker.impress(bid);
        }
        // Replaces any click listener already on triggerView. Each click first goes through
        // AdBidHelper.click with 0 as its third argument, then reaches onAdClick.
        triggerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdBidHelper.click(triggerView, bid, 0, downloadListener);
                if (interactionListener != null) {
                    interactionListener.onAdClick(triggerView, NativeFeedAd.this);
                }
            }
        });
    }

    @Override
    public final void setDownloadListener(LiquidAdDownloadListener listener) {
        this.downloadListener = listener;
    }
}
