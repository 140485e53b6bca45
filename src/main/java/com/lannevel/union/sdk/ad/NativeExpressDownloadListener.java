/*
 * Watches the download of an app-download native express interstitial, attached by
 * InteractionAdImpl.render only for interaction type 4. The first active callback and the first
 * finished callback each produce one report on the owner's adInfo, guarded by two per-instance
 * flags. On finish, when adInfo exists, it is also cached in AdLoader2 under its app package.
 * Failures are only logged, and pause, idle and install callbacks do nothing.
 */
package com.lannevel.union.sdk.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.report.AdEventReporter;

final class NativeExpressDownloadListener implements TTAppDownloadListener {

   final InteractionAdImpl interaction;
   /**
    * Keeps the repeated progress callbacks from filing more than one active-download report.
    */
   private boolean activeReported;
   private boolean finishedReported;

   NativeExpressDownloadListener(InteractionAdImpl interaction) {
      this.interaction = interaction;
   }

   @Override
   public final void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
      if(!this.activeReported) {
         Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
         // adInfo is read from the owner at callback time rather than captured at construction.
         AdEventReporter.reportAdSkip(interaction.adInfo);
         this.activeReported = true;
      }

   }

   @Override
   public final void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
      Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
   }

   @Override
   public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
      if(!this.finishedReported) {
         Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
         AdEventReporter.reportAdComplete(interaction.adInfo);
         // The completion report above is sent even without adInfo; only the cache step needs the
         // package name.
         if(interaction.adInfo != null) {
            String appPackage = interaction.adInfo.appPackage;
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + appPackage);
            AdLoader2.putAdCache(appPackage, interaction.adInfo);
         }

         // Set even when adInfo was null, so completion is reported at most once per listener.
         this.finishedReported = true;
      }

   }

   @Override
   public final void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
   }

   @Override
   public final void onIdle() {
   }

   @Override
   public final void onInstalled(String fileName, String appName) {
   }
}
