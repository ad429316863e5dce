/*
 * Runs a title search as the user types and lists the matching songs, marking which one is
 * playing. Each text change goes to SearchViewModel, whose result list feeds the adapter. Playback
 * state and song results come from two observers, and both call notifyPlayListState: when the
 * state changes, and again after new rows arrive, if a state is already cached. Tapping a row
 * plays it with the whole result list as the queue. The more button opens MusicListDialog, which
 * calls back into this activity's delete, next-play and details handlers.
 */
package com.britetec.modules.search;

import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseActivity;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.ActivitySearchBinding;
import com.britetec.modules.music.MusicListAdapter;
import com.britetec.modules.music.MusicListDialog;
import com.britetec.modules.music.SongDetailsDialog;
import com.britetec.utils.AdManager;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel>
        implements MusicListDialog.OnBottomSongClickListener {
    /**
     * Last query sent to the view model; null while the field is empty, so the same text typed
     * again after clearing starts a new search.
     */
    public String searchQuery;
    /**
     * Latest state from the player observer; it stays null until that observer first fires, and
     * onNextPlay branches on that.
     */
    public PlaybackStateCompat playbackState;
    public MediaViewModel mediaViewModel;
    public MusicListAdapter songAdapter;

    /**
     * Shows an interstitial ad but ignores its result and closes at once, without waiting for the
     * ad.
     */
    public void clickFinish(View view) {
        AdManager
                .getInstance()
                .showInterstitialAd(false, adResult -> {});
        finish();
    }

    public void clickSearchAction(View view) {
        // Clearing the field fires onTextChanged with an empty query, which resets the icon,
        // empties the list and sets searchQuery back to null.
        searchQuery = "";
        mViewDataBinding.etSearch.setText(searchQuery);
    }

    @Override
    public SearchViewModel getViewModel() {
        return getViewModel(SearchViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(this);
        songAdapter = new MusicListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(songAdapter);
        // 观察音乐播放状态
        mediaViewModel.mObservablePlayState.observe(this, state -> {
            playbackState = state;
            notifyPlayListState(songAdapter, state);
        });
        // submitList replaces the rows, so the cached play state is applied again to mark the
        // playing song in the new results.
        mViewModel.mObservableSongs.observe(this, songs -> {
            songAdapter.submitList(songs);
            if (playbackState != null) {
                notifyPlayListState(songAdapter, playbackState);
            }
        });
        songAdapter.setOnItemClickListener((adapter, view, position) -> {
            Song song = songAdapter.getListItem(position);
            if (song == null) return;
            if (view.getId() == R.id.parent_view) {
                mediaViewModel.playMusic(song.getUri(), songAdapter.getCurrentList(),
                        "Search List");
            } else if (view.getId() == R.id.iv_more) {
                MusicListDialog musicListDialog = MusicListDialog.newInstance(song);
                musicListDialog.show(getSupportFragmentManager(), "musicListDialog");
                musicListDialog.setBottomClickListener(SearchActivity.this);
            }
        });
        mViewDataBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means that "abc " and "abc" count as one query.
                String query = s.toString().trim();
                if (TextUtils.isEmpty(query)) {
                    mViewDataBinding.ivSearchAction.setImageResource(R.drawable.ic_search);
                    songAdapter.submitList(new ArrayList<>());
                    searchQuery = null;
                    return;
                }
                // Skips a repeat search when only whitespace changed, for example when a trailing
                // space is typed after "abc".
                if (query.equals(searchQuery)) return;
                mViewDataBinding.ivSearchAction.setImageResource(R.drawable.ic_search_clear);
                searchQuery = query;
                mViewModel.searchSongsByTitle(searchQuery);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onDeleteSong(Song song) {
        mediaViewModel.deleteSong(song);
    }

    @Override
    public void onNextPlay(Song song) {
        // With no play state yet, nothing is queued to insert after, so the song is played at once
        // with the result list as the queue.
        if (playbackState != null) {
            mediaViewModel.moveQueueItem(song);
        } else {
            mediaViewModel.playMusic(song.getUri(), songAdapter.getCurrentList(),
                    "Search List");
        }
    }

    @Override
    public void onShowSong(Song song) {
        SongDetailsDialog
                .newInstance(song)
                .show(getSupportFragmentManager(), "songDetailsDialog");
    }
}
