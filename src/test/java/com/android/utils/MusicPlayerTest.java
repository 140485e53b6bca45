/*
 * Checks MusicPlayer's singleton playback. playUrl starts mediaPlayer on a local file that
 * ShadowMediaPlayer knows as 1000 ms of media. stop releases both mediaPlayer and mediaPlayerBg
 * and clears mediaPlayer, so a later playUrl creates new players.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Test
    public void playsALocalFile() throws Exception {
        MusicPlayer player = MusicPlayer.instance();
        play(player);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void stopReleasesThePlayersAndPlayingAgainTakesNewOnes() throws Exception {
        MusicPlayer player = MusicPlayer.instance();
        play(player);
        MediaPlayer first = player.mediaPlayer;
        MediaPlayer firstBg = player.mediaPlayerBg;

        player.stop();
        // Stopping finishes asynchronously; mediaPlayer turning null marks the release.
        for (int i = 0; i < 500 && player.mediaPlayer != null; i++) {
            Thread.sleep(10);
        }
        // END is the state a MediaPlayer enters once released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstBg).getState());

        play(player);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    /** Plays a new local file and waits until the player plays it. */
    private static void play(MusicPlayer player) throws Exception {
        File song = File.createTempFile("song", ".mp3");
        // The shadow player needs registered media info for this data source; here that is a 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.playUrl(song.getPath());
        // A new temp file each call, so a second play is never the same source as the first.
        for (int i = 0; i < 500 && !(player.mediaPlayer != null && player.mediaPlayer.isPlaying()); i++) {
            Thread.sleep(10);
        }
    }
}
