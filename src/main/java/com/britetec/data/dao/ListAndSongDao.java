/*
 * Room queries on list_and_song, the table that links a playlist's listName to a song's mediaUri.
 * They add and remove membership rows, count them, and join back to song or play_list to read a
 * list's songs or a song's lists.
 */
package com.britetec.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.britetec.bean.ListAndSong;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;

import java.util.List;

/**
 * The songs of the user's playlists.
 */
@Dao
public interface ListAndSongDao {

    /**
     * A song already in the list stays once.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSongsForList(List<ListAndSong> listAndSongs);

    /**
     * Takes the songs out of the list.
     */
    @Query("DELETE FROM list_and_song WHERE listName = :listName AND mediaUri IN (:uris)")
    void delete(String listName, List<String> uris);

    /**
     * Runs on the caller's thread; a name with no rows gives 0.
     */
    @Query("SELECT COUNT(*) FROM list_and_song WHERE listName = :listName")
    int loadPlayListCount(String listName);

    /**
     * Names of the lists that hold any of the songs.
     */
    @Query("SELECT DISTINCT listName FROM list_and_song WHERE mediaUri IN (:uris)")
    List<String> loadPlayList(List<String> uris);

    /**
     * Ordering by the join table's rowid returns the songs in the order their rows were inserted.
     * The LiveData runs the query again whenever song or list_and_song changes.
     */
    @Query("SELECT song.* FROM song INNER JOIN list_and_song ON song.mediaUri = list_and_song.mediaUri"
            + " WHERE list_and_song.listName = :listName ORDER BY list_and_song.rowid")
    LiveData<List<Song>> loadSongsForPlaylist(String listName);

    /**
     * The same query as loadSongsForPlaylist, run on the caller's thread, so Room's default rule
     * keeps it off the main thread.
     */
    @Query("SELECT song.* FROM song INNER JOIN list_and_song ON song.mediaUri = list_and_song.mediaUri"
            + " WHERE list_and_song.listName = :listName ORDER BY list_and_song.rowid")
    List<Song> getSongsForPlaylist(String listName);

    /**
     * A song that is in no list gives an empty list.
     */
    @Query("SELECT play_list.* FROM play_list INNER JOIN list_and_song ON play_list.listName = list_and_song.listName"
            + " WHERE list_and_song.mediaUri = :uri")
    List<Playlist> getPlaylistsForSong(String uri);
}
