/*
 * Once the activity exists, the dialog hands itself to its layout, wires the close icon and asks
 * AdManager for a native ad, with itself as the listener. On a load, the spinner gives way to the
 * ad view, every asset view is registered and filled, and the ad goes to the view last. A failed
 * load only stops the spinner. Opening the ad needs nothing here.
 */
package com.britetec.modules.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.common.BaseDialogFragment;
import com.britetec.databinding.DialogNativeAdBinding;
import com.britetec.utils.AdManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The gift menu's dialog: a progress bar while a native ad loads, then the ad in its views. A
 * failed load only hides the progress bar; the close icon dismisses the dialog.
 */
public class NativeAdDialog extends BaseDialogFragment<DialogNativeAdBinding>
        implements AdManager.AdMobNativeAdLoaderListener {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout's dialog variable gets this dialog before the load starts.
        mViewDataBinding.setDialog(this);
        mViewDataBinding.ivClose.setOnClickListener(v -> dismiss());
        // An empty id makes AdManager use the test native unit.
        AdManager.getInstance().loadNativeAd(mActivity, "", this);
    }

    @Override
    public void onUnifiedAdLoad(UnifiedNativeAd ad) {
        DialogNativeAdBinding binding = mViewDataBinding;
        UnifiedNativeAdView adView = binding.adView;
        // The ad view is shown only here, after an ad has arrived, so no empty asset views are
        // visible while loading.
        binding.progressBar.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
        // The asset views are registered before setNativeAd, as in AlbumAdapter.
        adView.setHeadlineView(binding.adHeadline);
        adView.setBodyView(binding.adBody);
        adView.setCallToActionView(binding.adCallToAction);
        adView.setIconView(binding.adAppIcon);
        adView.setAdvertiserView(binding.adAdvertiser);
        adView.setPriceView(binding.adPrice);
        adView.setStoreView(binding.adStore);
        adView.setStarRatingView(binding.adStars);
        adView.setMediaView(binding.adMedia);
        // Each text asset goes through showText, which hides the view when the ad leaves that
        // asset null.
        showText(binding.adHeadline, ad.getHeadline());
        showText(binding.adBody, ad.getBody());
        showText(binding.adCallToAction, ad.getCallToAction());
        showText(binding.adAdvertiser, ad.getAdvertiser());
        showText(binding.adPrice, ad.getPrice());
        showText(binding.adStore, ad.getStore());
        // Star rating and icon are optional assets: a null hides the view, and floatValue or
        // getDrawable is called only when the value is non-null.
        binding.adStars.setVisibility(ad.getStarRating() == null ? View.GONE : View.VISIBLE);
        if (ad.getStarRating() != null) {
            binding.adStars.setRating(ad.getStarRating().floatValue());
        }
        binding.adAppIcon.setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
        if (ad.getIcon() != null) {
            binding.adAppIcon.setImageDrawable(ad.getIcon().getDrawable());
        }
        // The ad reaches the view only after every asset view holds its content and visibility.
        adView.setNativeAd(ad);
    }

    /**
     * A missing text asset hides its view.
     */
    private static void showText(TextView view, String text) {
        // setText still runs for null, which clears any text left from before while the view is
        // hidden.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only the spinner is removed; the ad view's visibility is not touched, and no second load
        // is asked for.
        mViewDataBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // The layout whose binding class is DialogNativeAdBinding.
        return R.layout.dialog_native_ad;
    }
}
