/*
 * Declares typed references to the views of the activity_play layout, plus a bindable PlayActivity
 * variable. The views include the playback controls, the seek bar, the song and time labels and a
 * ConstraintLayout Group. The static inflate and bind methods create the binding by passing
 * R.layout.activity_play to ViewDataBinding, and they fill in the default component from
 * DataBindingUtil when none is given. setActivity is left abstract, and getActivity returns
 * whatever the subclass stored.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.modules.play.PlayActivity;

public abstract class ActivityPlayBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group, so one visibility change applies to all of the views it references.
   */
  @NonNull
  public final Group groupLocal;

  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPlayLast;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPole;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTogglePlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongName;

  /**
   * The activity whose handlers the layout can call; null until assigned.
   */
  @Bindable
  public PlayActivity mActivity;

  /**
   * Fields are assigned in parameter order. Many parameters share the ImageView or TextView type,
   * so passing views in another order would compile but attach references to the wrong views.
   */
  public ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupLocal, ImageView ivAddPlaylist, ImageView ivAlbum, ImageView ivAlbumCover,
      ImageView ivBg, ImageView ivFavorite, ImageView ivPlayLast, ImageView ivPlayList,
      ImageView ivPlayMode, ImageView ivPlayNext, ImageView ivPlayPole, ImageView ivShare,
      ImageView ivTogglePlay, SeekBar seekBar, Toolbar toolbar, TextView tvAllTime,
      TextView tvProgressTime, TextView tvSinger, TextView tvSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLocal = groupLocal;
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivAlbum = ivAlbum;
    this.ivAlbumCover = ivAlbumCover;
    this.ivBg = ivBg;
    this.ivFavorite = ivFavorite;
    this.ivPlayLast = ivPlayLast;
    this.ivPlayList = ivPlayList;
    this.ivPlayMode = ivPlayMode;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPole = ivPlayPole;
    this.ivShare = ivShare;
    this.ivTogglePlay = ivTogglePlay;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvAllTime = tvAllTime;
    this.tvProgressTime = tvProgressTime;
    this.tvSinger = tvSinger;
    this.tvSongName = tvSongName;
  }

  public abstract void setActivity(@Nullable PlayActivity activity);

  @Nullable
  public PlayActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_play under root, attaching it only if attachToRoot is true.
    return (ActivityPlayBinding) ViewDataBinding.inflateInternal(inflater, com.britetec.R.layout.activity_play, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return (ActivityPlayBinding) ViewDataBinding.inflateInternal(inflater, com.britetec.R.layout.activity_play, null, false, component);
  }

  public static ActivityPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the view coming from
    // activity_play.
    return (ActivityPlayBinding)bind(component, view, com.britetec.R.layout.activity_play);
  }
}
