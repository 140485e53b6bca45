/*
 * Walks the children of a binder tag and hands each ContentProviderBinder or SensorBinder tag to
 * its own parser. That parser reads forward to its own end tag before this loop continues. Returns
 * true at the matching end tag and false if the document ends first.
 */
package com.dorvotia.do_.goto_;

import com.dorvotia.do_.try_.AppHost;
import org.xmlpull.v1.XmlPullParser;

/**
 * 负责binder标签的解析
 */
public class BinderParser {
    private AppHost host;

    public BinderParser(AppHost vHost) {
        host = vHost;
    }

    public boolean parse(XmlPullParser xmlParser, String tagName) {
        try {
            while (true) {
                int next = xmlParser.next();
                if (next == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (next == XmlPullParser.START_TAG) {
                    if (xmlParser.getName().equals("ContentProviderBinder")) {
                        // The child parsers' results are ignored, so one failed child does not
                        // stop the walk. Other tag names are passed over.
                        new ProviderBinder(host).parse(xmlParser, "ContentProviderBinder");
                    } else if (xmlParser.getName().equals("SensorBinder")) {
                        new VariableBinder(host).parse(xmlParser, "SensorBinder");
                    }
                } else if (next == XmlPullParser.END_TAG && xmlParser.getName().equals(tagName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
