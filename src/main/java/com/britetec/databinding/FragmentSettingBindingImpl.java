/*
 * Concrete binding for the settings layout that turns a SettingFragment into click handlers on the
 * skin, equalizer and timed-playback rows. The constructor collects the views into a 12-slot
 * array, hands them to the parent and calls invalidateAll. setFragment and invalidateAll both set
 * bits in mDirtyFlags under the object lock and request a rebind. executeBindings later copies and
 * clears those bits and, if either low bit was set, re-applies all three listeners. Each listener
 * is a small reusable object that holds the fragment and forwards onClick to one of its methods.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array. Slot 0 is the scroll root, and slots 1
        // to 3 (skin, equalizer and timed rows) are not listed here; those are the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_music_player, 5);
        sViewsWithIds.put(R.id.line_top, 6);
        sViewsWithIds.put(R.id.tv_setting_shake, 7);
        sViewsWithIds.put(R.id.switch_shake_song, 8);
        sViewsWithIds.put(R.id.switch_headset_up, 9);
        sViewsWithIds.put(R.id.switch_headset_down, 10);
        sViewsWithIds.put(R.id.switch_headset_control, 11);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollRoot;
    // variables
    @Nullable
    public OnClickListenerImpl skinClickListener;
    @Nullable
    public OnClickListenerImpl1 equalizerClickListener;
    @Nullable
    public OnClickListenerImpl2 timedClickListener;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root, three bound rows and eight id-mapped views in slots 4 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow the table above: for example, switchHeadsetControl is slot 11 and
        // tvSkin is slot 1. A wrong index would hand the wrong view to a field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags on the root and the three bound rows once mapping is done.
        this.scrollRoot.setTag(null);
        this.tvEqualizer.setTag(null);
        this.tvSkin.setTag(null);
        this.tvTimedPlayback.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the listeners are applied even before any fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it in; 0x2 is the 'null' flag that stands for a
                // full refresh. executeBindings treats it like a fragment change, because both
                // bits fall in mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from setFragment or invalidateAll means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only variable id this layout accepts. Any other id leaves the binding unchanged
        // and returns false, so the caller knows it was not handled.
        if (4 == variableId) {
            setFragment((com.britetec.modules.setting.SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.britetec.modules.setting.SettingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs in flag 0 so that a pending full refresh (0x2) is kept. The lock stops
            // executeBindings from clearing the flags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that variable id 4 changed, before the rebind request.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever triggers
        // a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setFragment call during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britetec.modules.setting.SettingFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentClickToSkinAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentClickToEqualizerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentClickToTimedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment, the three listener locals stay null and the views below
                // get null listeners, removing any earlier click handling. Otherwise each listener
                // object is created once and reused: setValue swaps in the current fragment and
                // returns the same object.
                if (fragment != null) {
                    // read fragment::clickToSkin
                    fragmentClickToSkinAndroidViewViewOnClickListener = (((skinClickListener == null) ? (skinClickListener = new OnClickListenerImpl()) : skinClickListener).setValue(fragment));
                    // read fragment::clickToEqualizer
                    fragmentClickToEqualizerAndroidViewViewOnClickListener = (((equalizerClickListener == null) ? (equalizerClickListener = new OnClickListenerImpl1()) : equalizerClickListener).setValue(fragment));
                    // read fragment::clickToTimed
                    fragmentClickToTimedAndroidViewViewOnClickListener = (((timedClickListener == null) ? (timedClickListener = new OnClickListenerImpl2()) : timedClickListener).setValue(fragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass with bit 0 or 1 set, even when the listener objects did not
            // change.
            this.tvEqualizer.setOnClickListener(fragmentClickToEqualizerAndroidViewViewOnClickListener);
            this.tvSkin.setOnClickListener(fragmentClickToSkinAndroidViewViewOnClickListener);
            this.tvTimedPlayback.setOnClickListener(fragmentClickToTimedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that onClick forwards to; setValue replaces it on each rebind.
         */
        public com.britetec.modules.setting.SettingFragment value;
        public OnClickListenerImpl setValue(com.britetec.modules.setting.SettingFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the view gets no listener rather than one that
            // would dereference null in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's skin handler.
            this.value.clickToSkin(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.britetec.modules.setting.SettingFragment value;
        public OnClickListenerImpl1 setValue(com.britetec.modules.setting.SettingFragment value) {
            this.value = value;
            // Same null rule as the skin listener: a null fragment yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's equalizer handler.
            this.value.clickToEqualizer(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.britetec.modules.setting.SettingFragment value;
        public OnClickListenerImpl2 setValue(com.britetec.modules.setting.SettingFragment value) {
            this.value = value;
            // Same null rule: a null fragment yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's timed-playback handler.
            this.value.clickToTimed(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
