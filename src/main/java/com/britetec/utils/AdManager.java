/*
 * A process-wide singleton for ads: up to three interstitial units tried in order, banner AdViews
 * keyed by position, and one-off native ad loads. initInterstitialAds reads remote config for an
 * enable flag and a show interval, then registers and starts loading the units. showInterstitialAd
 * shows the first loaded unit once enough seconds have passed since lastShownTimeSec. The shared
 * ad listener moves retryIndex forward after each load failure, and after a close it restarts
 * loading from the first unit and stamps the time. showListener receives CODE_AD_CLOSED when a
 * shown ad closes, or CODE_AD_NOT_SHOWED.
 */
package com.britetec.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.bratelio.sdk.BrateLio;

public class AdManager {
    public interface AdViewListener {
        void adViewLoaded(AdView adView);
    }

    public interface AdMobNativeAdLoaderListener {
        /**
         * 广告加载失败回调
         *
         * @param errorCode int
         */
        void onAdFailedToLoad(int errorCode);

        /**
         * 广告打开回调
         */
        void onAdOpened();

        /**
         * 广告加载回调
         *
         * @param ad UnifiedNativeAd
         */
        void onUnifiedAdLoad(UnifiedNativeAd ad);
    }


    public interface AdShowListener {
        /**
         * 广告展示结束回调
         *
         * @param code int
         */
        void showFinish(int code);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this nested class.
     */
    public static class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AdManager() {
    }

    /**
     * Result codes passed to AdShowListener.showFinish.
     */
    public static final int CODE_AD_CLOSED = 10000, CODE_AD_NOT_SHOWED = 10001;

    /**
     * Index of the interstitial unit to load next, either 0, 1 or 2. Load failures advance it, and
     * a close or an empty show sets it back to 0.
     */
    public int retryIndex;
    /**
     * lastShownTimeSec is in epoch seconds, and 0 makes the next show eligible. intervalTimeSec is
     * 180 seconds until remote config or setIntervalTime replaces it.
     */
    public long lastShownTimeSec, intervalTimeSec = 3 * 60L;
    public SparseArray<AdView> adViews = new SparseArray<>();
    public SparseArray<InterstitialAd> interstitialAds = new SparseArray<>();
    public AdShowListener showListener;


    /**
     * Runs when an interstitial closes; it starts the interval clock and reports the close to the
     * current show listener.
     */
    public final void markAdShown() {
        lastShownTimeSec = System.currentTimeMillis() / 1000L;
        if (showListener != null)
            showListener.showFinish(CODE_AD_CLOSED);
    }

    public final void preloadNextInterstitial() {
        // Units are stored under keys 0, 1 and 2 in order, so a size greater than the index means
        // that key exists; otherwise nothing is loaded.
        if (interstitialAds.size() > retryIndex && interstitialAds.get(retryIndex) != null) {
            interstitialAds.get(retryIndex).loadAd(new AdRequest.Builder().build());
        }
    }

    public InterstitialAd getInterstitialAd(Context context, String id) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After a close, loading restarts at the first unit so the preferred ad is ready
                // next time.
                retryIndex = 0;
                preloadNextInterstitial();
                markAdShown();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Each failure moves loading on, from 0 to 1 and from 1 to 2. A failure at 2 stops
                // retrying until a close or an empty show resets the index.
                if (retryIndex == 0) {
                    retryIndex = 1;
                } else if (retryIndex == 1) {
                    retryIndex = 2;
                } else {
                    return;
                }
                preloadNextInterstitial();
            }
        });
        return interstitialAd;
    }

    public void initAdView(Context context, String id, int position) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        // 测试使用
        if (TextUtils.isEmpty(id)) {
            adView.setAdUnitId("/6499/example/banner");
        } else {
            adView.setAdUnitId(id);
        }
        // Replaces any AdView already stored at this position.
        adViews.put(position, adView);
    }

    public void initInterstitialAds(Context context, String... id) {
        // Any flag value other than "1" registers nothing and keeps the default interval.
        // showInterstitialAd then always reports CODE_AD_NOT_SHOWED.
        String adIntervalFlag = BrateLio.getConfig(context, "ad_interval_flag", "1");
        if (!adIntervalFlag.equals("1")) return;
        String adIntervalTime = BrateLio.getConfig(context, "ad_interval_time", "180");
        // A non-numeric interval makes parseLong throw NumberFormatException before any unit is
        // registered.
        intervalTimeSec = Long.parseLong(adIntervalTime);

        // Only the first three ids are used, stored under keys 0 to 2; any further ids are
        // ignored.
        if (id.length > 0) {
            InterstitialAd adView = getInterstitialAd(context, id[0]);
            interstitialAds.put(0, adView);
        }
        if (id.length > 1) {
            InterstitialAd adView = getInterstitialAd(context, id[1]);
            interstitialAds.put(1, adView);
        }
        if (id.length > 2) {
            InterstitialAd adView = getInterstitialAd(context, id[2]);
            interstitialAds.put(2, adView);
        }
        // Starts loading at the current retryIndex, which is 0 unless earlier failures have moved
        // it.
        preloadNextInterstitial();
    }

    public void loadAdView(int position, AdViewListener listener) {
        AdView adView = adViews.get(position);
        // An unknown position loads nothing, and the listener is never called.
        if (adView != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    listener.adViewLoaded(adView);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void loadNativeAd(Context context, String adUnitId, AdMobNativeAdLoaderListener listener) {
        // An empty id falls back to a test native unit.
        if (TextUtils.isEmpty(adUnitId)) {
            adUnitId = "/6499/example/native";
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(listener::onUnifiedAdLoad)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        listener.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        listener.onAdOpened();
                    }
                });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void setIntervalTime(long sec) {
        this.intervalTimeSec = sec;
    }

    public void showInterstitialAd(boolean trigger, AdShowListener listener) {
        // trigger resets the clock so the interval check passes. For example, with now = 1,000,000
        // s, last = 999,900 s and an interval of 180 s, the difference of 100 is too small, but
        // with trigger the difference is 1,000,000.
        if (trigger) lastShownTimeSec = 0;
        // Each call replaces the listener, so only the latest caller hears about a close.
        showListener = listener;
        boolean adShowFlag = System.currentTimeMillis() / 1000L - lastShownTimeSec >= intervalTimeSec;
        if (adShowFlag) {
            InterstitialAd interstitialAd1 = null, interstitialAd2 = null, interstitialAd3 = null;
            if (interstitialAds.size() > 0) {
                interstitialAd1 = interstitialAds.get(0);
            }
            if (interstitialAds.size() > 1) {
                interstitialAd2 = interstitialAds.get(1);
            }
            if (interstitialAds.size() > 2) {
                interstitialAd3 = interstitialAds.get(2);
            }
            // Tries the units in the order 0, 1, 2 and shows the first one that is loaded. Its
            // result arrives later through onAdClosed and markAdShown.
            if (interstitialAd1 != null && interstitialAd1.isLoaded()) {
                interstitialAd1.show();
            } else if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
                interstitialAd2.show();
            } else if (interstitialAd3 != null && interstitialAd3.isLoaded()) {
                interstitialAd3.show();
            } else {
                // Nothing is loaded, so loading restarts at the first unit and CODE_AD_NOT_SHOWED
                // is reported at once.
                retryIndex = 0;
                preloadNextInterstitial();
                if (showListener != null)
                    showListener.showFinish(CODE_AD_NOT_SHOWED);
            }
        } else {
            if (showListener != null)
                showListener.showFinish(CODE_AD_NOT_SHOWED);
        }
    }

}
