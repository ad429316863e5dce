/*
 * Binds the play screen layout to a PlayActivity. The constructor places twenty views into typed
 * fields, then the activity given through setActivity or setVariable is wired to eight image views
 * as click listeners. Changes are recorded as bits in mDirtyFlags under the object's lock, and
 * requestRebind schedules a pass. executeBindings snapshots and clears those bits, then reassigns
 * every listener. Eight small listener classes each hold the activity and forward onClick to one
 * of its click methods; one instance of each is created lazily and reused across passes.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class ActivityPlayBindingImpl extends ActivityPlayBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so these eleven views land in slots 9 to 19.
     * Slots 0 to 8 hold the root and the eight image views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.iv_album, 11);
        sViewsWithIds.put(R.id.iv_album_cover, 12);
        sViewsWithIds.put(R.id.iv_play_pole, 13);
        sViewsWithIds.put(R.id.tv_song_name, 14);
        sViewsWithIds.put(R.id.tv_singer, 15);
        sViewsWithIds.put(R.id.group_local, 16);
        sViewsWithIds.put(R.id.tv_progress_time, 17);
        sViewsWithIds.put(R.id.seek_bar, 18);
        sViewsWithIds.put(R.id.tv_all_time, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mActivityClickLastAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null and is created on the first pass that has a non-null
     * activity, then reused on later passes; setValue points it at the current activity each time.
     */
    public OnClickListenerImpl1 mActivityClickNextAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mActivityClickShareAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mActivityClickPlayListAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mActivityClickTogglePlayAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mActivityClickPlayModeAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mActivityClickAddPlayListAndroidViewViewOnClickListener;
    public OnClickListenerImpl7 mActivityClickFavoriteAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's hierarchy into a 20-slot array, indices 0 to 19, which the
     * private constructor casts into typed fields.
     */
    public ActivityPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. The argument order must match the parent
        // constructor; a wrong index gives a ClassCastException or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags of the eight clickable image views and, below, of the root once they are
        // held in fields.
        this.ivAddPlaylist.setTag(null);
        this.ivFavorite.setTag(null);
        this.ivPlayLast.setTag(null);
        this.ivPlayList.setTag(null);
        this.ivPlayMode.setTag(null);
        this.ivPlayNext.setTag(null);
        this.ivShare.setTag(null);
        this.ivTogglePlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Ensures a first pass runs even if setActivity is never called; in that case every
        // listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces the all-ones initial value with
                // flag 1 (0x2), the invalidate-all bit, which the 0x3 mask in executeBindings
                // covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a setActivity or invalidateAll call and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5 and casts the object to PlayActivity; any other id leaves state
     * unchanged and returns false. An object of another type passed with id 5 throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setActivity((com.britetec.modules.play.PlayActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity before setting flag 0 (0x1) so the next pass reads the new value, then
     * notifies observers of id 5 and schedules a rebind. Passing null makes the next pass remove
     * all eight click listeners.
     */
    public void setActivity(@Nullable com.britetec.modules.play.PlayActivity Activity) {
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
        // Snapshot and clear under the lock. A bit set by setActivity after this point stays in
        // mDirtyFlags for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britetec.modules.play.PlayActivity activity = mActivity;
        OnClickListenerImpl5 androidxDatabindingViewDataBindingSafeUnboxActivityClickPlayMode = null;
        OnClickListenerImpl7 androidxDatabindingViewDataBindingSafeUnboxActivityClickFavorite = null;
        OnClickListenerImpl6 androidxDatabindingViewDataBindingSafeUnboxActivityClickAddPlayList = null;
        OnClickListenerImpl2 androidxDatabindingViewDataBindingSafeUnboxActivityClickShare = null;
        OnClickListenerImpl1 androidxDatabindingViewDataBindingSafeUnboxActivityClickNext = null;
        OnClickListenerImpl4 androidxDatabindingViewDataBindingSafeUnboxActivityClickTogglePlay = null;
        OnClickListenerImpl3 androidxDatabindingViewDataBindingSafeUnboxActivityClickPlayList = null;
        OnClickListenerImpl androidxDatabindingViewDataBindingSafeUnboxActivityClickLast = null;

        // The 0x3 mask covers both flags, so either a new activity or invalidateAll rebuilds the
        // listeners. For example, after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity every local stays null, so the views below get null
                // listeners.
                if (activity != null) {
                    // read activity::clickLast
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickLast = ((mActivityClickLastAndroidViewViewOnClickListener == null) ? (mActivityClickLastAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityClickLastAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickNext
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickNext = ((mActivityClickNextAndroidViewViewOnClickListener == null) ? (mActivityClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mActivityClickNextAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickShare
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickShare = ((mActivityClickShareAndroidViewViewOnClickListener == null) ? (mActivityClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mActivityClickShareAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickPlayList
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickPlayList = ((mActivityClickPlayListAndroidViewViewOnClickListener == null) ? (mActivityClickPlayListAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mActivityClickPlayListAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickTogglePlay
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickTogglePlay = ((mActivityClickTogglePlayAndroidViewViewOnClickListener == null) ? (mActivityClickTogglePlayAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mActivityClickTogglePlayAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickPlayMode
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickPlayMode = ((mActivityClickPlayModeAndroidViewViewOnClickListener == null) ? (mActivityClickPlayModeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mActivityClickPlayModeAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickAddPlayList
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickAddPlayList = ((mActivityClickAddPlayListAndroidViewViewOnClickListener == null) ? (mActivityClickAddPlayListAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mActivityClickAddPlayListAndroidViewViewOnClickListener).setValue(activity);
                    // read activity::clickFavorite
                    androidxDatabindingViewDataBindingSafeUnboxActivityClickFavorite = ((mActivityClickFavoriteAndroidViewViewOnClickListener == null) ? (mActivityClickFavoriteAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mActivityClickFavoriteAndroidViewViewOnClickListener).setValue(activity);
                }


        }
        // Uses the same test as the block above, so listeners are computed and applied in one
        // pass. Each view then holds the listener for the current activity, or none.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivAddPlaylist.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickAddPlayList);
            this.ivFavorite.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickFavorite);
            this.ivPlayLast.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickLast);
            this.ivPlayList.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickPlayList);
            this.ivPlayMode.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickPlayMode);
            this.ivPlayNext.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickNext);
            this.ivShare.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickShare);
            this.ivTogglePlay.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityClickTogglePlay);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        /**
         * Returns itself only for a non-null activity. executeBindings calls it only after a null
         * check, so it always gets the listener back, and the stored activity is what onClick
         * calls into.
         */
        public OnClickListenerImpl setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLast(arg0);
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to clickNext; the six classes
     * after it differ only in which activity method they call.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl1 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickNext(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl2 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickShare(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl3 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPlayList(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl4 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickTogglePlay(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl5 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPlayMode(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl6 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAddPlayList(arg0);
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public com.britetec.modules.play.PlayActivity value;
        public OnClickListenerImpl7 setValue(com.britetec.modules.play.PlayActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickFavorite(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
