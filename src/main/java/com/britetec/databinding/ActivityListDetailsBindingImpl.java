/*
 * Binds the list-details layout to a ListDetailsActivity by wiring click listeners on three
 * buttons to methods of the activity. Views are located once, in the constructor, through
 * mapBindings and the sViewsWithIds table, and stored in the base class. setActivity and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and, if any are set, builds or reuses the listener
 * objects and installs them. Each nested listener class holds the activity and forwards onClick to
 * one of its methods.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class ActivityListDetailsBindingImpl extends ActivityListDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to its slot in the bindings array that mapBindings fills. Slots
        // 0 to 3 are not listed here, and the constructor reads the root and the three buttons
        // from those slots by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.iv_song_bg, 6);
        sViewsWithIds.put(R.id.iv_song_bg_top, 7);
        sViewsWithIds.put(R.id.iv_song_pic, 8);
        sViewsWithIds.put(R.id.tv_play_list_name, 9);
        sViewsWithIds.put(R.id.tv_song_number, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.tv_no_music, 14);
    }
    /**
     * Root view of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * These listener objects are created on the first binding pass that has a non-null activity,
     * then reused, with only their activity reference replaced.
     */
    public OnClickListenerImpl randomPlayListener;
    public OnClickListenerImpl1 deleteSongsListener;
    public OnClickListenerImpl2 addSongsListener;

    // bit 0: activity changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    /**
     * The bindings array has 15 entries because the highest slot used, by tv_no_music, is 14.
     */
    public ActivityListDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityListDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which matches onFieldChange having no observed
        // fields. Each cast relies on the slot numbers here agreeing with sViewsWithIds and the
        // layout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on the three buttons once they have been mapped into the bindings array.
        this.mbBatch.setTag(null);
        this.mbSongEdit.setTag(null);
        this.mbSongMode.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll then queues the first
        // binding pass, replacing the initial all-ones flags with 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is folded into the full-rebind bit;
                // executeBindings treats both bits the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last change; right
            // after construction the value is 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted. Any other id returns false and leaves the binding
        // untouched, and a value of the wrong type fails the cast with ClassCastException.
        if (5 == variableId) {
            setActivity((com.britetec.modules.listdetail.ListDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.britetec.modules.listdetail.ListDetailsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets bit 0 under the lock, so a concurrent executeBindings either sees it or leaves
            // it for the next pass. If the first pass has not run yet, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 5, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observable fields, so no field change
        // marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A setActivity that arrives while the
        // views are being updated then sets a fresh bit and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britetec.modules.listdetail.ListDetailsActivity mActivity = this.mActivity;
        android.view.View.OnClickListener activityDeleteSongsJavaLangObjectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityClickRandomPlayJavaLangObjectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityAddSongsJavaLangObjectAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. With flags 0x3 after a first setActivity, 0x3 & 0x3 is
        // nonzero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the three locals stay null, so the block below removes the
                // buttons' click listeners.
                if (mActivity != null) {
                    activityClickRandomPlayJavaLangObjectAndroidViewViewOnClickListener = (((randomPlayListener == null) ? (randomPlayListener = new OnClickListenerImpl()) : randomPlayListener).setValue(mActivity));
                    activityDeleteSongsJavaLangObjectAndroidViewViewOnClickListener = ((deleteSongsListener == null) ? (deleteSongsListener = new OnClickListenerImpl1()) : deleteSongsListener).setValue(mActivity);
                    activityAddSongsJavaLangObjectAndroidViewViewOnClickListener = ((addSongsListener == null) ? (addSongsListener = new OnClickListenerImpl2()) : addSongsListener).setValue(mActivity);
                }
        }
        // Wires mbBatch to clickDeleteSongs, mbSongEdit to clickAddSongs and mbSongMode to
        // clickRandomPlay.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mbBatch.setOnClickListener(activityDeleteSongsJavaLangObjectAndroidViewViewOnClickListener);
            this.mbSongEdit.setOnClickListener(activityAddSongsJavaLangObjectAndroidViewViewOnClickListener);
            this.mbSongMode.setOnClickListener(activityClickRandomPlayJavaLangObjectAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click to the held activity's clickRandomPlay, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.listdetail.ListDetailsActivity value;
        public OnClickListenerImpl setValue(com.britetec.modules.listdetail.ListDetailsActivity value) {
            this.value = value;
            // Returns null for a null activity, so the caller installs no listener instead of one
            // holding no activity.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickRandomPlay(arg0);
        }
    }
    /**
     * Same pattern as above, forwarding clicks to clickDeleteSongs.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.britetec.modules.listdetail.ListDetailsActivity value;
        public OnClickListenerImpl1 setValue(com.britetec.modules.listdetail.ListDetailsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickDeleteSongs(arg0);
        }
    }
    /**
     * Same pattern as above, forwarding clicks to clickAddSongs.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.britetec.modules.listdetail.ListDetailsActivity value;
        public OnClickListenerImpl2 setValue(com.britetec.modules.listdetail.ListDetailsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAddSongs(arg0);
        }
    }
}
