/*
 * Stores online configuration strings in a private SharedPreferences file. Both methods are
 * synchronized on the store instance.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore {
    public final SharedPreferences prefs;

    public ConfigStore(Context ctx) { prefs = ctx.getSharedPreferences("bratelio_online_config", 0); }

    public synchronized void putConfig(String key, String value) {
        // apply() writes to disk in the background, so a read right after sees the new value in
        // memory.
        prefs.edit().putString(key, value).apply();
    }

    public synchronized String getConfig(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
