/*
 * Gson target for one key/value configuration pair, "k" and "v".
 */
package app.promo;

import com.google.gson.annotations.SerializedName;

public final class ConfigEntry {
    @SerializedName("k") public String key;
    @SerializedName("v") public String value;
}
