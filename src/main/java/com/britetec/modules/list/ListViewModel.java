/*
 * Holds the playlist screen's data as LiveData and runs its database writes on the disk executor.
 * The playlist list and the favorite count mirror DAO LiveData sources added through
 * MediatorLiveData, so writes show up through those sources rather than through return values.
 * Play-all songs are fetched on demand and posted to mObservableSongs. Every value is posted with
 * postValue, so observers receive it on the main thread.
 */
package com.britetec.modules.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetec.app.App;
import com.britetec.bean.ListAndSong;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel extends BaseViewModel {
    public MediatorLiveData<List<Playlist>> mObservablePlayLists;
    public MutableLiveData<List<Song>> mObservableSongs;
    public MediatorLiveData<Integer> mObservableFavorites;

    public final AppDatabase database = App.getDatabase();

    public ListViewModel() {
        mObservablePlayLists = new MediatorLiveData<>();
        mObservableSongs = new MutableLiveData<>();
        mObservableFavorites = new MediatorLiveData<>();
    }

    /**
     * Inserts one link row per URI, then reads the list's size back from the link table and writes
     * it to the playlist. The count comes after the insert, so it reflects the rows actually
     * stored; for example, 3 songs plus 2 new ones gives 5.
     */
    public void addSongsForList(String listName, List<String> songUris) {
        App.getAppExecutors().diskIO().execute(() -> {
            ArrayList<ListAndSong> listAndSongs = new ArrayList<>();
            for (String uri : songUris) {
                listAndSongs.add(new ListAndSong(listName, uri));
            }

            database.listAndSongDao().insertSongsForList(listAndSongs);

            int size = database.listAndSongDao().loadPlayListCount(listName);

            // update
            database.playListDao().updatePlaylist(size, listName);
        });
    }

    public void deletePlayList(Playlist playlist) {
        App.getAppExecutors().diskIO().execute(() -> database.playListDao().delete(playlist));
    }

    public void insertPlayList(String playListName) {
        App.getAppExecutors().diskIO().execute(() -> {
            Playlist playlist = new Playlist();
            playlist.setName(playListName);
            database.playListDao().insertPlaylist(playlist);
        });
    }

    public void loadPlayLists() {
        LiveData<List<Playlist>> lists = database.playListDao().loadPlaylists();
        // Each emission from the DAO is forwarded unchanged to the adapter's observer.
        mObservablePlayLists.addSource(lists, returnedLists ->
                mObservablePlayLists.postValue(returnedLists));
    }

    public void loadPlaylistSongs(String playlistName) {
        App.getAppExecutors().diskIO().execute(() -> {
            List<Song> songs = database.listAndSongDao().getSongsForPlaylist(playlistName);

            // postValue is used because this runs on the disk thread.
            mObservableSongs.postValue(songs);
        });
    }

    public void loadSongsByFavorite() {
        LiveData<List<Song>> lists = database.songDao().loadSongsByFavorite(true);
        // Only the number of favorites is kept: a null list posts 0, and a list of 7 songs posts
        // 7.
        mObservableFavorites.addSource(lists, returnedLists ->
                mObservableFavorites.postValue(returnedLists == null ? 0 : returnedLists.size()));
    }

    public void toggleSongsByFavorite(List<String> uris) {
        App.getAppExecutors().diskIO().execute(() -> database.songDao().updateSongLike(uris));
    }

    public void updatePlayList(String oldPlayListName, String newPlayListName) {
        // The playlist is renamed by its old name; callers check for duplicate names beforehand.
        App.getAppExecutors().diskIO().execute(() ->
                database.playListDao().updatePlaylist(oldPlayListName, newPlayListName));
    }
}
