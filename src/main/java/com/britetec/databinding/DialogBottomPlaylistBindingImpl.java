/*
 * Connects the bottom playlist layout to a BottomPlaylistDialog, so that tapping the play-mode
 * icon calls the dialog's clickTogglePlayMode. The constructors find the views once and store them
 * in fields. setDialog and invalidateAll only record dirty bits and request a rebind. The
 * data-binding framework later calls executeBindings, which reads and clears those bits and then
 * installs or removes one cached click listener. All reads and writes of the flags happen under
 * the instance lock, so a change made during a binding pass is kept for the next pass.
 */
package com.britetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.modules.play.BottomPlaylistDialog;

public class DialogBottomPlaylistBindingImpl extends DialogBottomPlaylistBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id and mapped to their slot in the bindings array. Slot 0 (root
        // card) and slot 1 (play-mode icon) are filled from their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_play_list, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * Cached across passes, so a new dialog reuses this listener object through setValue instead
     * of allocating another.
     */
    public com.britetec.databinding.DialogBottomPlaylistBindingImpl.OnClickListenerImpl mDialogClickTogglePlayModeAndroidViewViewOnClickListener;
    // bit 0: dialog changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public DialogBottomPlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns five slots, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBottomPlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPlayMode.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only bit 1 set, so the first pass always assigns the icon's listener, and assigns
        // null if no dialog has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending bit 0 is dropped. executeBindings
                // still rebinds, because its 0x3 mask treats either bit alike.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setDialog((com.britetec.modules.play.BottomPlaylistDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.britetec.modules.play.BottomPlaylistDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: setDialog before the first pass turns flags 0x2 into 0x3, and after a pass it
        // turns 0 into 0x1. Both values are nonzero under the 0x3 mask.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a concurrent setDialog either lands before
            // the read or leaves a fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomPlaylistDialog Dialog = mDialog;
        android.view.View.OnClickListener DialogClickTogglePlayModeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null dialog the listener stays null, and setOnClickListener(null) removes the
            // icon's click handler.
            if (Dialog != null) {
                // read dialog::clickTogglePlayMode
                DialogClickTogglePlayModeAndroidViewViewOnClickListener = (((mDialogClickTogglePlayModeAndroidViewViewOnClickListener == null) ? (mDialogClickTogglePlayModeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogClickTogglePlayModeAndroidViewViewOnClickListener).setValue(Dialog));
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPlayMode.setOnClickListener(DialogClickTogglePlayModeAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.play.BottomPlaylistDialog value;
        /**
         * Returns null for a null dialog, so the caller can pass the result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.britetec.modules.play.BottomPlaylistDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this listener only after setValue has been given a non-null
            // dialog.
            value.clickTogglePlayMode(arg0);
        }
    }
}
