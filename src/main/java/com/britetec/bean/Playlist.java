/*
 * Room entity for one playlist that can also be written to a Parcel and compared in list adapters
 * through DIFF_CALLBACK. The name is the primary key, stored in the listName column that
 * ListAndSong rows point to. Fields marked @Ignore, such as the view type, selection flag and song
 * list, live only in memory; the parcel carries the check flag and songs but not itemType.
 */
package com.britetec.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity(tableName = "play_list")
public class Playlist implements Parcelable {
    /**
     * Values for itemType, which Room does not persist, so loaded rows have CONTENT_VIEW.
     */
    public static final int CONTENT_VIEW = 0;
    public static final int AD_VIEW = 1;
    public static final DiffUtil.ItemCallback<Playlist> DIFF_CALLBACK = new DiffUtil.ItemCallback<Playlist>() {
        @Override
        public boolean areItemsTheSame(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            // Items are matched by name alone, the same key Room uses; a renamed playlist counts
            // as a new item.
            return oldItem.getName().equals(newItem.getName());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Playlist oldItem, @NonNull Playlist newItem) {
            // Only name, album URI (null-safe) and size are compared, so changes to favorite,
            // dates, check or songs do not trigger a rebind. For example, size going from 3 to 4
            // rebinds, while toggling check alone does not.
            return oldItem.getName().equals(newItem.getName()) && TextUtils.equals(oldItem.getAlbumUri(), newItem.getAlbumUri()) && oldItem.getSize() == newItem.getSize();
        }
    };

    @ColumnInfo(name = "listName")
    @PrimaryKey
    @NonNull
    public String name;
    @ColumnInfo(name = "size")
    public int size;
    @ColumnInfo(name = "mediaUri")
    public String uri;

    public String albumUri;
    public boolean favorite;
    public Date createdAt;
    public Date updatedAt;
    @Ignore
    public int itemType;//0 列表、1 广告
    @Ignore
    public boolean check;
    @Ignore
    public List<Song> songs;


    public Playlist() {
        // Room and callers using this constructor get an empty, mutable song list; the Parcel
        // constructor instead takes whatever list was written.
        this.songs = new ArrayList<>();
    }

    public String getAlbumUri() {
        return albumUri;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getUri() {
        return uri;
    }

     public boolean isCheck() {
        return check;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setAlbumUri(String albumUri) {
        this.albumUri = albumUri;
    }

     public void setCheck(boolean check) {
        this.check = check;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in Playlist(Parcel) field by field.
        dest.writeString(this.name);
        dest.writeInt(this.size);
        dest.writeString(this.uri);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.albumUri);
        // Dates go as epoch milliseconds, with -1 standing for null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        // Each Song is written through its own Parcelable code; a null list is written as such and
        // reads back as null.
        dest.writeTypedList(this.songs);
    }

    public Playlist(Parcel in) {
        this.name = in.readString();
        this.size = in.readInt();
        this.uri = in.readString();
        this.favorite = in.readByte() != 0;
        this.albumUri = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.check = in.readByte() != 0;
        // Uses Song.CREATOR, so the song type must stay Parcelable with a matching creator.
        this.songs = in.createTypedArrayList(Song.CREATOR);
    }

    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
