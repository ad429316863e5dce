/*
 * Shared state for ad video downloads: the current URL set and the listener run when a file
 * finishes. A file counts as cached when its hashed name exists in the cache directory.
 */
package app.promo;

import android.content.Context;

import java.io.File;
import java.util.Set;

import app.sdk.core.util.SdkHolder;

public final class UrlCacheState {
    public Set<String> urls;
    public CompletionListener callback;

    public static boolean isCached(Context ctx, String url) {
        String md5 = LinkUtils.hashFileName(url);
        File cachedFile = new File(SdkHolder.getCacheDir(ctx), md5);
        // Only the final hashed name counts, so files still under the ".d" temporary name read as
        // not cached.
        return cachedFile.exists();
    }

    public void notifyComplete() {
        if (callback != null) callback.onComplete();
    }
}
