package com.britetec.common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

/**
 * CommonFragment with a screen model: mViewModel is getViewModel()'s, set in onCreate.
 */
public abstract class BaseFragment<VB extends ViewDataBinding, VM extends ViewModel> extends CommonFragment<VB> {
    public VM mViewModel;

    public abstract VM getViewModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
    }

    /**
     * The model lives as long as this fragment; a BaseViewModel also gets its onStart and onStop.
     */
    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        T viewModel = ViewModelProviders.of(this).get(modelClass);
        if (viewModel instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) viewModel);
        }
        return viewModel;
    }
}
