/*
 * Each test runs the SDK against a local PromoServer that holds two promoted apps, both using the
 * launcher icon and each with a short video payload, plus two config entries. Its address reaches
 * the SDK through the bratelio.server system property, and tearDown stops the server and clears
 * that property. The tests call the SDK and then poll with await, which drains the main looper
 * between checks, until the background work appears in server.requests, in preferences or in the
 * SDK's static caches. Links the SDK opens are read back as the next activity the application
 * started.
 */
package com.bratelio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.promo.VideoAdManager;
import app.promo.InitFlag;
import app.promo.PromoManager;
import app.promo.UrlCacheState;
import app.promo.server.PromoServer;
import app.sdk.core.util.SdkHolder;
import com.britetec.modules.splash.SplashActivity;

/**
 * The SDK against the promo server stand-in, from the app's launcher and in a plain AppCompatActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BrateLioTest {
    /**
     * Its requests list holds each request as a string, such as "POST /register" followed by its
     * body, and the tests match on these.
     */
    private PromoServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // The path is relative, so the tests must run from the module directory.
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/mipmap-xxhdpi/ic_launcher.png"));
        // The 60 differs from the 180 default used later, so reading 60 shows the config was
        // actually fetched.
        server = new PromoServer().config("gift_title", "Free apps").config("ad_interval_time", "60")
                .app("Drum Kit", "com.example.drums", icon, "video 0".getBytes())
                .app("Piano", "com.example.piano", icon, "video 1".getBytes());
        // The property is set before the activity is built, so every SDK call in the test reaches
        // this server.
        System.setProperty("bratelio.server", server.start());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps one test's address from reaching the next.
        System.clearProperty("bratelio.server");
    }

    /**
     * Waits at most 10000 ms, idling the main looper and sleeping 20 ms between checks, since the
     * SDK's results arrive through main-thread callbacks. A last idle runs anything posted by the
     * work that met the condition.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String awaitOpenedLink() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] opened = new Intent[1];
        // The lambda keeps each polled intent, and getNextStartedActivity removes it from the
        // queue, so the first activity started after the call is the one returned.
        await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        return opened[0].getDataString();
    }

    private boolean requested(String prefix) {
        // The list is read under its own lock, because the server may still be appending to it.
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
        }
    }

    @Test
    public void startPostsConfigAndRegistersUuid() throws Exception {
        // the host creates the manifest's provider, then the launcher starts
        InitFlag.started.set(false);
        // InitFlag.started is static, so it is reset first in case another test has set it. The
        // provider is then created under the manifest authority, before SplashActivity starts.
        Robolectric.setupContentProvider(BratelioInitProvider.class, "com.britetec.bratelioinitprovider");
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Waits until the fetched 60 has replaced the passed default of 180.
        await(() -> BrateLio.getConfig(activity, "ad_interval_time", "180").equals("60"));
        assertEquals("Free apps", BrateLio.getConfig(activity, "gift_title", "AD"));
        // ad_interval_flag is not in the server's config, so the passed default "1" comes back.
        assertEquals("1", BrateLio.getConfig(activity, "ad_interval_flag", "1"));
        // The first request names the host package; the failure message shows that request.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("packagename=com.britetec"));

        // The uuid has to be stored before the register post can be matched against the value
        // getUUID returns.
        await(() -> SdkHolder.getPreferences(activity).hasUuid());
        assertTrue(requested("POST /register packagename=com.britetec&uuid=" + BrateLio.getUUID(activity)));
    }

    @Test
    public void installReferrerIsSentOnce() throws Exception {
        // Nothing else has reached the server yet in this test, so the referrer post is request 0;
        // its body is form-encoded, which turns '=' into %3D.
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ad"));
        await(() -> SdkHolder.getPreferences(activity).isReferrerSent());
        assertTrue(requested("POST /referrer") && server.requests.get(0).endsWith("referrer=utm_source%3Dad"));

        // A later init must not send the referrer again: once the promote request shows that init
        // has run, there is still exactly one referrer post.
        BrateLio.init(activity);
        await(() -> requested("POST /promote"));
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST /referrer")).count());
    }

    @Test
    public void rateDialogShowsWhenDueAndReportsItsOutcome() throws Exception {
        // Collects the listener's callbacks in order, so the whole sequence is checked at once.
        List<String> events = new ArrayList<>();
        BrateLio.RateDialogListener listener = new BrateLio.RateDialogListener() {
            @Override public void onShow(boolean show) { events.add("show " + show); }
            @Override public void onClick(int button) { events.add("click " + button); }
            @Override public void onClose() { events.add("close"); }
        };
        BrateLio.init(activity);
        BrateLio.showRateDialog(activity, listener);
        // The negative button closes the dialog, which is reported as "close".
        rateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // once a start
        BrateLio.showRateDialog(activity, listener);

        // The second show in the same start gave "show false"; a new init begins a new start, so
        // the dialog shows again.
        BrateLio.init(activity);
        BrateLio.showRateDialog(activity, listener);
        AlertDialog dialog = rateDialog();
        ((RatingBar) dialog.findViewById(R.id.rate_bar)).setRating(4);
        // The positive button with four stars set reports "click 4".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show true", "close", "show false", "show true", "click 4"), events);

        // Rating opens a market link for the host package.
        BrateLio.clickToRate(activity);
        assertEquals("market://details?id=com.britetec", awaitOpenedLink());
        // After the user has rated, even a new start no longer counts as time to show the dialog.
        BrateLio.init(activity);
        assertTrue(!BrateLio.isTimeToShowRate(activity));
    }

    private AlertDialog rateDialog() {
        // Idling first lets the fragment transaction commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("bratelio_rate_dialog");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void giftDialogListsPromotedAppsAndOpensTheRedirect() throws Exception {
        BrateLio.init(activity);
        boolean[] shown = new boolean[1];
        // still loading: it shows once the promos arrive
        BrateLio.showGift(activity, success -> shown[0] = success);
        // The callback runs with success once the promos have arrived and the dialog is shown.
        await(() -> shown[0]);
        // Icons load apart from the list, so both bitmaps are awaited before the grid is checked.
        await(() -> PromoManager.getBitmap(activity, 0) != null && PromoManager.getBitmap(activity, 1) != null);

        GiftDialogFragment gift = (GiftDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("bratelio_gift_dialog");
        assertEquals("Free apps", ((TextView) gift.getView().findViewById(R.id.gift_title)).getText().toString());
        assertEquals(2, gift.adapter.getCount());
        // Position 1 is the second app the server lists, Piano.
        View item = gift.adapter.getView(1, null, gift.gridView);
        assertEquals("Piano", ((TextView) item.findViewById(R.id.appname)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.appicon)).getDrawable());

        gift.gridView.performItemClick(item, 1, 1);
        // PromoServer.storePage gives the link the redirect is expected to open for that package.
        assertEquals(PromoServer.storePage("com.example.piano"), awaitOpenedLink());
        gift.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing must drop the dialog's listener from PromoManager's static list.
        assertTrue(PromoManager.listeners.isEmpty());
    }

    @Test
    public void iconAdsTakeCachedIconsInTurnAndSkipInstalledApps() throws Exception {
        BrateLio.init(activity);
        // Icon ads use only icons that are already cached, so both paths are awaited first.
        await(() -> BrateLioIconAd.getImagePath(activity, 0) != null && BrateLioIconAd.getImagePath(activity, 1) != null);

        // Two requests for one id give 0 and then 1: each call moves on to the next icon.
        assertEquals(Arrays.asList(0), BrateLioIconAd.getAdIdList(activity, 1));
        assertEquals(Arrays.asList(1), BrateLioIconAd.getAdIdList(activity, 1));
        assertEquals("Drum Kit", BrateLioIconAd.getName(0));
        assertEquals(144, BrateLioIconAd.getImageBitmap(activity, 0).getWidth());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.drums";
        // Once the drums app is installed its ad is skipped, so a request for two ids returns only
        // 1.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        assertEquals(Arrays.asList(1), BrateLioIconAd.getAdIdList(activity, 2));
    }

    @Test
    public void videoAdMovesToTheNextCachedVideoAndOpensTheRedirect() throws Exception {
        BrateLio.init(activity);
        // The video ad plays only cached files, so both videos must be cached before it is built.
        await(() -> VideoAdManager.adList != null && UrlCacheState.isCached(activity, VideoAdManager.adList.get(0).fileUrl)
                && UrlCacheState.isCached(activity, VideoAdManager.adList.get(1).fileUrl));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BrateLioVideoAd ad = new BrateLioVideoAd(activity, 100, 100);
        ad.appendTo(container, new FrameLayout.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Drum Kit", ad.nameView.getText().toString());
        assertEquals(View.VISIBLE, ad.videoView.getVisibility());
        // Showing the first video reports an impression for id 0 together with the uuid.
        await(() -> requested("GET /impression/0?uuid=" + BrateLio.getUUID(activity)));

        // Hiding and showing again moves on to the next cached video, Piano, played from the file
        // named by the hash of its url.
        ad.hide();
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Piano", ad.nameView.getText().toString());
        assertTrue(shadowOf(ad.videoView).getVideoPath().endsWith(
                app.promo.LinkUtils.hashFileName(VideoAdManager.adList.get(1).fileUrl)));

        // A click on the ad opens the redirect of the app now shown.
        ad.rootView.performClick();
        assertEquals(PromoServer.storePage("com.example.piano"), awaitOpenedLink());
        // the screen's content goes: the ad leaves the shared listeners
        activity.setContentView(new FrameLayout(activity));
        // Replacing the content detaches the ad, which must remove its listener from
        // VideoAdManager's static list.
        assertTrue(VideoAdManager.listeners.isEmpty());
    }

    @Test
    public void aConfigReplyWithoutEntriesStillLoadsTheAds() throws Exception {
        // The setUp server is replaced by one with a single app and no config entries, to check
        // that the ads still load from a reply with no entries.
        server.stop();
        byte[] icon = Files.readAllBytes(Paths.get("src/main/res/mipmap-xxhdpi/ic_launcher.png"));
        server = new PromoServer().app("Drum Kit", "com.example.drums", icon, "video 0".getBytes());
        System.setProperty("bratelio.server", server.start());
        BrateLio.init(activity);
        await(() -> VideoAdManager.adList != null && PromoManager.promos != null);
        // The one promo is the app the server listed.
        assertEquals("Drum Kit", PromoManager.getTitle(0));
    }
}
