package com.britetec.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.britetec.modules.timed.TimedActivity;

/**
 * Holds the views of the activity_timed layout: the toolbar, the group of times (close, the
 * presets and a typed time) and the group of stop modes, along with the TimedActivity variable.
 */
public abstract class ActivityTimedBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbTimeDiy;

  @NonNull
  public final RadioGroup rgTimed;

  @NonNull
  public final RadioGroup rgTimedMode;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public TimedActivity mActivity;

  public ActivityTimedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbClose, RadioButton rbTimeDiy, RadioGroup rgTimed, RadioGroup rgTimedMode, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbClose = rbClose;
    this.rbTimeDiy = rbTimeDiy;
    this.rgTimed = rgTimed;
    this.rgTimedMode = rgTimedMode;
    this.toolbar = toolbar;
  }

  /**
   * The concrete binding stores the activity, marks it dirty and requests a rebind.
   */
  public abstract void setActivity(@Nullable TimedActivity Activity);

  @Nullable
  public TimedActivity getActivity() {
    return mActivity;
  }
}
