package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: hosts the Unity engine's view.
 */
public class UnityPlayerActivity extends Activity {
    public static boolean isAdInit;
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
