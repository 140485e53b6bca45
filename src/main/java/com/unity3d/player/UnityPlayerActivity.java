package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.android.ad.AdManager;
import com.android.utils.ConfigHelper;
import com.android.utils.HandlePrivacyUtils;
import com.android.utils.ReportUtils;

/**
 * The launcher: hosts the Unity engine's view. On the first run it asks for the privacy agreement; once the
 * user has agreed (now or earlier) it inits the ads, fetches the remote config and starts the analytics, and
 * on refusal it leaves.
 */
public class UnityPlayerActivity extends Activity {
    public static boolean isAdInit;
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        HandlePrivacyUtils.handleUserAgreement(this, new HandlePrivacyUtils.OnPrivacyListener() {
            @Override
            public void onAgreeAlready() {
                startAfterAgreement();
            }

            @Override
            public void onAgreeAndEnter() {
                startAfterAgreement();
            }

            @Override
            public void onRefuseAndExist() {
                finish();
            }

            @Override
            public void onClickPrivacy() {
            }

            @Override
            public void onClickUserRule() {
            }
        });
    }

    private void startAfterAgreement() {
        AdManager.getInstance().init();
        ConfigHelper.getConfigEntity(this, null);
        ReportUtils.init();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
