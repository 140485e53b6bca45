/*
 * Plain stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): the engine and the game are
 * not rebuilt. It is a plain view that the launcher shows, and UnitySendMessage keeps and prints each message
 * that the app hands to the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String> sentMessages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        sentMessages.add(line);
        System.out.println("UnitySendMessage " + line);
    }

    // The launcher hands on its lifecycle; with no engine behind the stand-in there is nothing to run or stop.
    public void pause() {
    }

    public void resume() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void destroy() {
    }
}
