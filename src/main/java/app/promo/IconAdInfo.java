/*
 * Gson target for one icon ad from the "icon_ad_list" array.
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

public final class IconAdInfo {
    @SerializedName("name") public String name;
    @SerializedName("icon_url") public String iconUrl;
    @SerializedName("store_url") public String storeUrl;
    @SerializedName("bundle_id") public String bundleId;
    /**
     * Missing in the JSON, this boolean reads as false.
     */
    @SerializedName("need_uuid") public boolean needUuid;
    @SerializedName("tracking_link") public String trackingLink;
}
