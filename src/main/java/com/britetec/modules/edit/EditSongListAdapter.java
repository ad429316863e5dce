/*
 * Shows songs as rows with title, artist and a check icon that follows each Song's checked flag,
 * and compares list updates through Song.DIFF_CALLBACK. The row click handler is attached while
 * binding and forwards the click through the base class's itemClick.
 */
package com.britetec.modules.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseListAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EditSongListAdapter extends BaseListAdapter<Song, BaseViewHolder> {


    public EditSongListAdapter() {
        super(Song.DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Song item = getItem(position);
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_singer, item.getArtist())
                .setImageResource(R.id.iv_check, item.isChecked() ? R.drawable.ic_checked : R.drawable.ic_check_no);
        // A row bound while no listener is set gets no click handler until it is bound again, for
        // example by notifyItemChanged.
        if (mOnItemClickListener != null) {
            holder.getView(R.id.parent_view).setOnClickListener(v -> itemClick(v, this, holder));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_song_list, parent, false);
        return new BaseViewHolder(view);
    }

}
