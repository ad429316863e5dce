/*
 * Declares typed references to the song list layout's add and delete buttons, recycler view and
 * toolbar, together with a bindable SongListActivity. It also provides static factories that
 * inflate or bind R.layout.activity_song_list. Subclasses implement setActivity, and getActivity
 * returns the stored field. The shorter inflate and bind overloads delegate to the longer ones
 * with DataBindingUtil's default component.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.modules.edit.SongListActivity;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySongListBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setActivity stores an activity.
   */
  @Bindable
  public SongListActivity mActivity;

  @NonNull
  public final MaterialButton mbAdd;

  @NonNull
  public final MaterialButton mbDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores views located by the subclass; the parameter order must match what the subclass passes.
   */
  public ActivitySongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton mbAdd, MaterialButton mbDelete, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbAdd = mbAdd;
    this.mbDelete = mbDelete;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable SongListActivity Activity);

  @Nullable
  public SongListActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySongListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_song_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySongListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_song_list, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivitySongListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySongListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySongListBinding)bind(bindingComponent, view, R.layout.activity_song_list);
  }
}
