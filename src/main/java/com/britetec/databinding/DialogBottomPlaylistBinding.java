package com.britetec.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.modules.play.BottomPlaylistDialog;

/**
 * Holds the views of the dialog_bottom_playlist layout: the play mode icon, the divider line,
 * the queue and its name, along with the BottomPlaylistDialog variable.
 */
public abstract class DialogBottomPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlayList;

  @Bindable
  public BottomPlaylistDialog mDialog;

  public DialogBottomPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlayMode, View line, RecyclerView recyclerView, TextView tvPlayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayMode = ivPlayMode;
    this.line = line;
    this.recyclerView = recyclerView;
    this.tvPlayList = tvPlayList;
  }

  /**
   * The concrete binding stores the dialog, marks it dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable BottomPlaylistDialog Dialog);

  @Nullable
  public BottomPlaylistDialog getDialog() {
    return mDialog;
  }
}
