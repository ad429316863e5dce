/*
 * Binds Playlist items to folder rows that show the folder name. Item changes are worked out with
 * Playlist.DIFF_CALLBACK.
 */
package com.britetec.modules.local;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.common.BaseListAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FolderAdapter extends BaseListAdapter<Playlist, BaseViewHolder> {

    public FolderAdapter() {
        super(Playlist.DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        Playlist folder = getItem(position);
        holder.setText(R.id.tv_name, folder.getName());

        // Click handlers are added only if a listener is already set when the row binds. Taps on
        // the row and on the more icon both go to itemClick, and the listener tells them apart by
        // view id.
        if (mOnItemClickListener != null) {
            holder.getView(R.id.iv_more).setOnClickListener(v -> itemClick(v, this, holder));
            holder.getView(R.id.parent_view).setOnClickListener(v -> itemClick(v, this, holder));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new BaseViewHolder(itemView);
    }
}
