/*
 * Wraps one shared SimpleExoPlayer that plays a list of URIs as a single concatenated queue.
 * prepare(Context) must be called first: it builds the player and the data source factory used to
 * load each URI, and registers this object as an event listener. initMediaPaths or
 * prepareMediaPaths then turns the stored path list into progressive sources inside a
 * ConcatenatingMediaSource and hands it to the player. Queue edits, seeks and transport controls
 * then act on that source and player. Most methods do nothing, or return 0 or false, while the
 * player is absent before prepare or after release.
 */
package com.britetec.common.exo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.FloatRange;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Exo music player.
 */
public class ExoPlayer implements Player.EventListener {

/**
 * Rebuilt by each prepareMediaPaths. Removing or moving entries changes the live queue without
 * re-preparing, while addMediaPath affects only mediaPaths until the queue is rebuilt.
 */
public ConcatenatingMediaSource mediaSource;
public DataSource.Factory dataSourceFactory;
public SimpleExoPlayer exoPlayer;
/**
 * Last speed applied, so setSpeed can skip repeats; prepare resets it to normal.
 */
public float playbackSpeed = 1f;
/**
 * initMediaPaths replaces this by reference, so later changes to the caller's list show up here.
 */
public List<String> mediaPaths = new ArrayList<>();

public static class PlayerHolder {
    public final static ExoPlayer instance = new ExoPlayer();
}

public static ExoPlayer getInstance() {
    return PlayerHolder.instance;
}

public void addAnalyticsListener(AnalyticsListener listener) {
    if (null == exoPlayer) {
        return;
    }

    exoPlayer.addAnalyticsListener(listener);
}

public void addListener(Player.EventListener listener) {
    if (null == exoPlayer) {
        return;
    }

    exoPlayer.addListener(listener);
}

/**
 * Add the uri to media path list.
 *
 * @param uri appended media uri.
 */
public void addMediaPath(String uri) {
    this.mediaPaths.add(uri);
}

/**
 * Removes the media source at the given index from the Concatenating Media Source queue.
 *
 * @param index the index of the media source to remove.
 */
public void addMediaSource(int index) {
    if (null == mediaSource) {
        return;
    }

    mediaSource.removeMediaSource(index);
}

public int getAudioSessionId() {
    return exoPlayer == null ? 0 : exoPlayer.getAudioSessionId();
}

public long getCurrentPosition() {
    return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
}

public int getCurrentWindowIndex() {
    return exoPlayer == null ? 0 : exoPlayer.getCurrentWindowIndex();
}

/**
 * Returns The duration of the current window in milliseconds.
 */
public long getDuration() {
    return exoPlayer != null ? exoPlayer.getDuration() : 0;
}

public SimpleExoPlayer getExoPlayer() {
    return exoPlayer;
}

public int getMediaSourceSize() {
    return mediaSource != null ? mediaSource.getSize() : 0;
}

/**
 * With no player this returns 0, which matches none of the Player state constants, since those
 * start at 1.
 */
public int getPlaybackState() {
    return exoPlayer == null ? 0 : exoPlayer.getPlaybackState();
}

/**
 * Init the media path with uri list.
 *
 * @param mediaPaths the uri List.
 */
public void initMediaPaths(List<String> mediaPaths) {
    this.mediaPaths = mediaPaths;
    prepareMediaPaths();
}

public boolean isPlaying() {
    return exoPlayer != null && exoPlayer.isPlaying();
}

public void moveMediaSource(int srcIndex, int dstIndex) {
    if (null == mediaSource) {
        return;
    }
    mediaSource.moveMediaSource(srcIndex, dstIndex);
}

public boolean next() {
    // Returns false with no player or no following item; otherwise it moves to the next item and
    // returns true.
    if (null == exoPlayer || !exoPlayer.hasNext()) {
        return false;
    }

    exoPlayer.next();

    return true;
}

@Override
public void onPlayerError(ExoPlaybackException error) {
    if (error.type != ExoPlaybackException.TYPE_SOURCE) {
    }
}

@Override
public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    Log.d("onPlayerStateChanged", "playbackState = " + playbackState + " playWhenReady = " + playWhenReady);
}

public void pause() {
    if (exoPlayer != null)
        exoPlayer.setPlayWhenReady(false);
}

public void play() {
    if (exoPlayer != null)
        exoPlayer.setPlayWhenReady(true);
}

/**
 * Prepare the exoPlayer config.
 *
 * @param context media player context.
 */
public void prepare(Context context) {
    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

    // The user agent is built from the package name. Both this factory and the player must exist
    // before prepareMediaPaths runs.
    dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
    exoPlayer = new SimpleExoPlayer.Builder(context, renderersFactory).build();
    // a new player starts at normal speed
    playbackSpeed = 1f;
    exoPlayer.addListener(this);
}

public void prepareMediaPaths() {
    MediaSource[] concatenated;
    // An empty list still produces an empty concatenated source, so the player is always prepared
    // with a queue object.
    if (this.mediaPaths.size() > 0) {
        concatenated = new MediaSource[this.mediaPaths.size()];

        for (int i = 0; i < mediaPaths.size(); i++) {
            Uri uri = Uri.parse(mediaPaths.get(i));
            // 注意这里使用的是 exoplayer 的 MediaSource
            concatenated[i] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
        mediaSource = new ConcatenatingMediaSource(concatenated);
    } else {
        mediaSource = new ConcatenatingMediaSource();
    }
    // Not guarded against a missing player, so prepare(Context) must have run first.
    exoPlayer.prepare(mediaSource);
}

public boolean previous() {
    if (null == exoPlayer || !exoPlayer.hasPrevious()) {
        return false;
    }

    exoPlayer.previous();

    return true;
}

/**
 * Releases the player.
 */
public void release() {
    if (null == exoPlayer) {
        return;
    }

    // The listener is removed before stopping, so this object gets no callback for the stop. Once
    // the player is nulled, guarded methods are no-ops until prepare(Context) runs again;
    // mediaSource and mediaPaths are kept.
    exoPlayer.removeListener(this);
    exoPlayer.stop();
    exoPlayer.release();
    exoPlayer = null;
}

public void removeMediaSource(int index) {
    if (null == mediaSource) {
        return;
    }
    mediaSource.removeMediaSource(index);
}

public void seekTo(int windowIndex, long positionMs) {
    if (exoPlayer == null) {
        return;
    }
    exoPlayer.seekTo(windowIndex, positionMs);
}

public void seekTo(long positionMs) {
    if (exoPlayer == null) {
        return;
    }
    exoPlayer.seekTo(positionMs);
}

/**
 * Seek To the Position.
 *
 * @param position media path position.
 */
public void seekToPosition(int position) {
    if (exoPlayer == null) {
        return;
    }

    // Choosing the item already current toggles play and pause: with index 2 playing, selecting 2
    // pauses. Any other index jumps to the start of that item and plays.
    if (getCurrentWindowIndex() == position) {
        togglePlay();
    } else {
        exoPlayer.seekToDefaultPosition(position);
        play();
    }
}


public void setAudioAttributes(AudioAttributes audioAttributes) {
    if (null == exoPlayer) {
        return;
    }

    // Passing true lets the player manage audio focus for these attributes itself.
    exoPlayer.setAudioAttributes(audioAttributes, true);
}

public void setRepeatMode(int repeatMode) {
    if (exoPlayer == null) {
        return;
    }

    exoPlayer.setRepeatMode(repeatMode);
}

public void setShuffleModeEnabled(boolean isEnabled) {
    if (exoPlayer == null) {
        return;
    }
    exoPlayer.setShuffleModeEnabled(isEnabled);
}

/**
 * Set The Media play speed.
 *
 * @param playbackSpeed the media player play speed.
 */
public void setSpeed(@FloatRange(from = 0.5, to = 2.0) final float playbackSpeed) {
    // An unchanged speed is skipped. Only the speed is given, so the other playback parameters
    // take their defaults.
    if (exoPlayer != null && this.playbackSpeed != playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
        PlaybackParameters param = new PlaybackParameters(playbackSpeed);
        exoPlayer.setPlaybackParameters(param);
    }
}

public void setVolume(@FloatRange(from = 0.0, to = 1.0) final float volume) {
    // Compares against the player's current volume to avoid a redundant set.
    if (exoPlayer != null && exoPlayer.getVolume() != volume) {
        exoPlayer.setVolume(volume);
    }
}

public void stop() {
    if (exoPlayer != null) {
        exoPlayer.stop();
    }
}

/**
 * With reset true, the player also clears its playlist and position, not just playback.
 */
public void stop(boolean reset) {
    if (exoPlayer != null) {
        exoPlayer.stop(reset);
    }
}

public boolean togglePlay() {
    if (exoPlayer != null) {
        // Inverts the play-when-ready flag and returns the new value, so true means playback is
        // now requested.
        boolean currentPlay = exoPlayer.getPlayWhenReady();
        exoPlayer.setPlayWhenReady(!currentPlay);
        return exoPlayer.getPlayWhenReady();
    }
    return false;
}
}
