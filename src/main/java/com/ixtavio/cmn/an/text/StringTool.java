/*
 * Text helpers.
 */
package com.ixtavio.cmn.an.text;

public class StringTool {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
