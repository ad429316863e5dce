package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Links, package checks and the cache names of downloaded files.
 */
public final class LinkUtils {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    // the default side of the square video ad: half the screen width
    public static int getAdSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    public static Locale getLocale(Configuration config) {
        return Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
    }

    /**
     * The launcher activity's class name, or null when the package has none.
     */
    public static String getMainActivityName(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    public static String getMarketUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    // md5 of the url in hex
    public static String hashFileName(String url) {
        StringBuilder builder = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b));
            }
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
        return builder.toString();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the url in whatever app takes it; nothing happens when none does.
     */
    public static void openLink(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
