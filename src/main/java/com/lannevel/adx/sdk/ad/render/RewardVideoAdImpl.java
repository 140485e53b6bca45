/*
 * Holds a reward-video bid and a backup list, both set through their public fields after
 * construction, and answers queries about them. Most getters read the bid only after AdBidHelper
 * accepts it, returning an empty string or null otherwise. showRewardVideoAd passes the bid's
 * orientation and uuid to RewardVideoLauncher rather than this object. The interaction and
 * download listeners are only stored here and handed back to whoever asks.
 */
package com.lannevel.adx.sdk.ad.render;

import android.app.Activity;

import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdBidHelper;
import com.lannevel.adx.sdk.ad.RewardVideoLauncher;
import com.lannevel.adx.sdk.entity.AdItem;

import java.io.Serializable;
import java.util.List;

public final class RewardVideoAdImpl implements LiquidRewardVideoAd, Serializable {
    public AdItem.Bid bid;
    private LiquidRewardVideoAd.InteractionListener interactionListener;
    private LiquidAdDownloadListener downloadListener;
    public List<String> adxBackupList;
    /**
     * Stamped in the constructor so getCacheTime can measure the object's age.
     */
    private long createTime = 0;

    public RewardVideoAdImpl() {
        createTime = System.currentTimeMillis();
    }

    @Override
    public final String getCacheTime() {
        // Whole seconds since construction as text, truncated by integer division; created 2,999
        // ms ago gives "2".
        return (System.currentTimeMillis() - createTime) / 1000 + "";

    }

    @Override
    public final String source() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public final boolean isApp() {
        // action 5 marks an app download ad
        return bid == null || bid.getAction() == 5;
    }

    @Override
    public final String getCpm() {
        if (bid != null) {
            return bid.getCpm();
        }
        // A decrypted default string stands in for the CPM when there is no bid.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public final String getId() {
        // Empty when the bid is null or invalid; otherwise the native ad id as text.
        if (bid == null || !AdBidHelper.isValidBid(bid)) {
            return "";
        }
        return String.valueOf(bid.getAdmnative().getAdId());
    }

    @Override
    public final int getType() {
        if (bid != null && AdBidHelper.isValidBid(bid)) {
            return bid.getAction();
        }
        return 0;
    }

    @Override
    public final String getPayload() {
        if (AdBidHelper.hasBid(bid)) {
            return bid.getAdSystem();
        }
        return null;
    }

    @Override
    public final List<String> getAdxBackupList() {
        return adxBackupList;
    }

    @Override
    public final String getUuid() {
        if (AdBidHelper.hasBid(bid) || AdBidHelper.isValidBid(bid)) {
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
    public final void showRewardVideoAd(Activity activity, boolean mute) {
        // Orientation defaults to 1 when no bid is set.
        int orientation = bid == null ? 1 : bid.getOrientation();
        RewardVideoLauncher.launch(activity, orientation, getUuid(), mute);
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {
        // Kept for getInteractionListener; nothing in this class invokes it.
        this.interactionListener = listener;
    }

    @Override
    public final InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public final void setDownloadListener(LiquidAdDownloadListener listener) {
        // Likewise only stored and returned through getDownloadListener.
        this.downloadListener = listener;
    }

    @Override
    public final LiquidAdDownloadListener getDownloadListener() {
        return downloadListener;
    }
}
