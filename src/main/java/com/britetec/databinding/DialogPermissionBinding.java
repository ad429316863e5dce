package com.britetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.britetec.modules.splash.PermissionDialog;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the dialog_permission layout: the OK button, whose label names the next
 * step, along with the PermissionDialog variable.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mbOk;

  @Bindable
  public PermissionDialog mDialog;

  public DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton mbOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbOk = mbOk;
  }

  /**
   * The concrete binding stores the dialog, marks it dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable PermissionDialog Dialog);

  @Nullable
  public PermissionDialog getDialog() {
    return mDialog;
  }
}
