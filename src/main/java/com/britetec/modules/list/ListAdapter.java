/*
 * Binds Playlist rows for a diffing list adapter. Each row gets a cover image through
 * DataBindingAdapters, with ic_default_song passed as the default, plus the playlist name and a
 * song count formatted with song_unit. The edit flag hides the per-row more icon; the fragment
 * sets it before the adapter is attached. Taps on the more icon and on the whole row both go to
 * itemClick, and the view id tells the listener which one was hit.
 */
package com.britetec.modules.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.common.BaseListAdapter;
import com.britetec.common.DataBindingAdapters;
import com.chad.library.adapter.base.BaseViewHolder;

public class ListAdapter extends BaseListAdapter<Playlist, BaseViewHolder> {
    /**
     * True in add-to-playlist mode, where the more icon is hidden on every row bound while it is
     * set.
     */
    public boolean edit;

    public ListAdapter() {
        super(Playlist.DIFF_CALLBACK);
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Playlist item = getItem(position);

        // image
        ImageView imageView = holder.getView(R.id.iv_play_list);
        DataBindingAdapters.setPlaylistImage(imageView, item, R.drawable.ic_default_song);

        // text
        holder.setText(R.id.tv_play_list_name, item.getName())
                .setText(R.id.tv_play_list_num,
                        String.format(imageView.getContext().getString(R.string.song_unit),
                                item.getSize()))
                .setVisible(R.id.iv_more, !edit);

        // Click handlers are attached only if a listener exists at bind time; rows bound before
        // setOnItemClickListener get no handlers.
        if (mOnItemClickListener != null) {
            holder.getView(R.id.iv_more).setOnClickListener(view -> {
                itemClick(view, ListAdapter.this, holder);
            });

            holder.getView(R.id.parent_view).setOnClickListener(view -> {
                itemClick(view, ListAdapter.this, holder);
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new BaseViewHolder(view);
    }
}
