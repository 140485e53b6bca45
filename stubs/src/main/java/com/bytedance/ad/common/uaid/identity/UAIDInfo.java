/*
 * Stand-in for the UAID SDK's result (com.bytedance.ad.common.uaid.identity.UAIDInfo): the SIM's
 * operator code; its string form is JSON, which its caller parses.
 */
package com.bytedance.ad.common.uaid.identity;

import org.json.JSONObject;

public class UAIDInfo {
    private final String operator;

    UAIDInfo(String operator) {
        this.operator = operator;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("operator", operator == null ? "" : operator).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
