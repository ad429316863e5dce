/*
 * Shows the songs of one list (a user playlist, album, artist, folder or the favorites) chosen by
 * the int type and name that actionStart puts in the intent. initView reads those extras,
 * registers the observers and only then calls the matching ListDetailsViewModel loader, whose
 * emissions fill the adapter, the song count, the empty view and the header images.
 * MediaViewModel's play state is cached in playbackState and pushed to the adapter. A row tap
 * plays the whole current list from that song, and the more icon opens a MusicListDialog whose
 * callbacks come back to onShowSong, onNextPlay and onDeleteSong.
 */
package com.britetec.modules.listdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseActivity;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.common.image.ImageLoaderManager;
import com.britetec.databinding.ActivityListDetailsBinding;
import com.britetec.modules.edit.SongListActivity;
import com.britetec.modules.music.MusicListAdapter;
import com.britetec.modules.music.MusicListDialog;
import com.britetec.modules.music.SongDetailsDialog;
import com.britetec.utils.AdManager;
import com.britetec.utils.MediaUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.Random;

public class ListDetailsActivity extends BaseActivity<ActivityListDetailsBinding, ListDetailsViewModel>
        implements MusicListDialog.OnBottomSongClickListener {

    /**
     * These codes travel as "play_list_type" and pick the loader in initView; any other value
     * calls no loader, so the list stays empty.
     */
    public static final int TYPE_USER_LIST = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_FOLDER = 3;
    public static final int TYPE_FAVORITE = 4;

    public int playListType;
    /**
     * playListName is the query key for every loader and also the queue name given to playback;
     * albumPath may arrive null or empty and is then filled from the first loaded song.
     */
    public String playListName, albumPath;
    public Random random;
    public MusicListAdapter adapter;
    public MediaViewModel mediaViewModel;
    /**
     * Null until the first play state arrives; onNextPlay uses that to choose between queueing a
     * song and starting playback.
     */
    public PlaybackStateCompat playbackState;

    /**
     * The three extra keys must match the ones initView reads back.
     */
    public static void actionStart(Context context, int playListType, String playListName, String albumUri) {
        Intent intent = new Intent(context, ListDetailsActivity.class);
        intent.putExtra("play_list_type", playListType);
        intent.putExtra("play_list_name", playListName);
        intent.putExtra("album_path", albumUri);
        context.startActivity(intent);
    }

    @Override
    public ListDetailsViewModel getViewModel() {
        return getViewModel(ListDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_details;
    }

    @Override
    public void initView() {
        setStatusBarTransparent();
        mViewDataBinding.setActivity(this);
        random = new Random();
        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(this);
        // The status bar height becomes the toolbar's top padding and is added to both header
        // image heights, so the header still fits under the transparent status bar.
        int margin = getStatusBarHeight();
        mViewDataBinding.toolbar.setPadding(0, margin, 0, 0);
        mViewDataBinding.ivSongBg.getLayoutParams().height += margin;
        mViewDataBinding.ivSongBgTop.getLayoutParams().height += margin;

        initToolbar(mViewDataBinding.toolbar, "");
        Intent intent = getIntent();
        // A missing extra defaults to 0, which is TYPE_USER_LIST.
        playListType = intent.getIntExtra("play_list_type", 0);
        playListName = intent.getStringExtra("play_list_name");
        albumPath = intent.getStringExtra("album_path");
        mViewDataBinding.tvTitle.setText(playListName);
        mViewDataBinding.tvPlayListName.setText(playListName);
        adapter = new MusicListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        addItemDecoration(mViewDataBinding.recyclerView);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(adapter);

        // observe data
        mViewModel.mObservableSongs.observe(this, songs -> {
            // Runs on every emission, so the count, the empty view and both images follow any
            // later database change.
            adapter.submitList(songs);
            mViewDataBinding.tvSongNumber.setText(String.format(getString(R.string.song_unit), songs.size()));
            mViewDataBinding.tvNoMusic.setVisibility(songs.size() > 0 ? View.GONE : View.VISIBLE);
            // The cover is resolved once: after albumPath is set, later emissions keep it. For
            // example, an album opened with a null albumUri takes the cover URI of the album of
            // songs.get(0).
            if (TextUtils.isEmpty(albumPath) && songs.size() > 0) {
                albumPath = MediaUtils.getMediaStoreAlbumCoverUri(songs.get(0).getAlbumId()).toString();
            }
            // Both images are reloaded on each emission, with ic_list_details as the placeholder.
            ImageLoaderManager.getImageLoader().loadBlurImage(this, albumPath, mViewDataBinding.ivSongBg, R.drawable.ic_list_details);
            ImageLoaderManager.getImageLoader().loadRoundImageEx(this, albumPath, mViewDataBinding.ivSongPic, R.drawable.ic_list_details);
        });

        // Only user lists and favorites show the batch and edit buttons, because those are the
        // lists the add and delete screens handle.
        if (playListType == TYPE_USER_LIST) {
            mViewDataBinding.mbBatch.setVisibility(View.VISIBLE);
            mViewDataBinding.mbSongEdit.setVisibility(View.VISIBLE);
            mViewModel.loadSongsByUserList(playListName);
        } else if (playListType == TYPE_ALBUM) {
            mViewModel.loadSongsByAlbum(playListName);
        } else if (playListType == TYPE_ARTIST) {
            mViewModel.loadSongsByArtist(playListName);
        } else if (playListType == TYPE_FOLDER) {
            mViewModel.loadSongsByFolder(playListName);
        } else if (playListType == TYPE_FAVORITE) {
            mViewDataBinding.mbBatch.setVisibility(View.VISIBLE);
            mViewDataBinding.mbSongEdit.setVisibility(View.VISIBLE);
            mViewModel.loadSongsByFavorite();
        }
        // observer play state
        mediaViewModel.mObservablePlayState.observe(this, playbackStateCompat -> {
            // Cached for onNextPlay before the adapter is told which row is playing.
            playbackState = playbackStateCompat;
            notifyPlayListState(adapter, playbackState);
        });

        // set click listener
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The row view plays the tapped song; the more icon opens the per-song dialog and
            // registers this activity for its callbacks.
            if (view.getId() == R.id.parent_view) {
                playSongAt(position);
            } else if (view.getId() == R.id.iv_more) {
                Song song = adapter.getListItem(position);
                if (null == song) {
                    return;
                }
                MusicListDialog dialog = MusicListDialog.newInstance(song);
                dialog.show(getSupportFragmentManager(), "musicListDialog");
                dialog.setBottomClickListener(this);
            }
        });

        // The small toolbar title is hidden while the bar is fully expanded and shown once it is
        // collapsed; the in-between IDLE state leaves it as it is.
        mViewDataBinding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mViewDataBinding.tvTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mViewDataBinding.tvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts playback of the tapped song with the adapter's whole current list as the queue, named
     * after this list; a position with no item does nothing.
     */
    public final void playSongAt(int position) {
        Song song = adapter.getListItem(position);
        if (null == song) {
            return;
        }
        mediaViewModel.playMusic(song.getUri(), adapter.getCurrentList(), playListName);
    }

    /**
     * Navigation happens in the interstitial callback. STATE_USER_ADD is passed for a user list and
     * STATE_FAVORITE_ADD for any other type.
     */
    public void clickAddSongs(View view) {
        AdManager.getInstance().showInterstitialAd(false, adResult -> {
            if (playListType == TYPE_USER_LIST) {
                SongListActivity.actionStart(this, playListName, SongListActivity.STATE_USER_ADD);
            } else {
                SongListActivity.actionStart(this, playListName, SongListActivity.STATE_FAVORITE_ADD);
            }
        });
    }

    /**
     * Same pattern as clickAddSongs, with STATE_USER_DELETE for a user list and
     * STATE_FAVORITE_DELETE otherwise.
     */
    public void clickDeleteSongs(View view) {
        AdManager.getInstance().showInterstitialAd(false, adResult -> {
            if (playListType == TYPE_USER_LIST) {
                SongListActivity.actionStart(this, playListName, SongListActivity.STATE_USER_DELETE);
            } else {
                SongListActivity.actionStart(this, playListName, SongListActivity.STATE_FAVORITE_DELETE);
            }
        });
    }

    /**
     * Picks an index in [0, size), for example 0 to 4 for five songs; an empty list returns before
     * nextInt, which would throw on a bound of 0.
     */
    public void clickRandomPlay(View view) {
        List<Song> songs = adapter.getCurrentList();
        if (songs.size() == 0) {
            return;
        }
        playSongAt(random.nextInt(songs.size()));
    }

    @Override
    public void onShowSong(Song song) {
        SongDetailsDialog.newInstance(song).show(getSupportFragmentManager(), "songDetailsDialog");
    }

    @Override
    public void onNextPlay(Song song) {
        // Once any play state has arrived, the song is handed to moveQueueItem; before that, it
        // starts playback with the current list as the queue.
        if (playbackState != null) {
            mediaViewModel.moveQueueItem(song);
        } else {
            mediaViewModel.playMusic(song.getUri(), adapter.getCurrentList(), playListName);
        }
    }

    @Override
    public void onDeleteSong(Song song) {
        // Deletion is left to MediaViewModel; the list updates only if the observed database query
        // emits again.
        mediaViewModel.deleteSong(song);
    }
}
