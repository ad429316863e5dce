/*
 * Builds MainActivity with MediaPlayService started, then checks two menu actions: search leads to
 * SearchActivity being started, and gift shows NativeAdDialog. The dialog test follows the dialog
 * from its loading state, through an ad handed in directly with onUnifiedAdLoad, to its removal by
 * the close button.
 */
package com.britetec.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.databinding.DialogNativeAdBinding;
import com.britetec.modules.search.SearchActivity;
import com.britetec.utils.LoadedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainActivity's menu: search opens after the interstitial step, gift opens the native ad dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        // The media browser service is started before MainActivity is built, so the activity's
        // set-up finds it already running.
        HostAudio.startBrowserService(app, MediaPlayService.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void searchOpensAfterTheAdStep() {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftOpensTheDialogThatShowsTheLoadedAd() {
        shadowOf(activity).clickMenuItem(R.id.action_gift);
        // Idling the main looper lets the dialog's fragment transaction commit, so the lookup by
        // its tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdDialog dialog = (NativeAdDialog) activity.getSupportFragmentManager().findFragmentByTag("nativeAdDialog");
        DialogNativeAdBinding binding = dialog.mViewDataBinding;
        // Before any ad arrives, the progress bar shows and the ad view is hidden.
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        assertEquals(View.GONE, binding.adView.getVisibility());

        // The ad is handed in directly rather than loaded. Its headline, body and call to action
        // land in the matching views, and the call-to-action view is registered with the ad view.
        dialog.onUnifiedAdLoad(new LoadedNativeAd());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, binding.adView.getVisibility());
        assertEquals("Drum Kit", binding.adHeadline.getText().toString());
        assertEquals("Play the drums", binding.adBody.getText().toString());
        assertEquals("Install", binding.adCallToAction.getText().toString());
        assertEquals(binding.adCallToAction, binding.adView.getCallToActionView());
        // Assets the ad lacks are hidden.
        assertEquals(View.GONE, binding.adPrice.getVisibility());
        assertEquals(View.GONE, binding.adStars.getVisibility());

        // Closing also needs the looper idled before the fragment is gone from the manager.
        binding.ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("nativeAdDialog"));
    }
}
