/*
 * Reacts to system audio focus changes by pausing, ducking and restoring playback of the shared
 * ExoPlayer wrapper. requestAudioFocus registers this object as the STREAM_MUSIC focus listener,
 * and abandonAudioFocus unregisters it. Between callbacks, onAudioFocusChange keeps two fields:
 * resumeOnGain, set when a transient loss paused playback, and savedVolume, the stream volume
 * before ducking. A focus gain uses both to resume and restore volume, then clears them.
 */
package com.britetec.common.exo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio Focus Manager.
 */

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
/**
 * Set only by a transient loss that interrupted playback; read and reset on the next gain.
 */
public boolean resumeOnGain;
/**
 * Stream volume captured before ducking; 0 means there is nothing to restore.
 */
public int savedVolume;
public AudioManager audioManager;
public ExoPlayer player;

public AudioFocusManager(Context context, ExoPlayer player) {
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.player = player;
}

public final boolean isPlayerPlaying() {
    return player.isPlaying();
}

public void abandonAudioFocus() {
    audioManager.abandonAudioFocus(this);
}

@Override
public void onAudioFocusChange(int focusChange) {
    boolean isPlaying;

    switch (focusChange) {
        // A permanent loss pauses without setting resumeOnGain, so a later gain does not restart
        // playback.
        case AudioManager.AUDIOFOCUS_LOSS:
            isPlaying = isPlayerPlaying();
            if (isPlaying && isPlayerPlaying()) {
                player.pause();
            }
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            isPlaying = isPlayerPlaying();
            if (isPlaying) {
                if (isPlayerPlaying()) {
                    player.pause();
                }
                resumeOnGain = true;
            }
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            isPlaying = isPlayerPlaying();
            // Ducking lowers the system music stream, not the player, by integer halving: 9
            // becomes 4. A stream already at 0 is not recorded.
            if (isPlaying && currentVolume > 0) {
                savedVolume = currentVolume;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
            break;
        case AudioManager.AUDIOFOCUS_GAIN:
            isPlaying = isPlayerPlaying();
            if (!isPlaying && resumeOnGain) {
                player.play();
            }
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Restores only if the volume is still the halved value, for example saved 9 and
            // current 4 goes back to 9. If the user changed the volume meanwhile, it is left
            // alone.
            if (savedVolume > 0 && currentVolume == (savedVolume / 2)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }
            resumeOnGain = false;
            savedVolume = 0;
            break;
    }
}

public boolean requestAudioFocus() {
    return audioManager
            .requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
}
}
