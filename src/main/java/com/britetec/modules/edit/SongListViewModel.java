/*
 * Backs the song-picking screen. Each load method attaches a LiveData query from AppDatabase as a
 * source of mObservableSongs, and each write method runs its database calls on the App's disk IO
 * executor. After changing a list's contents it counts that list's songs again and stores the
 * count on the playlist row, so the stored count reflects the table after the insert or delete.
 */
package com.britetec.modules.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.britetec.app.App;
import com.britetec.bean.ListAndSong;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class SongListViewModel extends BaseViewModel {

    /**
     * The single output the activity observes. Each load call adds a source, and every emission of
     * any source is posted here, so if several sources are attached, the most recent emission
     * wins.
     */
    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    public final AppDatabase database;

    public SongListViewModel() {
        database = App.getDatabase();
    }

    public void addSongsForList(String listName, List<Song> songs) {
        App.getAppExecutors().diskIO().execute(() -> {
            ArrayList<ListAndSong> listAndSongs = new ArrayList<>();
            for (Song s : songs) {
                // Each link row pairs the list name with the song's URI; the songs are identified
                // by URI, not by the Song object.
                listAndSongs.add(new ListAndSong(listName, s.getUri()));
            }
            database.listAndSongDao().insertSongsForList(listAndSongs);
            // The count is read after the insert in the same task, so the number written back
            // includes the songs just added.
            int count = database.listAndSongDao().loadPlayListCount(listName);
            database.playListDao().updatePlaylist(count, listName);
        });
    }


    public void deleteSongsByList(String listName, List<Song> songs) {
        App.getAppExecutors().diskIO().execute(() -> {
            ArrayList<String> uris = new ArrayList<>();
            for (Song s : songs) {
                uris.add(s.getUri());
            }
            // Removes links whose URI is in the collected list from the named list only; the songs
            // themselves stay in the song table.
            database.listAndSongDao().delete(listName, uris);
            int count = database.listAndSongDao().loadPlayListCount(listName);
            database.playListDao().updatePlaylist(count, listName);
        });
    }

    public void deleteSongs(List<Song> songs) {
        // Unlike the list methods, this passes the Song objects themselves and updates no playlist
        // count.
        App.getAppExecutors().diskIO().execute(() -> database.songDao().delete(songs));
    }

    public void toggleSongsByFavorite(List<Song> checkedSongs) {
        App.getAppExecutors().diskIO().execute(() -> {
            ArrayList<String> uris = new ArrayList<>();
            for (Song s : checkedSongs) {
                uris.add(s.getUri());
            }
            // Only URIs are passed, so the new favorite state of each song is decided inside
            // updateSongLike.
            database.songDao().updateSongLike(uris);
        });
    }

    public void loadSongs() {
        LiveData<List<Song>> source = database.songDao().loadSongs();
        mObservableSongs.addSource(source, songs -> mObservableSongs.postValue(songs));
    }

    public void loadSongsByUserList(String listName) {
        LiveData<List<Song>> source = database.listAndSongDao().loadSongsForPlaylist(listName);
        mObservableSongs.addSource(source, songs -> mObservableSongs.postValue(songs));
    }

    public void loadSongsByFavorite(boolean isLike) {
        LiveData<List<Song>> source = database.songDao().loadSongsByFavorite(isLike);
        mObservableSongs.addSource(source, songs -> mObservableSongs.postValue(songs));
    }

}
