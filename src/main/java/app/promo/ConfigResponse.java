/*
 * Gson target for the config reply, holding three lists: video ads, icon ads and key/value config
 * entries.
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {
    @SerializedName("video_ad_list") public List<VideoAd> videoAds;
    @SerializedName("icon_ad_list") public List<IconAdInfo> iconAds;
    @SerializedName("cnf") public List<ConfigEntry> configs;
}
