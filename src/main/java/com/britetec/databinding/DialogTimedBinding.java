package com.britetec.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.britetec.modules.timed.TimedDialog;

/**
 * Holds the views of the dialog_timed layout: the minutes field, along with the TimedDialog
 * variable.
 */
public abstract class DialogTimedBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTime;

  @Bindable
  public TimedDialog mDialog;

  public DialogTimedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTime = etTime;
  }

  /**
   * The concrete binding stores the dialog, marks it dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable TimedDialog Dialog);

  @Nullable
  public TimedDialog getDialog() {
    return mDialog;
  }
}
