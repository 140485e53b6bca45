/*
 * Stand-in for YSDK's AntiAddictRet: one anti-addiction instruction.
 */
package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Plain fields; toString omits url and content.
 */
public class AntiAddictRet {
    public int ret;
    public int modal;
    public int type;
    public String url;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", modal=" + modal + ", title=" + title + "}";
    }
}
