/*
 * Concrete binding for the equalizer layout: it finds each view in one walk of the inflated tree,
 * passes the views to the abstract parent, and keeps one expression live, the preset button's
 * click handler bound to the activity. A state change only sets a bit in mDirtyFlags under the
 * instance lock and asks for a rebind. executeBindings later reads and clears those bits and
 * applies the listener again. The constructor ends with invalidateAll, so the first pass finds bit
 * 0x2 set and installs a listener, a null one while no activity has been given.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.modules.equalizer.EqualizerActivity;
import com.britetec.widget.EqualizerSeekBar;
import com.google.android.material.button.MaterialButton;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class ActivityEqualizerBindingImpl extends ActivityEqualizerBinding {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slots 0 and
        // 1 are not listed because the root and the preset button are found by the tags the
        // constructor later clears with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_top_seek_bar1, 3);
        sViewsWithIds.put(R.id.tv_top_seek_bar2, 4);
        sViewsWithIds.put(R.id.tv_top_seek_bar3, 5);
        sViewsWithIds.put(R.id.tv_top_seek_bar4, 6);
        sViewsWithIds.put(R.id.tv_top_seek_bar5, 7);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar1, 8);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar2, 9);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar3, 10);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar4, 11);
        sViewsWithIds.put(R.id.tv_bottom_seek_bar5, 12);
        sViewsWithIds.put(R.id.equalizerSeekBar1, 13);
        sViewsWithIds.put(R.id.equalizerSeekBar2, 14);
        sViewsWithIds.put(R.id.equalizerSeekBar3, 15);
        sViewsWithIds.put(R.id.equalizerSeekBar4, 16);
        sViewsWithIds.put(R.id.equalizerSeekBar5, 17);
        sViewsWithIds.put(R.id.tv_reverb, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.arc_seek_bar_bass, 20);
        sViewsWithIds.put(R.id.arc_seek_bar_virtualizer, 21);
        sViewsWithIds.put(R.id.iv_bass_title, 22);
        sViewsWithIds.put(R.id.iv_virtualizer_title, 23);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // cached click listener for activity::clickShowPop
    public OnClickListenerImpl mActivityClickShowPopAndroidViewViewOnClickListenerImpl;

    public ActivityEqualizerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array, one slot for each index from 0 to 23 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityEqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircularSeekBar) bindings[20]
            , (CircularSeekBar) bindings[21]
            , (EqualizerSeekBar) bindings[13]
            , (EqualizerSeekBar) bindings[14]
            , (EqualizerSeekBar) bindings[15]
            , (EqualizerSeekBar) bindings[16]
            , (EqualizerSeekBar) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (MaterialButton) bindings[1]
            , (RecyclerView) bindings[19]
            , (Toolbar) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[18]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // The tags were needed only to find these views during mapBindings; they are cleared once
        // the references are stored.
        this.mbPreset.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // returns this instance.
        setRootTag(root);
        // Queues the first pass, which sets the preset listener even before setActivity is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind; overwriting instead of OR-ing loses nothing,
                // because the 0x3 mask in executeBindings treats 0x2 as covering the activity
                // expression too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is recognised, and it is routed through setActivity so the dirty bit and
        // rebind happen; any other id returns false, and a value for id 5 that is not an
        // EqualizerActivity throws ClassCastException.
        if (5 == variableId) {
            setActivity((EqualizerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable EqualizerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed; the lock is the same one executeBindings
            // holds while it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding under property id 5, the id setVariable
        // accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 was passed to the super constructor, so no observable is
        // watched and nothing needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setActivity that runs during this pass sets
        // its bit afterwards and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mActivity is read once into a local, so the null check and setValue see the same
        // reference.
        EqualizerActivity activity = mActivity;
        View.OnClickListener activityClickShowPopAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either an activity change (0x1) or invalidateAll (0x2); after
        // setActivity alone, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the listener is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener object is created on first use and then reused; setValue only swaps the
            // activity it forwards to and returns the same instance.
            if (activity != null) {
                // read activity::clickShowPop(android.view.View)
                activityClickShowPopAndroidViewViewOnClickListener = (((mActivityClickShowPopAndroidViewViewOnClickListenerImpl == null) ? (mActivityClickShowPopAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl()) : mActivityClickShowPopAndroidViewViewOnClickListenerImpl).setValue(activity));
            }
        }
        // When the activity is null the local listener stays null, so this call removes any
        // listener an earlier pass installed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mbPreset.setOnClickListener(activityClickShowPopAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        public EqualizerActivity value;
        /**
         * Returns null for a null value, so the caller installs no listener at all.
         */
        public OnClickListenerImpl setValue(EqualizerActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this object is the installed listener, because
            // executeBindings installs it only after setValue with a non-null activity.
            this.value.clickShowPop(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
