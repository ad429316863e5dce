/*
 * Declares the typed view fields and the bindable dialog for the list bottom-sheet layout, plus
 * static factories that inflate or bind R.layout.dialog_list_bottom. The constructor receives
 * views already located by a concrete subclass. setDialog is abstract, so that subclass can mark
 * pending bindings when the dialog changes. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, which hands the layout id
 * to ViewDataBinding.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;
import com.britetec.modules.list.ListBottomDialog;
import com.google.android.material.button.MaterialButton;

public abstract class DialogListBottomBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final MaterialButton mbDeleteList;

  @NonNull
  public final MaterialButton mbEdit;

  @NonNull
  public final MaterialButton mbPlayAll;

  @NonNull
  public final MaterialButton mbSetCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getDialog and read by the subclass when it rebinds click listeners. It is assigned
   * through setDialog.
   */
  @Bindable
  public ListBottomDialog mDialog;

  public DialogListBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line, MaterialButton mbDeleteList, MaterialButton mbEdit, MaterialButton mbPlayAll,
      MaterialButton mbSetCover, TextView tvTitle) {
    // The local field count is passed through to ViewDataBinding, which sizes its observed-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored exactly as passed, so each argument must be the matching view from the
    // inflated layout.
    this.line = line;
    this.mbDeleteList = mbDeleteList;
    this.mbEdit = mbEdit;
    this.mbPlayAll = mbPlayAll;
    this.mbSetCover = mbSetCover;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable ListBottomDialog dialog);

  @Nullable
  public ListBottomDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogListBottomBinding>inflateInternal(inflater, R.layout.dialog_list_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DialogListBottomBinding>inflateInternal(inflater, R.layout.dialog_list_bottom, null, false, component);
  }

  public static DialogListBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogListBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the cast assumes the view was inflated from
    // dialog_list_bottom.
    return (DialogListBottomBinding)bind(component, view, R.layout.dialog_list_bottom);
  }
}
