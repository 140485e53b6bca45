/*
 * Wraps a pair of Android MediaPlayer objects, mediaPlayer and mediaPlayerBg, behind three lazily
 * created shared instances. instance() builds a player with a background HandlerThread, so
 * playUrl(String), stop() and release() are posted as messages and handled on that thread.
 * instance2() and instance3() build both MediaPlayers at once, and callers drive them directly
 * from their own thread through the AssetFileDescriptor methods. Playback is asynchronous in every
 * path: prepareAsync is called, then onPrepared starts the player. MEDIA_PLAYER_MODE and isLooper
 * are shared by both players and decide whether onCompletion restarts playback.
 */
package com.android.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.StringFog;

import java.io.IOException;
import java.util.Timer;

/**
 * Registers itself as buffering, prepared and completion listener on both players, so one set of
 * callbacks serves both, and the callbacks do not tell them apart.
 */
public class MusicPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private int resourceId;
    private HandlerThread playHandlerThread;
    private Handler playHandler;
    /**
     * Each of the three static instances is checked and then set inside a block synchronized on
     * lock, so two racing callers never both construct the same instance.
     */
    private static MusicPlayer mInstance = null;
    private static final int PLAY = 101;
    private static final int STOP = 102;
    private static final int RELEASE = 103;
    private static final int ONSTOP = 104;
    public MediaPlayer mediaPlayer;
    public MediaPlayer mediaPlayerBg;
    private static final int PLAY_LOCAL = 105;
    /**
     * A zero-length array used only as the shared monitor for the three factory methods.
     */
    private static final byte[] lock = new byte[0];
    private String mCurrentUrl;
    /**
     * One flag covers both players, so the last playUrl or playUrlBg call decides looping for
     * both. For example, playFromRawFile sets it false, which also stops the background player
     * from restarting.
     */
    private boolean isLooper = true;
    private AssetFileDescriptor file;
    /**
     * Values set in this class are 0 after release, 1 after construction, 3 once a player is
     * prepared and started, 4 after play(), 5 after a pause and 6 after stop(); onCompletion skips
     * restarting on 5 or 6.
     */
    public int MEDIA_PLAYER_MODE = 0;
    private Handler handler;
    private static MusicPlayer mTipsPlayer = null;
    private static MusicPlayer mBGPlayer = null;
    private Timer mTimer = new Timer();

    private Context mContext;

    /**
     * With true, both MediaPlayers are built now and no handler thread exists. With false, only
     * the main-thread handler and the playback thread are set up, and the players are created
     * later by createPlayerIfNeed on that thread. If the false path throws, the early return
     * leaves the mode at 0.
     */
    public MusicPlayer(boolean isTwoPlayer) {
        if (isTwoPlayer) {
            try {
                // Create an MediaPlayer for Tips
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnBufferingUpdateListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                // Create an MediaPlayer for Bg
                mediaPlayerBg = new MediaPlayer();
                mediaPlayerBg.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerBg.setOnBufferingUpdateListener(this);
                mediaPlayerBg.setOnPreparedListener(this);
                mediaPlayerBg.setOnCompletionListener(this);
                MEDIA_PLAYER_MODE = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                handler = new Handler(Looper.getMainLooper());
                createHandlerThreadIfNeed();
                createHandlerIfNeed();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        MEDIA_PLAYER_MODE = 1;
    }

    public static MusicPlayer instance() {
        if (MusicPlayer.mInstance == null) {
            synchronized (lock) {
                if (MusicPlayer.mInstance == null) {
                    MusicPlayer.mInstance = new MusicPlayer(false);
                }
            }
        }
        return MusicPlayer.mInstance;
    }

    //Create an MediaPlayer for Tips
    public static MusicPlayer instance2() {
        if (MusicPlayer.mTipsPlayer == null) {
            synchronized (lock) {
                if (MusicPlayer.mTipsPlayer == null) {
                    MusicPlayer.mTipsPlayer = new MusicPlayer(true);
                }
            }
        }
        return MusicPlayer.mTipsPlayer;
    }

    //Create an MediaPlayer for Bg
    public static MusicPlayer instance3() {
        if (MusicPlayer.mBGPlayer == null) {
            synchronized (lock) {
                if (MusicPlayer.mBGPlayer == null) {
                    MusicPlayer.mBGPlayer = new MusicPlayer(true);
                }
            }
        }
        return MusicPlayer.mBGPlayer;
    }

    private void createHandlerIfNeed() {
        if (playHandler == null) {
            // Messages are handled one at a time on playHandlerThread's looper, so play, stop and
            // release requests run in the order they were sent. The thread must already be
            // started, which the constructor does just before.
            playHandler = new Handler(playHandlerThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case PLAY:
                            playMusic01();
                            break;
                        case STOP:
                            stopMediaPlayer02();
                            break;
                        case RELEASE:
                            releaseMediaPlayer02();
                            break;
                        case PLAY_LOCAL:
                            playLocalMusic();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }


    private void playLocalMusic() {
        createPlayerIfNeed();
        playFileMusic();
    }

    /**
     * Each player is stopped and released in its own try block, so a failure on the first still
     * lets the second be released. Both fields are set to null whatever happens, and
     * createPlayerIfNeed builds fresh players on the next URL play.
     */
    public void releaseMediaPlayer02() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                MEDIA_PLAYER_MODE = 0;
                if (file != null) {
                    file.close();
                    file = null;
                }
            } catch (Exception e) {
            }
        }
        // Set outside the try block so a player whose stop or release threw is still dropped.
        mediaPlayer = null;
        if (mediaPlayerBg != null) {
            try {
                mediaPlayerBg.stop();
                mediaPlayerBg.release();
                MEDIA_PLAYER_MODE = 0;
                if (file != null) {
                    file.close();
                    file = null;
                }
            } catch (Exception e) {
            }
        }
        mediaPlayerBg = null;
        // Players created with two-player mode have no main-thread handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs on the playback thread for a STOP message and leaves both fields null.
     */
    private void stopMediaPlayer02() {
        if (mediaPlayer != null) {
            // Listeners are detached first so no prepare or completion callback from a player
            // being torn down reaches this object and restarts playback.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (mediaPlayerBg != null) {
            mediaPlayerBg.setOnPreparedListener(null);
            mediaPlayerBg.setOnCompletionListener(null);
            try {
                mediaPlayerBg.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayerBg.release();
        }
        mediaPlayerBg = null;
    }

    private void playMusic01() {
        createPlayerIfNeed();
        playMusic02(mCurrentUrl);
    }

    /**
     * Both players get the same URL and start through onPrepared once preparation finishes. Before
     * setDataSource, each is stopped and reset so it can take a new source.
     */
    private void playMusic02(final String url) {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept as a separate try block so an exception on the first player does not keep the
        // second from being prepared.
        try {
            mediaPlayerBg.stop();
            mediaPlayerBg.reset();
            mediaPlayerBg.setDataSource(url);
            mediaPlayerBg.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayerBg.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playFileMusic() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + (file == null));
            // The return exits the whole method, so when file is null neither player is touched.
            if (null == file)
                return;
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + (file != null ? false : true));
            if (null == file)
                return;
            mediaPlayerBg.stop();
            mediaPlayerBg.reset();
            mediaPlayerBg.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayerBg.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After stopMediaPlayer02 or releaseMediaPlayer02 has nulled the fields, this recreates the
     * players with the same listeners. It runs on the playback thread before any URL or local
     * play.
     */
    private void createPlayerIfNeed() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        if (mediaPlayerBg == null) {
            mediaPlayerBg = new MediaPlayer();
            mediaPlayerBg.setOnBufferingUpdateListener(this);
            mediaPlayerBg.setOnPreparedListener(this);
            mediaPlayerBg.setOnCompletionListener(this);
        }
    }

    /**
     * The thread is started here so its looper exists before createHandlerIfNeed asks for it.
     */
    private void createHandlerThreadIfNeed() {
        if (playHandlerThread == null) {
            playHandlerThread = new HandlerThread(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playHandlerThread.start();
        }
    }

    /**
     * Resumes only mediaPlayer; the background player is never started here.
     */
    public void play() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            // Set before the null check, so the mode changes to 4 even when there is no player.
            MEDIA_PLAYER_MODE = 4;
            if (null == mediaPlayer) {
                return;
            }
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }


    public void playUrl(String url) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            isLooper = true;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            mCurrentUrl = url;
            // A zero delay still queues the request, and the URL is read later from mCurrentUrl on
            // the playback thread. An empty URL returns after isLooper has already been set to
            // true.
            playHandler.sendEmptyMessageDelayed(PLAY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the caller's thread, not the playback thread, and needs mediaPlayer to exist
     * already, as it does for instances built with two players. reset returns the player to its
     * idle state so a new source can be set whatever it was doing.
     */
    public void playUrl(AssetFileDescriptor f, boolean isLooper) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + isLooper);
            if (null == f)
                return;
            this.isLooper = isLooper;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(f.getFileDescriptor(), f.getStartOffset(), f.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the AssetFileDescriptor overload of playUrl, applied to mediaPlayerBg.
     */
    public void playUrlBg(AssetFileDescriptor f, boolean isLooper) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + isLooper);
            if (null == f)
                return;
            this.isLooper = isLooper;
            mediaPlayerBg.reset();
            mediaPlayerBg.setDataSource(f.getFileDescriptor(), f.getStartOffset(), f.getLength());
            mediaPlayerBg.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            if (null == mediaPlayer) {
                return;
            }
            // The mode changes only when a player exists, unlike play(), which sets it before the
            // null check.
            MEDIA_PLAYER_MODE = 5;
            mediaPlayer.pause();
        } catch (Exception e) {
        }
    }

    public void pauseBg() {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            if (null == mediaPlayerBg) {
                return;
            }
            MEDIA_PLAYER_MODE = 5;
            mediaPlayerBg.pause();
        } catch (Exception e) {
        }
    }


    /**
     * Mode 6 is set before the message is sent, so a completion that arrives before the STOP
     * message is handled does not restart playback.
     */
    public void stop() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            MEDIA_PLAYER_MODE = 6;
            playHandler.sendEmptyMessage(STOP);
        } catch (Exception e) {
        }
    }

    /**
     * Only instances with a playback thread post anything. Two-player instances have no
     * playHandler, so releasing them needs a direct call to releaseMediaPlayer02.
     */
    public void release() {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            if (null != playHandler) {
                playHandler.sendEmptyMessage(RELEASE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts whichever player finished preparing, then records mode 3. This is the only place in
     * the class that starts a player after prepareAsync.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        try {
            player.start();
            MEDIA_PLAYER_MODE = 3;
        } catch (Exception e) {
        }
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The mp argument is not checked, so completion of either player runs both restart checks
     * below.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + MEDIA_PLAYER_MODE + StringFog.decrypt(new byte[]{}, new byte[]{}) + isLooper);
        try {
            // For example, after pauseBg() the mode is 5, so a late completion returns here and
            // nothing restarts.
            if (MEDIA_PLAYER_MODE == 5 || MEDIA_PLAYER_MODE == 6) {
                return;
            }
            // The foreground player restarts through the URL path. The background player restarts
            // by reopening the raw resource saved in mContext and resourceId.
            if (null != mediaPlayer && isLooper) {
                playUrl(mCurrentUrl);
            }
            if (null != mediaPlayerBg && isLooper) {
                playFromRawFileLooper(mContext, resourceId);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d(TAG, percent + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Plays the raw resource once on mediaPlayer, with isLooper false.
     */
    public void playFromRawFile(Context c, int rawId) {
        try {
            AssetFileDescriptor afd = c.getResources().openRawResourceFd(rawId);
            try {
                playUrl(afd, false);
                // The descriptor is closed once playUrl has passed it to setDataSource and
                // returned; an IOException from closing is ignored.
                afd.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playFromRawPath(Context c, String rawId) {
        try {
            AssetFileDescriptor afd = c.getResources().getAssets().openFd(rawId);
            try {
                playUrl(afd, false);
                afd.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the context and resource id so onCompletion can reopen the same resource. Looping is
     * done by preparing the player again each time, not with MediaPlayer's own looping.
     */
    public void playFromRawFileLooper(Context c, int resourceId) {
        mContext = c;
        this.resourceId = resourceId;
        try {
            AssetFileDescriptor afd = c.getResources().openRawResourceFd(resourceId);
            try {
                playUrlBg(afd, true);
                afd.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
