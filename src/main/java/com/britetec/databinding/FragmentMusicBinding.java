/*
 * Typed view holder for the fragment_music layout. It holds a batch icon, a shuffle-play button,
 * the song list and a bindable MusicFragment, and the subclass attaches the fragment's handlers to
 * the icon and the button. Callers inflate or bind through the static factories, where the short
 * forms add the DataBindingUtil default component. Callers then pass the fragment via setFragment.
 * getFragment returns the stored field and is null until setFragment runs.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.modules.music.MusicFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMusicBinding extends ViewDataBinding {
	/**
	 * Typed as an ImageView, and the subclass's executeBindings sets the clickBatchSongs handler
	 * on it.
	 */
	@NonNull
	public final ImageView mbBatch;
	@NonNull
	public final MaterialButton mbShufflePlay;
	@NonNull
	public final RecyclerView recyclerView;
	/**
	 * setFragment writes this field, then announces the property change and schedules a rebind.
	 */
	@Bindable
	public MusicFragment mFragment;

	/**
	 * The subclass passes the three views in this order, taken from its mapped bindings array.
	 */
	public FragmentMusicBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView mbBatch, MaterialButton mbShufflePlay,
			RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.mbBatch = mbBatch;
		this.mbShufflePlay = mbShufflePlay;
		this.recyclerView = recyclerView;
	}

	/**
	 * Implementations store the fragment and request a rebind so the two click listeners follow
	 * it, and a null fragment clears them.
	 */
	public abstract void setFragment(@Nullable MusicFragment fragment);
	@Nullable
	public MusicFragment getFragment() {
		return mFragment;
	}

	@NonNull
	public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentMusicBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// R.layout.fragment_music selects both the layout to inflate and the binding type that
		// comes back.
		return ViewDataBinding.<FragmentMusicBinding>inflateInternal(inflater, R.layout.fragment_music, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<FragmentMusicBinding>inflateInternal(inflater, R.layout.fragment_music, null, false, component);
	}

	@Deprecated
	public static FragmentMusicBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id selects the binding class built for view, which is what makes this cast
		// hold.
		return (FragmentMusicBinding) bind(component, view, R.layout.fragment_music);
	}
}
