/*
 * Mutable bean for one ad request. Callers set the request fields through Builder; waterfall code
 * fills the unit, price and order fields through public setters. All fields are primitives or
 * Strings, so the shallow clone gives an independent copy. adCount is the only field with a
 * non-zero default; all others start at 0, false or null.
 */
package com.lannevel.union.sdk;

/**
 * 广告位请求参数：广告位id、尺寸、数量，以及瀑布流配置写入的代码位信息
 */
public final class UnionAdSlot implements Cloneable {

    private long slotId;
    /**
     * Defaults to 1, so a slot built without setAdCount asks for one ad.
     */
    private int adCount = 1;
    /**
     * Both sizes are 0 until set; only width has a public setter, so height changes only through
     * Builder.setExpressViewSize.
     */
    private float expressViewWidth;
    private float expressViewHeight;
    private int template;
    private int slotType;
    private int screenType;
    private int scene;
    private int orientation;
    private boolean is_force;
    private int adWatchAgain;

    /**
     * These unit fields are written by public setters after the slot is built, not through
     * Builder.
     */
    private String appId;
    private String unitId;
    private String placementId;
    private String appInfo;
    private String webInfo;
    private boolean plugin;
    private boolean useLiquidOnly;

    /**
     * cpm, rpm and cache_time are kept as Strings, and this class never parses them; valid_time is
     * a long.
     */
    private String cpm;
    private String rpm;
    private String cache_time;
    private long valid_time;
    private String wf_sort;
    private String wf_switch;
    private String is_fs;
    private String ad_online_staus;
    private int rty_cn;
    private int req_count;
    /**
     * Set only through setStartFetchTime; this class never reads the clock itself.
     */
    private long startFetchTime;

    /**
     * Each of these flags is false until its setter is called; highSlot has a setter but no getter
     * here.
     */
    private boolean bidding;
    private boolean biddingSlot;
    private boolean high;
    private boolean highSlot;
    private boolean otherAD;

    /**
     * Uses Object.clone, which copies field by field. Because the class implements Cloneable, the
     * exception cannot occur, but callers still have to handle it because the signature declares
     * it.
     */
    @Override
    public UnionAdSlot clone() throws CloneNotSupportedException {
        return (UnionAdSlot) super.clone();
    }

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public int getTemplate() {
        return template;
    }

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getScene() {
        return scene;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Getter for is_force; its only writer is Builder.setIsForce.
     */
    public boolean isIs_force() {
        return is_force;
    }

    public int getAdWatchAgain() {
        return adWatchAgain;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getWebInfo() {
        return webInfo;
    }

    public boolean isPlugin() {
        return plugin;
    }

    public boolean isUseLiquidOnly() {
        return useLiquidOnly;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public String getRpm() {
        return rpm;
    }

    public void setRpm(String rpm) {
        this.rpm = rpm;
    }

    public String getCache_time() {
        return cache_time;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    /**
     * valid_time is a long, unlike cache_time, which is a String, so the two cannot be compared
     * without parsing.
     */
    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public String getIs_fs() {
        return is_fs;
    }

    public void setIs_fs(String is_fs) {
        this.is_fs = is_fs;
    }

    public String getAd_online_staus() {
        return ad_online_staus;
    }

    public void setAd_online_staus(String ad_online_staus) {
        this.ad_online_staus = ad_online_staus;
    }

    /**
     * rty_cn and req_count are plain ints with no range check; the setters accept any value,
     * including a negative one.
     */
    public int getRty_cn() {
        return rty_cn;
    }

    public void setRty_cn(int rty_cn) {
        this.rty_cn = rty_cn;
    }

    public int getReq_count() {
        return req_count;
    }

    public void setReq_count(int req_count) {
        this.req_count = req_count;
    }

    public long getStartFetchTime() {
        return startFetchTime;
    }

    public void setStartFetchTime(long startFetchTime) {
        this.startFetchTime = startFetchTime;
    }

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public boolean isBiddingSlot() {
        return biddingSlot;
    }

    public void setBiddingSlot(boolean biddingSlot) {
        this.biddingSlot = biddingSlot;
    }

    public boolean isHigh() {
        return high;
    }

    public void setHigh(boolean high) {
        this.high = high;
    }

    public void setHighSlot(boolean highSlot) {
        this.highSlot = highSlot;
    }

    public boolean isOtherAD() {
        return otherAD;
    }

    public void setOtherAD(boolean otherAD) {
        this.otherAD = otherAD;
    }

    /**
     * Each Builder creates its slot once when it is constructed. Setters write straight into that
     * slot, and build returns the same object, so calling build twice gives the same instance. A
     * setter called after build changes a slot that has already been handed out.
     */
    public static class Builder {

        private final UnionAdSlot slot = new UnionAdSlot();

        public Builder setSlotId(long slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /**
         * 期望的模板广告尺寸，单位dp
         */
        public Builder setExpressViewSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setTemplate(int template) {
            slot.template = template;
            return this;
        }

        public Builder setSlotType(int slotType) {
            slot.slotType = slotType;
            return this;
        }

        /**
         * Writes the is_force field, which is read through isIs_force.
         */
        public Builder setIsForce(boolean isForce) {
            slot.is_force = isForce;
            return this;
        }

        public Builder setAdWatchAgain(int adWatchAgain) {
            slot.adWatchAgain = adWatchAgain;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        /**
         * Performs no validation: a slot with slotId 0 or adCount 0 is returned as is.
         */
        public UnionAdSlot build() {
            return slot;
        }
    }
}
