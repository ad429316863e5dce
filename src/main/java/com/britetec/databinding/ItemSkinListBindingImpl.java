/*
 * Concrete binding for a skin-list row that shows a SkinBean's drawable in ivImage. The
 * constructor maps six views into slots, clears two binding tags and calls invalidateAll.
 * setSkinBean stores the bean and sets flag 0x1, while invalidateAll sets 0x2, and both request a
 * rebind. executeBindings then takes and clears the flags under the lock. When either low bit was
 * set, it reads the drawable id and passes it to DataBindingAdapters.setImageResource.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class ItemSkinListBindingImpl extends ItemSkinListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are found by id. Slot 0 is the root layout and slot 1 (ivImage) is the
        // bound view, so neither is listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image_light, 2);
        sViewsWithIds.put(R.id.iv_other, 3);
        sViewsWithIds.put(R.id.tv_other, 4);
        sViewsWithIds.put(R.id.iv_check, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemSkinListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, ivImage and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSkinListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match the parent constructor's parameters: ivCheck is slot 5 and
        // ivImage is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ivImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass, so ivImage is set even before a bean arrives.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only accepted variable id; any other id returns false.
        if (3 == variableId) {
            setSkinBean((com.britetec.bean.SkinBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinBean(@Nullable com.britetec.bean.SkinBean SkinBean) {
        this.mSkinBean = SkinBean;
        synchronized(this) {
            // ORed in so that a pending full refresh (0x2) stays set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so changes inside a SkinBean are not seen until setSkinBean or
        // invalidateAll runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.britetec.bean.SkinBean skinBean = mSkinBean;
        // Stays 0 when skinBean is null, so a cleared bean still calls the adapter, with id 0.
        int skinBeanDrawableId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (skinBean != null) {
                    // read skinBean.drawableId
                    skinBeanDrawableId = skinBean.getDrawableId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every dirty pass, so ivImage is set again even when the id has not changed.
            com.britetec.common.DataBindingAdapters.setImageResource(this.ivImage, skinBeanDrawableId);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skinBean
        flag 1 (0x2L): null
    flag mapping end*/
}
