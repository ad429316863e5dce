/*
 * Before each test, scans a library, registers an accelerometer with Robolectric's sensor manager,
 * starts MediaPlayService and MainActivity, plays the first song and switches the bottom
 * navigation to the settings tab. The tests flip the settings switches and check both the saved
 * preference and its effect on playback. Shaking skips a song only while shake is on, and with the
 * headset switch off, an unplug broadcast leaves the song playing. The activity is also recreated
 * to see the switches read back, and each row is checked to open its screen.
 */
package com.britetec.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.Library;
import com.britetec.databinding.FragmentSettingBinding;
import com.britetec.modules.equalizer.EqualizerActivity;
import com.britetec.modules.main.MainActivity;
import com.britetec.modules.skin.SkinActivity;
import com.britetec.modules.timed.TimedActivity;
import com.britetec.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/** The Settings tab of the main screen, with the library playing in MediaPlayService. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    List<Song> songs;
    ServiceController<MediaPlayService> service;
    ActivityController<MainActivity> screen;
    MainActivity main;
    FragmentSettingBinding settings;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // No animation time: Robolectric's turning cover would move the clock past the songs.
        ValueAnimator.setDurationScale(0);
        songs = Library.scanned(folder.getRoot());
        // Without a registered accelerometer, getDefaultSensor would find none, and shake would
        // have no sensor to send events from.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        service = HostAudio.startBrowserService(app, MediaPlayService.class);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        assertTrue(HostAudio.await(() -> main.mViewModel.controller != null));
        main.mViewModel.playMusic(songs.get(0).getUri(), songs, "Music");
        assertTrue(HostAudio.await(() -> playing(0)));
        // Selecting the tab and idling the looper lets MainActivity show its settings fragment,
        // whose binding is then read.
        main.mViewDataBinding.bottomNavigationView.setSelectedItemId(R.id.menu_setting);
        shadowOf(Looper.getMainLooper()).idle();
        settings = main.settingFragment.mViewDataBinding;
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        service.destroy();
    }

    /**
     * True only while the service's player is playing and its current window is the given queue
     * index.
     */
    boolean playing(int song) {
        return service.get().player.isPlaying() && service.get().player.getCurrentWindowIndex() == song;
    }

    void shake() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Each call delivers one accelerometer sample to every registered listener.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 18, 9.8f}).build());
    }

    @Test
    public void switchesAreKeptAndTakeEffect() throws Exception {
        settings.switchShakeSong.performClick();
        assertTrue(PreferenceManager.isShakeState());
        // one shake gives several samples over the limit, and skips once
        shake();
        shake();
        assertTrue(HostAudio.await(() -> playing(1)));
        // With shake turned off, a further shake must leave song 1 playing.
        settings.switchShakeSong.performClick();
        assertFalse(PreferenceManager.isShakeState());
        shake();
        // The condition never holds, so this only gives the service time to react; the result is
        // ignored.
        HostAudio.await(() -> false);
        assertTrue(playing(1));

        // The headset switches start on, so this tap turns one off, and the unplug broadcast
        // (state 0) must not stop song 1.
        settings.switchHeadsetUp.performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        HostAudio.await(() -> false);
        assertTrue(playing(1));
        settings.switchHeadsetDown.performClick();
        settings.switchHeadsetControl.performClick();
        assertFalse(PreferenceManager.isHeadsetUpOpen() || PreferenceManager.isHeadsetDownOpen() || PreferenceManager.isHeadsetControlOpen());

        // Recreating the activity checks that the four switches are rebuilt from saved
        // preferences, which are all off by now.
        screen.recreate();
        main = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // the restored settings tab hides behind the music tab shown at start
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAG_SETTING").isHidden());
        main.mViewDataBinding.bottomNavigationView.setSelectedItemId(R.id.menu_setting);
        shadowOf(Looper.getMainLooper()).idle();
        // The binding must be read again from the new activity's fragment.
        settings = main.settingFragment.mViewDataBinding;
        assertFalse(settings.switchShakeSong.isChecked() || settings.switchHeadsetUp.isChecked()
                || settings.switchHeadsetDown.isChecked() || settings.switchHeadsetControl.isChecked());
    }

    @Test
    public void rowsOpenTheEqualizerSkinAndSleepTimer() {
        // rows and screens pair by index: each row's click must start the activity at the same
        // index.
        View[] rows = {settings.tvEqualizer, settings.tvSkin, settings.tvTimedPlayback};
        Class<?>[] screens = {EqualizerActivity.class, SkinActivity.class, TimedActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
