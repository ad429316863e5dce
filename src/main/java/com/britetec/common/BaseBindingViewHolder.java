package com.britetec.common;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of a BaseDataBindingAdapter: the row's view helpers plus its binding.
 */
public class BaseBindingViewHolder extends BaseViewHolder {
    public final ViewDataBinding binding;

    public BaseBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
