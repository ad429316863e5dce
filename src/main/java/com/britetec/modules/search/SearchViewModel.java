/*
 * Searches songs by title on the disk IO executor and publishes results through mObservableSongs,
 * using postValue because the work is off the main thread. The query is wrapped in % wildcards, so
 * "rock" becomes "%rock%".
 */
package com.britetec.modules.search;

import androidx.lifecycle.MediatorLiveData;

import com.britetec.app.App;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;

import java.util.List;

public class SearchViewModel extends BaseViewModel {
    public  MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    public final AppDatabase database = App.getDatabase();

    /**
     *
     * @param query 搜索词
     */
    public void searchSongsByTitle(String query) {
        App.getAppExecutors().diskIO().execute(() -> {
            List<Song> list = database.songDao().loadSongsBySearch("%" + query + "%");
            // When searches overlap, the one that finishes last sets the list.
            mObservableSongs.postValue(list);
        });
    }
}
