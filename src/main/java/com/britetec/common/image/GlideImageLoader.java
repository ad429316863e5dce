/*
 * Implements the project's ImageLoader by building one Glide request per call from a Context, a
 * source (resource id, URL string, Uri, File, byte array or Drawable) and a target ImageView, then
 * calling into(), which starts the load. The variants differ only in the options added to the
 * request: blur, circle crop, rounded corners, placeholder and error drawables, a fixed size, GIF
 * decoding or skipping the memory cache. Every call on an instance shares the two fields. The
 * cache methods act on the Glide instance that serves the loads.
 */
package com.britetec.common.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader implements ImageLoader {
    /**
     * Corner radius 10 with no margin. loadRoundImageEx reuses this object, while loadRoundImage
     * builds its own with radius 15.
     */
    public final RoundedCornersTransformation roundedCorners = new RoundedCornersTransformation(10, 0);
    /**
     * With cross-fade enabled, the placeholder fades out while the image fades in, so a
     * translucent result does not show the placeholder behind it.
     */
    public final DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

    @Override
    public void clearDiskCache(Context context) {
        // Glide does disk-cache clearing as blocking file work and requires it to run off the main
        // thread.
        GlideApp.get(context).clearDiskCache();
    }

    @Override
    public void clearMemory(Context context) {
        // Glide requires memory clearing to run on the main thread.
        GlideApp.get(context).clearMemory();
    }

    @Override
    public File getDiskCacheDir(Context context) {
        return GlideApp.getPhotoCacheDir(context);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void loadBlurImage(Context context, int resId, ImageView imageView, @DrawableRes int placeholderId) {
        // Blur radius is 25 with sampling 3. The bitmap is first scaled down by 3 on each side, so
        // a 300x300 source is blurred at 100x100 and then drawn at view size. This makes the blur
        // cheaper and stronger.
        GlideApp.with(context).load(resId).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).transition(DrawableTransitionOptions.withCrossFade(this.crossFadeFactory)).placeholder(placeholderId).into(imageView);
    }

    @Override
    public void loadBlurImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        GlideApp.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).transition(DrawableTransitionOptions.withCrossFade(this.crossFadeFactory)).placeholder(placeholderId).into(imageView);
    }

    @Override
    public void loadBlurImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int sampling) {
        // A larger sampling value blurs a smaller copy; for example, 6 turns 300x300 into 50x50
        // before blurring.
        GlideApp.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, sampling))).transition(DrawableTransitionOptions.withCrossFade(this.crossFadeFactory)).placeholder(placeholderId).into(imageView);
    }

    @Override
    public void loadBlurImage(Context context, Drawable drawable, ImageView imageView, @DrawableRes int placeholderId) {
        GlideApp.with(context).load(drawable).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).transition(DrawableTransitionOptions.withCrossFade(this.crossFadeFactory)).placeholder(placeholderId).into(imageView);
    }

    @Override
    public void loadCircleImage(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    @Override
    public void loadCircleImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        // apply merges only the options it sets, so the placeholder set before it stays in effect.
        GlideApp.with(context).load(url).placeholder(placeholderId).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    @Override
    public void loadRoundImage(Context context, String url, ImageView imageView) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(15, 0);
        // Order matters here: the bitmap is first cropped to fill the view and then its corners
        // are rounded. In the reverse order, the crop could cut the rounded corners away.
        GlideApp.with(context).load(url).transform(new CenterCrop(), transformation).into(imageView);
    }

    @Override
    public void loadRoundImageEx(Context context, String url, ImageView imageView, int placeholder) {
        GlideApp.with(context).load(url).transform(new CenterCrop(), roundedCorners).placeholder(placeholder).into(imageView);
    }


    @Override
    public void loadImage(Context context, byte[] bytes, ImageView imageView) {
        GlideApp.with(context).load(bytes).into(imageView);
    }

    @Override
    public void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        GlideApp.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadImage(Context context, File file, ImageView imageView) {
        GlideApp.with(context).load(file).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        // Decodes the image at width by height instead of the ImageView's measured size.
        GlideApp.with(context).load(url).override(width, height).into(imageView);
    }

    @Override
    public void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        GlideApp.with(context).load(url).placeholder(placeholderId).into(imageView);
    }

    @Override
    public void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        // The error drawable replaces the placeholder when the load fails.
        GlideApp.with(context).load(url).placeholder(placeholderId).error(errorId).into(imageView);
    }

    @Override
    public void loadImageGif(Context context, @DrawableRes int resId, ImageView imageView) {
        // asGif must come before load so that the request decodes a GIF; a source that is not a
        // GIF fails the request.
        GlideApp.with(context).asGif().load(resId).into(imageView);
    }

    @Override
    public void loadImageGif(Context context, String url, ImageView imageView) {
        GlideApp.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadImageNoMemCache(Context context, String url, ImageView imageView) {
        // Skips only the memory cache; the disk cache still applies, so a repeated load can still
        // come from disk.
        GlideApp.with(context).load(url).skipMemoryCache(true).into(imageView);
    }

    @Override
    public void loadImageNoMemCache(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        GlideApp.with(context).load(url).skipMemoryCache(true).placeholder(placeholderId).error(errorId).into(imageView);
    }

    @Override
    public void loadImageNoOpts(Context context, @DrawableRes int resId, ImageView imageView) {
        // Loads with Glide's default options only, the same as loadImage with a resource id.
        GlideApp.with(context).load(resId).into(imageView);
    }
}
