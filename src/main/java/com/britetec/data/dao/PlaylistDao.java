package com.britetec.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.britetec.bean.Playlist;

import java.util.List;

@Dao
public interface PlaylistDao {

    /**
     * A taken name leaves the existing list as it is.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPlaylist(Playlist playlist);

    @Delete
    void delete(Playlist playlist);

    @Query("UPDATE play_list SET size = :size WHERE listName = :listName")
    void updatePlaylist(int size, String listName);

    @Query("UPDATE play_list SET listName = :newName WHERE listName = :oldName")
    void updatePlaylist(String oldName, String newName);

    /**
     * The cover the user picked for a list.
     */
    @Query("UPDATE play_list SET albumUri = :albumUri WHERE listName = :listName")
    void updatePlaylistCover(String albumUri, String listName);

    /**
     * The user's lists. A list without a picked cover shows the album cover of its first song (as
     * MediaUtils.getMediaStoreAlbumCoverUri gives it). Size is counted from the list's songs, so it
     * follows every change to them.
     */
    @Query("SELECT listName, mediaUri, favorite, createdAt, updatedAt,"
            + " (SELECT COUNT(*) FROM list_and_song l WHERE l.listName = p.listName) AS size,"
            + " IFNULL(albumUri, (SELECT 'content://media/external/audio/albumart/' || s.albumId"
            + " FROM list_and_song l INNER JOIN song s ON s.mediaUri = l.mediaUri"
            + " WHERE l.listName = p.listName ORDER BY l.rowid LIMIT 1)) AS albumUri"
            + " FROM play_list p")
    LiveData<List<Playlist>> loadPlaylists();
}
