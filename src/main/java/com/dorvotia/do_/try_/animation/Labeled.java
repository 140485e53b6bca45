/*
 * Declares a named object whose title, key and description are set as strings.
 */
package com.dorvotia.do_.try_.animation;

public interface Labeled {
    void setTitle(String title);

    String getName();

    void setKey(String key);

    void setDescription(String s);
}
