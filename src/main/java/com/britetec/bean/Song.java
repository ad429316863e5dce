/*
 * A library song that Room stores in the song table and that travels between components as a
 * Parcelable. The content uri is its primary key. Lists use DIFF_CALLBACK to find the same song
 * and to decide whether its row must redraw. transformPlayBean turns a song into the metadata the
 * player service works with. playState and isChecked are kept out of the table but are still
 * written to and read from parcels.
 */
package com.britetec.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.britetec.utils.MediaUtils;

/**
 * A song of the library, as MediaUtils reads it from the media store. The content uri is the key,
 * stored as column mediaUri, which ListAndSong's foreign key references.
 */
@Entity(tableName = "song")
public class Song implements Parcelable {
    /**
     * Identity is the uri alone. A row redraws only when title, artist, like flag, play state or
     * check state differ, so a change in album or duration alone leaves the row as it was.
     */
    public static final DiffUtil.ItemCallback<Song> DIFF_CALLBACK = new DiffUtil.ItemCallback<Song>() {
        @Override
        public boolean areItemsTheSame(@NonNull Song oldItem, @NonNull Song newItem) {
            // TextUtils.equals treats two nulls as equal and never throws on null.
            return TextUtils.equals(oldItem.getUri(), newItem.getUri());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Song oldItem, @NonNull Song newItem) {
            return TextUtils.equals(oldItem.getTitle(), newItem.getTitle()) && TextUtils.equals(oldItem.getArtist(), newItem.getArtist())
                    && oldItem.isLike() == newItem.isLike() && oldItem.getPlayState() == newItem.getPlayState() && oldItem.isChecked() == newItem.isChecked();
        }
    };

    /**
     * The flag is stored under this key as the string "true" or "false".
     */
    private static final String METADATA_KEY_LIKE = "com.jw.music202010.metadata.LIKE";

    /**
     * Defaults to "" because Room needs a non-null primary key; a song built with the empty
     * constructor has that key until setUri runs.
     */
    @ColumnInfo(name = "mediaUri")
    @PrimaryKey
    @NonNull
    public String uri = "";
    public long mediaId;
    public String title;
    public String displayName;
    public String artist;
    public String album;
    public long albumId;
    public String albumPath;
    public long duration;
    public long size;
    public String path;
    public String relativePath;
    public String folder;
    public String firstLetter;
    public boolean isLike;
    /**
     * Screen-only state that Room never stores, so songs loaded from the table have 0 here and
     * false in isChecked.
     */
    @Ignore
    public int playState;
    @Ignore
    public boolean isChecked;

    /**
     * Room and code that fills the public fields build songs through this constructor.
     */
    public Song() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a field added to one must be
     * added at the same spot in the other.
     */
    protected Song(Parcel in) {
        this.uri = in.readString();
        this.mediaId = in.readLong();
        this.title = in.readString();
        this.displayName = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.albumId = in.readLong();
        this.albumPath = in.readString();
        this.duration = in.readLong();
        this.size = in.readLong();
        this.path = in.readString();
        this.relativePath = in.readString();
        this.folder = in.readString();
        this.firstLetter = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false, and any non-zero byte reads back
        // as true.
        this.isLike = in.readByte() != 0;
        this.playState = in.readInt();
        this.isChecked = in.readByte() != 0;
    }

    /**
     * The metadata the player service plays: media id, uri, title, artist, album, duration, cover
     * uri and the favourite flag the 4x2 widget shows, under its key AppWidget4X2.METADATA_KEY_LIKE
     * (written out, so that the entity does not depend on the widget).
     */
    public static MediaMetadataCompat transformPlayBean(Song song) {
        // The media id goes in as its decimal string, and the cover comes from getAlbumPath, so it
        // falls back to the album art uri when albumPath is null.
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(song.getMediaId()))
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, song.getUri())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.getAlbum())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, song.getDuration())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, song.getAlbumPath())
                .putString(METADATA_KEY_LIKE, String.valueOf(song.isLike()))
                .build();
    }

    public String getUri() {
        return uri;
    }

    public long getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public long getAlbumId() {
        return albumId;
    }

    /**
     * The cover: the path set from the player's queue, else the media store's album art uri.
     */
    public String getAlbumPath() {
        // A non-null albumPath always wins. Otherwise the uri is built from albumId, so a song
        // with albumId 0 still gets a uri string.
        return albumPath != null ? albumPath : MediaUtils.getMediaStoreAlbumCoverUri(albumId).toString();
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getFolder() {
        return folder;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public boolean isLike() {
        return isLike;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads in the Parcel constructor are positional, so the write order must match them.
        dest.writeString(this.uri);
        dest.writeLong(this.mediaId);
        dest.writeString(this.title);
        dest.writeString(this.displayName);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeLong(this.albumId);
        dest.writeString(this.albumPath);
        dest.writeLong(this.duration);
        dest.writeLong(this.size);
        dest.writeString(this.path);
        dest.writeString(this.relativePath);
        dest.writeString(this.folder);
        dest.writeString(this.firstLetter);
        // Written as a byte to match the readByte in the constructor.
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playState);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcel finds this field by name to rebuild songs, and it must be public static and named
     * CREATOR.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        @Override
        public Song[] newArray(int size) {
            // Gives an array of nulls of the requested length, as Parcel fills it afterwards.
            return new Song[size];
        }
    };
}
