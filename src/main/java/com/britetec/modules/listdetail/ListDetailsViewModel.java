/*
 * Holds the single MediatorLiveData that ListDetailsActivity observes. Each load method takes a
 * Room LiveData query for one list kind and forwards every result it emits with postValue, so the
 * screen updates whenever the underlying rows change.
 */
package com.britetec.modules.listdetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.britetec.app.App;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;

import java.util.List;

public class ListDetailsViewModel extends BaseViewModel {
    /**
     * Filled only through the sources that the load methods add; it stays empty until one of them
     * is called.
     */
    public MediatorLiveData<List<Song>> mObservableSongs;
    public final AppDatabase database;

    public ListDetailsViewModel() {
        mObservableSongs = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    public void loadSongsByUserList(String list_name) {
        LiveData<List<Song>> songs = database.listAndSongDao().loadSongsForPlaylist(list_name);
        // The source is kept for the ViewModel's lifetime, so later table changes keep reaching
        // the observer.
        mObservableSongs.addSource(songs, songList -> mObservableSongs.postValue(songList));
    }

    public void loadSongsByAlbum(String album) {
        LiveData<List<Song>> songs = database.songDao().loadSongsByAlbumData(album);
        mObservableSongs.addSource(songs, songList -> mObservableSongs.postValue(songList));
    }

    public void loadSongsByArtist(String artist) {
        LiveData<List<Song>> songs = database.songDao().loadSongsByArtistData(artist);
        mObservableSongs.addSource(songs, songList -> mObservableSongs.postValue(songList));
    }

    public void loadSongsByFolder(String folder) {
        LiveData<List<Song>> songs = database.songDao().loadSongsByFolderData(folder);
        mObservableSongs.addSource(songs, songList -> mObservableSongs.postValue(songList));
    }

    public void loadSongsByFavorite() {
        // Only favorited songs are selected; the flag is always true here.
        boolean is_favorite = true;
        LiveData<List<Song>> songs = database.songDao().loadSongsByFavorite(is_favorite);
        mObservableSongs.addSource(songs, songList -> mObservableSongs.postValue(songList));
    }
}
