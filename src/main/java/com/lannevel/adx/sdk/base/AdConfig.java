/*
 * Wraps the parsed ADX setting and answers questions about it: app-wide ones from data.as, and
 * per-slot ones from the slot's waterfall entry (Wf). instance parses the JSON once. Every
 * per-slot getter goes through wf, which scans the Wf list for the slot id and falls back to a
 * fresh Wf with its default values. Source lookups search the slot's src list before its so list,
 * and both weighted pickers use one shared Random to choose an entry with a chance proportional to
 * its weight. Many getters return the stored lists and maps themselves, so callers share them with
 * this object.
 */
package com.lannevel.adx.sdk.base;

import com.google.gson.Gson;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.entity.RfxEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The ADX config (entity.AdSetting) parsed from its JSON, and the answers read from it: the app-wide
 * values of data.as, and per slot those of the slot's Wf. A slot that the config lacks gets the
 * defaults of a new Wf.
 */
public final class AdConfig {
    /**
     * Shared by chooseAdTypeInfo and chooseRandSource.
     */
    private static final Random RANDOM = new Random();
    /**
     * The data.as part of the setting. It is never null, because instance returns null rather than
     * build an AdConfig without it.
     */
    private final As as;

    private AdConfig(As as) {
        this.as = as;
    }

    /** The config of the JSON, or null when it holds none. */
    public static AdConfig instance(String json) {
        // A parse failure, including malformed JSON, is swallowed and gives null, the same as a
        // config without data.as; callers cannot tell the two cases apart.
        try {
            AdSetting setting = new Gson().fromJson(json, AdSetting.class);
            if (setting == null || setting.data == null || setting.data.as == null) {
                return null;
            }
            return new AdConfig(setting.data.as);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the first Wf whose sid equals slotId, skipping null entries. With no list or no
     * match it returns a new Wf on each call, so the defaults are never shared and anything stored
     * on that object is lost.
     */
    private Wf wf(long slotId) {
        if (as.wf != null) {
            for (Wf wf : as.wf) {
                if (wf != null && wf.sid == slotId) {
                    return wf;
                }
            }
        }
        return new Wf();
    }

    private Wf.So findSo(long slotId, String source, String adType) {
        Wf wf = wf(slotId);
        // src entries come first, so when both lists hold the same network id the src entry wins.
        // Both wf.src and wf.so are dereferenced here without a null check.
        List<Wf.So> all = new ArrayList<>(wf.src);
        all.addAll(wf.so);
        for (Wf.So so : all) {
            // Entries match on network id. A null adType matches any vat, while a non-null adType
            // must equal the entry's vat exactly.
            if (so.id != null && so.id.equals(source) && (adType == null || adType.equals(so.vat))) {
                return so;
            }
        }
        return null;
    }

    public boolean isSlotEnable(long slotId) {
        return wf(slotId).enable;
    }

    public long getSlotWaitTime(long slotId) {
        return wf(slotId).waitTime;
    }

    public List<Long> getFeedSlots() {
        return as.feedSlots;
    }

    public String chooseAdSource(long slotId) {
        return chooseAdTypeInfo(slotId).getSource();
    }

    /** One of the slot's sources, picked by weight (w); an empty info when the slot has none. */
    public AdTypeInfo chooseAdTypeInfo(long slotId) {
        // Negative weights count as 0. Example: weights 3, 0 and 2 give a total of 5. A pick of 3
        // drops to 0 after the first entry, stays 0 after the second (0 is not below 0), then
        // falls to -2 at the third, so the third is chosen. Picks 0 to 2 choose the first, and the
        // zero-weight entry can never be chosen.
        AdTypeInfo info = new AdTypeInfo();
        List<Wf.So> src = wf(slotId).src;
        int total = 0;
        for (Wf.So so : src) {
            total += Math.max(so.w, 0);
        }
        // This check comes after the summing loop; with no entries, the info is returned with none
        // of its fields set.
        if (src.isEmpty()) {
            return info;
        }
        Wf.So chosen = src.get(0);
        // When every weight is 0 or below, pick is 0 and no entry brings it below zero, so the
        // first entry stays chosen.
        int pick = total > 0 ? RANDOM.nextInt(total) : 0;
        for (Wf.So so : src) {
            pick -= Math.max(so.w, 0);
            if (pick < 0) {
                chosen = so;
                break;
            }
        }
        info.setSource(chosen.id);
        info.setUnitId(chosen.si);
        info.setPlacementId(chosen.pi);
        info.setCpm(chosen.cpm);
        info.setRpm(chosen.rpm);
        info.setSt(chosen.st);
        info.setValid_time(chosen.vt);
        info.setVideoAdType(chosen.vat);
        return info;
    }

    public List<Wf.So> getWfSoList(long slotId) {
        return wf(slotId).so;
    }

    public List<Wf.Bso> getBSoList(long slotId) {
        return wf(slotId).bso;
    }

    public List<Wf.Bso> getDSoList(long slotId) {
        return wf(slotId).dso;
    }

    public List<Wf.Bso> getBSoListNew(long slotId) {
        return wf(slotId).bsoNew;
    }

    public int getCacheSize(long slotId) {
        return wf(slotId).cacheSize;
    }

    public int getVivoMultiCacheSize(long slotId) {
        return wf(slotId).vivoCacheSize;
    }

    public int getWfSlotType(long slotId) {
        return wf(slotId).slotType;
    }

    /** The slot type of the slot's entry for this network. */
    public int getSlotType(long slotId, String source) {
        // Looks up the network alone, with any video ad type; the answer is 0 when the slot has no
        // entry for that network.
        Wf.So so = findSo(slotId, source, null);
        return so == null ? 0 : so.st;
    }

    public int getWfReqCount(long slotId) {
        return wf(slotId).reqCount;
    }

    public double getAvgCpm(long slotId) {
        return wf(slotId).avgCpm;
    }

    public int getLowestCpm(long slotId) {
        return wf(slotId).lowestCpm;
    }

    public List<Long> getSlotIdBuff() {
        return as.slotIdBuff;
    }

    public Map<String, Map<Long, List<Wf.So>>> getMovingWfSoList(long slotId) {
        return as.movingWf;
    }

    public List<As.MovingList> getMovingList() {
        return as.movingList;
    }

    public int getShowCount() {
        return as.showCount;
    }

    public int getMaxScore() {
        return as.maxScore;
    }

    /**
     * Gives the empty string, not null, when neither the src list nor the so list of the slot
     * holds this network.
     */
    public String getAdUnitId(long slotId, String source) {
        Wf.So so = findSo(slotId, source, null);
        return so == null ? "" : so.si;
    }

    /**
     * Here the entry must also carry this video ad type; a null adType matches any type.
     */
    public String getAdUnitId(long slotId, String source, String adType) {
        Wf.So so = findSo(slotId, source, adType);
        return so == null ? "" : so.si;
    }

    public String getPlacementId(long slotId, String source, String adType) {
        Wf.So so = findSo(slotId, source, adType);
        return so == null ? "" : so.pi;
    }

    public boolean isLogoEnable() {
        return as.logo;
    }

    public boolean isWaterfullEnable() {
        return as.waterfall;
    }

    public boolean getWfIsBd(long slotId) {
        return wf(slotId).isBd;
    }

    public boolean getIsBdingRetry(long slotId) {
        return wf(slotId).bdingRetry;
    }

    public boolean getWfIsBf(long slotId) {
        return wf(slotId).isBf;
    }

    public boolean isRetryConfig() {
        return as.retryConfig;
    }

    public String getIs_tf() {
        return as.is_tf;
    }

    public int getConfigDelayTime() {
        return as.configDelayTime;
    }

    public RfxEntity getRfxEntity() {
        return as.rfx;
    }

    public RfxEntity getRfx2Entity() {
        return as.rfx2;
    }

    public long getHmpc() {
        return as.hmpc;
    }

    public long getHighestSlotId() {
        return as.highestSlotId;
    }

    public List<String> getBlackWifiList() {
        return as.blackWifiList;
    }

    public String getBp() {
        return as.bp;
    }

    public boolean isUROIEnable() {
        return as.uroi;
    }

    public String getUROIAppId() {
        return as.uroiAppId;
    }

    public int getRetryDelayTime(long slotId) {
        return wf(slotId).retryDelayTime;
    }

    public boolean isVivoEnable() {
        return as.vivo;
    }

    public boolean isClose() {
        return as.close;
    }

    public boolean isApkInstallListReportSwitch() {
        return as.apkInstallListReport;
    }

    public boolean isRequestSlotConfig() {
        return as.requestSlotConfig;
    }

    public int getBiddingCacheSize() {
        return as.biddingCacheSize;
    }

    public int getInterBiddingCacheSize() {
        return as.interBiddingCacheSize;
    }

    public int getBannerBiddingCacheSize() {
        return as.bannerBiddingCacheSize;
    }

    public int getFeedBiddingCacheSize() {
        return as.feedBiddingCacheSize;
    }

    public int getClickLimit() {
        return as.clickLimit;
    }

    public boolean isShowNoFeedDialog() {
        return as.showNoFeedDialog;
    }

    public int getFeedShowTime() {
        return as.feedShowTime;
    }

    public int getNewBiddingCacheSize() {
        return as.newBiddingCacheSize;
    }

    public double getDollarRate() {
        return as.dollarRate;
    }

    public boolean isForbidPerm() {
        return as.forbidPerm;
    }

    public int getRetryCount(long slotId) {
        return wf(slotId).retryCount;
    }

    public int get06RetryCount(long slotId) {
        return wf(slotId).retryCount06;
    }

    public int getLcnCount() {
        return as.lcnCount;
    }

    public double getLcpc() {
        return as.lcpc;
    }

    public double getLrqc() {
        return as.lrqc;
    }

    public boolean isNeed_close() {
        return as.need_close;
    }

    /** The networks to try after an error of this type. */
    public List<String> getBackupSdkList(String errorType) {
        // An error type missing from the map yields a new empty list. backupSdkList itself is read
        // without a null check.
        List<String> list = as.backupSdkList.get(errorType);
        return list == null ? new ArrayList<>() : list;
    }

    public List<String> getNotSupportSdkList() {
        return as.notSupportSdkList;
    }

    public String getComplainUrl() {
        return as.complainUrl;
    }

    public int getAdFetchCount(long slotId) {
        return wf(slotId).fetchCount;
    }

    public int getSlotPosition(long slotId) {
        return wf(slotId).position;
    }

    public long getSlotTimeout(long slotId) {
        return wf(slotId).timeout;
    }

    public long getSlotTimeoutByWf(long slotId) {
        return wf(slotId).wfTimeout;
    }

    public int getPreAdIndex(long slotId) {
        return wf(slotId).preAdIndex;
    }

    public int getPreAdCount(long slotId) {
        return wf(slotId).preAdCount;
    }

    public long getBiddingSlotId() {
        return as.biddingSlotId;
    }

    public long getFullBiddingSlotId() {
        return as.fullBiddingSlotId;
    }

    public long getFeedBiddingSlotId() {
        return as.feedBiddingSlotId;
    }

    public long getFeedDialogSlotId() {
        return as.feedDialogSlotId;
    }

    public boolean isFeedDialogSwitch() {
        return as.feedDialogSwitch;
    }

    public boolean isHideAgainDialog() {
        return as.hideAgainDialog;
    }

    public boolean isFeedDialogBtnHide() {
        return as.feedDialogBtnHide;
    }

    public boolean isFeedDialogHideDeleteBtn() {
        return as.feedDialogHideDeleteBtn;
    }

    public double getFeedDialogRewardMultiple() {
        return as.feedDialogRewardMultiple;
    }

    public double getCloseProbability() {
        return as.closeProbability;
    }

    public int getFeedDialogMinCpm() {
        return as.feedDialogMinCpm;
    }

    public boolean isFullScene(long slotId) {
        return wf(slotId).fullScene;
    }

    public long getDrawBiddingSlotId() {
        return as.drawBiddingSlotId;
    }

    public Map<String, String> getAppIds() {
        return as.appIds;
    }

    /**
     * as.bdr is read without a null check, and an ad type that is not in it gives null;
     * getReportErrorMsg and getDropReplaceID behave the same way for their maps.
     */
    public As.Bdr getBiddingDataReportSwitch(String adType) {
        return as.bdr.get(adType);
    }

    public long getOtherAdSlotId() {
        return as.otherAdSlotId;
    }

    public int getTestNumber() {
        return as.testNumber;
    }

    public As.Brc getBiddingRequestControl() {
        return as.brc;
    }

    /** Another source than the given one, picked by weight (w) from the bidding request control's list. */
    public As.Brc.Sw chooseRandSource(String source) {
        // Only entries that have an id different from source and a weight above 0 take part.
        // Example: for source A with entries A:5, B:2 and C:3, only B and C remain and the total
        // is 5. Picks 0 and 1 choose B; picks 2 to 4 choose C.
        List<As.Brc.Sw> others = new ArrayList<>();
        int total = 0;
        if (as.brc != null && as.brc.sw != null) {
            for (As.Brc.Sw sw : as.brc.sw) {
                if (sw.id != null && !sw.id.equals(source) && sw.w > 0) {
                    others.add(sw);
                    total += sw.w;
                }
            }
        }
        // With no other candidate, the method returns a new Sw carrying the given source itself,
        // so callers always get a non-null answer whose id may equal their own.
        if (others.isEmpty()) {
            As.Brc.Sw same = new As.Brc.Sw();
            same.id = source;
            return same;
        }
        // The pick falls in [0, total), and each entry kept above added a weight greater than 0 to
        // total.
        int pick = RANDOM.nextInt(total);
        for (As.Brc.Sw sw : others) {
            pick -= sw.w;
            if (pick < 0) {
                return sw;
            }
        }
        // A fallback, reached only if no entry in the loop brought pick below zero.
        return others.get(0);
    }

    public As.Ermr getReportErrorMsg(String adType) {
        return as.ermr.get(adType);
    }

    public As.DropReplaceID getDropReplaceID(String adType) {
        return as.dropReplaceID.get(adType);
    }

    public boolean isDropSwitch() {
        return as.dropSwitch;
    }

    public List<String> getOwnPkgList() {
        return as.ownPkgList;
    }

    public List<String> getShowTipSource() {
        return as.showTipSource;
    }

    public long getShowTipTime() {
        return as.showTipTime;
    }

    public String getTipsContent() {
        return as.tipsContent;
    }

    public boolean isNotRemoveDuplicates() {
        return as.notRemoveDuplicates;
    }

    public long getFullAdRewardTime() {
        return as.fullAdRewardTime;
    }

    public long getFeedAdRewardTime() {
        return as.feedAdRewardTime;
    }

    public long getDefaultFeedAdRewardTime() {
        return as.defaultFeedAdRewardTime;
    }

    public boolean isFtipsShow(long slotId) {
        return wf(slotId).ftips;
    }

    public boolean isGetHighCpmReward() {
        return as.highCpmReward;
    }

    public boolean isGetHighCpmInsert() {
        return as.highCpmInsert;
    }

    public boolean isBiddingJD() {
        return as.biddingJD;
    }

    public double getFeedRewardMultiple(long slotId) {
        return wf(slotId).feedRewardMultiple;
    }

    public double getNoRwdCacheCpm(long slotId) {
        return wf(slotId).noRwdCacheCpm;
    }

    /** The error rule of the network's feed entry in the slot. */
    public Wf.FdWf.Fder getFeedError(String source, long slotId) {
        // Returns the fder of the first feed entry whose id equals source. The answer is null when
        // no entry matches or when the matching entry's fder is null. The slot's fdWf list is
        // iterated without a null check.
        for (Wf.FdWf fdWf : wf(slotId).fdWf) {
            if (fdWf.id != null && fdWf.id.equals(source)) {
                return fdWf.fder;
            }
        }
        return null;
    }

    public double removeErrorFeedProbability(long slotId) {
        return wf(slotId).removeErrorFeedProbability;
    }

    public List<Wf.FdWf> getFeedWfJdInfo(long slotId) {
        return wf(slotId).fdWf;
    }
}
