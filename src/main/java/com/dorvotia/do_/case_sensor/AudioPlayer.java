/*
 * Plays one longer audio track for an ad view through a MediaPlayer: silent while the ad view is
 * muted; with loop points, each completion goes back to the first one (milliseconds) and plays
 * on. A track asked for while the ad is paused is prepared but not started.
 */
package com.dorvotia.do_.case_sensor;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.adsdk.core.web.AdView;

import java.io.IOException;

public class AudioPlayer {
    private final Context context;
    private final AdView adView;
    private MediaPlayer player;

    public AudioPlayer(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
    }

    public void play(String src, final String[] loopCrops, boolean paused) throws IOException {
        release();
        player = new MediaPlayer();
        player.setDataSource(context, Uri.parse(src));
        if (adView.isMuted()) player.setVolume(0, 0);
        if (loopCrops != null && loopCrops.length > 0) {
            player.setOnCompletionListener(mp -> {
                mp.seekTo(Integer.parseInt(loopCrops[0]));
                mp.start();
            });
        }
        player.prepare();
        if (!paused) player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public void resume() {
        if (player != null) player.start();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
