/*
 * Thin static wrappers over PromoManager for icon ads. Ids from getAdIdList feed clickAdId,
 * getImageBitmap and getName. getImagePath instead takes a position in PromoManager.promos and
 * returns the path of the cached icon.
 */
package com.bratelio.sdk;

import app.promo.IconAdInfo;
import app.promo.IconCache;
import app.promo.PromoManager;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class BrateLioIconAd {

    public static String getImagePath(Context context, int position) {
        String result = null;
        List<IconAdInfo> adList = PromoManager.promos;
        // Returns null when the list is missing, the position is out of range (for example 5 with
        // three entries) or the icon is not cached yet, so callers must handle null.
        if (adList != null && position >= 0 && position < adList.size()) {
            String fileUrl = PromoManager.promos.get(position).iconUrl;
            if (IconCache.isCached(context, fileUrl)) {
                result = IconCache.getCachePath(context, fileUrl);
            }
        }
        return result;
    }

    public static void clickAdId(Context context, int id) {
        PromoManager.onPromoClick(context, id);
    }

    public static List<Integer> getAdIdList(Context context, int count) {
        return PromoManager.takeCachedIndexes(context, count);
    }

    public static Bitmap getImageBitmap(Context context, int id) {
        return PromoManager.getBitmap(context, id);
    }

    public static String getName(int id) {
        return PromoManager.getTitle(id);
    }

}
