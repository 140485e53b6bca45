package com.lannevel.union.sdk.callback;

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
import com.lannevel.union.sdk.loader.HwAdLoader;
import com.lannevel.union.sdk.loader.RewardVideoManager;
import com.lannevel.union.sdk.loader.RewardVideoUtils;
import com.lannevel.union.sdk.loader.UnionAdLoader;
import com.lannevel.union.sdk.loader.UnionAdManager3;

import java.util.List;

public final class RewardVideoLoader implements AdLoadCallback {
  AdRequest listener;
  UnionAdSlot adSlot;
  UnionRewardVideoAd rewardVideoAd;

  private List<String> sdkList;
  private int loadCount = 0;
  private android.os.Handler handler;

  public RewardVideoLoader(UnionAdSlot paramUnionAdSlot, AdRequest paramAdRequest, String seatId) {
    this.listener = paramAdRequest;
    this.adSlot = paramUnionAdSlot;
    this.sdkList = AdTool.getAdTool().getAdxManager().getBackupSdkList(seatId);

    this.handler = new android.os.Handler(android.os.Looper.getMainLooper());
  }

  @Override public void onLoad(Object data) {
    if (listener != null && listener.adListener != null) {
      listener.adListener.onLoad((UnionRewardVideoAd) data);
    }
  }

  @Override
  public void loadNext(final String adx) {
    if (adSlot == null || listener.adListener == null) {
      return;
    }
    if (sdkList == null || sdkList.size() == 0) {
      return;
    }
    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sdkList.size());
    String sdk = sdkList.get(0);
    sdkList.remove(0);
    // for some sdk/adx combinations the next sdk in the list is taken instead, if there is one
    if ((StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sdk) && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adx) && sdkList.size() > 0) || (
        StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sdk) && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adx) && sdkList.size() > 0)) {
      sdk = sdkList.get(0);
      sdkList.remove(0);
    }
    loadCount++;
    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId()
        + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdk + StringFog.decrypt(new byte[]{}, new byte[]{}));

    adSlot.setAdCount(1);
    loadAd(sdk, adx);
  }

  private void loadAd(final String sdk, final String adx) {
    if (handler == null) {
      handler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    listener.key = adx;
    listener.loaded = false;

    handler.post(new Runnable() {
      @Override public void run() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          AdLoader2.loadRewardVideoAd3(adSlot, listener);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          adSlot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
          AdLoader.loadRewardAd(adSlot, listener);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          UnionAdManager3.loadRewardVideoAd2(adSlot, listener);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          AdDispatcher.loadRewardVideo(adSlot, listener);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          RewardVideoUtils.loadAd2(adSlot, listener);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          HwAdLoader.loadRewardAd(adSlot, listener.adListener, RewardVideoLoader.this, adx, false);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          AdPreloader.loadRewardVideoAd(adSlot, listener);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          RewardVideoManager.loadRewardVideo(adSlot, listener.adListener, RewardVideoLoader.this, adx, false);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sdk)) {
          if (rewardVideoAd != null) {
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            listener.adListener.onLoad(rewardVideoAd);
          } else {
            UnionAdLoader.loadRewardVideoAd4(adSlot, StringFog.decrypt(new byte[]{}, new byte[]{}), listener.adListener, RewardVideoLoader.this, false);
          }
        } else {
          adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})));
          AdLoader2.loadRewardVideoAd3(adSlot, listener);
        }
      }
    });
  }

  @Override public boolean handleError(int ret, String msg) {
    if (adSlot == null || listener.adListener == null || sdkList == null || sdkList.size() == 0) {

      if (listener.adListener != null) {
        listener.adListener.onError(ret, msg);
      }
      return true;
    }
    return false;
  }

  @Override public boolean isExhausted() {
    if (adSlot == null || listener.adListener == null || sdkList == null || sdkList.size() == 0) {
      return true;
    }
    return false;
  }

  @Override public void setSdkList(List<String> sdkList, UnionRewardVideoAd parameter) {
    if (this.sdkList == null) {
      this.sdkList = sdkList;
    } else {
      this.sdkList.clear();
      this.sdkList.addAll(sdkList);
    }

    List<String> notSupportList = AdTool.getAdTool().getAdxManager().getNotSupportSdkList();

    if (notSupportList != null && notSupportList.size() > 0) {
      if (this.sdkList != null && this.sdkList.size() > 0) {
        this.sdkList.removeAll(notSupportList);

        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + this.sdkList.size());
      }
    }

    rewardVideoAd = parameter;
  }

  @Override public void onPrepared() {
  }

  @Override public void retry(String adx) {
    if (adSlot == null || listener.adListener == null || sdkList == null || sdkList.size() == 0) {
      return;
    }
    String sdk = sdkList.get(0);
    sdkList.remove(0);
    loadCount++;
    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId()
        + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdk + StringFog.decrypt(new byte[]{}, new byte[]{}));

    adSlot.setAdCount(1);
    loadAd(sdk, adx);
  }

  @Override public void loadFallback(String channel, String unit) {
  }
}
