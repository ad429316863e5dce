/*
 * Room queries on the song table, keyed by mediaUri: a bulk insert, deletes, favourite toggles,
 * and reads by uri, favourite flag, title pattern, album, artist and folder. The methods that
 * return LiveData run on the database's query executor and emit again when song changes. The plain
 * ones run on the caller's thread.
 */
package com.britetec.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.britetec.bean.Song;

import java.util.List;

@Dao
public interface SongDao {

    /**
     * A song already stored keeps its row, so a new scan leaves favourites and playlists as they are.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSongs(List<Song> songs);

    @Delete
    void delete(Song song);

    @Delete
    void delete(List<Song> songs);

    /**
     * Matches only the uri, so the caller needs no loaded Song object.
     */
    @Query("DELETE FROM song WHERE mediaUri = :uri")
    void deleteByUri(String uri);

    /**
     * Toggles the favourite flag.
     */
    @Query("UPDATE song SET isLike = NOT isLike WHERE mediaUri = :uri")
    void updateSongLike(String uri);

    /**
     * Each matching row flips on its own. If two songs are passed, one liked and one not,
     * afterwards the first is unliked and the second liked.
     */
    @Query("UPDATE song SET isLike = NOT isLike WHERE mediaUri IN (:uris)")
    void updateSongLike(List<String> uris);

    @Query("SELECT * FROM song")
    LiveData<List<Song>> loadSongs();

    /**
     * Emits null while no row has this uri.
     */
    @Query("SELECT * FROM song WHERE mediaUri = :uri")
    LiveData<Song> loadSong(String uri);

    /**
     * Returns null when no row has this uri.
     */
    @Query("SELECT * FROM song WHERE mediaUri = :uri")
    Song loadSongByUri(String uri);

    @Query("SELECT * FROM song WHERE isLike = :isLike")
    LiveData<List<Song>> loadSongsByFavorite(boolean isLike);

    /**
     * The caller supplies the whole LIKE pattern, wildcards included. A bare word matches only an
     * equal title, case-insensitive for ASCII letters in SQLite.
     */
    @Query("SELECT * FROM song WHERE title LIKE :query")
    List<Song> loadSongsBySearch(String query);

    /**
     * Each album name appears once. Songs with a null album give a single null entry.
     */
    @Query("SELECT DISTINCT album FROM song")
    LiveData<List<String>> loadSongsAlbum();

    @Query("SELECT DISTINCT artist FROM song")
    LiveData<List<String>> loadSongsArtist();

    @Query("SELECT DISTINCT folder FROM song")
    LiveData<List<String>> loadSongsFolder();

    /**
     * The plain List forms for album, artist and folder return the same rows as the *Data forms
     * below, but run once on the caller's thread.
     */
    @Query("SELECT * FROM song WHERE album = :album")
    List<Song> loadSongsByAlbum(String album);

    @Query("SELECT * FROM song WHERE artist = :artist")
    List<Song> loadSongsByArtist(String artist);

    @Query("SELECT * FROM song WHERE folder = :folder")
    List<Song> loadSongsByFolder(String folder);

    @Query("SELECT * FROM song WHERE album = :album")
    LiveData<List<Song>> loadSongsByAlbumData(String album);

    @Query("SELECT * FROM song WHERE artist = :artist")
    LiveData<List<Song>> loadSongsByArtistData(String artist);

    @Query("SELECT * FROM song WHERE folder = :folder")
    LiveData<List<Song>> loadSongsByFolderData(String folder);
}
