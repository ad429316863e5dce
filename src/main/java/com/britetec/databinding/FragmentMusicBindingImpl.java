/*
 * Connects a MusicFragment's clickBatchSongs and clickShufflePlay handlers to the batch icon and
 * shuffle button of fragment_music through the dirty-flag cycle. setFragment records the fragment
 * and sets flag 0x1, and invalidateAll sets flag 0x2; both then request a rebind. executeBindings
 * takes and clears the flags under the lock, and if either flag is set it reassigns the listeners.
 * The two listener objects are created once and reused, each pointing at the current fragment. A
 * null fragment leaves both views without a listener.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.google.android.material.button.MaterialButton;

public class FragmentMusicBindingImpl extends FragmentMusicBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the list needs an id lookup, so it follows the bound views (indices 0 to 2) at
		// index 3.
		sViewsWithIds.put(R.id.recyclerView, 3);
	}
	// views
	@NonNull
	public final ConstraintLayout rootLayout;
	// listeners
	@Nullable
	public OnClickListenerImpl mFragmentClickBatchSongsAndroidViewViewOnClickListener;
	@Nullable
	public OnClickListenerImpl1 mFragmentClickShufflePlayAndroidViewViewOnClickListener;

	public FragmentMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// The size 4 covers these slots: root 0, shuffle button 1, batch icon 2, list 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private FragmentMusicBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (MaterialButton) bindings[1]
			, (RecyclerView) bindings[3]
			);
		// Lookup tags are cleared from the bound views after mapping, and setRootTag then links
		// root to this binding.
		this.mbBatch.setTag(null);
		this.mbShufflePlay.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Flag 0x2 has no variable behind it, and it forces the listeners to be assigned
				// on the first pass even without a fragment.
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
		// Only variable id 4 is handled, and other ids return false. A non-null value that is not
		// a MusicFragment fails the cast with ClassCastException.
		if (4 == variableId) {
			setFragment((com.britetec.modules.music.MusicFragment) variable);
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
	public void setFragment(@Nullable com.britetec.modules.music.MusicFragment Fragment) {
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
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are taken and reset under the lock, so a setFragment arriving during this
			// pass sets flags for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.britetec.modules.music.MusicFragment fragment = mFragment;
		OnClickListenerImpl fragmentClickBatchSongsAndroidViewViewOnClickListener = null;
		OnClickListenerImpl1 fragmentClickShufflePlayAndroidViewViewOnClickListener = null;

		// Mask 0x3 covers fragment flag 0x1 and invalidate flag 0x2. For example, after
		// setFragment alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the listeners are
		// rebuilt.
		if ((dirtyFlags & 0x3L) != 0) {

				// Without a fragment, both locals stay null and the views lose their click
				// listeners in the block below.
				if (fragment != null) {
					// read FragmentClickBatchSongsAndroidViewViewOnClickListener
					fragmentClickBatchSongsAndroidViewViewOnClickListener = (((mFragmentClickBatchSongsAndroidViewViewOnClickListener == null) ? (mFragmentClickBatchSongsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentClickBatchSongsAndroidViewViewOnClickListener).setValue(fragment));
					// read FragmentClickShufflePlayAndroidViewViewOnClickListener
					fragmentClickShufflePlayAndroidViewViewOnClickListener = (((mFragmentClickShufflePlayAndroidViewViewOnClickListener == null) ? (mFragmentClickShufflePlayAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentClickShufflePlayAndroidViewViewOnClickListener).setValue(fragment));
				}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			this.mbBatch.setOnClickListener(fragmentClickBatchSongsAndroidViewViewOnClickListener);
			this.mbShufflePlay.setOnClickListener(fragmentClickShufflePlayAndroidViewViewOnClickListener);
		}
	}
	// Listener Stub Implementations
	public static class OnClickListenerImpl implements android.view.View.OnClickListener{
		/**
		 * This is the fragment that onClick forwards to. executeBindings installs this listener
		 * only for a non-null fragment, so the call has a target.
		 */
		public com.britetec.modules.music.MusicFragment value;
		@Override
		public void onClick(android.view.View arg0) { 
			this.value.clickBatchSongs(arg0); 
		}

		public OnClickListenerImpl setValue(com.britetec.modules.music.MusicFragment value) {
			this.value = value;
			// Returns null for a null fragment so the result can go straight to
			// setOnClickListener.
			return value == null ? null : this;
		}
	}
	/**
	 * Works like OnClickListenerImpl, but forwards taps to clickShufflePlay.
	 */
	public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
		public com.britetec.modules.music.MusicFragment value;
		@Override
		public void onClick(android.view.View arg0) { 
			this.value.clickShufflePlay(arg0); 
		}

		public OnClickListenerImpl1 setValue(com.britetec.modules.music.MusicFragment value) {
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
