/*
 * Holds the ADX config as a tree of public fields: AdSetting wraps Data, Data wraps As, and As
 * carries the app-wide values plus a list of Wf slots, each with its own So, Bso and FdWf entries.
 * App-wide maps (backupSdkList, appIds, bdr, ermr, dropReplaceID) are keyed by strings, and
 * movingWf nests a string key over a long key. Getters on the leaf classes return their fields
 * directly, with no checks or copies, and no class here holds logic or shared state.
 */
package com.lannevel.adx.sdk.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ADX config JSON: {"data": {"as": {...}}}. "as" holds the app-wide switches and one Wf per slot
 * (its waterfall and its own settings). Fields left out of the JSON keep the values set here.
 */
public class AdSetting {
    /**
     * Stays null when the parsed JSON has no "data" object, as does as below, so readers must
     * check both before going deeper.
     */
    public Data data;

    public static class Data {
        public As as;

        public static class As {
            /**
             * sid_n and sid_f are 0 when absent, unlike the slot-id fields further down, which
             * start at -1.
             */
            public long sid_n;
            public long sid_f;
            /**
             * Starts empty, so a config without "wf" yields no slots to iterate instead of a null
             * list.
             */
            public List<Wf> wf = new ArrayList<>();
            /**
             * feedSlots, slotIdBuff and movingList have no default and stay null when the JSON
             * leaves them out.
             */
            public List<Long> feedSlots;
            public List<Long> slotIdBuff;
            public List<MovingList> movingList;
            /**
             * The outer key is a string and the inner key a long, and each value is a list of
             * entries with the same So shape as Wf.so.
             */
            public Map<String, Map<Long, List<Wf.So>>> movingWf;
            public int showCount;
            public int maxScore;
            public boolean logo;
            public boolean waterfall;
            public boolean retryConfig;
            /**
             * Empty rather than null when absent, so string calls on it need no null check.
             */
            public String is_tf = "";
            public int configDelayTime;
            /**
             * rfx and rfx2 share the RfxEntity layout and are both null when the JSON omits them.
             */
            public RfxEntity rfx;
            public RfxEntity rfx2;
            /**
             * hmpc and highestSlotId read -1 when absent, not 0.
             */
            public long hmpc = -1;
            public long highestSlotId = -1;
            public List<String> blackWifiList;
            public String bp;
            public boolean uroi;
            public String uroiAppId = "";
            public boolean vivo;
            public boolean close;
            public boolean apkInstallListReport;
            public boolean forbidPerm;
            public boolean requestSlotConfig;
            public int biddingCacheSize;
            public int interBiddingCacheSize;
            public int bannerBiddingCacheSize;
            public int feedBiddingCacheSize;
            public int newBiddingCacheSize;
            public int clickLimit;
            /**
             * Defaults to true, so it stays on unless the JSON explicitly sends false.
             */
            public boolean showNoFeedDialog = true;
            /**
             * Defaults to 5 when the JSON omits it.
             */
            public int feedShowTime = 5;
            public double dollarRate;
            public int lcnCount;
            public double lcpc;
            public double lrqc;
            public boolean need_close;
            /**
             * Starts empty; each key maps to a list of strings, and a get for a missing key
             * returns null.
             */
            public Map<String, List<String>> backupSdkList = new HashMap<>();
            /**
             * Has no default and is null when absent, unlike backupSdkList above.
             */
            public List<String> notSupportSdkList;
            /**
             * Empty string rather than null when absent.
             */
            public String complainUrl = "";
            /**
             * All six slot ids here default to -1, so a 0 in any of them can only come from the
             * JSON itself.
             */
            public long biddingSlotId = -1;
            public long fullBiddingSlotId = -1;
            public long feedBiddingSlotId = -1;
            public long feedDialogSlotId = -1;
            public long drawBiddingSlotId = -1;
            public long otherAdSlotId = -1;
            public boolean feedDialogSwitch;
            public boolean hideAgainDialog;
            /**
             * Both hide flags default to true and need an explicit false in the JSON to turn off.
             */
            public boolean feedDialogBtnHide = true;
            public boolean feedDialogHideDeleteBtn = true;
            /**
             * The reward multiple and closeProbability both default to 1.0, and feedDialogMinCpm
             * to 10, when absent.
             */
            public double feedDialogRewardMultiple = 1.0;
            public double closeProbability = 1.0;
            public int feedDialogMinCpm = 10;
            /**
             * Null when absent, unlike the map fields that start empty.
             */
            public Map<String, String> appIds;
            /**
             * bdr, ermr and dropReplaceID start as empty maps keyed by string; looking up a key
             * the JSON did not send returns null instead of throwing.
             */
            public Map<String, Bdr> bdr = new HashMap<>();
            public int testNumber;
            /**
             * Null when the JSON has no brc object.
             */
            public Brc brc;
            public Map<String, Ermr> ermr = new HashMap<>();
            public Map<String, DropReplaceID> dropReplaceID = new HashMap<>();
            public boolean dropSwitch;
            public List<String> ownPkgList;
            public List<String> showTipSource;
            public long showTipTime;
            public String tipsContent = "";
            public boolean notRemoveDuplicates;
            /**
             * The three reward times each default to 5000 when absent.
             */
            public long fullAdRewardTime = 5000;
            public long feedAdRewardTime = 5000;
            public long defaultFeedAdRewardTime = 5000;
            public boolean highCpmReward;
            public boolean highCpmInsert;
            public boolean biddingJD;

            /** One slot: whether it is on, its timeouts and caches, and its waterfall. */
            public static class Wf {
                /**
                 * sid is 0 when the JSON omits it.
                 */
                public long sid;
                public boolean enable;
                /**
                 * so, bso, dso and bsoNew each start empty; dso and bsoNew reuse the Bso shape
                 * rather than having a type of their own.
                 */
                public List<So> so = new ArrayList<>();
                public List<Bso> bso = new ArrayList<>();
                public List<Bso> dso = new ArrayList<>();
                public List<Bso> bsoNew = new ArrayList<>();
                /** Sources picked by weight when the slot runs without a waterfall. */
                public List<So> src = new ArrayList<>();
                /**
                 * Starts empty, so a slot with no feed entries gives an empty list, not null.
                 */
                public List<FdWf> fdWf = new ArrayList<>();
                /**
                 * Timing defaults: waitTime 5000, while timeout and wfTimeout are 3500 each.
                 */
                public long waitTime = 5000;
                public long timeout = 3500;
                public long wfTimeout = 3500;
                /**
                 * cacheSize defaults to 2 and vivoCacheSize to 3, so the two differ when neither
                 * is sent.
                 */
                public int cacheSize = 2;
                public int vivoCacheSize = 3;
                public int slotType;
                /**
                 * reqCount, retryCount, retryCount06 and fetchCount all default to 1, while
                 * retryDelayTime and lowestCpm default to 0.
                 */
                public int reqCount = 1;
                public double avgCpm;
                public int lowestCpm;
                public boolean isBd;
                public boolean isBf;
                public boolean bdingRetry;
                public int retryDelayTime;
                public int retryCount = 1;
                public int retryCount06 = 1;
                public int fetchCount = 1;
                public int position;
                /**
                 * preAdIndex and preAdCount default to -1 when absent.
                 */
                public int preAdIndex = -1;
                public int preAdCount = -1;
                public boolean fullScene;
                public boolean ftips;
                public double feedRewardMultiple;
                public double noRwdCacheCpm;
                public double removeErrorFeedProbability;

                /** A waterfall entry: network id, unit id (si), placement id (pi), price and ad type (vat). */
                public static class So {
                    /**
                     * id, si and pi are plain strings; nothing here checks them for null or empty.
                     */
                    public String id;
                    public String si;
                    public String pi;
                    /**
                     * cpm and rpm are kept as strings, so a reader must parse them before
                     * comparing prices.
                     */
                    public String cpm;
                    public String rpm;
                    public int pos;
                    public long vt;
                    public int st;
                    public String vat;
                    /**
                     * Unlike the other fields, w has no getter and is read as a field.
                     */
                    public int w;

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public String getPi() {
                        return pi;
                    }

                    public String getCpm() {
                        return cpm;
                    }

                    public String getRpm() {
                        return rpm;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public int getSt() {
                        return st;
                    }

                    public String getVat() {
                        return vat;
                    }
                }

                /** A bidding entry. */
                public static class Bso {
                    /**
                     * Carries only id, si, vt and vat, the subset of So without price, position or
                     * st.
                     */
                    public String id;
                    public String si;
                    public long vt;
                    public String vat;

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getVat() {
                        return vat;
                    }
                }

                /** Feed waterfall info of one network, with the errors that drop its units. */
                public static class FdWf {
                    public String id;
                    /**
                     * Null when the entry has no fder object.
                     */
                    public Fder fder;

                    public static class Fder {
                        /**
                         * Both lists stay null when absent.
                         */
                        public List<String> er_cd;
                        public List<String> er_msg;

                        public List<String> getEr_cd() {
                            return er_cd;
                        }

                        public List<String> getEr_msg() {
                            return er_msg;
                        }
                    }
                }
            }

            public static class MovingList {
                public String id;
                public int rty;
                public boolean ismove;

                public String getId() {
                    return id;
                }

                public int getRty() {
                    return rty;
                }

                /**
                 * Named isIsmove because the boolean field is ismove and the getter adds the is
                 * prefix to it.
                 */
                public boolean isIsmove() {
                    return ismove;
                }
            }

            /** Bidding data report: price factors by price band, and the share of reports with a swapped source. */
            public static class Bdr {
                /**
                 * Null when absent; swe is 0 then.
                 */
                public List<Bxs> bxs;
                public double swe;

                public List<Bxs> getBxs() {
                    return bxs;
                }

                public double getSwe() {
                    return swe;
                }

                /**
                 * Nothing here checks that mincpm is below maxcpm or that the bands in bxs do not
                 * overlap.
                 */
                public static class Bxs {
                    public double mincpm;
                    public double maxcpm;
                    public double fxs;
                    public double xs;

                    public double getMincpm() {
                        return mincpm;
                    }

                    public double getMaxcpm() {
                        return maxcpm;
                    }

                    public double getFxs() {
                        return fxs;
                    }

                    public double getXs() {
                        return xs;
                    }
                }
            }

            /** Bidding request control. */
            public static class Brc {
                public long sid;
                public int brt;
                public int bbt;
                public int bmc;
                public int bst;
                /**
                 * Has no getter and is null when absent; each Sw also keeps its weight w as a
                 * field with no getter.
                 */
                public List<Sw> sw;

                public long getSid() {
                    return sid;
                }

                public int getBrt() {
                    return brt;
                }

                public int getBbt() {
                    return bbt;
                }

                public int getBmc() {
                    return bmc;
                }

                public int getBst() {
                    return bst;
                }

                /** A source that may stand in for another in a report, picked by weight w. */
                public static class Sw {
                    public String id;
                    public int w;

                    public String getId() {
                        return id;
                    }
                }
            }

            /** Error codes and messages that are not reported. */
            public static class Ermr {
                /**
                 * Codes are kept as strings, so a numeric error code must be matched in its string
                 * form.
                 */
                public List<String> er_cd;
                public List<String> er_ms;

                public List<String> getEr_cd() {
                    return er_cd;
                }

                public List<String> getEr_ms() {
                    return er_ms;
                }
            }

            /** After dpCnt drops a unit id (si) is replaced by the next of sil. */
            public static class DropReplaceID {
                /**
                 * dpCnt is 0 when absent, and sil is null then.
                 */
                public int dpCnt;
                public String si;
                public List<String> sil;

                public int getDpCnt() {
                    return dpCnt;
                }

                public String getSi() {
                    return si;
                }

                public List<String> getSil() {
                    return sil;
                }
            }
        }
    }
}
