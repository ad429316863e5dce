/*
 * Starts MediaPlayService and TimedActivity, waits for the view model's controller, then taps the
 * timer choices. A preset sets the service's sleepTimer at once. The custom choice opens
 * TimedDialog, where typeMinutes enters a number and submits it. The close choice clears the
 * timer. The checks cover the saved choice and mode in preferences, the custom button's label,
 * refusals shown by toast, and playback stopping when a one-minute timer runs out.
 */
package com.britetec.modules.timed;

import android.app.Application;
import android.net.Uri;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.databinding.DialogTimedBindingImpl;
import com.britetec.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The sleep timer screen sets MediaPlayService's timer through its view model. */
@RunWith(RobolectricTestRunner.class)
public class TimedActivityTest {
    Application app;
    ServiceController<MediaPlayService> service;
    ActivityController<TimedActivity> screen;
    TimedActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        service = HostAudio.startBrowserService(app, MediaPlayService.class);
        screen = Robolectric.buildActivity(TimedActivity.class).setup();
        activity = screen.get();
        // Timer changes go through the view model's media controller, so the tests start only once
        // it is connected.
        assertTrue(HostAudio.await(() -> activity.mViewModel.controller != null));
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        service.destroy();
    }

    /**
     * Types text into the open dialog, submits it through the binding's mboundView1, and idles the
     * looper. The returned dialog is still added when the input was refused and gone when it was
     * accepted.
     */
    TimedDialog typeMinutes(String minutes) {
        TimedDialog dialog = (TimedDialog) activity.getSupportFragmentManager().findFragmentByTag("timedDialog");
        dialog.mViewDataBinding.etTime.setText(minutes);
        ((DialogTimedBindingImpl) dialog.mViewDataBinding).mboundView1.performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void aTypedMinuteStopsThePlayingSong() throws Exception {
        Song song = new Song();
        song.setMediaId(1);
        song.setTitle("Song");
        // A single 5 s song in the cache folder is enough to get the player playing.
        song.setUri(Uri.fromFile(HostAudio.writeWav(new File(app.getCacheDir(), "s.wav"), 5, 440)).toString());
        activity.mViewModel.playMusic(song.getUri(), Collections.singletonList(song), "Music");
        assertTrue(HostAudio.await(() -> service.get().player.isPlaying()));
        // Off is the checked choice at start.
        assertTrue(activity.mViewDataBinding.rbClose.isChecked());

        // Tapping the custom choice opens the dialog once the looper runs.
        activity.mViewDataBinding.rbTimeDiy.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(typeMinutes("1").isAdded());
        assertEquals("1 minutes", activity.mViewDataBinding.rbTimeDiy.getText().toString());
        assertEquals(R.id.rb_time_diy, PreferenceManager.getTimedChecked());
        // Advancing the main looper clock by 60 s lets the one-minute timer run out, after which
        // the player must stop.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(HostAudio.await(() -> !service.get().player.isPlaying()));
    }

    @Test
    public void presetsAndModesAreKeptAndCloseClearsTheTimer() throws Exception {
        activity.findViewById(R.id.rb_time45).performClick();
        assertTrue(HostAudio.await(() -> service.get().sleepTimer != null));
        // getElapse is in seconds: 45 minutes gives 45 * 60 = 2700.
        assertEquals(45 * 60, service.get().sleepTimer.getElapse());
        assertEquals(R.id.rb_time45, PreferenceManager.getTimedChecked());

        activity.findViewById(R.id.rb_playing_stop).performClick();
        // The two stop modes save false and true respectively.
        assertFalse(PreferenceManager.getTimedMode());
        activity.findViewById(R.id.rb_stop).performClick();
        assertTrue(PreferenceManager.getTimedMode());

        activity.mViewDataBinding.rbClose.performClick();
        assertTrue(HostAudio.await(() -> service.get().sleepTimer == null));
        // Close also resets the custom choice's label to its default text.
        assertEquals(app.getString(R.string.diy_time), activity.mViewDataBinding.rbTimeDiy.getText().toString());
    }

    @Test
    public void theDialogRefusesAnEmptyOrTooLargeNumberAndZeroMeansOff() throws Exception {
        activity.mViewDataBinding.rbTimeDiy.performClick();
        ShadowLooper.idleMainLooper();
        // A blank entry is refused: the dialog stays open and a toast asks for input.
        assertTrue(typeMinutes(" ").isAdded());
        assertEquals(app.getString(R.string.input_no_null), ShadowToast.getTextOfLatestToast());
        // 1000 is refused too, with the tips toast, and the dialog stays open.
        assertTrue(typeMinutes("1000").isAdded());
        assertEquals(app.getString(R.string.timed_tips), ShadowToast.getTextOfLatestToast());
        // 0 is accepted and means off: the dialog closes, the close choice is checked and saved,
        // and once the looper runs the service holds no timer.
        assertFalse(typeMinutes("0").isAdded());
        assertTrue(activity.mViewDataBinding.rbClose.isChecked());
        assertEquals(R.id.rb_close, PreferenceManager.getTimedChecked());
        ShadowLooper.idleMainLooper();
        assertNull(service.get().sleepTimer);
    }
}
