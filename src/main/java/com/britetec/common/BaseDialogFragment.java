/*
 * A base dialog that inflates the layout getLayoutId names through data binding and stores the
 * binding and host activity for subclasses. Whether the back key and an outside tap close it is
 * taken from getCancelable once, each time the fragment is created. mActivity becomes available in
 * onAttach and mViewDataBinding in onCreateView.
 */
package com.britetec.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog whose view is the data-binding layout getLayoutId names; getCancelable tells whether the
 * back key and a touch outside close it.
 */
public abstract class BaseDialogFragment<VB extends ViewDataBinding> extends AppCompatDialogFragment {
    public VB mViewDataBinding;
    public CommonActivity<?> mActivity;

    public abstract int getLayoutId();

    public abstract boolean getCancelable();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a CommonActivity.
        mActivity = (CommonActivity<?>) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog exists, so DialogFragment applies the flag when it
        // builds the dialog; a subclass changing its answer later has no effect until the fragment
        // is recreated.
        setCancelable(getCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, as the fragment framework adds the returned root
        // itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }
}
