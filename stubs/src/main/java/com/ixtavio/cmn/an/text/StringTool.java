/*
 * Replacement for the vendor common library's text helpers (com.ixtavio.cmn.an.text.StringTool).
 */
package com.ixtavio.cmn.an.text;

public class StringTool {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
