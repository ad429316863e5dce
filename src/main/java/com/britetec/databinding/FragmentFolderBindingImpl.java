/*
 * Concrete binding for fragment_folder with no bound variables, so its rebind cycle never touches
 * a view. The constructor collects the views by index through mapBindings, tags the root, then
 * calls invalidateAll, which sets the single flag and requests a rebind. executeBindings later
 * only clears the flags, so hasPendingBindings turns false after the first pass.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;

public class FragmentFolderBindingImpl extends FragmentFolderBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// mapBindings places the RecyclerView at index 1 and the root at index 0, which is why the
		// array size passed below is 2.
		sViewsWithIds.put(R.id.recyclerView, 1);
	}
	// views
	@NonNull
	public final FrameLayout rootLayout;

	public FragmentFolderBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private FragmentFolderBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (RecyclerView) bindings[1]
			);
		this.rootLayout = (FrameLayout) bindings[0];
		// Clears the tag that the layout set on the root for view lookup, and setRootTag then
		// links root to this binding.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 is the only flag, so assigning it rather than OR-ing it marks everything
				// as dirty.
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
		// The layout declares no variables, so any id is accepted, the value is dropped and true
		// is returned.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// With nothing to bind, a pass only resets the pending flags.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): null
	flag mapping end*/
}
