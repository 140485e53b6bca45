package com.lannevel.union.sdk;

/**
 * 各广告平台的应用key名（AdUnionTool.Builder.setAppKey 的第一个参数）
 */
public final class UnionAdConstant {
    public static final String TT = "tt";
    public static final String GDT = "gdt";
    public static final String KS = "ks";
    public static final String SSP = "ssp";

    private UnionAdConstant() {
    }
}
