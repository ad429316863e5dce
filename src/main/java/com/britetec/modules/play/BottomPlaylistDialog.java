/*
 * Shows the current play queue from a MediaViewModel in a bottom sheet, marks the active song, and
 * lets the user play a row, delete it or switch play mode. onActivityCreated sets up the adapter,
 * connects the media browser, then observes play mode, queue contents, playback state and list
 * name. Both the queue and the state observers feed updatePlayState, which writes a play state
 * into each Song and refreshes changed rows. playbackState and hasActiveSong carry state between
 * those two observers, so a queue that arrives after the state can still be marked.
 */
package com.britetec.modules.play;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseBottomDialogFragment;
import com.britetec.common.BaseListAdapter;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.common.image.ImageLoaderManager;
import com.britetec.databinding.DialogBottomPlaylistBinding;
import com.britetec.utils.PreferenceManager;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BottomPlaylistDialog extends BaseBottomDialogFragment<DialogBottomPlaylistBinding> {

    /**
     * Assigned in onActivityCreated, so clickTogglePlayMode and the observers depend on that
     * method having run.
     */
    public MediaViewModel mediaViewModel;
    /**
     * Latest name from mObservableListName; passed to playMusic so a replayed queue keeps its list
     * name.
     */
    public String listName;

    public BottomPlaylistAdapter adapter;

    public void clickTogglePlayMode(View view) {
        mediaViewModel.togglePlayMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_playlist;
    }

    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // ViewModelProviders.of(this) scopes the ViewModel to this dialog fragment, so the dialog
        // has its own MediaViewModel and must connect its own media browser below.
        ViewModel viewModel = ViewModelProviders.of(this).get(modelClass);
        // A ViewModel that also implements LifecycleObserver is registered with the fragment's
        // lifecycle so it receives its lifecycle events.
        if (LifecycleObserver.class.isAssignableFrom(modelClass)) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        // The cast holds because get returns an instance of modelClass.
        return (T) viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Exposes the dialog to the layout's data binding.
        mViewDataBinding.setDialog(this);
        adapter = new BottomPlaylistAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(adapter);

        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(mActivity);

        mediaViewModel.mObservablePlayMode.observe(this, playMode -> {
            if (null == playMode) {
                return;
            }
            mActivity.initPlayMode(mViewDataBinding.ivPlayMode, playMode);
        });

        // If a playback state arrived before any row matched it, it is applied again once the list
        // is submitted, so the active row is marked without waiting for the next state change.
        mediaViewModel.mObservableChildrens.observe(this, medias -> {
            adapter.submitList(medias);
            if (null != playbackState) {
                if (!hasActiveSong) {
                    updatePlayState(playbackState);
                }
            }
        });

        mediaViewModel.mObservablePlayState.observe(this, this::updatePlayState);

        mediaViewModel.mObservableListName.observe(this, listName -> {
            this.listName = listName;
            mViewDataBinding.tvPlayList.setText(listName);
        });
        adapter.setOnItemClickListener((listAdapter, view, position) -> {
            Song item = adapter.getListItem(position);
            if (null == item) {
                return;
            }
            if (view.getId() == R.id.parent_view) {
                // Plays the tapped song with the whole shown list as the queue, under the current
                // list name.
                mediaViewModel.playMusic(item.getUri(), adapter.getCurrentList(), listName);
            } else if (view.getId() == R.id.iv_delete) {
                mediaViewModel.removeQueueItem(item);
                // The shown list is the adapter's own copy: the row goes with a list without it.
                List<Song> songs = new ArrayList<>(adapter.getCurrentList());
                // Removal is by index, which matches the position reported for the clicked row.
                songs.remove(position);
                adapter.submitList(songs);
            }
        });
        // Sets the icon from the saved preference until the play-mode observer delivers a value.
        mActivity.initPlayMode(mViewDataBinding.ivPlayMode, PreferenceManager.getPlayMode());
    }

    /**
     * Last state received; replayed when the queue changes.
     */
    public PlaybackStateCompat playbackState;
    /**
     * Set once any row matches the active queue item; it is not cleared anywhere in this class.
     */
    public boolean hasActiveSong;
    /**
     * Each pass resets every row not in STATE_NONE, then gives the row whose media id equals the
     * active queue item id the current state. Example: active id 7, rows 3 (playing) and 7 (none):
     * row 3 becomes STATE_NONE, row 7 takes the state, and both are refreshed. The Song objects
     * change in place, so the explicit notifyItemChanged calls are what redraw the rows.
     */
    public final void updatePlayState(PlaybackStateCompat playbackState) {
        this.playbackState = playbackState;
        List<Song> currentList = adapter.getCurrentList();
        long activeQueueItemId = playbackState.getActiveQueueItemId();
        for (Song song : currentList) {
            if (song.getPlayState() != PlaybackStateCompat.STATE_NONE) {
                song.setPlayState(PlaybackStateCompat.STATE_NONE);
                adapter.notifyItemChanged(currentList.indexOf(song));
            }
            if (activeQueueItemId == song.getMediaId()) {
                hasActiveSong = true;
                song.setPlayState(playbackState.getState());
                adapter.notifyItemChanged(currentList.indexOf(song));
            }
        }
    }

    public class BottomPlaylistAdapter extends BaseListAdapter<Song, BaseViewHolder> {

        public BottomPlaylistAdapter() {
            super(Song.DIFF_CALLBACK);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bottom_playlist, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
            Song item = getItem(position);
            // The animation is shown for any state except STATE_NONE.
            helper.setVisible(R.id.animation_view, item.getPlayState() != PlaybackStateCompat.STATE_NONE);
            ImageView ivSong = helper.getView(R.id.iv_song);
            LottieAnimationView animationView = helper.getView(R.id.animation_view);
            animationView.setAnimation("playing.json");
            helper.setText(R.id.tv_song_name, item.getTitle()).setText(R.id.tv_song_singer, item.getArtist());
            ImageLoaderManager.getImageLoader().loadImageEx(ivSong.getContext(), item.getAlbumPath(), ivSong, R.mipmap.ic_default_song);
            // Inactive rows get a paused animation, a white title and a gray singer.
            if (item.getPlayState() == PlaybackStateCompat.STATE_NONE) {
                animationView.pauseAnimation();
                helper.setTextColor(R.id.tv_song_name, Color.WHITE)
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(animationView.getContext(), R.color.colorTextGray));
            } else {
                // Only STATE_PLAYING animates; other active states such as paused keep a still
                // animation but accent colors.
                if (item.getPlayState() == PlaybackStateCompat.STATE_PLAYING) {
                    animationView.playAnimation();
                } else {
                    animationView.pauseAnimation();
                }
                helper.setTextColor(R.id.tv_song_name, ContextCompat.getColor(animationView.getContext(), R.color.colorAccent))
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(animationView.getContext(), R.color.colorAccent));
            }

            // Handlers are attached only when a listener is set; both go through itemClick, so the
            // listener receives the clicked view and tells delete from play by its id.
            if (null != mOnItemClickListener) {
                helper.getView(R.id.iv_delete).setOnClickListener(v -> itemClick(v, this, helper));
                helper.getView(R.id.parent_view).setOnClickListener(v -> itemClick(v, this, helper));
            }
        }
    }
}
