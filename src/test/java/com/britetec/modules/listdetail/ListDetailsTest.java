/*
 * Opens the playlist "Road" from the Playlists screen and plays it both from its details screen
 * and from its row menu. setUp scans a temp folder, starts the media browser service, writes Road
 * and its two song links straight into the database, and only then builds ListActivity so the
 * first load already finds Road. Robolectric only records started activities, so the details
 * screen is built from the recorded intent. Playback is checked with plays(), which needs the
 * playing state, the song title and the queue title to match together.
 */
package com.britetec.modules.listdetail;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.app.App;
import com.britetec.bean.ListAndSong;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.data.AppDatabase;
import com.britetec.data.Library;
import com.britetec.modules.edit.SongListActivity;
import com.britetec.modules.list.ListActivity;
import com.britetec.modules.list.ListBottomDialog;
import com.britetec.modules.list.ListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.britetec.modules.list.PlaylistsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A playlist opened from the Playlists screen, and played from there or from its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDetailsTest {
    /**
     * A fresh folder for each test, so each scan starts from the same files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so the intent its row click starts can be read back.
     */
    private ListActivity lists;
    private ListFragment fragment;

    /**
     * Road holds Stone and Blue, shown on the Playlists screen.
     */
    @Before
    public void setUp() throws Exception {
        // The scanned songs, in the order the tests index them by.
        List<Song> songs = Library.scanned(tmp.getRoot());
        HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        AppDatabase db = App.getDatabase();
        // The value-returning onDisk is used only for its writes, so the block returns null.
        Library.onDisk(() -> {
            Playlist road = new Playlist();
            road.setName("Road");
            // The playlist is inserted before the links that refer to it by name.
            db.playListDao().insertPlaylist(road);
            // Links go in as songs 2 then 0, so Road lists Stone then Blue and "play all" starts
            // at Stone.
            db.listAndSongDao().insertSongsForList(Arrays.asList(new ListAndSong("Road", songs.get(2).getUri()),
                    new ListAndSong("Road", songs.get(0).getUri())));
            return null;
        });
        lists = Robolectric.buildActivity(ListActivity.class).setup().get();
        fragment = (ListFragment) lists.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Settling lets Road's row appear before a test taps it.
        Library.settle();
    }

    /**
     * Returns true only while the state is STATE_PLAYING, the current title equals title and the
     * queue is named list; a null state or null media gives false.
     */
    private static boolean plays(MediaViewModel model, String title, String list) {
        PlaybackStateCompat state = model.mObservablePlayState.getValue();
        MediaMetadataCompat media = model.mObservableMedia.getValue();
        return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING && media != null
                && title.equals(media.getDescription().getTitle().toString()) && list.equals(model.queueTitle);
    }

    @Test
    public void openedPlaylistShowsItsSongsAndShufflePlaysOne() throws Exception {
        row(fragment.mViewDataBinding.recyclerView, 0, R.id.parent_view).performClick();
        Intent open = shadowOf(lists).getNextStartedActivity();
        // Built with the recorded intent so the screen reads which playlist to show from its
        // extras.
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class, open).setup().get();
        Library.settle();

        assertEquals("Road", details.mViewDataBinding.tvPlayListName.getText().toString());
        assertEquals("2 songs", details.mViewDataBinding.tvSongNumber.getText().toString());
        // The "no music" label is hidden because Road holds two songs.
        assertEquals(View.GONE, details.mViewDataBinding.tvNoMusic.getVisibility());
        assertEquals(2, details.adapter.getItemCount());
        // its edit screen adds songs to it
        details.mViewDataBinding.mbSongEdit.performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Road", edit.getStringExtra("key_list_name"));
        // The -1 default makes a missing edit-state extra fail the test.
        assertEquals(SongListActivity.STATE_USER_ADD, edit.getIntExtra("key_edit_state", -1));

        // The shuffle tap is made only after the details screen's controller exists.
        assertTrue(HostAudio.await(() -> details.mediaViewModel.controller != null));
        details.mViewDataBinding.mbSongMode.performClick();
        // Shuffle may start on either song, so both of Road's songs are accepted, each only when
        // the queue is named Road.
        assertTrue(HostAudio.await(() -> plays(details.mediaViewModel, "Stone", "Road")
                || plays(details.mediaViewModel, "Blue", "Road")));
    }

    @Test
    public void playAllPlaysThePlaylistFromItsFirstSong() throws Exception {
        // The list screen's controller has to exist before "play all" is tapped.
        assertTrue(HostAudio.await(() -> fragment.mediaViewModel.controller != null));
        row(fragment.mViewDataBinding.recyclerView, 0, R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListBottomDialog sheet = (ListBottomDialog) fragment.getChildFragmentManager().findFragmentByTag("listBottomDialog");
        // The sheet's title joins the name with the song count: Road and 2 give "Road (2)".
        assertEquals("Road (2)", sheet.mViewDataBinding.tvTitle.getText().toString());
        sheet.mViewDataBinding.mbPlayAll.performClick();

        assertTrue(HostAudio.await(() -> plays(fragment.mediaViewModel, "Stone", "Road")));
    }
}
