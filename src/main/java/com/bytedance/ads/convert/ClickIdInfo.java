/*
 * Plain holder for one click id, two optional extra values and the source it came from, with
 * helpers that convert the source to and from its enum name.
 */
package com.bytedance.ads.convert;

import com.bytedance.ads.convert.IClickIdReceiver.ClickIdFrom;

public class ClickIdInfo {

    public String clickId;
    public String value1;
    public String value2;
    public ClickIdFrom clickIdFrom;

    public ClickIdInfo(String clickId, String value1, String value2, ClickIdFrom clickIdFrom) {
        this.clickId = clickId;
        this.value1 = value1;
        this.value2 = value2;
        this.clickIdFrom = clickIdFrom;
    }

    /**
     * Returns null instead of throwing when the name is null or matches no ClickIdFrom constant,
     * so this and getClickIdFromName round-trip, including null.
     */
    public static ClickIdFrom parseClickIdFrom(String name) {
        if (name == null) {
            return null;
        }
        try {
            return ClickIdFrom.valueOf(name);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getClickIdFromName() {
        return clickIdFrom == null ? null : clickIdFrom.name();
    }
}
