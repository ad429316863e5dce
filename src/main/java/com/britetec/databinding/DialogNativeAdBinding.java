/*
 * Declares the typed views of the native-ad dialog layout and the static factories that inflate or
 * bind R.layout.dialog_native_ad. The views include a Google Mobile Ads UnifiedNativeAdView, a
 * MediaView, text, image, rating and button views for the ad's assets, plus a close icon, a
 * progress bar and a label. A concrete subclass locates the views, passes them to the constructor
 * and implements setDialog. Each factory without a component argument supplies
 * DataBindingUtil.getDefaultComponent() to the overload that accepts one.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;
import com.britetec.modules.main.NativeAdDialog;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public abstract class DialogNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Typed as UnifiedNativeAdView from the Google Mobile Ads library.
   */
  @NonNull
  public final UnifiedNativeAdView adView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAd;

  /**
   * Returned by getDialog and assigned through the subclass's setDialog.
   */
  @Bindable
  public NativeAdDialog mDialog;

  /**
   * Takes thirteen views in a fixed order. Six of them are TextViews, so swapping two of those
   * compiles but stores the wrong view in each field.
   */
  public DialogNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAdvertiser, ImageView adAppIcon, TextView adBody, Button adCallToAction,
      TextView adHeadline, MediaView adMedia, TextView adPrice, RatingBar adStars, TextView adStore,
      UnifiedNativeAdView adView, ImageView ivClose, ProgressBar progressBar, TextView tvAd) {
    // The local field count is passed through to ViewDataBinding, which sizes its observed-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.adView = adView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.tvAd = tvAd;
  }

  public abstract void setDialog(@Nullable NativeAdDialog dialog);

  @Nullable
  public NativeAdDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNativeAdBinding>inflateInternal(inflater, R.layout.dialog_native_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DialogNativeAdBinding>inflateInternal(inflater, R.layout.dialog_native_ad, null, false, component);
  }

  public static DialogNativeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNativeAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view; the cast assumes it was inflated from dialog_native_ad.
    return (DialogNativeAdBinding)bind(component, view, R.layout.dialog_native_ad);
  }
}
