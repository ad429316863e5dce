/*
 * Binds the main layout to a MainActivity, so that a tap on bottomCircleView calls the activity's
 * clickToPlay with the tapped view. The constructor locates the eight views through mapBindings,
 * stores them in the base class and queues a first full binding pass. setActivity marks bit 0
 * dirty and requests a rebind. executeBindings takes and clears the dirty flags under the lock,
 * then installs the listener, or removes it when no activity is set.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 2 to 7 by view id. Slot 0, the root ConstraintLayout, and slot 1,
        // bottomCircleView, are not listed and are read from the bindings array by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.bottom_view, 5);
        sViewsWithIds.put(R.id.bottomNavigationView, 6);
        sViewsWithIds.put(R.id.music_progress, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public OnClickListenerImpl clickToPlayListener;

    // bit 0: activity changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.dinuscxj.progressbar.CircleProgressBar) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clears the tags of the two views taken from slots 0 and 1 after mapping.
        this.bottomCircleView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; both bits lead to the same work in
                // executeBindings.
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
        // Only id 5 sets the activity. Other ids return false, and a value that is not a
        // MainActivity fails the cast.
        if (5 == variableId) {
            setActivity((com.britetec.modules.main.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.britetec.modules.main.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks the activity bit under the lock; 0x2 becomes 0x3 if the first pass has not yet
            // run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so changes made during the update
        // start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britetec.modules.main.MainActivity mActivity = this.mActivity;
        android.view.View.OnClickListener activityClickToPlayJavaLangObjectAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null activity leaves the local listener null, so setOnClickListener clears the
                // click handler.
                if (mActivity != null) {
                    // Reuses one listener object across passes and only swaps its activity.
                    activityClickToPlayJavaLangObjectAndroidViewViewOnClickListener = (((clickToPlayListener == null) ? (clickToPlayListener = new OnClickListenerImpl()) : clickToPlayListener).setValue(mActivity));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bottomCircleView.setOnClickListener(activityClickToPlayJavaLangObjectAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.main.MainActivity value;
        public OnClickListenerImpl setValue(com.britetec.modules.main.MainActivity value) {
            this.value = value;
            // Returns null for a null activity, so no listener without an activity is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickToPlay(arg0);
        }
    }
}
