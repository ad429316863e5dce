/*
 * Builds the album playlists for AlbumFragment and deletes album songs. Album names come from a
 * Room LiveData query. loadAlbumPlayList runs a blocking query per name on the disk executor and
 * posts the resulting list. deleteSongs removes the files on older Android versions, deletes the
 * song rows and refreshes the stored size of each playlist that held them.
 */
package com.britetec.modules.local;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.britetec.app.App;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;
import com.britetec.data.dao.SongDao;
import com.britetec.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AlbumViewModel extends BaseViewModel {

    public MediatorLiveData<List<Playlist>> mObservablePlayLists;
    /**
     * The fragment observes this and passes each name list back to loadAlbumPlayList.
     */
    public MediatorLiveData<List<String>> mObservableListNames;

    public final AppDatabase database;

    public AlbumViewModel() {
        mObservablePlayLists = new MediatorLiveData<>();
        mObservableListNames = new MediatorLiveData<>();
        database = App.getDatabase();

    }

    /**
     * Runs one query per album name on the disk executor. Albums with no songs are left out. A
     * null or empty name list posts an empty list.
     */
    public void loadAlbumPlayList(List<String> names) {
        App.getAppExecutors().diskIO().execute(() -> {
            SongDao dao = database.songDao();
            List<Playlist> playlists = new ArrayList<>();
            if (names != null && names.size() > 0) {
                for (String name : names) {
                    Playlist playlist = new Playlist();
                    // This is a blocking DAO call, which is why the loop runs on the disk executor
                    // and not on the main thread.
                    List<Song> songs = dao.loadSongsByAlbum(name);
                    if (songs != null && songs.size() > 0) {
                        playlist.setName(name);
                        playlist.setSongs(songs);
                        // The size is the song count that the fragment shows in the dialog title.
                        playlist.setSize(songs.size());
                        playlists.add(playlist);
                    }
                }
            }
            mObservablePlayLists.postValue(playlists);
        });
    }

    public void loadAlbumPlayNames() {
        LiveData<List<String>> albumNames = database.songDao().loadSongsAlbum();
        mObservableListNames.addSource(albumNames, nameList -> mObservableListNames.postValue(nameList));
    }

    public void deleteSongs(List<Song> songs) {
        // A null or empty list returns before any work is queued.
        if (null == songs || songs.size() == 0) {
            return;
        }
        App.getAppExecutors().diskIO().execute(() -> {
            ArrayList<String> songUris = new ArrayList<>();
            ArrayList<String> songPaths = new ArrayList<>();
            for (Song song : songs) {
                songUris.add(song.getUri());
                songPaths.add(song.getPath());
            }
            // Files are deleted by path only below Android 10; from Q onward only the database
            // rows are removed here.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                Utils.deleteFiles(songPaths);
            }
            // The names of playlists that hold these URIs are read before the songs are deleted,
            // so the lookup still finds them; each of those playlists then gets its stored size
            // reset from loadPlayListCount.
            List<String> names = database.listAndSongDao().loadPlayList(songUris);
            database.songDao().delete(songs);
            if (names.size() > 0) {
                for (String name : names) {
                    int size = database.listAndSongDao().loadPlayListCount(name);
                    database.playListDao().updatePlaylist(size, name);
                }
            }
        });
    }
}
