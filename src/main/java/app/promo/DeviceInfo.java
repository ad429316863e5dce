/*
 * Gathers app and device details when constructed and keeps the package name, version code, SDK
 * level, language and country as public fields. Other values, such as screen size, display
 * metrics, ABI and install and update times, are computed as constructor locals. Every lookup that
 * can fail falls back to an empty string or null instead of throwing.
 */
package app.promo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Date;
import java.util.Locale;

/**
 * Device and app information read from the given context.
 */
public final class DeviceInfo {
    public String packageName;
    public String versionCode;
    public String sdkVersion;
    public String language;
    public String country;

    public DeviceInfo(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        final int screen = config.screenLayout;
        // The locale comes from the configuration through LinkUtils, so language and country
        // follow the resources, not the process default.
        final Locale l = LinkUtils.getLocale(config);

        packageName = context.getPackageName();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // API 28 and above use the long version code; older levels read the int field. A
            // missing package or method leaves versionCode as an empty string.
            versionCode = Build.VERSION.SDK_INT >= 28 ? "" + pInfo.getLongVersionCode() : "" + pInfo.versionCode;
        } catch (Exception | NoSuchMethodError e) {
            versionCode = "";
        }

        // Masking screenLayout keeps only the size bits, giving values such as
        // SCREENLAYOUT_SIZE_NORMAL or SCREENLAYOUT_SIZE_LARGE.
        int screenSize = screen & Configuration.SCREENLAYOUT_SIZE_MASK;
        String modelName = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String release = Build.VERSION.RELEASE;
        sdkVersion = "" + Build.VERSION.SDK_INT;
        language = l.getLanguage();
        country = l.getCountry();
        int densityDpi = dm.densityDpi;
        String displayWidth = String.valueOf(dm.widthPixels);
        String displayHeight = String.valueOf(dm.heightPixels);
        String displayFw = Build.DISPLAY;
        String[] supportedAbis = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Build.SUPPORTED_ABIS : null;
        String abi = null;
        // From Lollipop on, the first supported ABI is taken, and an empty list gives null. Below
        // Lollipop the array is null and the legacy CPU_ABI is used.
        if (supportedAbis == null || supportedAbis.length == 0) {
            abi = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? Build.CPU_ABI : null;
        } else {
            abi = supportedAbis[0];
        }
        String fullBuildNumber = Build.ID;

        // Stays an empty string if the package lookup or date formatting throws.
        String firstInstalled = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            firstInstalled = LinkUtils.dateFormat.format(new Date(info.firstInstallTime));
        } catch (Exception ignored) {
        }

        // Same lookup as above, but reading the last update time; failure again leaves an empty
        // string.
        String lastUpdated = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            lastUpdated = LinkUtils.dateFormat.format(new Date(info.lastUpdateTime));
        } catch (Exception ignored) {
        }
    }
}
