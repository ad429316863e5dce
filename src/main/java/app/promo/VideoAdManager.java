/*
 * Keeps the list of video ads whose apps are not installed, downloads their files into the cache,
 * and rotates through ready ads. setAds filters the ads, swaps in a completion listener that fans
 * out to the static listeners list, prunes the cache, then either reports cached files at once or
 * starts downloads. nextAd walks the list round-robin from the last index, returning the first ad
 * that is still not installed and has its file cached. All state is static and both public
 * mutators are synchronized on the class.
 */
package app.promo;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.sdk.core.util.SdkHolder;

public final class VideoAdManager {
    /**
     * Index of the last ad returned; -1 before the first call, so the first pick starts at 0.
     */
    public static int currentIndex = -1;
    public static List<VideoAd> adList;
    public static UrlCacheState state;
    public static List<CompletionListener> listeners = new ArrayList<>();

    public static synchronized void setAds(Context ctx, List<VideoAd> ads) {
        // A null list leaves the previous ads and state unchanged.
        if (ads == null) return;
        adList = new ArrayList<>();
        Set<String> urls = new HashSet<>();
        for (VideoAd ad : ads) {
            // Ads for already installed apps are dropped; duplicate file URLs collapse in the set,
            // so each file downloads once.
            if (!LinkUtils.isInstalled(ctx, ad.bundleId)) {
                adList.add(ad);
                urls.add(ad.fileUrl);
            }
        }
        // The same UrlCacheState object is reused, so downloads still running from an earlier call
        // report to the listener installed here.
        UrlCacheState cacheState = getState();
        CompletionListener completionListener = new CompletionListener() {
            @Override public final void onComplete() {
                // Every registered listener runs once per completed file, so three files can bring
                // three calls.
                for (CompletionListener l: listeners) if (l != null) l.onComplete();
            }
        };
        cacheState.urls = urls;
        cacheState.callback = completionListener;
        // remove cached files that no longer belong to any ad
        Set<String> allowedFsNames = new HashSet<>();
        // The allowed names are bare hashes, so temporary ".d" files and stale ads' files are all
        // deleted below.
        for (String url : urls) allowedFsNames.add(LinkUtils.hashFileName(url));
        File dir = SdkHolder.getCacheDir(ctx);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    if (!allowedFsNames.contains(file.getName())) {
                        file.delete();
                    }
                }
            }
        }
        for (String url: cacheState.urls) {
            if (UrlCacheState.isCached(ctx, url)) {
                // Already cached files report completion at once, in the caller's thread, before
                // any download below finishes.
                cacheState.notifyComplete();
            } else {
                // Each missing file gets its own client, with 60-second connect and read timeouts,
                // and an asynchronous call.
                OkHttpClient client = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                client.newCall(request).enqueue(new FileDownloadCallback(cacheState, ctx, url));
            }
        }
    }

    // round-robin over ads whose app is not installed and whose file is cached
    public static synchronized int nextAd(Context context) {
        int retval = -1;
        if (adList == null || adList.size() == 0) return retval;
        // Advances past the last ad returned; for example, with 3 ads and currentIndex 2, it
        // becomes 3 and wraps to 0.
        ++currentIndex;
        int counter = 0;
        if (currentIndex >= adList.size()) currentIndex = 0;
        // Scans forward to the end of the list; if nothing qualifies, currentIndex is left equal
        // to the list size.
        while (currentIndex < adList.size()) {
            if (!LinkUtils.isInstalled(context, adList.get(currentIndex).bundleId) && UrlCacheState.isCached(context, adList.get(currentIndex).fileUrl)) {
                retval = currentIndex;
                break;
            }
            ++currentIndex;
        }
        // Wrap-around pass from index 0; for example, with 3 ads, currentIndex 1, and only ad 0
        // ready, the first loop fails and this one picks 0. If nothing is ready, -1 is returned
        // and the next call wraps back to 0.
        if (retval < 0) {
            while (counter < adList.size()) {
                if (!LinkUtils.isInstalled(context, adList.get(counter).bundleId) && UrlCacheState.isCached(context, adList.get(counter).fileUrl)) {
                    retval = counter;
                    currentIndex = retval;
                    break;
                }
                ++counter;
            }
        }
        return retval;
    }

    public static synchronized UrlCacheState getState() {
        // Created lazily and never replaced, so every caller shares one instance.
        if (state == null) state = new UrlCacheState();
        return state;
    }
}
