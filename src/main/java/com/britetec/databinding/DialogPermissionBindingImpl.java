/*
 * Connects the dialog_permission views to a PermissionDialog so that a plain button and the
 * MaterialButton mbOk forward their clicks to it. The views come from tags alone, so the by-id map
 * stays empty. The constructor fills fields from the mapped slots and ends with invalidateAll,
 * which sets bit 0x2. setDialog sets bit 0x1. executeBindings takes and clears the bits under the
 * object lock and attaches two listener objects. Those objects are kept in fields and pointed at
 * the current dialog on every pass.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for dialog_permission. Setting the dialog wires the cancel button (slot 1)
 * and the OK button mbOk (slot 2) to its click methods.
 */
public class DialogPermissionBindingImpl extends DialogPermissionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No entries are added, so mapBindings finds every view in this layout through its tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;
    // listeners
    public OnClickListenerImpl mDialogClickCancelAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass that has a non-null dialog and then reused.
     */
    public OnClickListenerImpl1 mDialogClickOkAndroidViewViewOnClickListener;

    public DialogPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one more than the highest slot used (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor assigns bindings[2] to mbOk, so this.mbOk can be used below.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // mbOk is set by the super call and not here, but its mapping tag is still cleared
        // alongside the local views.
        this.mbOk.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is set, because the rebind it requests reads
        // mboundView1 and mbOk.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value with only bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts, including the all-ones starting value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the dialog variable; any other id is refused.
        if (2 == variableId) {
            setDialog((com.britetec.modules.splash.PermissionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.britetec.modules.splash.PermissionDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // OR keeps a pending 0x2; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same id that setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setDialog arriving after this point sets a new bit, so it is not lost.
            mDirtyFlags = 0;
        }
        com.britetec.modules.splash.PermissionDialog dialog = mDialog;
        OnClickListenerImpl dialogClickCancel = null;
        OnClickListenerImpl1 dialogClickOk = null;

        // Either the dialog flag or the full-rebind flag rebuilds the listeners; a null dialog
        // leaves them null, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dialog != null) {
                // read dialog::clickCancel
                dialogClickCancel = ((mDialogClickCancelAndroidViewViewOnClickListener == null) ? (mDialogClickCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogClickCancelAndroidViewViewOnClickListener).setValue(dialog);
                // read dialog::clickOk
                dialogClickOk = ((mDialogClickOkAndroidViewViewOnClickListener == null) ? (mDialogClickOkAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogClickOkAndroidViewViewOnClickListener).setValue(dialog);
            }
        }
        // For example, with flags 0x2, 0x2 & 0x3 = 2, so the listeners are attached; with flags 0,
        // this is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(dialogClickCancel);
            // The OK listener goes on the MaterialButton from the superclass and the cancel
            // listener on the local button.
            this.mbOk.setOnClickListener(dialogClickOk);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.splash.PermissionDialog value;
        public OnClickListenerImpl setValue(com.britetec.modules.splash.PermissionDialog value) {
            this.value = value;
            // For a null value this returns null, which removes the handler when passed to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the dialog last passed to setValue.
            this.value.clickCancel(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.britetec.modules.splash.PermissionDialog value;
        public OnClickListenerImpl1 setValue(com.britetec.modules.splash.PermissionDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the dialog's clickOk.
            this.value.clickOk(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
