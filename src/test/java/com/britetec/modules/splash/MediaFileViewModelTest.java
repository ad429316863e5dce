/*
 * Writes WAV files into a Music folder, serves it as the device's audio library, and runs
 * MediaFileViewModel's scan, which fills the song table. The first test checks which files become
 * songs and the fields derived for them. The second checks that a second scan keeps a favourite
 * flag and a playlist entry and adds no duplicate songs.
 */
package com.britetec.modules.splash;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.britetec.HostAudio;
import com.britetec.app.App;
import com.britetec.bean.ListAndSong;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.data.AppDatabase;
import com.britetec.data.Library;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaFileViewModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File music;

    @Before
    public void setUp() throws Exception {
        music = tmp.newFolder("Music");
        // Blue.wav sits in the Pop subfolder, so its folder is Music/Pop and its album is Pop.
        HostAudio.writeWav(new File(tmp.newFolder("Music", "Pop"), "Blue.wav"), 31, 440);
        HostAudio.writeWav(new File(music, "abc.wav"), 40, 440);
        File gone = HostAudio.writeWav(new File(music, "Gone.wav"), 31, 440);
        // too short for the scan's default bounds (30 s)
        HostAudio.writeWav(new File(music, "Beep.wav"), 2, 440);
        Library.serve(music);
        // Gone.wav is served and then deleted, so the scan meets an entry whose file no longer
        // exists and must leave it out.
        assertTrue(gone.delete());
    }

    @Test
    public void scanStoresTheAudioFilesThatExistInTheSongTable() throws Exception {
        new MediaFileViewModel().insertSongsCall();
        LiveData<List<Song>> songs = App.getDatabase().songDao().loadSongs();
        // observeForever makes the LiveData active, so getValue holds the loaded list after
        // settle.
        songs.observeForever(list -> {
        });
        Library.settle();

        // Of the four files, only abc and Blue remain: Gone has been deleted and Beep is under the
        // 30 s bound.
        assertEquals(2, songs.getValue().size());
        Song abc = songs.getValue().get(0);
        Song blue = songs.getValue().get(1);
        assertEquals("abc", abc.getTitle());
        assertEquals("abc.wav", abc.getDisplayName());
        // Duration is in milliseconds: abc was written as 40 s, so it reads 40000.
        assertEquals(40000, abc.getDuration());
        assertEquals("Music", abc.getFolder());
        // The first letter is upper-cased: the a of abc gives A.
        assertEquals("A", abc.getFirstLetter());
        assertEquals("unknown", abc.getArtist());
        assertEquals("Blue", blue.getTitle());
        assertEquals("Music/Pop", blue.getFolder());
        assertEquals("Pop", blue.getAlbum());
        assertTrue(blue.getUri().startsWith("content://media/external/audio/media/"));
        // the stand-in opens what the player will play
        assertEquals(8000 * 2 * 31 + 44, App.getContext().getContentResolver()
                .openFileDescriptor(Uri.parse(blue.getUri()), "r").getStatSize());
    }

    @Test
    public void rescanKeepsFavouritesAndPlaylists() throws Exception {
        AppDatabase db = App.getDatabase();
        MediaFileViewModel viewModel = new MediaFileViewModel();
        viewModel.insertSongsCall();
        Song blue = Library.onDisk(() -> db.songDao().loadSongsBySearch("Blue").get(0));
        Library.onDisk(() -> {
            db.songDao().updateSongLike(blue.getUri());
            Playlist list = new Playlist();
            list.setName("Mine");
            db.playListDao().insertPlaylist(list);
            db.listAndSongDao().insertSongsForList(Collections.singletonList(new ListAndSong("Mine", blue.getUri())));
            return null;
        });

        viewModel.insertSongsCall();

        // The favourite flag set before the rescan is still there after it.
        assertTrue(Library.onDisk(() -> db.songDao().loadSongByUri(blue.getUri())).isLike());
        assertEquals(1, (int) Library.onDisk(() -> db.listAndSongDao().loadPlayListCount("Mine")));
        // The search for % matches every song, so a count of 2 shows the rescan added no
        // duplicates.
        assertEquals(2, (int) Library.onDisk(() -> db.songDao().loadSongsBySearch("%").size()));
    }
}
