/*
 * Holds an ADX ad response as plain public fields with getters: a status code and message, the
 * bids, and a list of backup network names. Each Bid carries its price, action, orientation and
 * slot data. It also carries a native part, whose assets hold the creative's text, logo, images
 * and video url, and tracking urls by event. The getters only return the fields and derive
 * nothing.
 */
package com.lannevel.adx.sdk.entity;

import java.util.List;
import java.util.Map;

/** An ADX ad response: the bids, and the networks to try instead (backup list) when there is none to show. */
public class AdItem {
    /**
     * The response's status code and message, kept alongside the bids.
     */
    public int code;
    public String msg;
    public List<Bid> bids;
    public List<String> backupList;

    public static class Bid {
        public String uuid;
        public String cpm;
        public int action;
        public String adSystem;
        public String extraInfo;
        public int orientation;
        public long slotId;
        public long slotWaitTime;
        /**
         * RewardVideoActivity plays the video url of the first element of admnative's assets, so a
         * bid shown there needs an admnative with at least one asset.
         */
        public Admnative admnative;
        /** Tracking urls by event (show, impress, click, complete ...), fetched when the event happens. */
        public Map<String, List<String>> trackers;

        public String getUuid() {
            return uuid;
        }

        public String getCpm() {
            return cpm;
        }

        public int getAction() {
            return action;
        }

        public String getAdSystem() {
            return adSystem;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public int getOrientation() {
            return orientation;
        }

        public long getSlotId() {
            return slotId;
        }

        public long getSlotWaitTime() {
            return slotWaitTime;
        }

        public Admnative getAdmnative() {
            return admnative;
        }

        public static class Admnative {
            public long adId;
            public String landingUrl;
            public String downloadUrl;
            /**
             * RewardVideoActivity reads only the first asset of this list.
             */
            public List<Assets> assets;

            public long getAdId() {
                return adId;
            }

            public List<Assets> getAssets() {
                return assets;
            }

            public static class Assets {
                public String title;
                public String data;
                public double duration;
                public String logoUrl;
                public String videoUrl;
                public int creativeType;
                public int picLocOpt;
                /**
                 * Up to four images per asset, each given only by its url.
                 */
                public Img img;
                public Img img2;
                public Img img3;
                public Img img4;

                public String getTitle() {
                    return title;
                }

                public String getData() {
                    return data;
                }

                public double getDuration() {
                    return duration;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public int getCreativeType() {
                    return creativeType;
                }

                public int getPicLocOpt() {
                    return picLocOpt;
                }

                public Img getImg() {
                    return img;
                }

                public Img getImg2() {
                    return img2;
                }

                public Img getImg3() {
                    return img3;
                }

                public Img getImg4() {
                    return img4;
                }

                /**
                 * An image is described by its url alone.
                 */
                public static class Img {
                    public String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
