/*
 * Exposes the views of the fragment_folder layout as a typed binding whose only view field is the
 * RecyclerView. Static factories either inflate the layout or bind a view that is already
 * inflated. The short overloads add the DataBindingUtil default component and call the long ones.
 * The long ones hand R.layout.fragment_folder to ViewDataBinding, which uses that id to decide
 * which concrete binding to build.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;

public abstract class FragmentFolderBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * The concrete subclass passes in the RecyclerView it found in the layout, and
	 * _localFieldCount is forwarded unchanged to ViewDataBinding.
	 */
	public FragmentFolderBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RecyclerView recyclerView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
	}

	@NonNull
	public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentFolderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// The layout id tells inflateInternal both which layout to inflate and which binding type
		// to return, while root and attachToRoot go through to the inflater as given.
		return ViewDataBinding.<FragmentFolderBinding>inflateInternal(inflater, R.layout.fragment_folder, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Passing a null root with attachToRoot false inflates the layout without a parent, so the
		// caller must add the root view somewhere itself.
		return ViewDataBinding.<FragmentFolderBinding>inflateInternal(inflater, R.layout.fragment_folder, null, false, component);
	}

	@Deprecated
	public static FragmentFolderBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id passed here selects the binding class that the lookup builds for view,
		// which is why the result can be cast to FragmentFolderBinding.
		return (FragmentFolderBinding) bind(component, view, R.layout.fragment_folder);
	}
}
