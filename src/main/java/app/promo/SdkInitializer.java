/*
 * Runs the SDK startup sequence from one shared instance. start resets the promo, video-ad, rate
 * and gift dialog state and builds the rate dialog in the best-matching language. It then posts
 * app and device details to the config server, whose reply ConfigCallback turns into stored
 * configs and ad lists. It also registers a uuid when none is stored and fetches or resends the
 * install referrer.
 */
package app.promo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.bratelio.sdk.GiftDialogFragment;
import com.bratelio.sdk.RateDialogFragment;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.sdk.core.util.SdkHolder;

public final class SdkInitializer {
    public static SdkInitializer instance;

    /**
     * Clears the static state of VideoAdManager, PromoManager and the rate controller, so listeners
     * registered before start are dropped.
     */
    public final void start(Context context) {
        VideoAdManager.adList = null;
        VideoAdManager.listeners.clear();
        VideoAdManager.currentIndex = -1;
        PromoManager.promos = null;
        PromoManager.listeners.clear();
        PromoManager.index = 0;
        RateDialogController rateController = SdkHolder.getRateController();
        rateController.shown = false;
        rateController.listener = null;
        String language = SdkHolder.getAppInfo(context).language.toLowerCase();
        // Rate texts are looked up by language + country, then language, then English
        String key = language + SdkHolder.getAppInfo(context).country.toLowerCase();
        if (!rateController.texts.containsKey(key)) {
            key = SdkHolder.getAppInfo(context).language.toLowerCase();
        }
        if (!rateController.texts.containsKey(key)) {
            key = "en";
        }
        rateController.rateDialog = RateDialogFragment.newInstance(rateController.texts.get(key).title, rateController.texts.get(key).laterText, rateController.texts.get(key).okText);
        // A fresh gift dialog is made on each start and its listener is cleared, in step with the
        // promo listeners cleared above.
        GiftDialogHolder giftDialogHolder = SdkHolder.getGiftDialogHolder();
        giftDialogHolder.dialog = GiftDialogFragment.newInstance();
        giftDialogHolder.listener = null;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("packagename", SdkHolder.getAppInfo(context).packageName);
        builder.add("appversion", SdkHolder.getAppInfo(context).versionCode);
        builder.add("language", SdkHolder.getAppInfo(context).language);
        builder.add("country", SdkHolder.getAppInfo(context).country);
        builder.add("sdkversion", "2.0.4");
        builder.add("uuid", SdkHolder.getPreferences(context).getOrCreateUuid());
        builder.add("apilevel", SdkHolder.getAppInfo(context).sdkVersion);
        builder.add("timezone", TimeZone.getDefault().getDisplayName(false, 0));
        // The request is enqueued and returns at once, so the steps below run before its reply
        // arrives.
        new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).build().newCall(new Request.Builder().url(serverUrl()).post(builder.build()).build()).enqueue(new ConfigCallback(this, context));
        if (!SdkHolder.getPreferences(context).hasUuid()) {
            SdkHolder.registerUuid(context);
        }
        // An empty stored referrer means it was never fetched, so the referrer service is queried.
        // Otherwise the referrer is resent only while it is not yet marked as sent.
        if (TextUtils.isEmpty(SdkHolder.getPreferences(context).getRawReferrer())) {
            long versionCode = -1L;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
                // API 28 and later read the long version code, and older releases use the int
                // field. If the Play Store is absent, versionCode stays -1 and the referrer query
                // is skipped.
                versionCode = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            } catch (Exception | NoSuchMethodError unused) {
            }
            // The install referrer API needs a recent Play Store
            if (versionCode >= 80837300L) {
                try {
                    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
                    referrerClient.startConnection(new ReferrerStateListener(referrerClient, context));
                } catch (Exception unused2) {
                }
            }
        } else if (!SdkHolder.getPreferences(context).isReferrerSent()) {
            SdkHolder.sendReferrer(context);
        }
    }

    /**
     * The promo server's config address; the system property "bratelio.server" points it elsewhere.
     */
    public static String serverUrl() {
        return System.getProperty("bratelio.server", "https://sdk.promokit.example/promote");
    }

    /**
     * Synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }
}
