package com.britetec.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.britetec.app.AppExecutors;
import com.britetec.bean.ListAndSong;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.data.dao.ListAndSongDao;
import com.britetec.data.dao.PlaylistDao;
import com.britetec.data.dao.SongDao;

/**
 * The library: songs from the media store, the user's playlists and the songs in each list.
 */
@Database(entities = {Song.class, Playlist.class, ListAndSong.class}, version = 1)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "music-db";

    private static volatile AppDatabase sInstance;

    public abstract SongDao songDao();

    public abstract PlaylistDao playListDao();

    public abstract ListAndSongDao listAndSongDao();

    /**
     * One instance for the app. LiveData queries run on the disk executor, after the writes queued
     * there before them.
     */
    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .setQueryExecutor(executors.diskIO())
                            .build();
                }
            }
        }
        return sInstance;
    }
}
