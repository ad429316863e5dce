/*
 * Declares the image operations the screens call. They cover cache maintenance, plain loads from
 * bytes, resource ids, URIs, files and strings, and variant loads (blur, circle, round, gif, no
 * memory cache, no options) that take placeholder and error drawables. Callers depend only on this
 * interface, so they never touch the library behind it.
 */
package com.britetec.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.File;

/**
 * Loads images into views and manages their caches. GlideImageLoader is the one implementation;
 * callers reach it through ImageLoaderManager.getImageLoader().
 */
public interface ImageLoader {
    void clearDiskCache(Context context);

    void clearMemory(Context context);

    File getDiskCacheDir(Context context);

    void init(Context context);

    /**
     * The variants differ only in the source they blur. The sampling overload takes one more int.
     */
    void loadBlurImage(Context context, int resId, ImageView imageView, @DrawableRes int placeholderId);

    void loadBlurImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId);

    void loadBlurImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int sampling);

    void loadBlurImage(Context context, Drawable drawable, ImageView imageView, @DrawableRes int placeholderId);

    void loadCircleImage(Context context, int resId, ImageView imageView);

    void loadCircleImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId);

    void loadRoundImage(Context context, String url, ImageView imageView);

    void loadRoundImageEx(Context context, String url, ImageView imageView, int placeholder);

    void loadImage(Context context, byte[] bytes, ImageView imageView);

    void loadImage(Context context, @DrawableRes int resId, ImageView imageView);

    void loadImage(Context context, Uri uri, ImageView imageView);

    void loadImage(Context context, File file, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView, int width, int height);

    /**
     * DataBindingAdapters uses this four-argument form for album and playlist covers. The overload
     * below adds a separate error drawable.
     */
    void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId);

    void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorId);

    void loadImageGif(Context context, @DrawableRes int resId, ImageView imageView);

    void loadImageGif(Context context, String url, ImageView imageView);

    void loadImageNoMemCache(Context context, String url, ImageView imageView);

    /**
     * The same as the three-argument form, plus placeholder and error drawables.
     */
    void loadImageNoMemCache(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorId);

    void loadImageNoOpts(Context context, @DrawableRes int resId, ImageView imageView);
}
