/*
 * Forwards the full-screen video ad's show, bar-click, skip, complete and close callbacks as
 * reports on the owner's adInfo. Where the app has set an interaction listener, it also passes the
 * show, click and close callbacks to it. onAdShow stamps the owner's showTime, and onAdClose
 * subtracts that from the current time to report how long the ad was displayed. Closing also asks
 * AdCacheManager to preload another interstitial for the same slot.
 */
package com.lannevel.union.sdk.ad;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
   final InteractionAdImpl interaction;
   FullScreenVideoListener(InteractionAdImpl interaction) {
      this.interaction = interaction;
   }

   @Override
   public final void onAdClose() {
      AdEventReporter.reportAdClose(interaction.adInfo);
      AdEventReporter.reportAdEventWithTime(interaction.adInfo, System.currentTimeMillis() - interaction.showTime);
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdClose();
      }

      // Runs after the app's onAdClose, so the replacement load starts only once the caller has
      // handled the close.
      AdCacheManager.getInstance().preloadInteractionAdWf(interaction.adSlot);
   }

   @Override
   public final void onAdShow() {
      AdEventReporter.reportAdRewardTips(interaction.adInfo);
      interaction.showTime = System.currentTimeMillis();
      if(interaction.interactionListener != null) {
         // This callback gives no View, so null is passed on to the app listener.
         interaction.interactionListener.onAdShow(null);
      }

   }

   @Override
   public final void onAdVideoBarClick() {
      AdEventReporter.reportAdInstalled(interaction.adInfo);
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdClick(null);
      }

   }

   @Override
   public final void onSkippedVideo() {
      AdEventReporter.reportAdClick(interaction.adInfo);
   }

   @Override
   public final void onVideoComplete() {
      AdEventReporter.reportAdRemoveTips(interaction.adInfo);
   }
}
