/*
 * Immutable pair of an OAID string, possibly null, and a support flag, with toString printing both
 * inside Oaid{...}.
 */
package com.bytedance.bdinstall;

public final class OaidInfo {
    public final String oaid;
    public final boolean supported;

    public OaidInfo(String id, boolean maySupported) {
        this.oaid = id;
        this.supported = maySupported;
    }

    @Override
    public String toString() {
        return "Oaid{" +
                "id='" + oaid + '\'' +
                ", maySupport=" + supported +
                '}';
    }
}
