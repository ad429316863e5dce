/*
 * Wires a ListFragment's click handlers onto four views of fragment_list through the data-binding
 * dirty-flag cycle. setFragment stores the fragment and sets flag 0x1, and invalidateAll sets flag
 * 0x2; both then request a rebind. executeBindings takes and clears the flags under the lock. When
 * either flag is set, it wraps the fragment in two reusable listener objects and assigns them.
 * clickToFavorite goes to the like icon, like count and like title, and clickAddList goes to the
 * add button. With a null fragment, every one of these listeners is set to null.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.google.android.material.button.MaterialButton;

public class FragmentListBindingImpl extends FragmentListBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views that have an id but no binding expression come after the bound ones, at indices 6
		// and 7 of the eight-slot array.
		sViewsWithIds.put(R.id.include_ad, 6);
		sViewsWithIds.put(R.id.recyclerView, 7);
	}
	// views
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ConstraintLayout innerLayout;
	// listeners
	@Nullable
	public OnClickListenerImpl mFragmentToFavoriteClickAndroidViewViewOnClickListener;
	@Nullable
	public OnClickListenerImpl1 mFragmentClickAddListAndroidViewViewOnClickListener;

	public FragmentListBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// The size 8 covers these slots: root 0, add button 1, inner layout 2, like icon 3, like
		// title 4, like count 5, ad 6, list 7.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private FragmentListBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (View) bindings[6]
			, (ImageView) bindings[3]
			, (MaterialButton) bindings[1]
			, (RecyclerView) bindings[7]
			, (TextView) bindings[5]
			, (TextView) bindings[4]
			);
		// Lookup tags are cleared from each view with an expression once mapping is done, and
		// setRootTag then links root to this binding.
		this.ivLikeTitle.setTag(null);
		this.mbAdd.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.innerLayout = (ConstraintLayout) bindings[2];
		this.innerLayout.setTag(null);
		this.tvLikeNumber.setTag(null);
		this.tvLikeTitle.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Flag 0x2 has no variable behind it, and it forces executeBindings to reassign
				// the listeners even if setFragment was never called.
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
		// Only variable id 4 is handled, and other ids return false. A non-null value of the wrong
		// type fails the cast with ClassCastException.
		if (4 == variableId) {
			setFragment((com.britetec.modules.list.ListFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so a field change never causes a rebind.
		return false;
	}

	@Override
	public void setFragment(@Nullable com.britetec.modules.list.ListFragment Fragment) {
		// Several calls made before the rebind runs collapse into one pass, and that pass uses the
		// last fragment stored here.
		this.mFragment = Fragment;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		// The flags are copied and zeroed under the lock, so a setFragment arriving during this
		// pass sets fresh flags for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.britetec.modules.list.ListFragment fragment = mFragment;
		OnClickListenerImpl fragmentToFavoriteClickAndroidViewViewOnClickListener = null;
		OnClickListenerImpl1 fragmentClickAddListAndroidViewViewOnClickListener = null;

		// Mask 0x3 covers fragment flag 0x1 and invalidate flag 0x2. For example, right after
		// construction the flags are 0x2, so the first pass builds the listeners.
		if ((dirtyFlags & 0x3L) != 0) {

				// A null fragment leaves both locals null, which removes the click listeners in
				// the block below.
				if (fragment != null) {
					// read FragmentToFavoriteClickAndroidViewViewOnClickListener
					fragmentToFavoriteClickAndroidViewViewOnClickListener = (((mFragmentToFavoriteClickAndroidViewViewOnClickListener == null) ? (mFragmentToFavoriteClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentToFavoriteClickAndroidViewViewOnClickListener).setValue(fragment));
					// read FragmentClickAddListAndroidViewViewOnClickListener
					fragmentClickAddListAndroidViewViewOnClickListener = (((mFragmentClickAddListAndroidViewViewOnClickListener == null) ? (mFragmentClickAddListAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentClickAddListAndroidViewViewOnClickListener).setValue(fragment));
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// One favorite listener serves the icon, the count and the title, so a tap on any of
			// the three calls clickToFavorite with the tapped view.
			this.ivLikeTitle.setOnClickListener(fragmentToFavoriteClickAndroidViewViewOnClickListener);
			this.mbAdd.setOnClickListener(fragmentClickAddListAndroidViewViewOnClickListener);
			this.tvLikeNumber.setOnClickListener(fragmentToFavoriteClickAndroidViewViewOnClickListener);
			this.tvLikeTitle.setOnClickListener(fragmentToFavoriteClickAndroidViewViewOnClickListener);
		}
	}
	// Listener Stub Implementations
	public static class OnClickListenerImpl implements android.view.View.OnClickListener{
		/**
		 * This is the fragment that onClick forwards to. executeBindings installs this listener
		 * only when the fragment is non-null, so the call has a target.
		 */
		public com.britetec.modules.list.ListFragment value;
		@Override
		public void onClick(android.view.View arg0) { 
			this.value.clickToFavorite(arg0); 
		}

		public OnClickListenerImpl setValue(com.britetec.modules.list.ListFragment value) {
			this.value = value;
			// Returning null for a null fragment lets the result go straight to setOnClickListener
			// to clear the listener.
			return value == null ? null : this;
		}
	}
	/**
	 * Follows the same pattern as OnClickListenerImpl, but forwards taps to clickAddList.
	 */
	public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
		public com.britetec.modules.list.ListFragment value;
		@Override
		public void onClick(android.view.View arg0) { 
			this.value.clickAddList(arg0); 
		}

		public OnClickListenerImpl1 setValue(com.britetec.modules.list.ListFragment value) {
			this.value = value;
			return value == null ? null : this;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): fragment
		flag 1 (0x2L): null
	flag mapping end*/
}
