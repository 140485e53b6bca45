/*
 * Holds only string constants, and the private constructor prevents instances. Changing a value
 * changes both the Builder key and the config entry from which that network's app id is read, so
 * the two must stay equal.
 */
package com.lannevel.union.sdk;

/**
 * 各广告平台的应用key名（AdUnionTool.Builder.setAppKey 的第一个参数，也是广告配置 appIds 里的名字）
 */
public final class UnionAdConstant {
    public static final String TT = "tt";
    public static final String GDT = "gdt";
    public static final String KS = "ks";
    public static final String SSP = "ssp";
    public static final String VIVO = "vivo";
    public static final String SIGMOB = "sigmob";
    public static final String IQIYI = "iqiyi";
    public static final String OPPO = "oppo";
    public static final String XUNMENG = "xunmeng";
    public static final String NOAH = "noah";
    public static final String HUAWEI = "huawei";
    public static final String APPLOG = "applog";

    private UnionAdConstant() {
    }
}
