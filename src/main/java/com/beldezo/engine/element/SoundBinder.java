/*
 * Reads a sound action's attributes from XML, joins the path onto the host's sound directory and
 * has the engine preload it, then play passes the stored path, volume, loop and keep flags to the
 * engine. A successful parse must come before play, since soundPath is only set there. Volume
 * defaults to 1, and both flags default to false.
 */
package com.beldezo.engine.element;

import com.dorvotia.do_.try_.AppHost;
import org.xmlpull.v1.XmlPullParser;

/**
 * 播放声音的action，设置sound路径，预加载下声音文件
 */
public class SoundBinder extends BaseAction {

    private float volume = 1f;
    private boolean loop = false;
    private String soundPath;
    private boolean keepCurrent = false;

    public SoundBinder(AppHost host) {
        super(host);

    }

    @Override
    public void play() {
        host.engine.playSound(soundPath, volume, loop, keepCurrent);
    }

    @Override
    public boolean parse(XmlPullParser xmlParser, String tagName) {
        try {
            soundPath = xmlParser.getAttributeValue(null, "sound");
            if (soundPath == null) {
                return false;
            }
            // The attribute is taken as relative to the directory, so a value of x.ogg becomes the
            // soundDirectory string followed by x.ogg.
            soundPath = host.soundDirectory + soundPath;
            host.engine.loadSound(soundPath);
            String volumeValue = xmlParser.getAttributeValue(null, "volume");
            if (volumeValue != null) {
                // A non-numeric volume throws, and the catch below returns false, though by then
                // the path is set and the sound already loaded.
                volume = Float.parseFloat(volumeValue);
            }
            String loopValue = xmlParser.getAttributeValue(null, "loop");
            if (loopValue != null) {
                loop = Boolean.parseBoolean(loopValue);
            }
            String keepCur = xmlParser.getAttributeValue(null, "keepCur");
            if (keepCur != null) {
                keepCurrent = Boolean.parseBoolean(keepCur);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
