package com.britetec;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (surefire leaves it out of the test run):
 * {@code mvn -B -q test -Dtest=StartApp -Dmusic=/path/to/folder [-Dtap=text] [-Dshot=file.png]}.
 * It runs the app as Robolectric hosts it: the App application, the launcher activity with the storage
 * permissions granted, the audio files of the folder served by the media-store stand-in, the media browser
 * service bound and the manifest's content providers created as the system would, the promo server stand-in
 * answering the SDK. It follows the app from screen to screen until it settles, taps the text given as tap if
 * any, prints the texts shown and the promo server's requests, and writes a screenshot (target/start.png unless
 * shot names another file).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        String music = System.getProperty("music");
        if (music == null || !new File(music).isDirectory()) {
            throw new IllegalArgumentException("-Dmusic=<folder of audio files> is needed");
        }
        MediaProvider.folder = new File(music);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        app.promo.server.PromoServer server = new app.promo.server.PromoServer();
        System.setProperty("bratelio.server", server.start());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<ResolveInfo> browsers = app.getPackageManager().queryIntentServices(
                new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        for (ResolveInfo browser : browsers) {
            HostAudio.startBrowserService(app, Class.forName(browser.serviceInfo.name).asSubclass(Service.class));
        }

        // As Android does before the app starts, each content provider of the manifest is created.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            try {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            } catch (SecurityException e) {
                // AndPermission's FileProvider refuses without its uri grants: it is made on first use
            }
        }

        ActivityController<? extends Activity> screen = null;
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            String name = next.getComponent().getClassName();
            System.out.println("Screen: " + name);
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(name + " does not compile yet: the start stops here.");
                break;
            }
            if (screen != null && screen.get().isFinishing()) {
                screen.pause().stop().destroy();
            }
            screen = Robolectric.buildActivity(cls, next).setup();
            settle();
            next = shadowOf(app).getNextStartedActivity();
            // only the app's own screens are followed
            while (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        if (screen == null) {
            return;
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            View view = find(screen.get().getWindow().getDecorView(), tap);
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            System.out.println(view == null ? "Nothing to tap shows \"" + tap + "\"" : "Tapped \"" + tap + "\"");
            if (view != null) {
                view.performClick();
                settle();
            }
        }
        System.out.print(texts());
        synchronized (server.requests) {
            for (String request : server.requests) {
                System.out.println("Promo server: " + request);
            }
        }
        screenshot(new File(System.getProperty("shot", "target/start.png")));
    }

    /** Runs the main looper (moving the clock 10 ms a step) until the texts shown stay the same for 2 s, 20 s at most. */
    private static void settle() throws InterruptedException {
        String last = "";
        for (int step = 0, same = 0; step < 2000 && same < 200; step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
            String now = texts();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    private static View[] windows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        View[] views = new View[names.length];
        for (int i = 0; i < names.length; i++) {
            views[i] = windows.getRootView(names[i]);
        }
        return views;
    }

    /** The texts each window shows, a line each. */
    private static String texts() {
        StringBuilder out = new StringBuilder();
        for (View window : windows()) {
            if (window.isShown()) {
                texts(window, out);
            }
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the windows shown, in their order, each at its place on the screen. */
    private static void screenshot(File file) throws Exception {
        View[] windows = windows();
        View first = windows[0].getRootView();
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            if (!window.isShown()) continue;
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
