/*
 * Holds the artist-grouped song lists for ArtistFragment and deletes songs on its behalf. Artist
 * names come from a LiveData query that is forwarded into mObservableListNames. The fragment
 * answers each new names list with loadArtistPlayList, which builds one Playlist per artist off
 * the main thread and posts it to mObservablePlayLists.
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

public class ArtistViewModel extends BaseViewModel {
    public MediatorLiveData<List<Playlist>> mObservablePlayLists = new MediatorLiveData<>();
    public MediatorLiveData<List<String>> mObservableListNames = new MediatorLiveData<>();

    public final AppDatabase database;

    public ArtistViewModel() {
        database = App.getDatabase();
    }

    /**
     * Returns at once for a null or empty list. Otherwise every step runs on the disk-IO executor,
     * so the caller is never blocked.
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
            // Song files are passed to Utils.deleteFiles only below Android Q. From Q onward only
            // database rows are touched here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Utils.deleteFiles(paths);
            }

            // The playlists that hold any of these URIs are collected first. After the songs are
            // deleted, each playlist's song count is read again and written back, so stored counts
            // match what is left.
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

    /**
     * A null or empty names list posts an empty list. Artists
     * without songs are dropped, e.g. names [A, B] where B has no songs gives one playlist.
     */
    public void loadArtistPlayList(List<String> names) {
        App.getAppExecutors().diskIO().execute(() -> {
            List<Playlist> playlists = new ArrayList<>();
            if (names != null && names.size() > 0) {
                SongDao songDao = database.songDao();
                for (String name: names) {
                    Playlist playlist = new Playlist();
                    List<Song> songs = songDao.loadSongsByArtist(name);

                    if (songs != null && songs.size() > 0) {
                        playlist.setName(name);
                        playlist.setSongs(songs);
                        playlist.setSize(songs.size());
                        playlists.add(playlist);
                    }
                }
            }
            mObservablePlayLists.postValue(playlists);
        });
    }

    /**
     * Each value the DAO's LiveData emits is re-posted to mObservableListNames, so the fragment's
     * names observer fires again whenever the query result changes.
     */
    public void loadArtistPlayNames() {
        LiveData<List<String>> artists = database.songDao().loadSongsArtist();
        mObservableListNames.addSource(artists, names -> {
            mObservableListNames.postValue(names);
        });
    }
}
