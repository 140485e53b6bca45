/*
 * Loads, shows and settles bids for reward video ads from the Xunmeng ULinkSdk. initUlinkSdk must
 * succeed first, because loadRewardVideo refuses to load while the shared sdkInitialized flag is
 * false. A load wraps the SDK's RewardVideoAD in a RewardVideoAdImpl, forwards playback events to
 * that wrapper's interaction listener, and hands the loaded ad to an AdLoadCallback waterfall or
 * straight to the listener. After an auction, reportWin or reportLoss turns a CPM into an integer
 * price scaled by 100, passes it to the SDK ad through notifyWinPrice or notifyRankLoss, and
 * reports it through AdEventReporter.
 */
package com.lannevel.union.sdk.loader;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.BiddingReportData;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.adx.sdk.tracker.report.util.DeviceUtil;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdInfo2;
import com.lannevel.union.sdk.ad.RewardVideoAdImpl;
import com.lannevel.union.sdk.cache.AdStatus;
import com.lannevel.union.sdk.cache.BiddingCpmCalculator;
import com.lannevel.union.sdk.callback.AdLoadCallback;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.xunmeng.amiibo.AdvertParam;
import com.xunmeng.amiibo.ULinkSdk;
import com.xunmeng.amiibo.rewardvideo.RewardVideoAD;
import com.xunmeng.amiibo.rewardvideo.RewardVideoADListener;
import com.xunmeng.amiibo.rewardvideo.RewardVideoAdLoadListener;

import java.util.Map;

public final class RewardVideoManager {
    /**
     * Set true only by initUlinkSdk after ULinkSdk.init returns, and read by loadRewardVideo as
     * its gate, so it never goes back to false within a process.
     */
    private static boolean sdkInitialized = false;
    private static long timestamp;
 
    /**
     * Tells the winning Xunmeng ad its settlement price. With a losing ad, the base is the loser's
     * price string, and a BiddingCpmCalculator report with a source can replace it. Without a
     * loser, the slot's average CPM from the ADX manager is used.
     */
    public static void reportWin(long slotId,Object winAd,Object loseAd) {
        try {
            // Nothing is notified or reported unless winAd is a UnionRewardVideoAd with AdInfo.
            // The later cast to RewardVideoAdImpl must also hold; if it fails, the catch block
            // reports the exception.
            if((winAd instanceof UnionRewardVideoAd) && winAd!=null && ((UnionRewardVideoAd) winAd).getAdInfo()!=null){
                double winCpm;
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd)winAd).getAdInfo().adId, true);
                if(loseAd!=null && (loseAd instanceof UnionRewardVideoAd)){
                    int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) loseAd).getAdInfo().id);
                    // The loser's price string is parsed and multiplied by 100, so a price of
                    // "2.5" gives 250. When that string equals a fixed decoded value, the lowest
                    // CPM for the loser's AdInfo id is used instead. The later int cast truncates,
                    // so 250.7 is sent as 250.
                    winCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) loseAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) loseAd).getAdInfo().price) * 100;
                    BiddingReportData biddingReportData = BiddingCpmCalculator.buildMixedBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) loseAd);
                    if (!TextUtils.isEmpty(biddingReportData.getSource())) {
                        // A report with a non-empty source takes over the price. Its CPM is
                        // written back onto the loser's AdInfo in the original unit, so 250 / 100
                        // gives "2.5", together with the report's source.
                        winCpm = biddingReportData.getReportCpm() * 100.0;
                        ((UnionRewardVideoAd) loseAd).getAdInfo().sessionToken=""+winCpm/100;
                        ((UnionRewardVideoAd) loseAd).getAdInfo().requestTag=biddingReportData.getSource();
                    }
                }else{
                    // With no loser, the slot's average CPM scaled by 100 is the win price, so an
                    // average of 1.8 gives 180.
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                    winCpm= avgCpm * 100;
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winCpm, true);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ((UnionRewardVideoAd) winAd).getAdInfo().adId, true);
                ((RewardVideoAdImpl)winAd).xunmengAd.notifyWinPrice((int) winCpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winAd).getAdInfo(), loseAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Any exception, including an unparsable price string or a failed cast, is reported as
            // a simple event with its message and is not rethrown.
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }

    /**
     * qid packs the app id and app key, separated by a delimiter from StringFog. Only a qid that
     * splits into exactly two parts, both non-empty, reaches ULinkSdk.init. A split into any other
     * number of parts returns without reporting a status. The context must be an Application,
     * otherwise the cast throws and status 0 is reported from the catch block.
     */
    public static void initUlinkSdk(Context context, String qid, boolean isDebug){
        if (TextUtils.isEmpty(qid) || sdkInitialized){
            return;
        }
        try {
            String[] split = qid.split(StringFog.decrypt(new byte[]{}, new byte[]{}));
            if(split!=null && split.length==2){
                String appid = split[0];
                String appKey = split[1];
                if(!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(appKey)){
                    ULinkSdk.init((Application) context,appid,appKey,isDebug);
                    sdkInitialized = true;
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }else {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                }
                // The status is 1 only when init succeeded during this call. Empty parts report 0
                // and leave the flag false, so a later call can try again.
                AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), sdkInitialized ? 1 : 0, "");
            }
        }catch (Exception e){
            // A null exception message is sent as an empty string, so the reporter always receives
            // a non-null message.
            AdEventReporter.reportStatus(StringFog.decrypt(new byte[]{}, new byte[]{}), 0, e.getMessage()==null ? "" : e.getMessage());
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            e.printStackTrace();
        }
    }

    /**
     * Requests one reward video ad for the slot. Results go to adLoadCallback while it is not
     * exhausted, so a waterfall can move on to its next source, and otherwise to listener. slotId
     * is not used here; the slot id comes from unionAdSlot.
     */
    public static void loadRewardVideo(final UnionAdSlot unionAdSlot, final UnionRewardVideoAd.UnionRewardVideoAdListener listener, final AdLoadCallback adLoadCallback, final String slotId, boolean autoLoad){
        // With no slot, or before initUlinkSdk has succeeded, error 60001 goes to the listener and
        // to the event reporter, with slot id 0 when the slot is missing. The adLoadCallback is
        // not told, so a waterfall does not advance.
        if (unionAdSlot==null || !sdkInitialized){
            if (listener != null ) {
                listener.onError(60001, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            AdEventReporter.reportCustomEvent(unionAdSlot==null ? 0 : unionAdSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), 60001, "");
            final String tag = StringFog.decrypt(new byte[]{}, new byte[]{});
            final String s = StringFog.decrypt(new byte[]{}, new byte[]{});
            Log.e(tag, s);
            return;
        }
        // Forces the slot to request a single ad, whatever count the caller set.
        unionAdSlot.setAdCount(1);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unionAdSlot.getUnitId(), !autoLoad);
        // For automatic loads of a unit that AdStatus reports as blocked, the callback only gets
        // onPrepared and no request is made, so no ad reaches either the callback or the listener.
        if (autoLoad && AdStatus.hasBlockedRewardAd(unionAdSlot.getUnitId())){
            if (adLoadCallback != null){
                adLoadCallback.onPrepared();
            }
            return;
        }
        AdEventReporter.cacheSlot(unionAdSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), autoLoad);
        // The slot's configured CPM becomes the ad's price string, which reportWin and reportLoss
        // later parse as a number.
        final AdInfo2 adInfo = new AdInfo2(unionAdSlot.getSlotId(), unionAdSlot.getUnitId());
        adInfo.price = unionAdSlot.getCpm();
        final RewardVideoAdImpl rewardVideoAd =new RewardVideoAdImpl(adInfo, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // AdvertParam needs the screen size from a live activity. Without one, the waterfall moves
        // on if it can. Otherwise the listener gets -1, and if there is no listener nothing is
        // notified.
        if(UnionActivityUtils.getInstance().getCurrentActivity()==null){
            if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                adLoadCallback.loadNext(StringFog.decrypt(new byte[]{}, new byte[]{}));
            } else if (listener != null) {
                listener.onError(-1, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final AdvertParam advertParam = new AdvertParam(unionAdSlot.getUnitId(),
                DeviceUtil.getScreenWidth(UnionActivityUtils.getInstance().getCurrentActivity()),
                DeviceUtil.getScreenHeight(UnionActivityUtils.getInstance().getCurrentActivity()),1);
        // Routes SDK playback events to the wrapper's interaction listener. The listener is read
        // each time an event arrives, so one set after the load still receives them, and a null
        // listener simply drops the event. Load errors go to the load listener instead.
        RewardVideoADListener listenerAd =new RewardVideoADListener() {
            @Override
            public void onADExposure() {
                if (rewardVideoAd.getAdInteractionListener()!=null){
                    rewardVideoAd.getAdInteractionListener().onAdShow();
                }
            }

            // Download and prepare events are ignored, and readiness is signalled only through the
            // load listener below.
            @Override
            public void onVideoDownloadSuccess(long loadTime) {

            }

            @Override
            public void onVideoPrepared() {
            }

            // Both onADComplete and onVideoPlayComplete map to onVideoComplete, so the host cannot
            // tell which of the two SDK events fired.
            @Override
            public void onADComplete(Map<String, String> customData) {
                if (rewardVideoAd.getAdInteractionListener()!=null){
                    rewardVideoAd.getAdInteractionListener().onVideoComplete();
                }
            }

            @Override
            public void onADClick(Map<String, String> customData) {
                if (rewardVideoAd.getAdInteractionListener()!=null){
                    rewardVideoAd.getAdInteractionListener().onAdVideoBarClick();
                }
            }

            @Override
            public void onADClose(boolean finishReward) {
                if (rewardVideoAd.getAdInteractionListener()!=null){
                    rewardVideoAd.getAdInteractionListener().onAdClose();
                }
            }

            @Override
            public void onVideoPlayComplete(Map<String, String> customData) {
                if (rewardVideoAd.getAdInteractionListener()!=null){
                    rewardVideoAd.getAdInteractionListener().onVideoComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (listener!=null){
                    listener.onError(code, message);
                }
            }

            @Override
            public void onSkippedVideo() {
                if (rewardVideoAd.getAdInteractionListener()!=null){
                    rewardVideoAd.getAdInteractionListener().onSkippedVideo();
                }
            }
        };

        // The SDK ad is stored on the wrapper before loading starts, so reportWin and reportLoss
        // can reach it through xunmengAd once the wrapper has been handed out.
        rewardVideoAd.xunmengAd = new RewardVideoAD(advertParam,0,listenerAd);
        rewardVideoAd.xunmengAd.loadRewardVideoAd(new RewardVideoAdLoadListener() {
            @Override
            public void onAdLoadSuccess(long reqPrice) {
                // A live callback takes the ad. With no callback, the listener gets it. With an
                // exhausted callback, the listener still gets it after the waterfall has ended and
                // only a debug log notes the unit.
                if (adLoadCallback != null && !adLoadCallback.isExhausted()){
                    adLoadCallback.onLoad(rewardVideoAd);

                } else if (adLoadCallback == null ){
                    if (listener != null) {
                        listener.onLoad(rewardVideoAd);
                    }
                    final String tag = StringFog.decrypt(new byte[]{-28,37,43,-41}, new byte[]{-102,70,78,-77,105,84,-44,-69});
                    final String s = StringFog.decrypt(new byte[]{3,4,-78,-7,-15,-90,-50,62,-8,-111,-1,-19,24}, new byte[]{0,31,30,50,30,22,-22,-30});
                    Log.d(tag, s);
                } else if (adLoadCallback.isExhausted()){
                    if (listener != null) {
                        listener.onLoad(rewardVideoAd);
                    }
                    String string = unionAdSlot != null ? unionAdSlot.getUnitId() : "";
                    Log.d(StringFog.decrypt(new byte[]{54,-8,103,83}, new byte[]{66,-103,11,32,-45,-124,-104,-116}), StringFog.decrypt(new byte[]{87,-1,84,17}, new byte[]{49,-110,40,96,40,-38,-56,-85}) + string);
                }
            }

            @Override
            public void onAdLoadFail(int errorCode) {
                String s = StringFog.decrypt(new byte[]{-72,31,-65,-5,-109,-122,88,-77,2,-122,-73,-41,-108}, new byte[]{13,80,70,51,33,28,-72,21});
                // The failure code is passed to the waterfall as a string. Once the callback is
                // missing or exhausted, the listener gets the raw code with a fixed message.
                if (adLoadCallback != null && !adLoadCallback.isExhausted()) {
                    adLoadCallback.loadNext(String.valueOf(errorCode));
                }else {
                    if (listener != null) {
                        listener.onError(errorCode, s);
                    }
                    Log.e(StringFog.decrypt(new byte[]{25,44,-90,55}, new byte[]{-123,89,-60,82,-43,-39,108,-10}), s);
                }
             }
        });

    }

    /**
     * A null ad is ignored. Otherwise the SDK plays the given ad, with events reaching the
     * listener set up in loadRewardVideo.
     */
    public static void showAd(RewardVideoAD rewardVideoAD){
        if (rewardVideoAD != null){
            rewardVideoAD.showRewardVideoAd();
        }
    }

    /**
     * 竞赛失利
     */
    public static void reportLoss(long slotId,Object winAd,Object loseAd){
        // Tells the losing Xunmeng ad the rank and price that beat it. When the winner has AdInfo,
        // the price comes from the winner's AdInfo the same way reportWin computes it, and the
        // winner's source picks the rank string. With no winner, the slot's average CPM is used.
        try {
            // The method returns unless at least one side is a UnionRewardVideoAd. Any cast below
            // that fails is caught and reported rather than thrown.
            if(!((winAd instanceof UnionRewardVideoAd) || (loseAd instanceof UnionRewardVideoAd))){
                return;
            }
            if(winAd!=null && ((UnionRewardVideoAd) winAd).getAdInfo()!=null){
                double winCpm;
                int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) winAd).getAdInfo().id);
                // A winner price of "3.2" gives 320. When the price equals a fixed decoded string,
                // the lowest CPM for the winner's AdInfo id is used instead.
                winCpm = Double.parseDouble(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().price) ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) winAd).getAdInfo().price) * 100;
                // rank starts with a default string and is replaced only when the winner's source
                // equals one of two decoded values; any other source keeps the default.
                String rank = StringFog.decrypt(new byte[]{}, new byte[]{});
                if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().source)){
                    rank = StringFog.decrypt(new byte[]{}, new byte[]{});
                }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(((UnionRewardVideoAd) winAd).getAdInfo().source)){
                    rank = StringFog.decrypt(new byte[]{}, new byte[]{});
                }
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + rank, true);
                BiddingReportData biddingReportData = BiddingCpmCalculator.buildBiddingReport(StringFog.decrypt(new byte[]{}, new byte[]{}), (UnionRewardVideoAd) winAd, (UnionRewardVideoAd) loseAd);
                // A report with a non-empty source replaces both the price and the rank. It also
                // writes the CPM in original units, for example 320 / 100 as "3.2", and the source
                // onto the loser's AdInfo, just as reportWin does.
                if(!TextUtils.isEmpty(biddingReportData.getSource())){
                    winCpm = biddingReportData.getReportCpm() * 100.0;
                    if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())){
                        rank = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(biddingReportData.getSource())){
                        rank = StringFog.decrypt(new byte[]{}, new byte[]{});
                    }
                    ((UnionRewardVideoAd) loseAd).getAdInfo().sessionToken=""+winCpm/100;
                    ((UnionRewardVideoAd) loseAd).getAdInfo().requestTag=biddingReportData.getSource();
                    BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + winCpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + rank, true);
                }
                ((RewardVideoAdImpl)loseAd).xunmengAd.notifyRankLoss(1, rank, (int)winCpm);
                AdEventReporter.reportPriceEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, ((UnionRewardVideoAd) winAd).getAdInfo(), (UnionRewardVideoAd) loseAd, StringFog.decrypt(new byte[]{}, new byte[]{}));
            }else{
                // Reached when winAd is null or has no AdInfo. Only a null winner with a non-null
                // loser goes on, so a winner without AdInfo produces no notification or report.
                if(winAd!=null || loseAd==null){
                    return;
                }
                // The slot's average CPM times 100, truncated to int, is the price passed to the
                // SDK, so an average of 1.75 gives 175, with a fixed rank string.
                double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm + StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                ((RewardVideoAdImpl)loseAd).xunmengAd.notifyRankLoss(1, StringFog.decrypt(new byte[]{}, new byte[]{}), (int)(avgCpm * 100));
                AdEventReporter.reportPriceEvent(
                        StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, null, loseAd,
                        StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            // Failures are logged and also reported as a simple event with the exception's
            // message, and are not rethrown to the caller.
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            AdEventReporter.reportSimpleEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId, StringFog.decrypt(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
        }
    }
}
