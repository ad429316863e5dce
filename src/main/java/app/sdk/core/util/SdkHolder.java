/*
 * Hands out lazily created shared controllers, fresh store and info objects per call, the two
 * on-disk cache folders, and the two form posts to the server. Each getter for a shared controller
 * is synchronized and fills its static field on first use, so later calls get the same object.
 * registerUuid and sendReferrer build a form of the package name and uuid, plus the referrer for
 * the second, and pass it to post. post sends it asynchronously, and the given callback handles
 * the reply on OkHttp's thread.
 */
package app.sdk.core.util;

import android.content.Context;

import java.io.File;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.promo.ActivationCallback;
import app.promo.ConfigStore;
import app.promo.DeviceInfo;
import app.promo.GiftDialogHolder;
import app.promo.PreferenceStore;
import app.promo.ProgressDialogHelper;
import app.promo.RateDialogController;
import app.promo.SdkInitializer;
import app.promo.StatusCallback;

/**
 * Hands out the SDK's shared controllers and stores, and sends the uuid and referrer posts.
 */
public final class SdkHolder {
    /**
     * Shared instances, null until their getter first runs; reading the field directly can still
     * see null.
     */
    public static RateDialogController rateController;
    public static GiftDialogHolder giftDialogHolder;
    public static ProgressDialogHelper progressDialog;

    /**
     * Synchronized, so two threads calling at once still create only one controller.
     */
    public static synchronized RateDialogController getRateController() {
        if (rateController == null) rateController = new RateDialogController();
        return rateController;
    }

    public static synchronized GiftDialogHolder getGiftDialogHolder() {
        if (giftDialogHolder == null) giftDialogHolder = new GiftDialogHolder();
        return giftDialogHolder;
    }

    public static synchronized ProgressDialogHelper getProgressDialog() {
        if (progressDialog == null) progressDialog = new ProgressDialogHelper();
        return progressDialog;
    }

    /**
     * Goes through the shared helper, so every caller uses the same progress dialog helper.
     */
    public static void showProgress(Context context, String message) {
        getProgressDialog().showProgress(context, message);
    }

    /**
     * Builds a new object on every call; nothing here is cached.
     */
    public static DeviceInfo getAppInfo(Context context) {
        return new DeviceInfo(context);
    }

    public static PreferenceStore getPreferences(Context context) {
        return new PreferenceStore(context);
    }

    public static ConfigStore getStore(Context context) {
        return new ConfigStore(context);
    }

    public static String getConfig(Context context, String key, String defaultValue) {
        return getStore(context).getConfig(key, defaultValue);
    }

    // the paths the cache classes name: /data/data/<package>/bratelio/video-cache and .../promokit/icon-cache
    public static File getCacheDir(Context context) {
        // The parent of the files directory is the app's own data directory.
        return new File(context.getFilesDir().getParentFile(), "bratelio/video-cache");
    }

    public static File getIconDir(Context context) {
        return new File(context.getFilesDir().getParentFile(), "promokit/icon-cache");
    }

    /**
     * Posts the uuid beside the config address; StatusCallback marks it registered on code 200.
     */
    public static void registerUuid(Context context) {
        FormBody body = new FormBody.Builder()
                .add("packagename", context.getPackageName())
                .add("uuid", getPreferences(context).getOrCreateUuid())
                .build();
        post("register", body, new StatusCallback(context));
    }

    /**
     * Posts the stored referrer; ActivationCallback marks it sent on code 200.
     */
    public static void sendReferrer(Context context) {
        FormBody body = new FormBody.Builder()
                .add("packagename", context.getPackageName())
                .add("uuid", getPreferences(context).getOrCreateUuid())
                .add("referrer", getPreferences(context).getRawReferrer())
                .build();
        post("referrer", body, new ActivationCallback(context));
    }

    /**
     * The path is resolved against the configured server address as a relative reference. A base
     * path ending in /api/config resolves "register" to /api/register. Each call builds its own
     * client.
     */
    private static void post(String path, FormBody body, Callback callback) {
        HttpUrl url = HttpUrl.get(SdkInitializer.serverUrl()).resolve(path);
        new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }
}
