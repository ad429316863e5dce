/*
 * Holds the two id-bearing views of the activity_list layout, a FrameLayout for content and a
 * Toolbar, and offers the same inflate and bind factories as the other bindings, each resolving to
 * R.layout.activity_list. The class has no variable setter, so the view references are all it
 * exposes.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views the subclass found; both fields are final and annotated non-null.
   */
  public ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // The default component may be null if none was installed, and it is passed on unchanged.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_list through inflateInternal; attachToParent true adds the root
    // to container.
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, container, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, R.layout.activity_list, null, false, component);
  }

  /**
   * Attaches to an existing tree inflated from activity_list; the lookup is keyed by that layout
   * id.
   */
  public static ActivityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityListBinding)bind(component, view, R.layout.activity_list);
  }
}
