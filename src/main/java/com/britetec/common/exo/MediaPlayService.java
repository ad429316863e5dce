/*
 * Runs the music playback service: a media session takes play, pause, skip, seek, queue and custom
 * commands, and its callback drives the player from ExoPlayer.getInstance while keeping two
 * index-aligned lists, mediaItems and mediaUris, in step with the player's media sources. Player
 * events come back through the listener methods into updateNowPlaying and updatePlaybackState,
 * which push metadata and state to the session and to both home-screen widgets. Session changes
 * then reach controllerCallback, which rebuilds the notification and moves the service in or out
 * of the foreground. A CountDown sleep timer pauses playback either at once or when the current
 * song ends, depending on PreferenceManager.getTimedMode(), and two receivers handle headset
 * events and widget refresh requests.
 */
package com.britetec.common.exo;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.britetec.app.AppWidget3X2;
import com.britetec.app.AppWidget4X2;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.modules.play.PlayActivity;
import com.britetec.utils.CountDown;
import com.britetec.utils.PreferenceManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayService extends MediaBrowserServiceCompat implements Player.EventListener,
        AnalyticsListener, CountDown.TimeUpCallbacks {
    /**
     * Action of the broadcast that widgetUpdateReceiver listens for to refresh both widgets with
     * the current song.
     */
    public static final String ACTION_PLAY_MUSIC_UPDATE = "action_play_music_update";
    /**
     * Serves both as the custom-action name and as the extras key holding the sleep-timer value; a
     * value of 0 clears the timer.
     */
    public static final String PLAY_TIMED = "play_timed";
    /**
     * Custom-action name and extras key for the URI of a queued song that should be moved right
     * after the current one.
     */
    public static final String PLAY_ADD_NEXT = "play_add_next";
    /**
     * Extras key under which onPrepareFromUri expects a Playlist parcelable.
     */
    public static final String PLAY_LIST_MUSIC = "play_list_music";
    public MediaSessionCompat mediaSession;
    public PlaybackStateCompat.Builder playbackStateBuilder;
    public MediaControllerCompat mediaController;
    public ExoPlayer player;
    public String playlistName;
    /**
     * URI of the song last passed to updateNowPlaying; onPlayFromUri compares against it to toggle
     * play and pause, and updatePlaybackState uses it to find the queue entry.
     */
    public String currentMediaUri;
    public NotificationManagerCompat notificationManager;
    public EqualizerManager equalizerManager;
    /**
     * Set by onStop and cleared by updateNotification once it has removed the notification.
     */
    public boolean stopRequested;
    public final NoisyAudioStreamReceiver noisyAudioReceiver = new NoisyAudioStreamReceiver();
    /**
     * Queue metadata; position i matches mediaUris position i and the player's media source i, so
     * every insert, removal or move must be applied to all three.
     */
    public ArrayList<MediaMetadataCompat> mediaItems = new ArrayList<>();
    public ArrayList<String> mediaUris = new ArrayList<>();
    /**
     * Whether startForeground has been called and not undone yet; keeps updateNotification from
     * starting the foreground service a second time.
     */
    public boolean foregroundStarted = false;
    public CountDown sleepTimer;
    /**
     * Set by onTimeUp when the sleep timer ends; when the timed mode is off, the pause waits for
     * the next song change or the end of playback.
     */
    public boolean timeUp = false;
    /**
     * Turns media session commands into calls on player and keeps the queue lists and now-playing
     * metadata in step with them.
     */
    public MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            player.play();
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            // Metadata and state are pushed only when next() returns true; otherwise nothing is
            // published.
            if (player.next()) {
                onIsPlayingChanged(player.isPlaying());
                if (null != getCurrentMetadata()) {
                    updateNowPlaying(getCurrentMetadata());
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            player.pause();
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            player.seekTo(pos);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            super.onPlayFromUri(uri, extras);
            if (null == uri || null == player) {
                return;
            }
            // Asking again for the song that is already current toggles between play and pause
            // instead of restarting it.
            if (!TextUtils.isEmpty(currentMediaUri) && TextUtils.equals(currentMediaUri, uri.toString())) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                return;
            }
            // The player's sources are rebuilt from mediaUris before seeking, so the index found
            // in mediaItems points at the same song; a URI not in the queue stops after the
            // rebuild, with no seek or play.
            player.initMediaPaths(mediaUris);
            int seekIndex = findIndexByUri(uri.toString());
            if (seekIndex >= 0 && mediaItems.size() > seekIndex) {
                player.seekTo(seekIndex, 0);
                player.play();
                updateNowPlaying(mediaItems.get(seekIndex));
            }
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            super.onPrepareFromUri(uri, extras);
            if (null == uri || null == player) {
                return;
            }
            // The new queue comes only from the Playlist parcelable in extras; without one the
            // call does nothing.
            Playlist pl = extras.getParcelable(PLAY_LIST_MUSIC);
            if (null == pl) {
                return;
            }
            List<Song> list = pl.getSongs();
            // The queue is replaced only when the URI differs from the current song, so preparing
            // the song already current keeps the existing queue and player sources.
            if (TextUtils.isEmpty(currentMediaUri) || !TextUtils.equals(currentMediaUri, uri.toString())) {
                // Both lists are cleared and refilled together so their indexes stay aligned with
                // the paths handed to initMediaPaths.
                mediaUris.clear();
                mediaItems.clear();
                for (Song s : list) {
                    mediaItems.add(Song.transformPlayBean(s));
                    mediaUris.add(s.getUri());
                }
                player.initMediaPaths(mediaUris);
                playlistName = pl.getName();
                mediaSession.setQueueTitle(playlistName);
            }
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            super.onRemoveQueueItem(description);
            if (mediaItems.size() == 0) {
                return;
            }
            Uri uri = description.getMediaUri();
            if (null == uri) {
                return;
            }
            // The same index is removed from both lists and from the player, keeping the three
            // aligned; a URI not in the queue is ignored.
            int index = findIndexByUri(uri.toString());
            if (index < 0) {
                return;
            }
            mediaItems.remove(index);
            mediaUris.remove(index);
            player.removeMediaSource(index);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            if (player.previous()) {
                onIsPlayingChanged(player.isPlaying());
                if (null != getCurrentMetadata()) {
                    updateNowPlaying(getCurrentMetadata());
                }
            }
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            super.onSetShuffleMode(shuffleMode);
            // Shuffle and repeat are kept exclusive: any shuffle request resets repeat to off, and
            // only SHUFFLE_MODE_ALL turns shuffle on.
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setShuffleModeEnabled(shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            super.onSetRepeatMode(repeatMode);
            player.setShuffleModeEnabled(false);
            // The session's repeat value goes straight to the player; 0, 1 and 2 mean none, one
            // and all in both APIs.
            player.setRepeatMode(repeatMode);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);
            if (mediaItems.size() <= 0) {
                return;
            }
            // Each media id is parsed as a long to compare with id, so ids must be numeric
            // strings; Long.parseLong throws NumberFormatException on any other non-empty id. The
            // first match wins.
            for (MediaMetadataCompat metadata : mediaItems) {
                String mediaId = metadata.getDescription().getMediaId();
                if (TextUtils.isEmpty(mediaId)) {
                    continue;
                }
                if (id == Long.parseLong(mediaId)) {
                    int seekIndex = mediaItems.indexOf(metadata);
                    player.seekTo(seekIndex, 0);
                    player.play();
                    updateNowPlaying(mediaItems.get(seekIndex));
                    break;
                }
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            // The flag tells updateNotification to remove the notification instead of leaving a
            // paused one; when nothing is playing, no playback change would follow, so the
            // notification is updated here with STATE_PAUSED.
            stopRequested = true;
            if (player.isPlaying()) {
                player.pause();
            } else {
                updateNotification(MediaPlayService.this, PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            if (TextUtils.equals(action, PLAY_TIMED)) {
                long time = extras.getLong(PLAY_TIMED);
                // Zero cancels the sleep timer; any other value restarts it through setTime.
                if (time == 0L) {
                    clearSleepTimerOf(MediaPlayService.this);
                    return;
                }
                setTime(time);
            } else if (TextUtils.equals(action, PLAY_ADD_NEXT)) {
                if (mediaItems.size() > 0) {
                    String newUri = extras.getString(PLAY_ADD_NEXT);
                    // Example with queue A B C D E F and C current at index 2: moving F (index 5)
                    // targets 3, giving A B C F D E; moving A (index 0) keeps target 2, and once A
                    // is removed C sits at 1, so A lands at 2 right behind it. Moving the current
                    // song onto itself changes nothing.
                    int currentIndex = player.getCurrentWindowIndex();
                    int newIndex = findIndexByUri(newUri);
                    if (newIndex < 0) {
                        return;
                    }
                    // A song after the current one goes right behind it, not in front of it.
                    if (newIndex > currentIndex) {
                        currentIndex++;
                    }
                    // The player, mediaItems and mediaUris all get the same remove-then-insert
                    // move, so their indexes stay aligned.
                    player.moveMediaSource(newIndex, currentIndex);
                    MediaMetadataCompat metadata = mediaItems.get(newIndex);
                    mediaItems.remove(newIndex);
                    mediaItems.add(currentIndex, metadata);
                    mediaUris.add(currentIndex, mediaUris.remove(newIndex));
                }
            }
        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
            // Returning true consumes the event, so headset buttons do nothing while headset
            // control is off in preferences.
            if (!PreferenceManager.isHeadsetControlOpen()) {
                return true;
            }
            return super.onMediaButtonEvent(mediaButtonIntent);
        }
    };
    /**
     * Refreshes both widgets on ACTION_PLAY_MUSIC_UPDATE; when there is no current song nothing is
     * sent to them.
     */
    public BroadcastReceiver widgetUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == player) {
                return;
            }
            if (TextUtils.equals(ACTION_PLAY_MUSIC_UPDATE, action)) {
                if (null != getCurrentMetadata()) {
                    AppWidget3X2.performUpdates(MediaPlayService.this, getCurrentMetadata(), player.isPlaying());
                    AppWidget4X2.performUpdates(MediaPlayService.this, getCurrentMetadata(), player.isPlaying());
                }
            }
        }
    };

    public AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build();

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        // The equalizer is bound to an audio session, so it is set up again whenever the player
        // reports a new session id.
        equalizerManager.initEqualizer(audioSessionId);
    }


    /**
     * Pauses when headphones are removed or output becomes noisy, and resumes on plug-in, each
     * gated by its own preference.
     */
    public class NoisyAudioStreamReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // the plug state that registering hands over is no plug or unplug
            if (isInitialStickyBroadcast()) {
                return;
            }
            if (TextUtils.equals(action, AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                if (PreferenceManager.isHeadsetUpOpen()) {
                    player.pause();
                }
            } else if (TextUtils.equals(action, Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 0 for unplugged and 1 for plugged; the default 2 matches
                // neither branch, so a broadcast without a usable state changes nothing.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 2) == 0) {
                        // 耳机拔出
                        if (PreferenceManager.isHeadsetUpOpen()) {
                            player.pause();
                        }
                    } else if (intent.getIntExtra("state", 2) == 1) {
                        // 耳机插入
                        if (PreferenceManager.isHeadsetDownOpen()) {
                            player.play();
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry used from the session callback; same as calling clearSleepTimer on the given
     * service.
     */
    public static void clearSleepTimerOf(MediaPlayService service) {
        service.clearSleepTimer();
    }

    /**
     * Also resets timeUp, so a pending stop-after-song pause is cancelled together with the timer.
     */
    public final void clearSleepTimer() {
        timeUp = false;
        if (null != sleepTimer) {
            sleepTimer.reset();
            sleepTimer = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setTimedChecked(0);
        notificationManager = NotificationManagerCompat.from(this);
        player = ExoPlayer.getInstance();
        // 准备一段配置
        player.prepare(this);
        // Restores the saved play mode: SINGLE repeats one song, LOOP repeats the queue, and any
        // other value plays shuffled with repeat off, matching the exclusive rule in
        // onSetShuffleMode and onSetRepeatMode.
        int playMode = PreferenceManager.getPlayMode();
        if (playMode == PlayMode.SINGLE) {
            player.setShuffleModeEnabled(false);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else if (playMode == PlayMode.LOOP) {
            player.setShuffleModeEnabled(false);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setShuffleModeEnabled(true);
        }
        player.setAudioAttributes(audioAttributes);
        // Registering the service as both listeners is what routes player events into the session,
        // widgets and equalizer.
        player.addListener(this);
        player.addAnalyticsListener(this);

        mediaSession = new MediaSessionCompat(this, getPackageName() + "MediaService");
        mediaSession.setCallback(sessionCallback);
        // Lets controllers send queue commands such as remove-queue-item to sessionCallback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);

        playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_STOP);
        // Publishes the supported actions before anything plays.
        mediaSession.setPlaybackState(playbackStateBuilder.build());

        mediaController = mediaSession.getController();
        // controllerCallback hears every metadata and state change set on the session and turns it
        // into a notification update.
        mediaController.registerCallback(controllerCallback);

        Intent notificationIntent = new Intent(this, PlayActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.setSessionActivity(pi);
        setSessionToken(mediaSession.getSessionToken());

        mediaSession.setActive(true);

        equalizerManager = EqualizerManager.getInstance();
        // Binds the equalizer to the current audio session now; later changes arrive through
        // onAudioSessionIdChanged.
        equalizerManager.initEqualizer(player.getAudioSessionId());

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyAudioReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ACTION_PLAY_MUSIC_UPDATE);
        registerReceiver(widgetUpdateReceiver, filter2);
    }

    @Override
    public void onDestroy() {
        // Receivers and the controller callback are removed before the player and session are
        // released; the widgets are then given null metadata and a not-playing state.
        super.onDestroy();
        PreferenceManager.setTimedChecked(0);
        equalizerManager.destroyEqualizer();
        clearSleepTimer();
        unregisterReceiver(noisyAudioReceiver);
        unregisterReceiver(widgetUpdateReceiver);
        if (null != mediaController) {
            mediaController.unregisterCallback(controllerCallback);
        }
        if (null != player) {
            player.release();
        }
        if (null != mediaSession) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        AppWidget3X2.performUpdates(this, null, false);
        AppWidget4X2.performUpdates(this, null, false);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same root without any check of package or uid, so any client can
        // browse the queue.
        return new BrowserRoot("media_root_id", null);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // 如果当前正在缓冲数据,停止支持播放状态
        if (Player.STATE_BUFFERING == player.getPlaybackState()) {
            return;
        }
        updatePlaybackState(isPlaying);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // 查询空根节点时直接返回空的
        if (TextUtils.equals("empty_root_id", parentId)) {
            result.sendResult(null);
            return;
        }
        if (!TextUtils.isEmpty(playlistName)) {
            mediaSession.setQueueTitle(playlistName);
        }
        // Only media_root_id is filled, with every queued item marked playable; any other parent
        // id gets an empty list.
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        if ("media_root_id".equals(parentId)) {
            for (MediaMetadataCompat metadata : this.mediaItems) {
                MediaDescriptionCompat descriptionMetadata = metadata.getDescription();
                MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(descriptionMetadata, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
                mediaItems.add(mediaItem);
            }
        }
        result.sendResult(mediaItems);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 播放结束且定时已到时暂停播放
        if (Player.STATE_ENDED == playbackState) {
            // Covers a timeUp that comes at the end of playback instead of at a song change; it
            // pauses only in stop-after-song mode and only while a timer still exists.
            if (timeUp) {
                if (PreferenceManager.getTimedMode() || null == sleepTimer) {
                    return;
                }
                player.pause();
                clearSleepTimer();
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            // Guards against a player window beyond the queue lists before publishing the new song
            // and state.
            if (player.getCurrentWindowIndex() < mediaItems.size()) {
                if (null != getCurrentMetadata()) {
                    updateNowPlaying(getCurrentMetadata());
                }
                updatePlaybackState(player.isPlaying());

            }
            // Time is up in the stop-after-the-song mode: pause where the song gives way to the next.
            if (timeUp && !PreferenceManager.getTimedMode() && null != sleepTimer) {
                player.pause();
                clearSleepTimer();
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        mediaSession.setRepeatMode(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        mediaSession.setShuffleMode(shuffleModeEnabled ? PlaybackStateCompat.SHUFFLE_MODE_ALL
                : PlaybackStateCompat.SHUFFLE_MODE_NONE);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (null != player) {
            // Stops the player when the user removes the app's task.
            player.stop(true);
        }
    }

    @Override
    public void onTimeUp() {
        // In timed mode the pause happens now; otherwise only timeUp is set and the pause waits
        // for onPositionDiscontinuity or onPlayerStateChanged.
        timeUp = true;
        if (PreferenceManager.getTimedMode()) {
            player.pause();
            clearSleepTimer();
        }
    }

    public void setTime(long time) {
        // Any running timer is cleared first, so a new value replaces the old one rather than
        // adding to it. The value is multiplied by 60 for CountDown, so 30 becomes 1800.
        if (0 == time) {
            clearSleepTimer();
            return;
        }
        clearSleepTimer();
        sleepTimer = new CountDown(time * 60);
        sleepTimer.setTimeUpListener(this);
        sleepTimer.start();
    }

    /**
     * Keeps the previous currentMediaUri when the metadata has no URI, then sets the metadata on
     * the session, which reaches controllerCallback, and refreshes both widgets.
     */
    public final void updateNowPlaying(MediaMetadataCompat metadata) {
        Uri uri = metadata.getDescription().getMediaUri();
        if (null != uri) {
            currentMediaUri = uri.toString();
        }
        mediaSession.setMetadata(metadata);
        AppWidget3X2.performUpdates(this, metadata, player.isPlaying());
        AppWidget4X2.performUpdates(this, metadata, player.isPlaying());
    }

    /**
     * Reads by the player's window index and returns null when that index is past the queue, for
     * example index 3 with two items.
     */
    public final MediaMetadataCompat getCurrentMetadata() {
        if (mediaItems.size() > player.getCurrentWindowIndex()) {
            return mediaItems.get(player.getCurrentWindowIndex());
        }
        return null;
    }

    public final void updatePlaybackState(boolean isPlaying) {
        // The entry is found by currentMediaUri, not by the player's index, so it reflects the
        // last song passed to updateNowPlaying; with no match nothing is published.
        int seekIndex = findIndexByUri(currentMediaUri);
        MediaMetadataCompat metadata = seekIndex < 0 ? null : mediaItems.get(seekIndex);
        if (null == metadata) {
            return;
        }
        AppWidget3X2.performUpdates(this, metadata, isPlaying);
        AppWidget4X2.performUpdates(this, metadata, isPlaying);
        String mediaId = metadata.getDescription().getMediaId();
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        // Position comes from the player and speed is fixed at 1.0; the active queue item id is
        // the media id, which must parse as a long.
        PlaybackStateCompat playbackState = playbackStateBuilder.setState(isPlaying ? PlaybackStateCompat.STATE_PLAYING :
                        PlaybackStateCompat.STATE_PAUSED,
                player.getCurrentPosition(), 1.0f)
                .setActiveQueueItemId(Long.parseLong(mediaId)).build();
        mediaSession.setPlaybackState(playbackState);
    }

    /**
     * Linear scan returning the first item whose media URI equals uri, or -1 for null or empty
     * input and for no match.
     */
    public final int findIndexByUri(String uri) {
        for (MediaMetadataCompat model : mediaItems) {
            Uri u = model.getDescription().getMediaUri();
            if (null != u && !TextUtils.isEmpty(uri)) {
                if (TextUtils.equals(uri, u.toString())) {
                    return mediaItems.indexOf(model);
                }
            }
        }
        return -1;
    }

    /**
     * Every metadata or state change on the session ends in updateNotification; onMetadataChanged
     * reuses the controller's last playback state.
     */
    public final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            updateNotification(MediaPlayService.this, mediaController.getPlaybackState().getState());
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            updateNotification(MediaPlayService.this, state.getState());
        }
    };

    /**
     * The notification is built only when the session has metadata and a state other than
     * STATE_NONE; notify and startForeground both use id 1003, so they show one notification.
     */
    public static void updateNotification(MediaPlayService mediaPlayService, int state) {
        Notification notification = null;
        if (mediaPlayService.mediaController.getMetadata() != null &&
                state != PlaybackStateCompat.STATE_NONE) {
            notification = new NotificationBuilder(mediaPlayService, mediaPlayService.mediaController,
                    mediaPlayService.notificationManager, mediaPlayService.mediaSession).buildNotification(state);
        }

        switch (state) {
            // Buffering and playing post the notification and start the foreground service once,
            // as tracked by foregroundStarted.
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_PLAYING: {
                if (notification != null) {
                    mediaPlayService.notificationManager.notify(1003, notification);
                    if (!mediaPlayService.foregroundStarted) {
                        ContextCompat.startForegroundService(
                                mediaPlayService.getApplicationContext(),
                                new Intent(mediaPlayService.getApplicationContext(), MediaPlayService.class));
                        // 开启前台必须成功在前台发出之前其启动5秒内 调用startForeground
                        mediaPlayService.startForeground(1003, notification);
                        mediaPlayService.foregroundStarted = true;
                    }
                }
                break;
            }
            default: {
                // Any other state leaves the foreground but keeps the notification at first.
                // Example: a pause with metadata keeps the paused notification; after onStop,
                // stopRequested is true, so the flag is cleared and stopForeground(true) removes
                // the notification.
                if (mediaPlayService.foregroundStarted || state == PlaybackStateCompat.STATE_PAUSED
                        || mediaPlayService.stopRequested) {
                    mediaPlayService.stopForeground(false);
                    mediaPlayService.foregroundStarted = false;
                    if (state == PlaybackStateCompat.STATE_NONE) {
                        // STATE_NONE also stops the service itself.
                        mediaPlayService.stopSelf();
                    }
                    if (notification != null && !mediaPlayService.stopRequested) {
                        mediaPlayService.notificationManager.notify(1003, notification);
                    } else {
                        mediaPlayService.stopRequested = false;
                        mediaPlayService.stopForeground(true);
                    }
                }
            }
        }
    }
}
