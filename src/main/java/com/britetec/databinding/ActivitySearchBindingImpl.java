/*
 * Binds the search layout to a SearchActivity: the back and search-action image views get click
 * listeners that forward to clickFinish and clickSearchAction. The constructor maps five views,
 * marks all bindings dirty and schedules a pass. setActivity sets flag 0x1 and schedules another
 * pass. executeBindings snapshots the flags under the lock and reapplies both listeners when
 * either flag is set, creating each listener instance on first use and reusing it afterwards.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the edit text (slot 3) and the list (slot 4) are found by id. Slots 0 to 2 are the root
     * and the two image views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mActivityClickFinishAndroidViewViewOnClickListener;
    public OnClickListenerImpl1 mActivityClickSearchActionAndroidViewViewOnClickListener;

    /**
     * Five slots, 0 to 4, one for each view field plus the root.
     */
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.ivBack.setTag(null);
        this.ivSearchAction.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2) and replaces any earlier bits; executeBindings treats it the
                // same as a new activity.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only id accepted; any other id returns false and stores nothing.
        if (5 == variableId) {
            setActivity((com.britetec.modules.search.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null activity leaves both image views without listeners after the next pass.
     */
    public void setActivity(@Nullable com.britetec.modules.search.SearchActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear keeps a concurrent setActivity from being dropped: its bit either
        // lands in this snapshot or stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britetec.modules.search.SearchActivity activity = mActivity;
        OnClickListenerImpl androidxDatabindingViewDataBindingSafeUnboxActivityClickFinish = null;
        OnClickListenerImpl1 androidxDatabindingViewDataBindingSafeUnboxActivityClickSearchAction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For example, setActivity(a) sets the flags to 0x1, and 0x1 & 0x3 = 1, so both
                // listeners are fetched or created, pointed at a, and applied below.
                if (activity != null) {
                    // read activity::clickFinish
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickFinish = ((mActivityClickFinishAndroidViewViewOnClickListener == null) ? (mActivityClickFinishAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickFinishAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickSearchAction
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickSearchAction = ((mActivityClickSearchActionAndroidViewViewOnClickListener == null) ? (mActivityClickSearchActionAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityClickSearchActionAndroidViewViewOnClickListener).setValue(activity);
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickFinish);
            this.ivSearchAction.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickSearchAction);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.search.SearchActivity value;
        /**
         * Here it is called only with a non-null activity, so it returns this. The null branch
         * returns null, which would leave a view with no listener.
         */
        public OnClickListenerImpl setValue(com.britetec.modules.search.SearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickFinish(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.britetec.modules.search.SearchActivity value;
        public OnClickListenerImpl1 setValue(com.britetec.modules.search.SearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSearchAction(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
