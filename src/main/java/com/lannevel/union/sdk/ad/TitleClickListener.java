/*
 * Handles a title tap on a download-type TT draw feed ad in the compact layout by asking the user
 * to confirm. Confirming simulates a click on ttViewHolder.layoutAction, which the SDK has
 * registered as a click area, and then notifies the host's CustomItemClickListener. Cancelling
 * only notifies the host. On every tap the host also gets onTitleClick with the ad's interaction
 * type.
 */
package com.lannevel.union.sdk.ad;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

class TitleClickListener implements View.OnClickListener {
    final Context context;
    final TTDrawFeedAd ad;
    final DrawVideoAdImpl drawAd;

    TitleClickListener(DrawVideoAdImpl drawAd, Context context, TTDrawFeedAd tTDrawFeedAd) {
        this.drawAd = drawAd;
        this.context = context;
        this.ad = tTDrawFeedAd;
    }

    public void onClick(View view) {
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        final Dialog dialog = UnionSDKDialog.showDownloadSureDialog(this.context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
            public void onDownload() {
                drawAd.ttViewHolder.layoutAction.performClick();
                if (drawAd.customItemClickListener != null)
                    drawAd.customItemClickListener.onDownload();
            }

            public void onCancel() {
                if (drawAd.customItemClickListener != null)
                    drawAd.customItemClickListener.onCancel();
            }
        }, drawAd.adInfo);
        if (drawAd.customItemClickListener != null)
            drawAd.customItemClickListener.onTitleClick(ad.getInteractionType());
        // The dialog is built on each tap but shown only while the current activity exists and is
        // neither destroyed nor finishing.
        if (UnionActivityUtils.getInstance().getCurrentActivity() != null &&
                !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() &&
                !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
            dialog.show();
        }
    }
}
