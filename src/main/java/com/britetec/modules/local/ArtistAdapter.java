package com.britetec.modules.local;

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

/**
 * Artist list with a single view type, diffed with Playlist.DIFF_CALLBACK, so submitList rebinds
 * only rows that changed.
 */
public class ArtistAdapter extends BaseListAdapter<Playlist, BaseViewHolder> {

    public ArtistAdapter() {
        super(Playlist.DIFF_CALLBACK);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getLayoutPosition()}
     * which will have the updated adapter position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param pos    The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int pos) {
        Playlist item = getItem(pos);
        ImageView imageView = holder.getView(R.id.iv_artist);
        DataBindingAdapters.setPlaylistImage(imageView,
                item, R.drawable.ic_artist);
        // The song count is formatted with the song_unit string and the playlist's size.
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_song_number, String.format(imageView.getContext().getString(R.string.song_unit), item.getSize()));
        // Listeners are attached only if a click listener is registered at bind time. Passing the
        // holder lets itemClick read the position at click time rather than the bind-time pos.
        if (null != mOnItemClickListener) {
            holder.getView(R.id.iv_more).setOnClickListener(v -> ArtistAdapter.this.itemClick(v, ArtistAdapter.this, holder));
            holder.getView(R.id.parent_view).setOnClickListener(v -> ArtistAdapter.this.itemClick(v, ArtistAdapter.this, holder));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_artist, viewGroup, false);
        return new BaseViewHolder(itemView);
    }
}
