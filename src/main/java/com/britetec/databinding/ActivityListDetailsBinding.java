/*
 * Declares the typed view holder for the activity_list_details layout, with fields for an app bar
 * and collapsing toolbar, image views, text views, a MaterialButton, a RecyclerView, and a
 * bindable ListDetailsActivity variable. The static factories inflate or bind
 * R.layout.activity_list_details through the data binding runtime. A subclass finds the views,
 * passes them to the constructor and implements setActivity, and getActivity reads the stored
 * field back.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Callers use this abstract type to reach every view field and the activity without depending on
 * the concrete subclass.
 */
public abstract class ActivityListDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView ivSongBg;

  @NonNull
  public final ImageView ivSongBgTop;

  @NonNull
  public final ImageView ivSongPic;

  /**
   * mbBatch and mbSongEdit are typed ImageView, although mbSongMode is a MaterialButton, so code
   * handling these views can only use ImageView and View methods on those two.
   */
  @NonNull
  public final ImageView mbBatch;

  @NonNull
  public final ImageView mbSongEdit;

  @NonNull
  public final MaterialButton mbSongMode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoMusic;

  @NonNull
  public final TextView tvPlayListName;

  @NonNull
  public final TextView tvSongNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through setActivity; writing it directly changes what getActivity returns without going
   * through that method.
   */
  @Bindable
  public ListDetailsActivity mActivity;

  /**
   * Each view argument is stored as is in a final field; the views come already located in the
   * inflated tree.
   */
  public ActivityListDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbarLayout, ImageView ivSongBg,
      ImageView ivSongBgTop, ImageView ivSongPic, ImageView mbBatch, ImageView mbSongEdit,
      MaterialButton mbSongMode, RecyclerView recyclerView, Toolbar toolbar, TextView tvNoMusic,
      TextView tvPlayListName, TextView tvSongNumber, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivSongBg = ivSongBg;
    this.ivSongBgTop = ivSongBgTop;
    this.ivSongPic = ivSongPic;
    this.mbBatch = mbBatch;
    this.mbSongEdit = mbSongEdit;
    this.mbSongMode = mbSongMode;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvNoMusic = tvNoMusic;
    this.tvPlayListName = tvPlayListName;
    this.tvSongNumber = tvSongNumber;
    this.tvTitle = tvTitle;
  }

  public abstract void setActivity(@Nullable ListDetailsActivity Activity);

  @Nullable
  public ListDetailsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // Uses the default DataBindingComponent; container supplies layout params for the root even
    // when it is not attached.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_list_details through inflateInternal with the given component,
    // passed as a plain Object.
    return ViewDataBinding.<ActivityListDetailsBinding>inflateInternal(inflater, R.layout.activity_list_details, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no container and attachToParent false.
    return ViewDataBinding.<ActivityListDetailsBinding>inflateInternal(inflater, R.layout.activity_list_details, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_list_details instead of building a new one.
   */
  public static ActivityListDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class it maps to this layout id.
    return (ActivityListDetailsBinding)bind(component, view, R.layout.activity_list_details);
  }
}
