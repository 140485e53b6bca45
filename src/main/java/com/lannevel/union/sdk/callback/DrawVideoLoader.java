/*
 * Runs a draw-video ad waterfall over a list of source entries. loadNext takes the head entry,
 * copies its position, valid time and cpm onto the shared slot, removes the entry, and then, on
 * the main thread, hands the slot to one of three loaders chosen by the entry's id, passing this
 * object as the callback. loadFallback skips the list and picks a loader from the channel alone,
 * with a null callback. isExhausted reports whether any entry is left, and the slot and list are
 * changed in place across calls.
 */
package com.lannevel.union.sdk.callback;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdLoader;
import com.lannevel.union.sdk.loader.AdLoader2;
import com.lannevel.union.sdk.loader.UnionAdManager3;

import java.util.List;

public final class DrawVideoLoader implements AdLoadCallback {
  /**
   * The caller's list is stored, not copied, so each removal in loadNext is also seen by whoever
   * passed it in.
   */
  private List<AdSetting.Data.As.Wf.So> sdkList;
  UnionAdSlot adSlot;
  UnionDrawVideoAd.UnionDrawVideoAdListener listener;
  private android.os.Handler handler;
  /**
   * Passed unchanged to every loader call in loadNext; the shown code never sets it to false.
   */
  boolean available = true;

  public DrawVideoLoader(UnionAdSlot paramUnionAdSlot,
      List<AdSetting.Data.As.Wf.So> paramSdkList,
      UnionDrawVideoAd.UnionDrawVideoAdListener paramListener) {
    this.adSlot = paramUnionAdSlot;
    this.listener = paramListener;
    this.sdkList = paramSdkList;
    this.available = true;
    handler = new android.os.Handler(android.os.Looper.getMainLooper());
  }

  @Override public void onLoad(Object paramObject) {
  }

  @Override public void onPrepared() {
  }

  @Override public void loadNext(String channel) {
    // Returns without notifying the listener, so an empty or unset waterfall ends silently.
    if (adSlot == null || listener == null) {
      return;
    }
    if (sdkList == null || sdkList.size() == 0) {
      return;
    }
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sdkList.size());

    // Read into finals before the head is removed below, because the posted runnable runs later
    // and the list head will have changed by then.
    final String sdk = sdkList.get(0).getId();
    final String unitId = sdkList.get(0).getSi();

    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + unitId
        + StringFog.decrypt(new byte[]{}, new byte[]{}) + sdk + StringFog.decrypt(new byte[]{}, new byte[]{}));

    // String concatenation turns the position into the text form the slot stores.
    adSlot.setWf_sort("" + sdkList.get(0).getPos());
    adSlot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
    adSlot.setValid_time(sdkList.get(0).getVt());
    adSlot.setCpm(sdkList.get(0).getCpm());
    // Consuming the head is what advances the waterfall: with three entries, three calls empty the
    // list and isExhausted then returns true.
    sdkList.remove(0);

    if (handler == null) {
      handler = new android.os.Handler(android.os.Looper.getMainLooper());
    }

    // Loaders are started on the main looper whatever thread called loadNext; an id matching none
    // of the three names starts no load and reports nothing.
    handler.post(new Runnable() {
      @Override public void run() {

        adSlot.setUnitId(unitId);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          AdLoader.loadDrawVideoAd(adSlot, DrawVideoLoader.this, listener, channel, available);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {
          AdLoader2.loadDrawVideoAd(adSlot, DrawVideoLoader.this, listener, channel, available);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sdk)) {

          UnionAdManager3.loadDrawAd2(adSlot, DrawVideoLoader.this, listener, "", available);
        }
      }
    });

    return;
  }

  /**
   * Each branch fills the unit id for this slot under a fixed name, and the first also sets the
   * app id, before calling its loader.
   */
  @Override public void loadFallback(String channel, String unit) {
    if (adSlot == null || listener == null) {
      return;
    }
    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
        StringFog.decrypt(new byte[]{}, new byte[]{}) + adSlot.getSlotId()
            + StringFog.decrypt(new byte[]{}, new byte[]{}) + channel
            + StringFog.decrypt(new byte[]{}, new byte[]{}));
    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(channel)) {
      adSlot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
      adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      // A null callback and available set to true mean this load is not tied to the waterfall
      // state above.
      AdLoader.loadDrawVideoAd(adSlot, null, listener, "", true);
    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(channel)) {
      adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      UnionAdManager3.loadDrawAd2(adSlot, null, listener, "", true);
    } else {
      adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{})));
      AdLoader2.loadDrawVideoAd(adSlot, null, listener, unit, true);
    }
  }

  @Override public void retry(String channel) {
  }

  @Override public boolean handleError(int ret, String msg) {
    return false;
  }

  @Override public boolean isExhausted() {
    // Matches the early returns in loadNext, so true here means a loadNext call would do nothing.
    if (adSlot == null || listener == null || sdkList == null || sdkList.size() == 0) {
      return true;
    }
    return false;
  }

  @Override public void setSdkList(List<String> sdkList, UnionRewardVideoAd parameter) {
  }
}
