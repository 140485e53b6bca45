package com.dorvotia.do_.goto_;

/**
 * 监听变量值得更新
 */
public interface ValueListener {

    //key: 变量名称，value: 监听的变量值
    public void set(String key, String value);

}
