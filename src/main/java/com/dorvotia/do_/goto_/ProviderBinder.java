/*
 * Parses a ContentProviderBinder tag: its uri attribute names a content provider, and each
 * Variable child maps a column to a variable (name, column). At the closing tag the first row of
 * the provider is read into those variables. Returns false if the document ends first or a step
 * throws.
 */
package com.dorvotia.do_.goto_;

import android.database.Cursor;
import android.net.Uri;

import com.dorvotia.do_.try_.AppHost;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class ProviderBinder {
    private AppHost host;

    public ProviderBinder(AppHost vHost) {
        host = vHost;
    }

    public boolean parse(XmlPullParser xmlParser, String tagName) {
        String uri = xmlParser.getAttributeValue(null, "uri");
        HashMap<String, String> columns = new HashMap<>();
        try {
            for (int next = xmlParser.next(); next != XmlPullParser.END_DOCUMENT; next = xmlParser.next()) {
                if (next == XmlPullParser.START_TAG && xmlParser.getName().equals("Variable")) {
                    columns.put(xmlParser.getAttributeValue(null, "column"), xmlParser.getAttributeValue(null, "name"));
                } else if (next == XmlPullParser.END_TAG && xmlParser.getName().equals(tagName)) {
                    try (Cursor cursor = host.context.getContentResolver().query(Uri.parse(uri),
                            columns.keySet().toArray(new String[0]), null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            for (Map.Entry<String, String> column : columns.entrySet()) {
                                host.setValue(column.getValue(), cursor.getString(cursor.getColumnIndexOrThrow(column.getKey())));
                            }
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
