package com.britetec.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Adapter whose rows are a data-binding layout: each row is prepared in onBeforeBindItem, given
 * its item in convert, and its bindings run at once so the row shows the item when drawn.
 */
public abstract class BaseDataBindingAdapter extends BaseQuickAdapter<Object, BaseBindingViewHolder> {

    @SuppressWarnings("unchecked")
    public BaseDataBindingAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public abstract void convert(ViewDataBinding binding, Object item);

    public void onBeforeBindItem(BaseBindingViewHolder holder, Object item) {
    }

    @Override
    protected BaseBindingViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseBindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false));
    }

    @Override
    protected void convert(@NonNull BaseBindingViewHolder holder, Object item) {
        onBeforeBindItem(holder, item);
        convert(holder.binding, item);
        holder.binding.executePendingBindings();
    }
}
