/*
 * Full-screen player that reflects the MediaViewModel's connection, list name, favorite, play
 * mode, progress, play state and metadata in its views, animators and seek bar. Buttons call
 * ViewModel actions, and adding to a list or opening the equalizer runs inside an interstitial ad
 * callback. Once the media browser reports connected, and on each new intent, handleIntent reads a
 * content URI on a disk thread and plays the songs it yields as the external list. songUri and
 * playState hold the latest metadata URI and state, which the click handlers and the seek bar
 * listener read.
 */
package com.britetec.modules.play;

import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import com.britetec.R;
import com.britetec.app.App;
import com.britetec.app.AppWidget4X2;
import com.britetec.bean.Song;
import com.britetec.common.BaseActivity;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.common.image.ImageLoaderManager;
import com.britetec.databinding.ActivityPlayBinding;
import com.britetec.modules.equalizer.EqualizerActivity;
import com.britetec.modules.list.ListActivity;
import com.britetec.utils.AdManager;
import com.britetec.utils.DensityUtils;
import com.britetec.utils.MediaUtils;
import com.britetec.utils.PreferenceManager;
import com.britetec.utils.Share2;
import com.britetec.utils.ShareContentType;
import com.britetec.utils.Utils;

import java.util.ArrayList;

public class PlayActivity extends BaseActivity<ActivityPlayBinding, MediaViewModel> {

    /**
     * List name given to songs opened from another app's content URI; when it is current, the
     * local controls group is hidden.
     */
    public static final String TAG_EXTERNAL_MUSIC = "External Music";
    /**
     * Swings the arm off the disc when playback pauses; poleRestAnimator swings it back when
     * playing.
     */
    public ObjectAnimator poleLiftAnimator;
    public ObjectAnimator poleRestAnimator;
    /**
     * Album spinners started and stopped by toggleRotation from the play-state observer.
     */
    public ObjectAnimator albumCoverRotation;
    public ObjectAnimator albumRotation;

    public void clickAddPlayList(View view) {
        // The callback runs whatever adResult is, but only opens the list screen once a song URI
        // is known.
        AdManager.getInstance().showInterstitialAd(false, adResult -> {
            if (!TextUtils.isEmpty(songUri)) {
                ListActivity.actionStart(this, songUri);
            }
        });
    }

    /**
     * 歌曲收藏
     *
     * @param view
     */
    public void clickFavorite(View view) {
        if (!TextUtils.isEmpty(songUri)) {
            mViewModel.toggleSongFavorite(songUri);
        }
    }

    public void clickLast(View view) {
        // Resets the bar first so it does not show the old song's position until the next progress
        // update.
        setSeekBarProgress(mViewDataBinding.seekBar, 0);
        mViewModel.skipToPrevious();
    }

    public void clickNext(View view) {
        setSeekBarProgress(mViewDataBinding.seekBar, 0);
        mViewModel.skipToNext();
    }

    /**
     * 播放列表
     *
     * @param view
     */
    public void clickPlayList(View view) {
        // The dialog builds its own MediaViewModel and browser connection rather than sharing this
        // one.
        new BottomPlaylistDialog().show(getSupportFragmentManager(), "bottomPlaylistDialog");
    }

    /**
     * 播放模式
     *
     * @param view
     */
    public void clickPlayMode(View view) {
        mViewModel.togglePlayMode();
    }

    /**
     * 分享
     *
     * @param view
     */
    public void clickShare(View view) {
        if (!TextUtils.isEmpty(songUri)) {
            new Share2.Builder(this)
                    .setContentType(ShareContentType.AUDIO)
                    .setShareFileUri(Uri.parse(songUri))
                    .setTitle("Share Music")
                    .build()
                    .shareBySystem();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    /**
     * 播放、暂停
     *
     * @param view
     */
    public void clickTogglePlay(View view) {
        mViewModel.togglePlay();
    }

    @Override
    public void initView() {
        setStatusBarTransparent();
        // Connects early so mObservableConnected can fire and trigger handleIntent.
        mViewModel.initMediaBrowser(this);
        mViewDataBinding.setActivity(this);
        albumCoverRotation = rotationMusicView(mViewDataBinding.ivAlbumCover);
        albumRotation = rotationMusicView(mViewDataBinding.ivAlbum);
        initPlayMode(mViewDataBinding.ivPlayMode, PreferenceManager.getPlayMode());
        // Pivot 70 dp from the left at the top edge, so the rotation swings the arm around its
        // top.
        mViewDataBinding.ivPlayPole.setPivotX(DensityUtils.dp2px(this, 70));
        mViewDataBinding.ivPlayPole.setPivotY(0);
        // Lift turns 0 to -45 degrees over 1000 ms; rest runs -45 back to 0.
        poleLiftAnimator = ObjectAnimator.ofFloat(mViewDataBinding.ivPlayPole, "rotation", 0, -45.0f);
        poleLiftAnimator.setDuration(1000);
        poleRestAnimator = ObjectAnimator.ofFloat(mViewDataBinding.ivPlayPole, "rotation", -45, 0.0f);
        poleRestAnimator.setDuration(1000);

        initToolbar(mViewDataBinding.toolbar, "");
        mViewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags set the label here; the progress observer sets it for
                // programmatic updates.
                if (fromUser) {
                    mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Halts progress updates during a drag so they do not move the thumb under the
                // finger.
                mViewModel.stopMediaProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks on release and resumes progress only while playing, so a paused song keeps
                // a still bar.
                mViewModel.seekTo(seekBar.getProgress());
                if (playState == PlaybackStateCompat.STATE_PLAYING) {
                    mViewModel.startMediaProgress();
                }
            }
        });

        // handleIntent runs only on a true value; null and false are ignored.
        mViewModel.mObservableConnected.observe(this, connected -> {
            if (null == connected) {
                return;
            }
            if (connected) {
                handleIntent(getIntent());
            }
        });
        mViewModel.mObservableListName.observe(this, listName -> {
            // The group is hidden here but never made visible again in this class.
            if (TextUtils.equals(listName, TAG_EXTERNAL_MUSIC)) {
                mViewDataBinding.groupLocal.setVisibility(View.INVISIBLE);
            }
        });

        mViewModel.mObservableFavorite.observe(this, favoriteSong -> {
            if (null == favoriteSong) {
                return;
            }
            mViewDataBinding.ivFavorite.setImageResource(favoriteSong.isLike() ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor);
            // Refreshes the home-screen widget with the song and whether it is playing.
            AppWidget4X2.performUpdates(this, Song.transformPlayBean(favoriteSong), playState == PlaybackStateCompat.STATE_PLAYING);
        });

        mViewModel.mObservablePlayMode.observe(this, playMode -> {
            if (null == playMode) {
                return;
            }
            initPlayMode(mViewDataBinding.ivPlayMode, playMode);
        });

        mViewModel.mObservableProgress.observe(this, position -> {
            if (null == position) {
                return;
            }
            // The position is truncated to int to match the seek bar range.
            int progress = position.intValue();
            setSeekBarProgress(mViewDataBinding.seekBar, progress);
            mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(progress));
        });

        mViewModel.mObservablePlayState.observe(this, playbackStateCompat -> {
            int state = playbackStateCompat.getState();
            // Repeated states are ignored so animators are not restarted. playState starts at 0,
            // STATE_NONE, so the first PLAYING update starts both rotations, rests the arm and
            // shows the pause icon.
            if (state == playState) {
                return;
            }
            playState = state;
            toggleRotation(albumCoverRotation, playState == PlaybackStateCompat.STATE_PLAYING);
            toggleRotation(albumRotation, playState == PlaybackStateCompat.STATE_PLAYING);
            if (playState == PlaybackStateCompat.STATE_PLAYING) {
                poleRestAnimator.start();
                mViewDataBinding.ivTogglePlay.setImageResource(R.drawable.ic_details_pause);
            } else if (playState == PlaybackStateCompat.STATE_PAUSED) {
                poleLiftAnimator.start();
                mViewDataBinding.ivTogglePlay.setImageResource(R.drawable.ic_details_play);
            }
        });

        mViewModel.mObservableMedia.observe(this, mediaMetadataCompat -> {
            long duration = mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            // The duration from metadata sets the bar maximum, so progress and seek positions
            // share its units.
            mViewDataBinding.seekBar.setMax((int) duration);
            mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(0));
            mViewDataBinding.tvAllTime.setText(Utils.formatDuration(duration));

            MediaDescriptionCompat media = mediaMetadataCompat.getDescription();
            // Without a description only the default blurred background is set; the title and
            // singer texts keep their old values.
            if (null == media) {
                ImageLoaderManager.getImageLoader().loadBlurImage(this, R.drawable.play_details_bg,
                        mViewDataBinding.ivBg, R.drawable.play_details_bg);
                return;
            }

            mViewDataBinding.tvSongName.setText(media.getTitle());
            mViewDataBinding.tvSinger.setText(media.getSubtitle());
            Uri songUri = media.getMediaUri();
            if (null != songUri) {
                // songUri changes only when metadata carries a URI, and the favorite icon is
                // reloaded for it.
                this.songUri = songUri.toString();
                mViewModel.loadSongFavorite(this.songUri);
            }

            Uri albumCover = media.getIconUri();
            if (null != albumCover) {
                ImageLoaderManager.getImageLoader().loadCircleImageEx(this, albumCover.toString(),
                        mViewDataBinding.ivAlbum, R.drawable.ic_play_image);
                ImageLoaderManager.getImageLoader().loadBlurImage(this, albumCover.toString(),
                        mViewDataBinding.ivBg, R.drawable.play_details_bg, 10);
            }
        });
    }

    public String songUri;
    public int playState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public MediaViewModel getViewModel() {
        return getViewModel(MediaViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.play_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, even ones other than the equalizer.
        if (item.getItemId() == R.id.action_equalizer) {
            //均衡器
            AdManager.getInstance().showInterstitialAd(false,
                    adResult -> startActivity(new Intent(PlayActivity.this, EqualizerActivity.class)));
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a new external URI replace the queue while the screen is already open.
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        Uri uri = intent.getData();
        if (null == uri) {
            return;
        }
        String scheme = uri.getScheme();
        // Only content: data URIs are handled; other schemes and intents without data do nothing.
        if (!TextUtils.equals(scheme, ContentResolver.SCHEME_CONTENT)) {
            return;
        }
        // The local group is hidden on the UI thread before the query leaves it.
        mViewDataBinding.groupLocal.setVisibility(View.INVISIBLE);
        App.getAppExecutors().diskIO().execute(() -> {
            // The query runs on the disk executor, sorted by title key.
            Cursor cursor = getContentResolver().query(uri, MediaUtils.PROJECTION, null, null,
                    MediaStore.Audio.AudioColumns.TITLE_KEY);
            if (null != cursor) {
                // Songs are read only if the cursor has as many columns as PROJECTION, which
                // queryCursorMedias expects.
                if (cursor.getColumnNames().length == MediaUtils.PROJECTION.length) {
                    ArrayList<Song> songArrayList = MediaUtils.queryCursorMedias(cursor);
                    if (songArrayList.size() > 0) {
                        // Plays the first song with all results as the queue under the external
                        // list name.
                        mViewModel.playMusic(songArrayList.get(0).getUri(), songArrayList,
                                TAG_EXTERNAL_MUSIC);
                    }
                }
            }
        });
    }
}
