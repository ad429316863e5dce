/*
 * Shows the songs loaded by the media view model and lets the user play one, shuffle-play a random
 * one, or open a per-song sheet for play-next, delete and details. onActivityCreated builds the
 * list, observes songs and play state, and then calls loadSongs. The adapter's current list is the
 * queue passed to every playMusic call. The fragment also listens to the sheet, so its three
 * callbacks carry out the chosen action.
 */
package com.britetec.modules.music;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseFragment;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.FragmentMusicBinding;
import com.britetec.modules.edit.SongListActivity;

import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 */
public class MusicFragment extends BaseFragment<FragmentMusicBinding, MediaViewModel> implements MusicListDialog.OnBottomSongClickListener {
    /**
     * Last play state received. It stays null until the first update, and onNextPlay uses that to
     * tell whether any state has arrived.
     */
    public PlaybackStateCompat playbackState;
    public MusicListAdapter musicListAdapter;
    /**
     * Created in onActivityCreated, so shuffle works only after the view is set up.
     */
    public Random random;
    private static final String TAG_MUSIC_LIST = "Music List";

    public MusicFragment() {
        // Required empty public constructor
    }

    public void clickBatchSongs(View view) {
        // Opens the batch song editor over all songs, tagged with this list's name.
        SongListActivity.actionStart(mActivity, TAG_MUSIC_LIST, SongListActivity.STATE_ALL);
    }

    /**
     * Picks a uniform index in [0, size) and plays that song with the whole list as the queue.
     * Example: 10 songs give nextInt(10), say 7, so row 7 is scrolled into view and played. An
     * empty list does nothing, since nextInt(0) would throw.
     */
    public void clickShufflePlay(View view) {
        List<Song> playList = musicListAdapter.getCurrentList();
        if (playList.size() > 0) {
            int size = playList.size();
            int index = random.nextInt(size);
            mViewDataBinding.recyclerView.scrollToPosition(index);
            Song bean = playList.get(index);
            mViewModel.playMusic(bean.getUri(), playList, TAG_MUSIC_LIST);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    @Override
    public MediaViewModel getViewModel() {
        return getViewModel(MediaViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        random = new Random();
        mViewDataBinding.setFragment(this);
        mViewModel.initMediaBrowser(mActivity);
        // The adapter and observers are in place before loadSongs, so the first result has a list
        // to fill.
        musicListAdapter = new MusicListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mActivity.addItemDecoration(mViewDataBinding.recyclerView);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(musicListAdapter);
        // submitList diffs against Song.DIFF_CALLBACK, so only changed rows rebind.
        mViewModel.mObservableSongs.observe(this, songs -> musicListAdapter.submitList(songs));
        mViewModel.mObservablePlayState.observe(this, playbackState -> {
            this.playbackState = playbackState;
            // The host marks each row's play state from every new state.
            mActivity.notifyPlayListState(musicListAdapter, playbackState);
        });
        mViewModel.loadSongs();
        // One listener serves both click targets in a row: the view id tells them apart, and a
        // null item is ignored.
        musicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Song mediaItem = musicListAdapter.getListItem(position);
            if (mediaItem == null) return;
            if (view.getId() == R.id.parent_view) {
                mViewModel.playMusic(mediaItem.getUri(), musicListAdapter.getCurrentList(), TAG_MUSIC_LIST);
            } else if (view.getId() == R.id.iv_more) {
                MusicListDialog musicListDialog = MusicListDialog.newInstance(mediaItem);
                musicListDialog.show(getChildFragmentManager(), "musicListDialog");
                // Set after show; the sheet reads the listener only when a button is clicked.
                musicListDialog.setBottomClickListener(MusicFragment.this);
            }
        });
    }

    @Override
    public void onDeleteSong(Song song) {
        mViewModel.deleteSong(song);
    }

    @Override
    public void onNextPlay(Song song) {
        // Once a play state is known, the song is queued through moveQueueItem. Before any state
        // has arrived, playback starts from this song with the full list.
        if (playbackState != null) {
            mViewModel.moveQueueItem(song);
        } else {
            mViewModel.playMusic(song.getUri(), musicListAdapter.getCurrentList(), TAG_MUSIC_LIST);
        }
    }

    @Override
    public void onShowSong(Song song) {
        SongDetailsDialog songDetailsDialog = SongDetailsDialog.newInstance(song);
        songDetailsDialog.show(getChildFragmentManager(), "songDetailsDialog");
    }
}
