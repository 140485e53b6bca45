/*
 * Orders waterfall settings and cached ads of the listed types by their cpm string, highest first,
 * so index 0 after sorting holds the best price. The static cpm helper is also reused by
 * FullComparatorSort.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.Comparator;

/**
 * 按 cpm 从高到低排序（瀑布流代码位和各类缓存广告），下标 0 价格最高
 */
public class ComparatorSort implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        // The arguments are swapped to get descending order: comparing 3.5 with 1.2 returns a
        // negative number, so 3.5 sorts first.
        return Double.compare(cpm(o2), cpm(o1));
    }

    /**
     * Unknown types, a null cpm and strings that fail to parse all count as 0, so they sink to the
     * end instead of throwing in the middle of a sort.
     */
    static double cpm(Object o) {
        String cpm = null;
        if (o instanceof AdSetting.Data.As.Wf.So) {
            cpm = ((AdSetting.Data.As.Wf.So) o).getCpm();
        } else if (o instanceof UnionRewardVideoAd) {
            cpm = ((UnionRewardVideoAd) o).getCpm();
        } else if (o instanceof UnionFullScreenVideoAd) {
            cpm = ((UnionFullScreenVideoAd) o).getCpm();
        } else if (o instanceof UnionFeedAd) {
            cpm = ((UnionFeedAd) o).getCpm();
        } else if (o instanceof UnionInteractionAd) {
            cpm = ((UnionInteractionAd) o).getCpm();
        } else if (o instanceof UnionSplashAd) {
            cpm = ((UnionSplashAd) o).getCpm();
        } else if (o instanceof UnionBannerAd) {
            cpm = ((UnionBannerAd) o).getCpm();
        } else if (o instanceof UnionDrawVideoAd) {
            cpm = ((UnionDrawVideoAd) o).getCpm();
        }
        try {
            return cpm == null ? 0 : Double.parseDouble(cpm);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
