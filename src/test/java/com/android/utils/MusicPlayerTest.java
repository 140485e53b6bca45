package com.android.utils;

import static org.junit.Assert.assertTrue;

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
        File song = File.createTempFile("song", ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicPlayer player = MusicPlayer.instance();
        player.playUrl(song.getPath());
        for (int i = 0; i < 500 && !(player.mediaPlayer != null && player.mediaPlayer.isPlaying()); i++) {
            Thread.sleep(10);
        }
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
