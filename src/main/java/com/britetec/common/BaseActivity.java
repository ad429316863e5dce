package com.britetec.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * CommonActivity with a screen model: mViewModel is getViewModel()'s, ready before initView.
 */
public abstract class BaseActivity<VB extends ViewDataBinding, VM extends ViewModel> extends CommonActivity<VB> {
    public VM mViewModel;

    public abstract VM getViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before CommonActivity's onCreate, which runs initView.
        mViewModel = getViewModel();
        super.onCreate(savedInstanceState);
    }
}
