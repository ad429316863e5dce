package com.britetec.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter whose rows are updated from submitList by DiffUtil. Subclasses wire their row
 * views to itemClick, which reports the view and the row's current position to the listener.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter<?, ?> adapter, View view, int position);
    }

    /**
     * Read by subclasses when binding, so set it before the rows are bound.
     */
    public OnItemClickListener mOnItemClickListener;

    public BaseListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /**
     * Null for a position outside the current list, such as NO_POSITION.
     */
    @Nullable
    public T getListItem(int position) {
        return position >= 0 && position < getItemCount() ? getItem(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The position is the holder's at click time, not the one it was bound at.
     */
    public void itemClick(View view, BaseListAdapter<?, ?> adapter, RecyclerView.ViewHolder holder) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(adapter, view, holder.getAdapterPosition());
        }
    }
}
