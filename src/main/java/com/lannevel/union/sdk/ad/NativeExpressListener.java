/*
 * Receives the native express interstitial's callbacks, passes each to the app's interaction
 * listener when one is set, and files the matching reports on the owner's adInfo. Rendering and
 * showing are split. InteractionAdImpl.render only starts rendering, and onRenderSuccess is where
 * the ad is shown on the current activity. A dismissal reports the close and then starts a preload
 * of the next interstitial for the same slot through AdCacheManager.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.cache.AdCacheManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class NativeExpressListener implements TTNativeExpressAd.AdInteractionListener {

   final InteractionAdImpl interaction;

   NativeExpressListener(InteractionAdImpl interaction) {
      this.interaction = interaction;
   }

   @Override
   public final void onAdClicked(View view, int type) {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdClick(view);
      }

      AdEventReporter.reportAdInstalled(interaction.adInfo);
   }

   @Override
   public final void onAdDismiss() {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdClose();
      }

      AdEventReporter.reportAdClose(interaction.adInfo);
      // Runs after the app's onAdClose and the close report, so the next load starts only after
      // the current ad's close is fully handled.
      AdCacheManager.getInstance().preloadInteractionAdWf(interaction.adSlot);
   }

   @Override
   public final void onAdShow(View view, int type) {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onAdShow(view);
      }

      if(interaction.adInfo != null) {
         // Overwrites adInfo.source with a decoded constant; later calls to
         // InteractionAdImpl.source() return this value.
         interaction.adInfo.source = StringFog.decrypt(new byte[]{}, new byte[]{});
      }

      // Preloaded ads skip this impression report; the report on the following line is made in
      // both cases.
      if(!interaction.isPreloaded) {
         AdEventReporter.reportAdImpression(interaction.adInfo);
      }

      AdEventReporter.reportAdRewardTips(interaction.adInfo);
   }

   @Override
   public final void onRenderFail(View view, String message, int code) {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
      if(interaction.interactionListener != null) {
         // A render failure is only forwarded: nothing is reported here and the ad is never shown.
         interaction.interactionListener.onRenderFail(view, message, code);
      }

   }

   @Override
   public final void onRenderSuccess(View view, float width, float height) {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
      if(interaction.interactionListener != null) {
         interaction.interactionListener.onRenderSuccess(view, width, height);
      }

      // The show happens only after the app's onRenderSuccess returns; without this call, render
      // would leave the ad rendered but never displayed.
      interaction.nativeExpressAd.showInteractionExpressAd(UnionActivityUtils.getInstance().getCurrentActivity());
   }
}
