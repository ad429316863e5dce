/*
 * Scans the device's audio through MediaUtils on the disk I/O executor and writes the resulting
 * songs through the song DAO. The splash screen calls insertSongsCall once storage permission is
 * granted.
 */
package com.britetec.modules.splash;

import com.britetec.app.App;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;
import com.britetec.data.dao.SongDao;
import com.britetec.utils.MediaUtils;

import java.util.ArrayList;

public class MediaFileViewModel extends BaseViewModel {

    public final AppDatabase database;

    public MediaFileViewModel() {
        database = App.getDatabase();
    }

    public void insertSongsCall() {
        App.getAppExecutors().diskIO().execute(() -> {
            SongDao songdao = database.songDao();
            ArrayList<Song> songs = MediaUtils.scanMusic();
            // An empty scan skips the insert, so this call leaves the table untouched.
            if (songs.size() > 0) {
                songdao.insertSongs(songs);
            }
        });
    }
}
