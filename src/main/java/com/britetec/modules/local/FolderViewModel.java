/*
 * Holds folder-grouped song lists for FolderFragment and deletes songs for it. Folder names from a
 * LiveData DAO query are forwarded into mObservableListNames. loadFolderPlayList turns those names
 * into one Playlist per non-empty folder on the disk executor and posts them to
 * mObservablePlayLists.
 */
package com.britetec.modules.local;

import android.os.Build;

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

public class FolderViewModel extends BaseViewModel {
    public MediatorLiveData<List<Playlist>> mObservablePlayLists = new MediatorLiveData<>();
    public MediatorLiveData<List<String>> mObservableListNames = new MediatorLiveData<>();

    public final AppDatabase database;

    public FolderViewModel() {
        database = App.getDatabase();
    }

    /**
     * Null or empty input does nothing. Otherwise all the work runs on the disk-IO executor, and
     * song files are removed directly only below Android Q.
     */
    public void deleteSongs(List<Song> songs) {
        if (songs == null || songs.size() == 0) return;

        App.getAppExecutors().diskIO().execute(() -> {
            ArrayList<String> uris = new ArrayList<>();
            ArrayList<String> paths = new ArrayList<>();
            for (Song song: songs) {
                uris.add(song.getUri());
                paths.add(song.getPath());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Utils.deleteFiles(paths);
            }

            // The playlists that contain the songs are found before the delete. Each one's stored
            // count is then reset from a fresh count query.
            List<String> rooms = database.listAndSongDao().loadPlayList(uris);
            database.songDao().delete(songs);

            if (rooms.size() > 0) {
                for (String room: rooms) {
                    int musicCount = database.listAndSongDao().loadPlayListCount(room);
                    database.playListDao().updatePlaylist(musicCount, room);
                }
            }
        });
    }

    public void loadFolderPlayList(List<String> names) {
        App.getAppExecutors().diskIO().execute(() -> {
            SongDao songDao = database.songDao();
            List<Playlist> playlists = new ArrayList<>();

            // A null or empty names list posts nothing, so observers keep the playlists they last
            // received. Folders whose query returns no songs are skipped, e.g. names [A, B] where
            // only A has songs posts one playlist.
            if (names != null && names.size() > 0) {
                for (String name: names) {
                    Playlist playlist = new Playlist();
                    List<Song> songs = songDao.loadSongsByFolder(name);

                    if (songs != null && songs.size() > 0) {
                        playlist.setName(name);
                        playlist.setSongs(songs);
                        playlist.setSize(songs.size());
                        playlists.add(playlist);
                    }
                }
                mObservablePlayLists.postValue(playlists);
            }
        });
    }

    /**
     * Re-posts every result of the folder-name query, which in turn makes the fragment rebuild the
     * playlists.
     */
    public void loadFolderPlayNames() {
        LiveData<List<String>> folders = database.songDao().loadSongsFolder();
        mObservableListNames.addSource(folders, names -> {
            mObservableListNames.postValue(names);
        });
    }
}
