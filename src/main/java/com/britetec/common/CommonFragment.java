/*
 * Inflates the fragment's view from the data-binding layout getLayoutId returns and keeps the
 * binding and the host activity for subclasses. onAttach runs before onCreateView, so mActivity is
 * already set when the view is built.
 */
package com.britetec.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the data-binding layout getLayoutId names, hosted by a CommonActivity
 * (mActivity) whose helpers it uses.
 */
public abstract class CommonFragment<VB extends ViewDataBinding> extends Fragment {
    public VB mViewDataBinding;
    public CommonActivity<?> mActivity;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a CommonActivity.
        mActivity = (CommonActivity<?>) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }
}
