package com.britetec.common;

import android.widget.ImageView;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.common.image.ImageLoaderManager;
import com.britetec.utils.MediaUtils;

/**
 * Image setters the bindings and list rows use.
 */
public class DataBindingAdapters {

    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * Shows the cover of the album with this id, or the default song image while it loads or
     * when it has none.
     */
    public static void setImageResource(ImageView imageView, long albumId) {
        ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(),
                MediaUtils.getMediaStoreAlbumCoverUri(albumId).toString(), imageView, R.mipmap.ic_default_song);
    }

    /**
     * Shows the playlist's cover (its album uri), or placeholderId while it loads or when it has
     * none.
     */
    public static void setPlaylistImage(ImageView imageView, Playlist playlist, int placeholderId) {
        ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(), playlist.getAlbumUri(), imageView, placeholderId);
    }
}
