/*
 * Defines the typed view holder for the settings screen layout. It keeps final references to that
 * layout's logo, divider, four switches and five text rows, plus the bound SettingFragment
 * variable. The static inflate and bind factories pass R.layout.fragment_setting to the
 * data-binding runtime, which builds FragmentSettingBindingImpl, and that subclass's constructor
 * fills these fields. Callers set the fragment through setFragment, which the subclass implements,
 * and read it back through getFragment.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;
import com.britetec.modules.setting.SettingFragment;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View lineTop;

  @NonNull
  public final SwitchCompat switchHeadsetControl;

  @NonNull
  public final SwitchCompat switchHeadsetDown;

  @NonNull
  public final SwitchCompat switchHeadsetUp;

  @NonNull
  public final SwitchCompat switchShakeSong;

  @NonNull
  public final TextView tvEqualizer;

  @NonNull
  public final TextView tvMusicPlayer;

  @NonNull
  public final TextView tvSettingShake;

  @NonNull
  public final TextView tvSkin;

  @NonNull
  public final TextView tvTimedPlayback;

  /**
   * Holds whatever was last passed to setFragment, and getFragment returns it unchanged.
   */
  @Bindable
  public SettingFragment mFragment;

  /**
   * Called by the concrete subclass after it has located each view. The int is the count of
   * observable local fields, which FragmentSettingBindingImpl passes as 0.
   */
  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, View lineTop, SwitchCompat switchHeadsetControl,
      SwitchCompat switchHeadsetDown, SwitchCompat switchHeadsetUp, SwitchCompat switchShakeSong,
      TextView tvEqualizer, TextView tvMusicPlayer, TextView tvSettingShake, TextView tvSkin,
      TextView tvTimedPlayback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.lineTop = lineTop;
    this.switchHeadsetControl = switchHeadsetControl;
    this.switchHeadsetDown = switchHeadsetDown;
    this.switchHeadsetUp = switchHeadsetUp;
    this.switchShakeSong = switchShakeSong;
    this.tvEqualizer = tvEqualizer;
    this.tvMusicPlayer = tvMusicPlayer;
    this.tvSettingShake = tvSettingShake;
    this.tvSkin = tvSkin;
    this.tvTimedPlayback = tvTimedPlayback;
  }

  /**
   * FragmentSettingBindingImpl implements this: it stores the fragment, marks the binding dirty
   * and schedules a rebind that wires the three click listeners.
   */
  public abstract void setFragment(@Nullable SettingFragment fragment);

  @Nullable
  public SettingFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, the parent only supplies layout
    // parameters and the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the runtime's bind returns the general ViewDataBinding type for
    // the given layout id.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
