/*
 * Collects the Variable child tags into slots by their index attribute until the closing tag named
 * by tagName. It then hands the type attribute and the slot array to the engine. It returns false
 * if the document ends first or any step throws.
 */
package com.dorvotia.do_.goto_;

import com.dorvotia.do_.try_.AppHost;
import org.xmlpull.v1.XmlPullParser;

/**
 * 解析配置文件中Binder标签下的Variable
 */
public class VariableBinder {
    private AppHost host;
    private String[] variables;

    public VariableBinder(AppHost vHost) {
        host = vHost;
        // Four slots hold indexes 0 to 3, and slots no Variable tag fills stay null.
        variables = new String[4];
    }

    public boolean parse(XmlPullParser xmlParser, String tagName) {
        String type = xmlParser.getAttributeValue(null, "type");
        try {
            while (true) {
                int next = xmlParser.next();
                if (next == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (next == XmlPullParser.START_TAG) {
                    if (xmlParser.getName().equals("Variable")) {
                        String indexStr = xmlParser.getAttributeValue(null, "index");
                        // A missing, non-numeric or out-of-range index throws, and the catch below
                        // returns false without ever calling setVariables.
                        int index = Integer.parseInt(indexStr);
                        variables[index] = xmlParser.getAttributeValue(null, "name");
                    }
                } else if (next == XmlPullParser.END_TAG && xmlParser.getName().equals(tagName)) {
                    host.engine.setVariables(type, variables);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
