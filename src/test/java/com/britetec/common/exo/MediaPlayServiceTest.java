/*
 * Drives MediaPlayService end to end. setUp writes three short WAV songs, starts the service as a
 * browser service through HostAudio, and connects a MediaViewModel whose controller sends each
 * command. Because the session and the player answer asynchronously, results are polled with
 * HostAudio.await. They are then read from the model's LiveData values (metadata, play state, play
 * mode, children) and from the service's own fields: its player, its mediaItems queue and its
 * sleep timer state. PreferenceManager settings switch the headset, timer and play-mode behaviour
 * under test, and Robolectric's shadow NotificationManager exposes the now-playing notification.
 */
package com.britetec.common.exo;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.britetec.HostAudio;
import com.britetec.bean.Song;
import com.britetec.utils.PreferenceManager;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Plays WAV songs through MediaViewModel, its browser and controller, and MediaPlayService. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayServiceTest {
    Application app;
    ServiceController<MediaPlayService> service;
    MediaPlayService player;
    MediaViewModel model;
    List<Song> songs = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            Song song = new Song();
            song.setMediaId(i + 1);
            song.setTitle("Song " + i);
            song.setArtist("Artist " + i);
            // Media ids 1 to 3 and titles Song 0 to Song 2 let the helpers below map a test index
            // to a song. Each song's uri is the file Uri of its WAV in the cache directory.
            song.setUri(Uri.fromFile(HostAudio.writeWav(new File(app.getCacheDir(), i + ".wav"), 5, 440 + 110 * i)).toString());
            songs.add(song);
        }
        service = HostAudio.startBrowserService(app, MediaPlayService.class);
        player = service.get();
        model = new MediaViewModel();
        model.initMediaBrowser(app);
        model.onStart();
        // The controller is only set once the browser has connected, so the first command would
        // fail without this wait.
        assertTrue(HostAudio.await(() -> model.controller != null));
    }

    @After
    public void tearDown() {
        // The model disconnects before the service it is bound to is destroyed.
        model.onStop();
        service.destroy();
    }

    String playing() {
        MediaMetadataCompat metadata = model.mObservableMedia.getValue();
        // Gives null while no metadata has been published; isPlaying compares it with equals on a
        // literal, so null just reads as not playing.
        return metadata == null ? null : metadata.getDescription().getTitle().toString();
    }

    boolean isPlaying(int song) {
        PlaybackStateCompat state = model.mObservablePlayState.getValue();
        // Requires both the PLAYING state and the matching title, so a wait ends only when the
        // chosen song itself is playing.
        return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING && ("Song " + song).equals(playing());
    }

    void play(int song) throws InterruptedException {
        // Passes the uri of the song to start, the whole list as the queue, and the queue title
        // that playsTheList checks.
        model.playMusic(songs.get(song).getUri(), songs, "Music");
        assertTrue(HostAudio.await(() -> isPlaying(song)));
    }

    List<String> queue() {
        List<String> titles = new ArrayList<>();
        // Reads the service's own queue, not the controller's view of it, so a reorder is checked
        // where the player takes its sources from.
        for (MediaMetadataCompat metadata : player.mediaItems) {
            titles.add(metadata.getDescription().getTitle().toString());
        }
        return titles;
    }

    @Test
    public void playsTheListAndShowsItsNotification() throws Exception {
        play(0);
        assertEquals("Music", model.queueTitle);
        assertEquals("Artist 0", model.mObservableMedia.getValue().getDescription().getSubtitle());
        // All three songs are handed to the player as sources, not just the one that was tapped.
        assertEquals(3, player.player.getMediaSourceSize());
        assertNotNull(EqualizerManager.getInstance().getEqualizer());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is looked up by id 1003; while playing it is expected to carry three
        // actions with pause in the middle.
        Notification notification = Shadows.shadowOf(manager).getNotification(1003);
        assertEquals("Song 0", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(3, notification.actions.length);
        assertEquals("pause", notification.actions[1].title);
        assertNotNull(manager.getNotificationChannel("com.britetec.NOW_PLAYING"));

        // A screen that connects later gets the queue and what plays.
        MediaViewModel later = new MediaViewModel();
        later.initMediaBrowser(app);
        // stopped while still connecting, it connects again at the next start
        later.onStart();
        later.onStop();
        later.onStart();
        // Polls until both the three children and the current metadata have reached the late
        // screen.
        assertTrue(HostAudio.await(() -> later.mObservableChildrens.getValue() != null
                && later.mObservableChildrens.getValue().size() == 3 && later.mObservableMedia.getValue() != null));
        assertEquals("Song 2", later.mObservableChildrens.getValue().get(2).getTitle());
        assertEquals("Song 0", later.mObservableMedia.getValue().getDescription().getTitle());
        later.onStop();

        model.togglePlay();
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
        // The notification changes after the pause, so it is polled rather than read once.
        assertTrue(HostAudio.await(() -> "play".equals(Shadows.shadowOf(manager).getNotification(1003).actions[1].title)));
    }

    @Test
    public void skipsToNextAndPreviousAndSeeks() throws Exception {
        play(0);
        model.skipToNext();
        assertTrue(HostAudio.await(() -> isPlaying(1)));
        model.seekTo(4000);
        // The position is polled because it reaches 4000 only after the seek has been applied on
        // the player's side.
        assertTrue(HostAudio.await(() -> player.player.getCurrentPosition() >= 4000));
        model.skipToPrevious();
        assertTrue(HostAudio.await(() -> isPlaying(0)));
    }

    @Test
    public void playModeCyclesThroughSingleLoopAndShuffle() throws Exception {
        play(0);
        // LOOP is the default, so the cycle goes on to SHUFFLE, SINGLE and LOOP again.
        int[] modes = {PlayMode.SHUFFLE, PlayMode.SINGLE, PlayMode.LOOP};
        // Paired by index with modes: SHUFFLE goes with REPEAT_MODE_OFF and shuffle on, SINGLE
        // with REPEAT_MODE_ONE, and LOOP with REPEAT_MODE_ALL.
        int[] repeats = {Player.REPEAT_MODE_OFF, Player.REPEAT_MODE_ONE, Player.REPEAT_MODE_ALL};
        for (int i = 0; i < modes.length; i++) {
            int mode = modes[i];
            model.togglePlayMode();
            assertTrue(HostAudio.await(() -> Integer.valueOf(mode).equals(model.mObservablePlayMode.getValue())));
            // Each mode is also stored through PreferenceManager, not only applied to the player.
            assertEquals(mode, PreferenceManager.getPlayMode());
            assertEquals(repeats[i], player.player.getExoPlayer().getRepeatMode());
            assertEquals(mode == PlayMode.SHUFFLE, player.player.getExoPlayer().getShuffleModeEnabled());
        }
    }

    @Test
    public void playNextAndRemoveReorderTheQueue() throws Exception {
        play(0);
        // The queue is 0, 1, 2 with Song 0 playing; moving Song 2 puts it right after the playing
        // song, giving 0, 2, 1.
        model.moveQueueItem(songs.get(2));
        assertTrue(HostAudio.await(() -> queue().equals(Arrays.asList("Song 0", "Song 2", "Song 1"))));
        model.removeQueueItem(songs.get(1));
        // Removal shows in the player's sources as well as in the queue, which drop from three to
        // two.
        assertTrue(HostAudio.await(() -> player.player.getMediaSourceSize() == 2));
        assertEquals(Arrays.asList("Song 0", "Song 2"), queue());
        model.skipToNext();
        // Next after Song 0 is now Song 2, so the player's sources follow the reordered queue.
        assertTrue(HostAudio.await(() -> isPlaying(2)));
        // a song that is not in the queue moves and removes nothing
        model.moveQueueItem(songs.get(1));
        model.removeQueueItem(songs.get(1));
        // Runs anything posted to the main looper, so a change the calls might have made would
        // show before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Song 0", "Song 2"), queue());
    }

    @Test
    public void aListThatStartsWithThePlayingSongLeavesTheQueueInStepWithThePlayer() throws Exception {
        play(2);
        // the playing song is not restarted: the tap pauses it, and the queue stays the one that plays
        model.playMusic(songs.get(2).getUri(), songs.subList(2, 3), "Rock");
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
        model.moveQueueItem(songs.get(0));
        // The queue is still 0, 1, 2 with Song 2 playing; moving Song 0 after it gives 1, 2, 0.
        assertTrue(HostAudio.await(() -> queue().equals(Arrays.asList("Song 1", "Song 2", "Song 0"))));
        assertEquals(3, player.player.getMediaSourceSize());
        // the player's sources move on its own thread
        assertTrue(HostAudio.await(() -> "Song 2".equals(player.getCurrentMetadata().getDescription().getTitle())));
    }

    @Test
    public void headsetUnplugAndPlugObeyTheirSettings() throws Exception {
        play(0);
        PreferenceManager.setHeadsetUpOpen(false);
        // A state extra of 0 on ACTION_HEADSET_PLUG reports an unplug; with the unplug setting
        // off, playback goes on.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(player.player.isPlaying());
        PreferenceManager.setHeadsetUpOpen(true);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // A state extra of 1 reports a plug, and the expectation is that playback resumes after
        // the unplug pause.
        assertTrue(HostAudio.await(() -> player.player.isPlaying()));
    }

    @Test
    public void headsetButtonsObeyTheirSetting() throws Exception {
        play(0);
        // Only the ACTION_DOWN of MEDIA_PAUSE is sent, which on its own is expected to pause once
        // the setting allows it.
        KeyEvent pause = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        PreferenceManager.setHeadsetControlOpen(false);
        model.controller.dispatchMediaButtonEvent(pause);
        ShadowLooper.idleMainLooper();
        assertTrue(player.player.isPlaying());
        PreferenceManager.setHeadsetControlOpen(true);
        model.controller.dispatchMediaButtonEvent(pause);
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
    }

    @Test
    public void timerPausesAtTimeUpWhenSetToStopAtOnce() throws Exception {
        play(0);
        // a new timer replaces the running one
        model.setTime(1);
        model.setTime(2);
        // not paused: a song change may find the player buffering for a moment
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // At 61 s a one-minute timer would already have fired; playWhenReady still being true
        // shows that setTime(2) replaced it.
        assertTrue(player.player.getExoPlayer().getPlayWhenReady());
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        // 61 s plus 58 s is 119 s, just short of two minutes, so the pause is still pending here.
        assertTrue(player.player.getExoPlayer().getPlayWhenReady());
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
        // Once the timer has fired, the service drops its timer reference.
        assertTrue(player.sleepTimer == null);
    }

    @Test
    public void timerPausesAfterTheSongWhenSetToStopAfterIt() throws Exception {
        // With timed mode off, time up is expected to wait for the current song to end instead of
        // pausing at once.
        PreferenceManager.setTimedMode(false);
        play(0);
        model.setTime(1);
        // Pausing before time up means the timer fires while nothing plays.
        model.togglePlay();
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Time up while paused only sets the flag; nothing stops until the song plays to its end.
        assertTrue(player.timeUp);
        model.togglePlay();
        assertTrue(HostAudio.await(() -> player.player.isPlaying()));
        assertTrue(HostAudio.await(() -> !player.player.isPlaying()));
        // After resuming, song 0 plays to its end; the player then stops at the start of window 1,
        // within the first 500 ms.
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertTrue(player.player.getCurrentPosition() < 500);
        assertTrue(player.sleepTimer == null);
    }
}
