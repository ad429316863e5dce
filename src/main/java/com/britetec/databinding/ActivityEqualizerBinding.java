/*
 * Declares the typed view holder for the activity_equalizer layout, with one final field for each
 * view that has an id and a bindable EqualizerActivity variable. Every static inflate and bind
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.activity_equalizer, so
 * the object returned is the subclass the data binding runtime maps to that layout. A subclass
 * finds the views, passes them to the constructor and implements setActivity. getActivity reads
 * back the field that setActivity writes.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.modules.equalizer.EqualizerActivity;
import com.britetec.widget.EqualizerSeekBar;
import com.google.android.material.button.MaterialButton;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Callers work with this abstract type, so they can read every view field and the activity without
 * knowing which subclass was built.
 */
public abstract class ActivityEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final CircularSeekBar arcSeekBarBass;

  @NonNull
  public final CircularSeekBar arcSeekBarVirtualizer;

  /**
   * The five band seek bars are separate fields, not an array, and so are the matching
   * tvTopSeekBar and tvBottomSeekBar labels, so code that handles every band must name each
   * numbered field.
   */
  @NonNull
  public final EqualizerSeekBar equalizerSeekBar1;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar2;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar3;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar4;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar5;

  @NonNull
  public final TextView ivBassTitle;

  @NonNull
  public final TextView ivVirtualizerTitle;

  @NonNull
  public final MaterialButton mbPreset;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBottomSeekBar1;

  @NonNull
  public final TextView tvBottomSeekBar2;

  @NonNull
  public final TextView tvBottomSeekBar3;

  @NonNull
  public final TextView tvBottomSeekBar4;

  @NonNull
  public final TextView tvBottomSeekBar5;

  @NonNull
  public final TextView tvReverb;

  @NonNull
  public final TextView tvTopSeekBar1;

  @NonNull
  public final TextView tvTopSeekBar2;

  @NonNull
  public final TextView tvTopSeekBar3;

  @NonNull
  public final TextView tvTopSeekBar4;

  @NonNull
  public final TextView tvTopSeekBar5;

  @Bindable
  public EqualizerActivity mActivity;

  /**
   * The views arrive already found in the inflated tree, so this constructor only stores them;
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  public ActivityEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularSeekBar arcSeekBarBass, CircularSeekBar arcSeekBarVirtualizer,
      EqualizerSeekBar equalizerSeekBar1, EqualizerSeekBar equalizerSeekBar2,
      EqualizerSeekBar equalizerSeekBar3, EqualizerSeekBar equalizerSeekBar4,
      EqualizerSeekBar equalizerSeekBar5, TextView ivBassTitle, TextView ivVirtualizerTitle,
      MaterialButton mbPreset, RecyclerView recyclerView, Toolbar toolbar,
      TextView tvBottomSeekBar1, TextView tvBottomSeekBar2, TextView tvBottomSeekBar3,
      TextView tvBottomSeekBar4, TextView tvBottomSeekBar5, TextView tvReverb,
      TextView tvTopSeekBar1, TextView tvTopSeekBar2, TextView tvTopSeekBar3,
      TextView tvTopSeekBar4, TextView tvTopSeekBar5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcSeekBarBass = arcSeekBarBass;
    this.arcSeekBarVirtualizer = arcSeekBarVirtualizer;
    this.equalizerSeekBar1 = equalizerSeekBar1;
    this.equalizerSeekBar2 = equalizerSeekBar2;
    this.equalizerSeekBar3 = equalizerSeekBar3;
    this.equalizerSeekBar4 = equalizerSeekBar4;
    this.equalizerSeekBar5 = equalizerSeekBar5;
    this.ivBassTitle = ivBassTitle;
    this.ivVirtualizerTitle = ivVirtualizerTitle;
    this.mbPreset = mbPreset;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvBottomSeekBar1 = tvBottomSeekBar1;
    this.tvBottomSeekBar2 = tvBottomSeekBar2;
    this.tvBottomSeekBar3 = tvBottomSeekBar3;
    this.tvBottomSeekBar4 = tvBottomSeekBar4;
    this.tvBottomSeekBar5 = tvBottomSeekBar5;
    this.tvReverb = tvReverb;
    this.tvTopSeekBar1 = tvTopSeekBar1;
    this.tvTopSeekBar2 = tvTopSeekBar2;
    this.tvTopSeekBar3 = tvTopSeekBar3;
    this.tvTopSeekBar4 = tvTopSeekBar4;
    this.tvTopSeekBar5 = tvTopSeekBar5;
  }

  /**
   * The implementation stores the activity and requests a rebind; passing null removes the preset
   * button's click listener on the next binding pass.
   */
  public abstract void setActivity(@Nullable EqualizerActivity Activity);

  @Nullable
  public EqualizerActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the process-wide default DataBindingComponent, which may be null if none was installed;
   * the container supplies layout params for the root even when attachToParent is false.
   */
  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as a plain Object and handed on unchanged to inflateInternal together
   * with the layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityEqualizerBinding>inflateInternal(inflater, R.layout.activity_equalizer, container, attachToParent, component);
  }

  /**
   * Same as the four-argument form with a null container and attachToParent false.
   */
  @NonNull
  @Deprecated
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEqualizerBinding>inflateInternal(inflater, R.layout.activity_equalizer, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_equalizer instead of inflating a new one; the
   * lookup is keyed by that layout id, so a view from another layout does not give this binding.
   */
  public static ActivityEqualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class it maps to
    // R.layout.activity_equalizer.
    return (ActivityEqualizerBinding)bind(component, view, R.layout.activity_equalizer);
  }
}
