/*
 * Binds activity_song_list to a SongListActivity. The constructor maps the views into slots and
 * schedules a first bind. setActivity sets a dirty flag and requests a rebind. executeBindings
 * later takes the flags under the lock and attaches listeners that forward clicks to the activity.
 * Each listener object is created once and reused; later binds only change the activity it points
 * to.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

/**
 * Concrete binding for activity_song_list. Setting the activity wires the add button (slot 1)
 * and the delete button (slot 2) to its click methods.
 */
public class ActivitySongListBindingImpl extends ActivitySongListBinding {

    /**
     * The layout includes no other layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the tagged root, then the tagged views; the views found by id follow.
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mActivityClickAddAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mActivityClickDeleteAndroidViewViewOnClickListener;

    public ActivitySongListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one more than the highest slot used (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the views in slot order: slots 1 to 4 go to the superclass fields and slot 0
     * is the root.
     */
    private ActivitySongListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable local fields. That is why onFieldChange has nothing to
        // watch.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Tags on the views are only needed while mapBindings finds them, so they are cleared
        // afterwards.
        this.mbAdd.setTag(null);
        this.mbDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it again.
        setRootTag(root);
        // Sets the full-rebind flag, so the first frame binds even if no activity has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: flag 0x2 already makes executeBindings redo
                // everything, so no other bit is needed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flags are checked, since this binding has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the activity variable; any other id is refused.
        if (5 == variableId) {
            // Any object that is not a SongListActivity makes this cast throw ClassCastException.
            setActivity((com.britetec.modules.edit.SongListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.britetec.modules.edit.SongListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that property 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset under the lock. A setActivity that runs during this pass
        // then sets its flag for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so both listeners get the same activity even if it changes
        // mid-pass.
        com.britetec.modules.edit.SongListActivity activity = mActivity;
        OnClickListenerImpl activityClickAdd = null;
        OnClickListenerImpl1 activityClickDelete = null;

        // Either the activity flag or the full-rebind flag rebuilds the listeners; a null activity
        // leaves them null, which removes the click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                // read activity::clickAdd
                activityClickAdd = ((mActivityClickAddAndroidViewViewOnClickListener == null) ? (mActivityClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickAddAndroidViewViewOnClickListener).setValue(activity);
                // read activity::clickDelete
                activityClickDelete = ((mActivityClickDeleteAndroidViewViewOnClickListener == null) ? (mActivityClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityClickDeleteAndroidViewViewOnClickListener).setValue(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setActivity(a) sets 0x1; on the next pass 0x1 & 0x3 is nonzero, so both
            // buttons get listeners aimed at a.
            this.mbAdd.setOnClickListener(activityClickAdd);
            this.mbDelete.setOnClickListener(activityClickDelete);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.edit.SongListActivity value;
        public OnClickListenerImpl setValue(com.britetec.modules.edit.SongListActivity value) {
            this.value = value;
            // Returning null for a null target lets the result go straight to setOnClickListener,
            // which then clears the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here: the listener is only attached when setValue returned this,
            // and setValue is only called with a non-null activity.
            this.value.clickAdd(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.britetec.modules.edit.SongListActivity value;
        public OnClickListenerImpl1 setValue(com.britetec.modules.edit.SongListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on the delete button the same way OnClickListenerImpl forwards the
            // add button.
            this.value.clickDelete(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
