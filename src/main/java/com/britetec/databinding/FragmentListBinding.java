/*
 * Typed view holder for the fragment_list layout, exposing six views and a bindable ListFragment
 * that the concrete subclass turns into click listeners. Callers create it through the inflate or
 * bind factories. The short factory forms add the DataBindingUtil default component and delegate
 * to the long forms. Callers then supply the fragment with setFragment. getFragment only returns
 * the stored field, so it stays null until setFragment runs.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.modules.list.ListFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentListBinding extends ViewDataBinding {
	/**
	 * Held as a plain View, so only the View API is available on it without a cast.
	 */
	@NonNull
	public final View includeAd;
	@NonNull
	public final ImageView ivLikeTitle;
	@NonNull
	public final MaterialButton mbAdd;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView tvLikeNumber;
	@NonNull
	public final TextView tvLikeTitle;
	/**
	 * setFragment in the subclass writes this field, then announces the property change and
	 * schedules a rebind.
	 */
	@Bindable
	public ListFragment mFragment;

	/**
	 * The subclass picks each view out of its mapped bindings array and passes them in this
	 * parameter order.
	 */
	public FragmentListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, View includeAd, ImageView ivLikeTitle, MaterialButton mbAdd,
			RecyclerView recyclerView, TextView tvLikeNumber, TextView tvLikeTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.includeAd = includeAd;
		this.ivLikeTitle = ivLikeTitle;
		this.mbAdd = mbAdd;
		this.recyclerView = recyclerView;
		this.tvLikeNumber = tvLikeNumber;
		this.tvLikeTitle = tvLikeTitle;
	}

	/**
	 * Implementations store the fragment, mark it dirty and request a rebind so the click
	 * listeners follow the new value, and a null fragment clears those listeners.
	 */
	public abstract void setFragment(@Nullable ListFragment fragment);
	@Nullable
	public ListFragment getFragment() {
		return mFragment;
	}

	@NonNull
	public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// R.layout.fragment_list selects both the layout to inflate and the binding type that
		// comes back.
		return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
	}

	@Deprecated
	public static FragmentListBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id selects the binding class built for view, which is what makes this cast
		// hold.
		return (FragmentListBinding) bind(component, view, R.layout.fragment_list);
	}
}
