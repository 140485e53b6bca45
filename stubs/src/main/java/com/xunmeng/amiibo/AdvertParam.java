// Plain stand-in for the Xunmeng ULink ad SDK (com.xunmeng.amiibo): the ad request.
package com.xunmeng.amiibo;

public class AdvertParam {
    public final String unitId;

    public AdvertParam(String unitId, int width, int height, int count) {
        this.unitId = unitId;
    }
}
