package com.britetec.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.exo.PlayMode;
import com.britetec.modules.music.MusicListAdapter;
import com.britetec.utils.Glide4Engine;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * Activity whose content is the data-binding layout getLayoutId names; initView runs once the
 * binding is made. It carries the helpers the screens share: toolbar, status bar, list divider,
 * turning cover, play mode icon, seek bar, the playing song's mark and photo picker.
 */
public abstract class CommonActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Request code of pickerPhoto; the picked image comes back to onActivityResult with it.
     */
    public static final int REQUEST_CODE_PICKER = 1000;

    public VB mViewDataBinding;
    /**
     * Whether initToolbar shows the back arrow; the home screen turns it off.
     */
    public boolean showToolbarTitle = true;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
    }

    /**
     * The model lives as long as this activity; a BaseViewModel also gets its onStart and onStop.
     */
    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        T viewModel = ViewModelProviders.of(this).get(modelClass);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return viewModel;
    }

    public void setShowToolbarTitle(boolean showToolbarTitle) {
        this.showToolbarTitle = showToolbarTitle;
    }

    /**
     * Makes the toolbar the action bar with this title; its back arrow acts as the back key.
     */
    public void initToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showToolbarTitle);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public void setStatusBarTransparent() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * In pixels; 0 where the system does not say.
     */
    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void addItemDecoration(RecyclerView recyclerView) {
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_list));
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * A turn of the view every 20 seconds, repeated without end; toggleRotation starts it.
     */
    public ObjectAnimator rotationMusicView(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /**
     * Playing turns the view on from where it stopped; not playing holds it at its angle.
     */
    public void toggleRotation(ObjectAnimator animator, boolean playing) {
        if (!playing) {
            animator.pause();
        } else if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /**
     * Shows the icon of a PlayMode value; an unknown value shows LOOP's, the default mode.
     */
    public void initPlayMode(ImageView imageView, int playMode) {
        if (playMode == PlayMode.SINGLE) {
            imageView.setImageResource(R.drawable.ic_play_mode_single);
        } else if (playMode == PlayMode.SHUFFLE) {
            imageView.setImageResource(R.drawable.ic_play_mode_shuffle);
        } else {
            imageView.setImageResource(R.drawable.ic_play_mode_loop);
        }
    }

    public void setSeekBarProgress(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * Marks the song the player is on (the active queue item) with the playback state, and every
     * other song with STATE_NONE; rows whose mark changes are redrawn.
     */
    public void notifyPlayListState(MusicListAdapter adapter, PlaybackStateCompat state) {
        List<Song> songs = adapter.getCurrentList();
        for (int i = 0; i < songs.size(); i++) {
            Song song = songs.get(i);
            int playState = song.getMediaId() == state.getActiveQueueItemId() ? state.getState() : PlaybackStateCompat.STATE_NONE;
            if (song.getPlayState() != playState) {
                song.setPlayState(playState);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Opens the photo picker; activity gets the picked image in onActivityResult with
     * REQUEST_CODE_PICKER.
     */
    public void pickerPhoto(Activity activity) {
        Matisse.from(activity).imageEngine(new Glide4Engine()).forResult(REQUEST_CODE_PICKER);
    }

    /**
     * As pickerPhoto(Activity), with the result going to the fragment.
     */
    public void pickerPhoto(Fragment fragment) {
        Matisse.from(fragment).imageEngine(new Glide4Engine()).forResult(REQUEST_CODE_PICKER);
    }
}
