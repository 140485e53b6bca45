/*
 * Forwards interstitial ad events to the InteractionAdImpl that owns them. On click, close and
 * show it logs, calls the app listener if one is set, and reports through AdEventReporter. Closing
 * also starts a waterfall preload for the same slot. The video callbacks are left empty.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;

final class KsInterstitialListener implements KsInterstitialAd.AdInteractionListener {

   final InteractionAdImpl interaction;

   KsInterstitialListener(InteractionAdImpl interaction) {
      this.interaction = interaction;
   }

   @Override
   public final void onAdClicked() {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdClick(null);
      }

      AdEventReporter.reportAdInstalled(interaction.adInfo);
   }

   @Override
   public final void onAdClosed() {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdClose();
      }

      AdEventReporter.reportAdClose(interaction.adInfo);
      // Runs after the close report and starts loading the next interstitial for the same slot.
      AdCacheManager.getInstance().preloadInteractionAdWf(interaction.adSlot);
   }

   @Override
   public final void onAdShow() {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdShow(null);
      }

      // Overwrites the source on the shared AdInfo2, so the reports below and any later ones carry
      // the source set here.
      if(interaction.adInfo != null) {
         interaction.adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
      }

      // Impression is reported here only for ads that were not preloaded; the reward-tips report
      // below runs either way.
      if(!interaction.isPreloaded) {
         AdEventReporter.reportAdImpression(interaction.adInfo);
      }

      AdEventReporter.reportAdRewardTips(interaction.adInfo);
   }

   @Override
   public final void onPageDismiss() {
   }

   @Override
   public final void onSkippedAd() {
   }

   @Override
   public final void onVideoPlayEnd() {
   }

   @Override
   public final void onVideoPlayError(int code, int extra) {
   }

   @Override
   public final void onVideoPlayStart() {
   }
}
