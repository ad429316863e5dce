/*
 * Wires the four buttons of the list bottom sheet to a ListBottomDialog. The set-cover button
 * calls clickSetCover, while delete, edit and play-all share one listener that calls clickView
 * with the tapped button. Views are located once into a seven-slot array. setDialog and
 * invalidateAll record dirty bits and request a rebind; executeBindings later reads and clears
 * those bits and installs or removes both listeners. The two listener objects are cached in fields
 * and, across passes, only repointed at the current dialog.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britetec.R;
import com.britetec.modules.list.ListBottomDialog;

public class DialogListBottomBindingImpl extends DialogListBottomBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Title and divider are found by id into slots 5 and 6. Slots 0 to 4 (root and the four
    // buttons) are filled from their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.line, 6);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public OnClickListenerImpl mDialogClickSetCoverAndroidViewViewOnClickListener;

  /**
   * Backs the single listener shared by the delete, edit and play-all buttons.
   */
  public OnClickListenerImpl1 mDialogOnClickAndroidViewViewOnClickListener;

  // bit 0: dialog changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public DialogListBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The seven slots are 0 root, 1 play-all, 2 edit, 3 set-cover, 4 delete, 5 title and 6
    // divider, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogListBottomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Tags are cleared only on tag-mapped views; tvTitle and line were found by id.
    this.mbDeleteList.setTag(null);
    this.mbEdit.setTag(null);
    this.mbPlayAll.setTag(null);
    this.mbSetCover.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves bit 1 set, so the first pass assigns the listeners, which are null if no dialog is
    // set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 2 is the only variable; any other id returns false without touching the dialog.
    if (2 == variableId) {
      setDialog((ListBottomDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable ListBottomDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Example: setDialog before the first pass turns flags 0x2 into 0x3, and after a pass it turns
    // 0 into 0x1. Both values pass the 0x3 test in executeBindings.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so nothing triggers a
    // field-change rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together under the lock means a concurrent setDialog either lands
      // before the read or leaves a new bit for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ListBottomDialog Dialog = mDialog;
    OnClickListenerImpl dialogClickSetCoverAndroidViewViewOnClickListener = null;
    OnClickListenerImpl1 dialogOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With a null dialog neither listener is built, so all four buttons receive null and lose
      // their click handlers.
      if (Dialog != null) {
        // read dialog::clickSetCover
        dialogClickSetCoverAndroidViewViewOnClickListener = (((mDialogClickSetCoverAndroidViewViewOnClickListener == null) ? (mDialogClickSetCoverAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogClickSetCoverAndroidViewViewOnClickListener).setValue(Dialog));
        // read dialog::clickView
        dialogOnClickAndroidViewViewOnClickListener = (((mDialogOnClickAndroidViewViewOnClickListener == null) ? (mDialogOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogOnClickAndroidViewViewOnClickListener).setValue(Dialog));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Delete, edit and play-all share this listener, so clickView receives the tapped button to
      // tell them apart.
      this.mbDeleteList.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
      this.mbEdit.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
      this.mbPlayAll.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
      this.mbSetCover.setOnClickListener(dialogClickSetCoverAndroidViewViewOnClickListener);
    }
  }
  public static class OnClickListenerImpl implements View.OnClickListener {
    public ListBottomDialog value;

    public OnClickListenerImpl setValue(ListBottomDialog value) {
      this.value = value;
      // Returning null for a null dialog lets the result be passed directly to setOnClickListener
      // to clear it.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      value.clickSetCover(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements View.OnClickListener {
    public ListBottomDialog value;

    public OnClickListenerImpl1 setValue(ListBottomDialog value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // executeBindings installs this listener only after setValue has been given a non-null
      // dialog.
      value.clickView(arg0);
    }
  }

}
