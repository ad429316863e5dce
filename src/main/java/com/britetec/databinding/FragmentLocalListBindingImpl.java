/*
 * Concrete binding for fragment_local_list with no variables. It maps the root, tab strip and
 * pager once, and its rebind cycle only clears flags. The constructor tags the root and calls
 * invalidateAll, which sets the single 0x1 flag and requests a rebind. executeBindings zeroes the
 * flags, after which hasPendingBindings returns false until invalidateAll runs again.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.britetec.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentLocalListBindingImpl extends FragmentLocalListBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Both views are found by id, with the tab strip at index 1 and the pager at 2. The root
		// takes index 0, so mapBindings is given a size of 3.
		sViewsWithIds.put(R.id.tabLayout, 1);
		sViewsWithIds.put(R.id.viewPager, 2);
	}
	// views
	@NonNull
	public final ConstraintLayout rootLayout;

	public FragmentLocalListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private FragmentLocalListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (TabLayout) bindings[1]
			, (ViewPager2) bindings[2]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the lookup tag that the layout set on the root, and setRootTag then associates
		// root with this binding.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
		// The layout has no variables, so any id is accepted and the value is discarded.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed here, so changes are never reported.
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): null
	flag mapping end*/
}
