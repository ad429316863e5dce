/*
 * Each test writes two five-second WAV songs, starts MediaPlayService with HostAudio's browser
 * binding, connects a MediaViewModel to it, then creates a widget and drives playback through the
 * model and the widget's views. HostAudio.await runs the main looper until a condition holds, so
 * every assertion waits for asynchronous playback, widget updates and database work. tearDown
 * clears both widget classes' static id arrays so no test sees ids left by another.
 */
package com.britetec.app;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;
import android.widget.TextView;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.modules.play.PlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home-screen widgets show the song MediaPlayService plays, and their buttons reach it. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetTest {
    Application app;
    ServiceController<MediaPlayService> service;
    MediaViewModel model;
    List<Song> songs = new ArrayList<>();
    ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) {
            Song song = new Song();
            song.setMediaId(i + 1);
            song.setTitle("Song " + i);
            song.setArtist("Artist " + i);
            // Songs get media ids 1 and 2, titles "Song 0" and "Song 1", and a file uri to a 440
            // Hz tone in the cache directory.
            song.setUri(Uri.fromFile(HostAudio.writeWav(new File(app.getCacheDir(), i + ".wav"), 5, 440)).toString());
            songs.add(song);
        }
        service = HostAudio.startBrowserService(app, MediaPlayService.class);
        model = new MediaViewModel();
        model.initMediaBrowser(app);
        model.onStart();
        // The model's controller is set only once the browser has connected, so later playMusic
        // calls need this wait.
        assertTrue(HostAudio.await(() -> model.controller != null));
        widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void tearDown() {
        model.onStop();
        service.destroy();
        AppWidget3X2.appWidgetIds = null;
        AppWidget4X2.appWidgetIds = null;
    }

    String playing() {
        // Returns null until the model has observed metadata for a song.
        MediaMetadataCompat metadata = model.mObservableMedia.getValue();
        return metadata == null ? null : metadata.getDescription().getTitle().toString();
    }

    String title(int widget) {
        return ((TextView) widgets.getViewFor(widget).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void widget3x2ShowsThePlayingSongAndItsButtonsControlIt() throws Exception {
        int widget = widgets.createWidget(AppWidget3X2.class, R.layout.app_widget3x2);
        // A newly created widget shows an empty title before anything plays.
        assertEquals("", title(widget));
        model.playMusic(songs.get(0).getUri(), songs, "Music");
        // Waits both for the widget to show the first song and for the player to actually be
        // playing.
        assertTrue(HostAudio.await(() -> "Song 0".equals(title(widget)) && service.get().player.isPlaying()));

        widgets.getViewFor(widget).findViewById(R.id.iv_next).performClick();
        // The next button must reach the service, and both the widget and the model then show the
        // second song.
        assertTrue(HostAudio.await(() -> "Song 1".equals(title(widget)) && "Song 1".equals(playing())));
        widgets.getViewFor(widget).findViewById(R.id.iv_play).performClick();
        // Pressing play while a song is playing pauses the player.
        assertTrue(HostAudio.await(() -> !service.get().player.isPlaying()));
    }

    @Test
    public void widget4x2OpensThePlayerAndMarksTheSongLiked() throws Exception {
        AtomicBoolean stored = new AtomicBoolean();
        // The songs are stored on the disk executor and the test waits for it, so the later like
        // click finds a row to update.
        App.getAppExecutors().diskIO().execute(() -> {
            App.getDatabase().songDao().insertSongs(songs);
            stored.set(true);
        });
        assertTrue(HostAudio.await(stored::get));
        int widget = widgets.createWidget(AppWidget4X2.class, R.layout.app_widget4x2);
        model.playMusic(songs.get(0).getUri(), songs, "Music");
        assertTrue(HostAudio.await(() -> "Song 0".equals(title(widget))));

        View view = widgets.getViewFor(widget);
        view.findViewById(R.id.iv_list).performClick();
        // Peeking leaves the started intent in place, so the following getNextStartedActivity call
        // can take it and read its class.
        assertTrue(HostAudio.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(PlayActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // in a process started again, no onUpdate has told the widget's ids
        AppWidget4X2.appWidgetIds = null;
        // The like button must still act on the playing song while the widget's ids are unknown.
        view.findViewById(R.id.iv_like).performClick();
        AtomicBoolean liked = new AtomicBoolean();
        // Each poll queues a fresh read of the first song on the disk executor, and the wait ends
        // once a read finds it marked liked.
        assertTrue(HostAudio.await(() -> {
            App.getAppExecutors().diskIO().execute(() ->
                    liked.set(App.getDatabase().songDao().loadSongByUri(songs.get(0).getUri()).isLike()));
            return liked.get();
        }));
    }
}
