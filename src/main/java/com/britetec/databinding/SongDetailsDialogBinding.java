/*
 * Defines the typed view holder for the song-details dialog. It holds final references to the
 * cover image, a divider line, and the value labels for name, artist, album, path, size and time.
 * It also holds five labels named with an Op suffix, plus the bound Song. The static inflate and
 * bind methods pass R.layout.song_details_dialog to the data-binding runtime, which creates
 * SongDetailsDialogBindingImpl. That subclass fills these fields and implements setSong, which
 * refreshes the cover and the value labels from the song.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;
import com.britetec.bean.Song;

public abstract class SongDetailsDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSongPic;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvAlbumOp;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvArtistOp;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPathOp;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeOp;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeOp;

  /**
   * The last song passed to setSong, returned as is by getSong.
   */
  @Bindable
  public Song mSong;

  /**
   * SongDetailsDialogBindingImpl fills these fields in this parameter order, with 0 observable
   * local fields.
   */
  public SongDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSongPic, View line, TextView tvAlbum, TextView tvAlbumOp, TextView tvArtist,
      TextView tvArtistOp, TextView tvPath, TextView tvPathOp, TextView tvSize, TextView tvSizeOp,
      TextView tvSongName, TextView tvTime, TextView tvTimeOp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSongPic = ivSongPic;
    this.line = line;
    this.tvAlbum = tvAlbum;
    this.tvAlbumOp = tvAlbumOp;
    this.tvArtist = tvArtist;
    this.tvArtistOp = tvArtistOp;
    this.tvPath = tvPath;
    this.tvPathOp = tvPathOp;
    this.tvSize = tvSize;
    this.tvSizeOp = tvSizeOp;
    this.tvSongName = tvSongName;
    this.tvTime = tvTime;
    this.tvTimeOp = tvTimeOp;
  }

  /**
   * SongDetailsDialogBindingImpl implements this: it stores the song, marks it dirty and schedules
   * a rebind.
   */
  public abstract void setSong(@Nullable Song song);

  @Nullable
  public Song getSong() {
    return mSong;
  }

  @NonNull
  public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, and the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SongDetailsDialogBinding>inflateInternal(inflater, R.layout.song_details_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the dialog content is inflated detached, without parent layout
    // parameters.
    return ViewDataBinding.<SongDetailsDialogBinding>inflateInternal(inflater, R.layout.song_details_dialog, null, false, component);
  }

  public static SongDetailsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongDetailsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the runtime's bind returns the general binding type for this
    // layout id.
    return (SongDetailsDialogBinding)bind(component, view, R.layout.song_details_dialog);
  }
}
