package com.britetec.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.britetec.modules.list.AddListDialog;

/**
 * Holds the views of the dialog_add_list layout: the tip above the name field and the field,
 * along with the AddListDialog variable.
 */
public abstract class DialogAddListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvTip;

  @Bindable
  public AddListDialog mDialog;

  public DialogAddListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.tvTip = tvTip;
  }

  /**
   * The concrete binding stores the dialog, marks it dirty and requests a rebind.
   */
  public abstract void setDialog(@Nullable AddListDialog Dialog);

  @Nullable
  public AddListDialog getDialog() {
    return mDialog;
  }
}
