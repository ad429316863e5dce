/*
 * Holds the current icon promos in static state and feeds the promo dialog. loadPromos keeps only
 * entries whose apps are not installed and tells each listener whether the load succeeded or
 * failed. It then prunes the icon cache and fetches missing icons, whose arrivals come back
 * through notifyDownloaded. The dialog reads titles, bitmaps and positions by index into promos,
 * and onPromoClick opens a link for a position. SdkInitializer.start resets the shared listeners,
 * promos and index.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bratelio.sdk.GiftDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.sdk.core.util.SdkHolder;

public final class PromoManager {
    public static IconCache iconCache;
    /**
     * Position where takeCachedIndexes resumes; it carries over between calls, so repeated calls
     * rotate through the promos.
     */
    public static int index = 0;
    public static List<PromoListener> listeners = new ArrayList<>();
    /**
     * Stays null until a non-null list reaches loadPromos; every reader checks for null and for
     * the index range.
     */
    public static List<IconAdInfo> promos;

    public static void loadPromos(Context context, List<IconAdInfo> list) {
        // A reply without icon ads leaves the previous promos and cache untouched and sends no
        // notice.
        if (list == null) {
            return;
        }
        promos = new ArrayList<>();
        // A set, so promos that share an icon URL cause only one download and one cache file.
        Set<String> urls = new HashSet<>();
        for (IconAdInfo iconAdInfo : list) {
            if (!LinkUtils.isInstalled(context, iconAdInfo.bundleId)) {
                promos.add(iconAdInfo);
                urls.add(iconAdInfo.iconUrl);
            }
        }
        // When every entry is installed, listeners get the failure notice, but the pruning below
        // still runs with an empty set and so deletes every cached icon file.
        if (promos.size() == 0) {
            notifyFailed();
        } else {
            for (PromoListener promoListener : listeners) {
                if (promoListener != null) {
                    // Every non-null listener must be a GiftDialogFragment.PromoLoadListener. Any
                    // other PromoListener throws ClassCastException here.
                    GiftDialogFragment.PromoLoadListener loadListener = (GiftDialogFragment.PromoLoadListener) promoListener;
                    GiftDialogFragment.markAdLoaded(loadListener.fragment);
                    GiftDialogFragment.getHandler(loadListener.fragment).sendEmptyMessage(3);
                }
            }
        }
        IconCache iconCache = getIconCache();
        iconCache.pendingUrls = urls;
        // Cached icons that no longer belong to any promo are deleted
        Set<String> fileNames = new HashSet<>();
        for (String url : urls) {
            fileNames.add(LinkUtils.hashFileName(url));
        }
        File iconDir = SdkHolder.getIconDir(context);
        if (iconDir.exists()) {
            for (File file : iconDir.listFiles()) {
                if (file.isFile() && !fileNames.contains(file.getName())) {
                    file.delete();
                }
            }
        }
        for (String url : iconCache.pendingUrls) {
            // Icons already on disk count as downloaded at once, so listeners get one refresh per
            // cached URL now and one per finished download later.
            if (IconCache.isCached(context, url)) {
                notifyDownloaded();
            } else {
                // Each missing icon gets its own client with 60-second connect and read timeouts,
                // and the download runs asynchronously.
                new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build().newCall(new Request.Builder().url(url).build()).enqueue(new IconDownloadCallback(iconCache, context, url));
            }
        }
    }

    /**
     * Called once for each icon that becomes available; each call asks every non-null listener's
     * fragment to refresh.
     */
    public static void notifyDownloaded() {
        for (PromoListener promoListener : listeners) {
            if (promoListener != null) {
                GiftDialogFragment.sendRefreshMessage(((GiftDialogFragment.PromoLoadListener) promoListener).fragment);
            }
        }
    }

    /**
     * Also reached from ConfigCallback when the config request fails or cannot be parsed.
     */
    public static void notifyFailed() {
        for (PromoListener promoListener : listeners) {
            if (promoListener != null) {
                GiftDialogFragment.PromoLoadListener loadListener = (GiftDialogFragment.PromoLoadListener) promoListener;
                GiftDialogFragment.markAdFailed(loadListener.fragment);
                GiftDialogFragment.getHandler(loadListener.fragment).sendEmptyMessage(4);
            }
        }
    }

    /**
     * Returns null for an out-of-range position or while the icon is not yet on disk;
     * BitmapFactory also returns null for a file it cannot decode.
     */
    public static Bitmap getBitmap(Context context, int position) {
        if (promos == null || position < 0 || position >= promos.size()) {
            return null;
        }
        Bitmap bitmap = null;
        String cachePath = IconCache.getCachePath(context, promos.get(position).iconUrl);
        if (new File(cachePath).exists()) {
            bitmap = BitmapFactory.decodeFile(cachePath);
        }
        return bitmap;
    }

    public static String getTitle(int position) {
        return (promos == null || position < 0 || position >= promos.size()) ? "" : promos.get(position).name;
    }

    /**
     * Lists the positions of promos whose apps are still not installed, in order and whether or
     * not their icon is cached. For example, with three promos and the second app installed since
     * loading, it returns [0, 2].
     */
    public static List<Integer> getPendingIndexes(Context context) {
        List<Integer> arrayList = new ArrayList<>();
        if (promos != null) {
            int i = 0;
            while (i < promos.size()) {
                if (LinkUtils.isInstalled(context, promos.get(i).bundleId)) {
                    i++;
                } else {
                    arrayList.add(i);
                    i++;
                }
            }
        }
        return arrayList;
    }

    public static synchronized List<Integer> takeCachedIndexes(Context context, int count) {
        List<Integer> arrayList = new ArrayList<>();
        if (promos != null) {
            if (promos.size() > 0) {
                // size counts down from the list length, so one call visits each promo at most
                // once even when fewer than count qualify. Example: four promos, index 3, count 2,
                // all cached and uninstalled, gives [3, 0] and leaves index at 1.
                int size = promos.size();
                // An index left over from a longer earlier list is reset to 0.
                if (index < 0 || index >= promos.size()) {
                    index = 0;
                }
                // Walks the promos round-robin from the last position
                while (size > 0 && count > 0) {
                    if (!LinkUtils.isInstalled(context, promos.get(index).bundleId)) {
                        if (IconCache.isCached(context, promos.get(index).iconUrl)) {
                            arrayList.add(index);
                            count--;
                        }
                    }
                    size--;
                    index = (index + 1) % promos.size();
                }
            }
        }
        return arrayList;
    }

    /**
     * Synchronized so that concurrent first calls share the same IconCache.
     */
    public static synchronized IconCache getIconCache() {
        if (iconCache == null) {
            iconCache = new IconCache();
        }
        return iconCache;
    }

    /**
     * With no store URL and no tracking link, opens the market page for the bundle id. With only a
     * tracking link, requests it without following redirects and opens the 302 target, or the
     * market page on failure or any other status. With a store URL, opens it and sends any
     * tracking request in the background with its reply ignored.
     */
    public static void onPromoClick(final Context context, int position) {
        if (promos != null && position >= 0 && position < promos.size()) {
            final String storeUrl = promos.get(position).storeUrl;
            final String trackingLink = promos.get(position).trackingLink;
            final String marketUrl = "market://details?id=" + promos.get(position).bundleId;
            if (TextUtils.isEmpty(storeUrl)) {
                if (TextUtils.isEmpty(trackingLink)) {
                    LinkUtils.openLink(context, marketUrl);
                    return;
                }
                SdkHolder.showProgress(context, "Loading...");
                OkHttpClient client = new OkHttpClient().newBuilder().followRedirects(false).followSslRedirects(false).build();
                HttpUrl.Builder urlBuilder = HttpUrl.parse(trackingLink).newBuilder();
                client.newCall(new Request.Builder().url(urlBuilder.build()).build()).enqueue(new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                        SdkHolder.getProgressDialog().dismissProgress();
                        LinkUtils.openLink(context, marketUrl);
                    }

                    @Override
                    public final void onResponse(Call call, Response response) {
                        String target = marketUrl;
                        // Redirects are disabled so the 302 arrives here; a 302 without a Location
                        // header falls back to the market URL.
                        if (response != null && response.code() == 302) {
                            target = response.header("Location", marketUrl);
                        }
                        if (response != null) response.close();
                        SdkHolder.getProgressDialog().dismissProgress();
                        LinkUtils.openLink(context, target);
                    }
                });
                return;
            }
            if (!TextUtils.isEmpty(trackingLink)) {
                OkHttpClient client = new OkHttpClient().newBuilder().followRedirects(false).followSslRedirects(false).build();
                HttpUrl.Builder urlBuilder = HttpUrl.parse(trackingLink).newBuilder();
                // Only promos flagged needUuid get uuid, language and country query parameters;
                // the path without a store URL never adds them.
                if (promos.get(position).needUuid) {
                    urlBuilder.addQueryParameter("uuid", SdkHolder.getPreferences(context).getOrCreateUuid());
                    urlBuilder.addQueryParameter("language", SdkHolder.getAppInfo(context).language);
                    urlBuilder.addQueryParameter("country", SdkHolder.getAppInfo(context).country);
                }
                client.newCall(new Request.Builder().url(urlBuilder.build()).build()).enqueue(new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public final void onResponse(Call call, Response response) {
                        response.close();
                    }
                });
            }
            // Opens at once, without waiting for the tracking request.
            LinkUtils.openLink(context, storeUrl);
        }
    }
}
