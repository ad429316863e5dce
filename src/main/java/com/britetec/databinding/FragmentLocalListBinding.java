/*
 * Gives typed access to the TabLayout and ViewPager2 of the fragment_local_list layout and has no
 * bindable variables. The short inflate and bind overloads add the DataBindingUtil default
 * component and call the long forms. The long forms pass R.layout.fragment_local_list to
 * ViewDataBinding, which uses it to build the concrete subclass.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.britetec.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentLocalListBinding extends ViewDataBinding {
	@NonNull
	public final TabLayout tabLayout;
	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * The concrete subclass supplies both views from the bindings array it maps, and
	 * _localFieldCount goes unchanged to ViewDataBinding.
	 */
	public FragmentLocalListBinding(Object _bindingComponent, View _root,
			int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@NonNull
	public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentLocalListBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// root and attachToRoot reach the inflater unchanged, and the layout id decides both the
		// layout and the binding type returned.
		return ViewDataBinding.<FragmentLocalListBinding>inflateInternal(inflater, R.layout.fragment_local_list, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null root and attachToRoot false, the inflated layout has no parent until the
		// caller adds it.
		return ViewDataBinding.<FragmentLocalListBinding>inflateInternal(inflater, R.layout.fragment_local_list, null, false, component);
	}

	@Deprecated
	public static FragmentLocalListBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id selects the binding class built for view, which is what makes this cast
		// hold.
		return (FragmentLocalListBinding) bind(component, view, R.layout.fragment_local_list);
	}
}
