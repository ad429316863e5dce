/*
 * Gson target for one video ad from "video_ad_list".
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

public final class VideoAd {
    @SerializedName("name") public String name;
    @SerializedName("file_url") public String fileUrl;
    @SerializedName("bundle_id") public String bundleId;
    @SerializedName("store_url") public String storeUrl;
    @SerializedName("tracking_link") public String trackingLink;
    /**
     * Maps the "tracking_impression" JSON key, unlike trackingLink, which maps "tracking_link".
     */
    @SerializedName("tracking_impression") public String impressionLink;
    @SerializedName("need_uuid") public boolean needUuid;
}
