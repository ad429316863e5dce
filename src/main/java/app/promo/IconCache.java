/*
 * Maps an icon URL to its file in the SDK icon directory, named by the URL's hashed file name, and
 * holds the set of URLs the latest promo load asked for.
 */
package app.promo;

import android.content.Context;

import java.io.File;
import java.util.Set;

import app.sdk.core.util.SdkHolder;

public final class IconCache {
    public Set<String> pendingUrls;

    public static String getCachePath(Context context, String url) {
        return new File(SdkHolder.getIconDir(context), LinkUtils.hashFileName(url)).getPath();
    }

    public static boolean isCached(Context context, String url) {
        return new File(SdkHolder.getIconDir(context), LinkUtils.hashFileName(url)).exists();
    }
}
