/*
 * Declares the typed view fields and bindable dialog for the music-list bottom-sheet layout, along
 * with static factories that inflate or bind R.layout.dialog_music_list. A concrete subclass
 * locates the views and passes them to the constructor. That subclass also implements setDialog to
 * schedule listener rebinding. Each factory without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the overload that takes one, which hands
 * the layout id to ViewDataBinding.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;
import com.britetec.modules.music.MusicListDialog;
import com.google.android.material.button.MaterialButton;

public abstract class DialogMusicListBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final MaterialButton mbAddSongs;

  @NonNull
  public final MaterialButton mbDeleteSong;

  @NonNull
  public final MaterialButton mbNextPlay;

  @NonNull
  public final MaterialButton mbSharePlaylist;

  @NonNull
  public final MaterialButton mbSongDetails;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getDialog and read by the subclass when it binds the five buttons' click
   * listeners. It is assigned through setDialog.
   */
  @Bindable
  public MusicListDialog mDialog;

  public DialogMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, MaterialButton mbAddSongs, MaterialButton mbDeleteSong, MaterialButton mbNextPlay,
      MaterialButton mbSharePlaylist, MaterialButton mbSongDetails, TextView tvTitle) {
    // The local field count is passed through to ViewDataBinding, which sizes its observed-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Several parameters share the MaterialButton type, so swapping two arguments compiles but
    // stores the wrong button in each field.
    this.line = line;
    this.mbAddSongs = mbAddSongs;
    this.mbDeleteSong = mbDeleteSong;
    this.mbNextPlay = mbNextPlay;
    this.mbSharePlaylist = mbSharePlaylist;
    this.mbSongDetails = mbSongDetails;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable MusicListDialog dialog);

  @Nullable
  public MusicListDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMusicListBinding>inflateInternal(inflater, R.layout.dialog_music_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must attach the returned root
    // itself.
    return ViewDataBinding.<DialogMusicListBinding>inflateInternal(inflater, R.layout.dialog_music_list, null, false, component);
  }

  public static DialogMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMusicListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the cast assumes it came from dialog_music_list.
    return (DialogMusicListBinding)bind(component, view, R.layout.dialog_music_list);
  }
}
