/*
 * Wraps the private "bratelio_preferences" file with typed helpers for the device uuid, rate click
 * state, raw referrers and several one-time flags. Flags are stored as the string "yes" and tested
 * without regard to case, with an empty string as the default. Every method is synchronized on the
 * store, so read-then-write helpers such as getOrCreateUuid and consumeFirstStart act as one step
 * for callers using the same instance.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(Context ctx) { prefs = ctx.getSharedPreferences("bratelio_preferences", 0); }

    /**
     * A random UUID is created and saved only when none is stored, so later calls return the same
     * value.
     */
    public synchronized String getOrCreateUuid() {
        String uuid = getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            putString("uuid", uuid);
        }
        return uuid;
    }

    public synchronized void setUuid(String uuid) {
        // Null or empty values are ignored, so an existing uuid is never blanked.
        if (!TextUtils.isEmpty(uuid)) putString("uuid", uuid);
    }

    public synchronized void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public synchronized String getRateClick() {
        // Returns "no" until setRateClick stores something else.
        return getString("rate_click", "no");
    }

    public synchronized String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public synchronized void setRateClick(String value) { putString("rate_click", value); }

    public synchronized String getRawReferrer() {
        return getString("raw_referrer", "");
    }

    public synchronized void setRawReferrer(String rawRef) { putString("raw_referrer", rawRef); }

    public synchronized void setRawGpReferrer(String rawGpRef) { putString("raw_gp_referrer", rawGpRef); }

    public synchronized boolean isReferrerSent() {
        // Any stored value other than "yes" in any case, including the empty default, reads as not
        // sent.
        String value = getString("referrer_send", "");
        return value.equalsIgnoreCase("yes");
    }

    public synchronized void markReferrerSent() {
        putString("referrer_send", "yes");
    }

    public synchronized String getRawGpReferrer() {
        return getString("raw_gp_referrer", "");
    }

    public synchronized boolean isGpReferrerSent() {
        String value = getString("gp_referrer_send", "");
        return value.equalsIgnoreCase("yes");
    }

    public synchronized void markGpReferrerSent() {
        putString("gp_referrer_send", "yes");
    }

    /**
     * True once the server has confirmed the uuid (StatusCallback).
     */
    public synchronized boolean hasUuid() {
        return getString("uuid_registered", "").equalsIgnoreCase("yes");
    }

    public synchronized void markRegistered() {
        putString("uuid_registered", "yes");
    }

    /**
     * Returns true only on the first call ever: the default "yes" is swapped for "no", so every
     * later call returns false.
     */
    public synchronized boolean consumeFirstStart() {
        String value = getString("first_start", "yes");
        boolean retval = false;
        if (value.equalsIgnoreCase("yes")) {
            retval = true;
            putString("first_start", "no");
        }
        return retval;
    }
}
