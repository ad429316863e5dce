/*
 * Builds the Local tab's albums, artists and folders from the songs scanned into a temp folder,
 * using the three view models the way their fragments do. Each view model's names LiveData is
 * observed by its own load method, so loading the names triggers loading the grouped playlists.
 * The test then reads each view model's playlist value after Library.settle and compares rows
 * written as "name size".
 */
package com.britetec.modules.local;

import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.data.Library;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The Local tab's albums, artists and folders, built from the scanned songs as its fragments do.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalGroupingTest {
    /**
     * A fresh folder per test, so only the scanned songs are grouped.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void albumsArtistsAndFoldersGroupTheSongs() throws Exception {
        List<Song> songs = Library.scanned(tmp.getRoot());

        AlbumViewModel albums = new AlbumViewModel();
        // Each new list of album names is passed to loadAlbumPlayList, which builds the albums
        // from them.
        albums.mObservableListNames.observeForever(albums::loadAlbumPlayList);
        // The empty observer only makes the playlist LiveData observed, as a fragment would.
        albums.mObservablePlayLists.observeForever(lists -> {
        });
        albums.loadAlbumPlayNames();
        ArtistViewModel artists = new ArtistViewModel();
        artists.mObservableListNames.observeForever(artists::loadArtistPlayList);
        artists.mObservablePlayLists.observeForever(lists -> {
        });
        artists.loadArtistPlayNames();
        FolderViewModel folders = new FolderViewModel();
        folders.mObservableListNames.observeForever(folders::loadFolderPlayList);
        folders.mObservablePlayLists.observeForever(lists -> {
        });
        folders.loadFolderPlayNames();
        Library.settle();

        // Three songs fall into Pop with 2 and Rock with 1.
        assertGroups(albums.mObservablePlayLists.getValue(), "Pop 2", "Rock 1");
        // All three songs share one artist group named unknown.
        assertGroups(artists.mObservablePlayLists.getValue(), "unknown 3");
        assertGroups(folders.mObservablePlayLists.getValue(), "Music/Pop 2", "Music/Rock 1");
        // Index 1 is Music/Rock, whose only song is Stone.
        assertEquals("Stone", folders.mObservablePlayLists.getValue().get(1).getSongs().get(0).getTitle());

        // the last album's songs deleted, no album is left
        albums.deleteSongs(songs);
        Library.settle();
        assertGroups(albums.mObservablePlayLists.getValue());
    }

    /**
     * Fails on a different count first, then on the first row whose "name size" text differs; with
     * no groups it checks that the list is empty.
     */
    private static void assertGroups(List<Playlist> lists, String... groups) {
        assertEquals(groups.length, lists.size());
        for (int i = 0; i < groups.length; i++) {
            assertEquals(groups[i], lists.get(i).getName() + " " + lists.get(i).getSize());
        }
    }
}
