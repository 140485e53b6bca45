package com.lannevel.union.sdk.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ad.AdRequest;
import com.lannevel.union.sdk.loader.AdDispatcher;
import com.lannevel.union.sdk.loader.AdPreloader;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

import java.util.List;

public final class FullScreenBackupLoader implements AdLoadCallback {
    private List<String> backupSdks;
    UnionAdSlot adSlot;
    AdRequest listenerHolder;
    private int attemptCount = 0;
    private Handler mainHandler;

    public FullScreenBackupLoader(UnionAdSlot adSlot, AdRequest listenerHolder, String unitId) {
        this.adSlot = adSlot;
        this.listenerHolder = listenerHolder;
        backupSdks = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(unitId);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onLoad(Object object) {
        if (listenerHolder != null && listenerHolder.loadListener != null) {
            UnionRewardVideoAd ad = (UnionRewardVideoAd) object;
            listenerHolder.loadListener.onLoad( ad);
        }
    }

    @Override
    public final void setSdkList(List<String> url, UnionRewardVideoAd unionRewardVideoAd){

    }

    @Override
    public final void loadNext(String status) {
        if (listenerHolder != null && adSlot != null && listenerHolder.errorListener != null && backupSdks!=null && backupSdks.size()>0) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+backupSdks.size());

            String backupSdkName = backupSdks.get(0);
            backupSdks.remove(0);
            // under certain status values the popped entry is skipped when another backup remains
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(backupSdkName) && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(status) && backupSdks.size()>0 ||
                    StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(backupSdkName) && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(status) && backupSdks.size()>0) {
                backupSdkName = backupSdks.get(0);
                backupSdks.remove(0);
            }
            attemptCount++;

            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+adSlot.getSlotId()+StringFog.decrypt(new byte[]{}, new byte[]{})+backupSdkName+StringFog.decrypt(new byte[]{}, new byte[]{}));

            adSlot.setAdCount(1);
            listenerHolder.status=status;

            dispatchLoad(backupSdkName);
        }
    }

    @Override
    public final void retry(String status) {
        if(adSlot!=null && listenerHolder.errorListener!=null && backupSdks!=null && backupSdks.size()>0){
            String backupSdkName = backupSdks.get(0);
            backupSdks.remove(0);
            attemptCount++;

            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{})+adSlot.getSlotId()+StringFog.decrypt(new byte[]{}, new byte[]{})+backupSdkName+StringFog.decrypt(new byte[]{}, new byte[]{}));

            adSlot.setAdCount(1);

            dispatchLoad(backupSdkName);
        }
    }

    private void dispatchLoad(final String sdkName) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdkName)) {
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader2.loadFullScreenVideo(adSlot, listenerHolder);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdkName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader.loadFullScreenAd(adSlot, listenerHolder);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdkName)) {
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdPreloader.loadExpressInterstitialAd(adSlot, listenerHolder);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdkName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdManager3.loadFullScreenVideoAd2(adSlot, listenerHolder);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdkName)) {
                    adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdDispatcher.loadInterstitial(adSlot, listenerHolder);
                } else {
                    adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader2.loadFullScreenVideo(adSlot, listenerHolder);
                }
            }
        });
    }


    @Override
    public final void loadFallback(String status, String id) {

    }

    @Override
    public final boolean handleError(int code, String message) {
        if(adSlot!=null && listenerHolder.errorListener!=null && backupSdks!=null && backupSdks.size()>0){
            return false;
        }
        if (listenerHolder.errorListener != null) {
            listenerHolder.errorListener.onError(code, message);
        }
        return true;
    }

    @Override
    public final boolean isExhausted() {
        if(adSlot!=null && listenerHolder.errorListener!=null && backupSdks!=null && backupSdks.size()>0){
            return false;
        }
        return true;
    }
    @Override
    public final void onPrepared() {

    }
}
