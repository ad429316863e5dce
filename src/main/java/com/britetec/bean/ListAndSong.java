/*
 * Room join row linking a playlist name to a song's media URI, one row per song in each list.
 */
package com.britetec.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * The composite key allows each song once per list. Deleting a playlist or song deletes its rows,
 * and renaming a playlist rewrites them; the mediaUri index serves lookups by song, which the
 * key's listName-first index cannot.
 */
@Entity(tableName = "list_and_song",
        primaryKeys = {"listName", "mediaUri"},
        foreignKeys = {@ForeignKey(entity = Playlist.class,
                parentColumns = "listName",
                childColumns = "listName",
                onDelete = ForeignKey.CASCADE,
                onUpdate = ForeignKey.CASCADE),
                @ForeignKey(entity = Song.class,
                        parentColumns = "mediaUri",
                        childColumns = "mediaUri",
                        onDelete = ForeignKey.CASCADE)},
        indices = {@Index(value = {"mediaUri"})})
public class ListAndSong {
    @ColumnInfo(name = "listName")
    @NonNull
    public String listName;
    @ColumnInfo(name = "mediaUri")
    @NonNull
    public String mediaUri;

    // Both arguments must be non-null; together they form the primary key.
    public ListAndSong(@NonNull String listName, @NonNull String mediaUri) {
        this.listName = listName;
        this.mediaUri = mediaUri;
    }


    public String getListName() {
        return listName;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }
}
