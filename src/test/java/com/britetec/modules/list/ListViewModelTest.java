/*
 * Tests ListViewModel over a scanned library of Blue, Red and Stone, with favourites counted in
 * mObservableFavorites and playlists held in mObservablePlayLists. setUp observes both LiveData
 * forever so they keep updating, and each change is followed by Library.settle so the disk work
 * and the LiveData posts finish before values are read. The playlist test also drives
 * AlbumViewModel and SongListViewModel, and reads their deletions back as list sizes and covers.
 */
package com.britetec.modules.list;

import com.britetec.app.App;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.data.AppDatabase;
import com.britetec.data.Library;
import com.britetec.modules.edit.SongListViewModel;
import com.britetec.modules.local.AlbumViewModel;
import com.britetec.utils.MediaUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Playlists tab: favourites and the user's lists with their counts and covers.
 */
@RunWith(RobolectricTestRunner.class)
public class ListViewModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Song blue, red, stone;
    private ListViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        List<Song> songs = Library.scanned(tmp.getRoot());
        // These indices follow the order the scan query returns, with Blue, Red and Stone at 0, 1
        // and 2.
        blue = songs.get(0);
        red = songs.get(1);
        stone = songs.get(2);
        viewModel = new ListViewModel();
        viewModel.mObservablePlayLists.observeForever(lists -> {
        });
        viewModel.mObservableFavorites.observeForever(count -> {
        });
        viewModel.loadPlayLists();
        viewModel.loadSongsByFavorite();
    }

    @Test
    public void favouriteToggleAddsAndRemoves() throws Exception {
        // Blue and Stone both start unliked, so one toggle likes both and the count becomes 2.
        viewModel.toggleSongsByFavorite(Arrays.asList(blue.getUri(), stone.getUri()));
        Library.settle();
        assertEquals(2, (int) viewModel.mObservableFavorites.getValue());

        viewModel.toggleSongsByFavorite(Collections.singletonList(blue.getUri()));
        Library.settle();
        assertEquals(1, (int) viewModel.mObservableFavorites.getValue());
        // Toggling Blue alone unlikes only it; Stone stays liked in the database.
        assertTrue(Library.onDisk(() -> App.getDatabase().songDao().loadSongByUri(stone.getUri())).isLike());
    }

    @Test
    public void addingSongsSetsCountAndCoverAndDeletesCascade() throws Exception {
        viewModel.insertPlayList("Mine");
        viewModel.insertPlayList("Other");
        viewModel.addSongsForList("Mine", Arrays.asList(stone.getUri(), blue.getUri()));
        // Stone is already in Mine, so adding it again leaves the size at 2 instead of raising it
        // to 3.
        viewModel.addSongsForList("Mine", Collections.singletonList(stone.getUri()));
        viewModel.addSongsForList("Other", Collections.singletonList(red.getUri()));
        Library.settle();
        // Index 0 is Mine, the list inserted first; index 1 is Other.
        Playlist mine = viewModel.mObservablePlayLists.getValue().get(0);
        assertEquals(2, mine.getSize());
        // The cover is the media-store album art of Stone, the first song added to Mine.
        assertEquals(MediaUtils.getMediaStoreAlbumCoverUri(stone.getAlbumId()).toString(), mine.getAlbumUri());

        // deleting a song takes it out of its lists
        new AlbumViewModel().deleteSongs(Collections.singletonList(stone));
        Library.settle();
        mine = viewModel.mObservablePlayLists.getValue().get(0);
        assertEquals(1, mine.getSize());
        // Once Stone is deleted, Mine counts one song and its cover falls back to Blue's album
        // path.
        assertEquals(blue.getAlbumPath(), mine.getAlbumUri());

        // a picked cover stays; removing songs from a list counts without a recount by the caller
        AppDatabase db = App.getDatabase();
        Library.onDisk(() -> {
            db.playListDao().updatePlaylistCover("content://picked", "Mine");
            return null;
        });
        new SongListViewModel().deleteSongsByList("Mine", Collections.singletonList(blue));
        Library.settle();
        mine = viewModel.mObservablePlayLists.getValue().get(0);
        assertEquals(0, mine.getSize());
        // The size drops to 0 without the test recounting, while the cover picked by hand stays.
        assertEquals("content://picked", mine.getAlbumUri());

        // deleting a list deletes its song rows, not the songs
        viewModel.deletePlayList(viewModel.mObservablePlayLists.getValue().get(1));
        Library.settle();
        assertEquals(1, viewModel.mObservablePlayLists.getValue().size());
        // Deleting Other removes its list-song rows.
        assertEquals(0, (int) Library.onDisk(() -> db.listAndSongDao().loadPlayListCount("Other")));
        // Only Stone was deleted earlier, so Blue and Red remain as songs after Other is gone.
        assertEquals(2, (int) Library.onDisk(() -> db.songDao().loadSongsBySearch("%").size()));
    }
}
