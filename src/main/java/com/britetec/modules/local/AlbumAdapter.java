package com.britetec.modules.local;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.common.BaseListAdapter;
import com.britetec.common.DataBindingAdapters;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Album grid adapter with two view types, taken from the item itself: 0 is an album card, 1 is the
 * native ad slot.
 */
public class AlbumAdapter extends BaseListAdapter<Playlist, BaseViewHolder> {

    public UnifiedNativeAd nativeAd;

    public AlbumAdapter() {
        super(Playlist.DIFF_CALLBACK);
    }

    /**
     * Return the view type of the item at position <code>position</code> for the purposes
     * of view recycling.
     * <p>
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    /**
     * Only stores the ad. The caller must notify the ad slot's position so it is bound again.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        nativeAd = ad;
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
        // Item types other than 0 and 1 bind nothing.
        Playlist item = getItem(pos);
        int viewType = item.getItemType();
        if (viewType == Playlist.CONTENT_VIEW) {
            ImageView imageView = holder.getView(R.id.iv_album);
            DataBindingAdapters.setPlaylistImage(imageView,
                    item, R.drawable.ic_album);
            holder.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_album_number, String.valueOf(item.getSize()));
            // Listeners are attached only if a click listener is already registered at bind time.
            // Passing the holder lets itemClick read the position at click time rather than the
            // bind-time pos.
            if (null != mOnItemClickListener) {
                holder.getView(R.id.iv_more).setOnClickListener(v -> AlbumAdapter.this.itemClick(v, AlbumAdapter.this, holder));
                holder.getView(R.id.parent_view).setOnClickListener(v -> AlbumAdapter.this.itemClick(v, AlbumAdapter.this, holder));
            }
        } else if (viewType == Playlist.AD_VIEW) {
            UnifiedNativeAdView adView = holder.getView(R.id.ad_view);
            View parentView = holder.getView(R.id.parent_view);
            // Without an ad the slot is GONE with height 0 and takes no space. When an ad arrives
            // later, the same view is reset to WRAP_CONTENT and made visible.
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            if (nativeAd != null) {
                parentView.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                UnifiedNativeAd nativeAd = this.nativeAd;
                // The asset views are registered on the ad view before setNativeAd so the ads SDK
                // can associate them with the ad.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                // A missing body or call to action is made INVISIBLE, not GONE, so the slot keeps
                // its layout size.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }

                // Without an icon the icon view's drawable is left untouched.
                if (nativeAd.getIcon() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                }
                adView.setNativeAd(nativeAd);
            } else {
                parentView.setVisibility(View.GONE);
                layoutParams.height = 0;
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than 1 inflates the album card layout.
        int layoutId = (viewType == Playlist.AD_VIEW ? R.layout.item_album_ad : R.layout.item_album);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new BaseViewHolder(view);
    }
}
