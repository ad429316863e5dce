/*
 * Holds typed references to the skin layout's toolbar, three image views and recycler view, and
 * offers static factories that inflate or bind R.layout.activity_skin. Unlike the search and song
 * list bindings, it declares no bindable variable, so callers work only with its view fields. The
 * one- and three-argument inflate overloads and the one-argument bind pass DataBindingUtil's
 * default component to the deprecated overloads.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;

public abstract class ActivitySkinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgLight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views already located by the subclass and keeps them in final fields.
   */
  public ActivitySkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivBgLight, ImageView ivTop, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBgLight = ivBgLight;
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivitySkinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_skin, null, false, bindingComponent);
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivitySkinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_skin, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from activity_skin, using the default component.
   */
  public static ActivitySkinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySkinBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivitySkinBinding)bind(bindingComponent, view, R.layout.activity_skin);
  }
}
