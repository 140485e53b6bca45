/*
 * Sorts full-screen video ads with the highest cpm first, reusing ComparatorSort's parsing, so a
 * missing or unparsable cpm counts as 0.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;

import java.util.Comparator;

/**
 * 全屏视频广告按 cpm 从高到低排序
 */
public final class FullComparatorSort implements Comparator<UnionFullScreenVideoAd> {

    @Override
    public int compare(UnionFullScreenVideoAd o1, UnionFullScreenVideoAd o2) {
        return Double.compare(ComparatorSort.cpm(o2), ComparatorSort.cpm(o1));
    }
}
