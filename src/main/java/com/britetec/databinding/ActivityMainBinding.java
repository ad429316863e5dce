/*
 * Declares the typed view references and the bindable MainActivity variable for the activity_main
 * layout. Static factories either inflate that layout or bind an existing view to it. Every
 * factory ends in a ViewDataBinding call with R.layout.activity_main, which supplies the concrete
 * binding, and the non-deprecated overloads fill in the default binding component from
 * DataBindingUtil. Subclasses set the activity through setActivity, and getActivity reads the
 * field back.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.modules.main.MainActivity;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView bottomCircleView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final CircleProgressBar musicProgress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the activity whose methods the layout's click handlers call. The subclass's setActivity
   * writes it and getActivity reads it; it is null until assigned.
   */
  @Bindable
  public MainActivity mActivity;

  /**
   * Receives views that the subclass has already located. _localFieldCount is the number of
   * observed fields the binding tracks.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView bottomCircleView, BottomNavigationView bottomNavigationView,
      FrameLayout bottomView, FrameLayout frameLayout, ImageView ivBg,
      CircleProgressBar musicProgress, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCircleView = bottomCircleView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomView = bottomView;
    this.frameLayout = frameLayout;
    this.ivBg = ivBg;
    this.musicProgress = musicProgress;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main into root, attaching it only when attachToRoot is
    // true, and returns the binding created for it. The cast assumes the layout maps to this
    // binding type.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, com.britetec.R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, com.britetec.R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on the view coming from
    // activity_main.
    return (ActivityMainBinding)bind(component, view, com.britetec.R.layout.activity_main);
  }
}
