package com.britetec.common.image;

/**
 * Hands out the app's one image loader, so every screen loads through the same Glide setup.
 */
public class ImageLoaderManager {
    public static final ImageLoader imageLoader = new GlideImageLoader();

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
