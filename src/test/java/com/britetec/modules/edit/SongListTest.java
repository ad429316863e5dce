/*
 * Tests the playlist edit screen over a scanned library of Blue, Red and Stone, with
 * MediaPlayService running and the playlist Road holding Red. Each test opens SongListActivity for
 * Road in an edit state, checks rows by clicking them and presses add or delete. Afterwards it
 * reads Road's songs back from the database on the disk executor. The edit helper waits for the
 * library to settle before clicking, because rows exist only once the loaded songs reach the
 * adapter. One test follows an add through ListActivity, picks the target list there and hands its
 * result back to the edit screen.
 */
package com.britetec.modules.edit;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.app.App;
import com.britetec.bean.ListAndSong;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.AppDatabase;
import com.britetec.data.Library;
import com.britetec.modules.list.ListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.britetec.modules.list.PlaylistsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit screen: the songs checked there go into a playlist, or out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AppDatabase db;
    private String red;

    /**
     * Blue, Red and Stone scanned; the playlist Road holds Red.
     */
    @Before
    public void setUp() throws Exception {
        List<Song> songs = Library.scanned(tmp.getRoot());
        HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        db = App.getDatabase();
        // Index 1 is Red in the order the scan query returns, and its uri is what list-song rows
        // store.
        red = songs.get(1).getUri();
        playlist("Road", red);
    }

    /**
     * Stores a playlist of the name that holds the song.
     */
    private void playlist(String name, String uri) throws Exception {
        // Runs on the disk executor and waits for the result, so both rows exist before any screen
        // loads.
        Library.onDisk(() -> {
            Playlist playlist = new Playlist();
            playlist.setName(name);
            db.playListDao().insertPlaylist(playlist);
            // A list-song row links a list name to a song uri, so Road's row points at Red.
            db.listAndSongDao().insertSongsForList(Collections.singletonList(new ListAndSong(name, uri)));
            return null;
        });
    }

    /**
     * The edit screen of Road in a state, with the rows at the positions checked.
     */
    private SongListActivity edit(int state, int... checked) throws Exception {
        // The list name and edit state go in as the extras the activity reads.
        Intent intent = new Intent(App.getContext(), SongListActivity.class)
                .putExtra("key_list_name", "Road").putExtra("key_edit_state", state);
        SongListActivity activity = Robolectric.buildActivity(SongListActivity.class, intent).setup().get();
        // Rows exist only after the database load and its LiveData update have been delivered, so
        // clicking before this would find no row.
        Library.settle();
        for (int position : checked) {
            // Clicking a row's parent_view toggles its check.
            row(activity.mViewDataBinding.recyclerView, position, R.id.parent_view).performClick();
        }
        return activity;
    }

    private String road() throws Exception {
        List<String> titles = new ArrayList<>();
        // The titles come in the order getSongsForPlaylist returns them, and that order is what
        // the asserts compare.
        for (Song song : Library.onDisk(() -> db.listAndSongDao().getSongsForPlaylist("Road"))) {
            titles.add(song.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void checkedSongsLandInThePlaylistAndItsCount() throws Exception {
        SongListActivity activity = edit(SongListActivity.STATE_USER_ADD, 0, 2);
        activity.mViewDataBinding.mbAdd.performClick();
        // This LiveData updates only while observed, so the empty observer keeps it live through
        // settle.
        LiveData<List<Playlist>> lists = db.playListDao().loadPlaylists();
        lists.observeForever(shown -> {
        });
        Library.settle();

        assertTrue(activity.isFinishing());
        // Red, already in Road, comes first, and the two checked songs follow it.
        assertEquals("[Red, Blue, Stone]", road());
        // Road is the only list, so index 0 holds it, and its stored size counts the three songs.
        assertEquals(3, lists.getValue().get(0).getSize());
    }

    @Test
    public void checkedSongsGoToThePlaylistChosenInListActivity() throws Exception {
        SongListActivity activity = edit(SongListActivity.STATE_ALL, 2);
        activity.mViewDataBinding.mbAdd.performClick();
        // In STATE_ALL, add starts ListActivity for a result, and its intent is reused to build
        // that screen.
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        ListActivity lists = Robolectric.buildActivity(ListActivity.class, choose).setup().get();
        Library.settle();
        // Tapping the first list, Road, adds the checked song and finishes ListActivity.
        row(lists.findViewById(R.id.recyclerView), 0, R.id.parent_view).performClick();
        Library.settle();

        assertTrue(lists.isFinishing());
        assertEquals("[Red, Stone]", road());
        // ListActivity's result code is handed to the edit screen, which finishes on receiving it.
        shadowOf(activity).receiveResult(choose, shadowOf(lists).getResultCode(), null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingCheckedIsRefusedWithItsTip() throws Exception {
        SongListActivity activity = edit(SongListActivity.STATE_USER_ADD);
        activity.mViewDataBinding.mbAdd.performClick();

        // With nothing checked, add shows the edit_songs_tip toast and leaves the screen open.
        assertEquals(App.getContext().getString(R.string.edit_songs_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checkedSongsLeaveThePlaylist() throws Exception {
        // Red is in the list Other too
        playlist("Other", red);
        // In delete state the screen lists Road's songs, so row 0 is its only song, Red.
        SongListActivity activity = edit(SongListActivity.STATE_USER_DELETE, 0);
        activity.mViewDataBinding.mbDelete.performClick();
        Library.settle();

        assertEquals("[]", road());
        // Red leaves only Road; its row in Other stays, so Other still counts one.
        assertEquals(1, (int) Library.onDisk(() -> db.listAndSongDao().loadPlayListCount("Other")));
    }
}
