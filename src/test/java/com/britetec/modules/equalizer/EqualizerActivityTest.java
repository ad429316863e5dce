/*
 * Tests EqualizerActivity while MediaPlayService runs, so the screen acts on the effects held by
 * the shared EqualizerManager. Tests flip the toolbar switch, pick presets from the popup list,
 * touch band bars and turn the bass and virtualizer knobs. They then compare the Equalizer's band
 * levels, the manager's bass boost, virtualizer and reverb, and the values PreferenceManager
 * stored. Closing and reopening the screen through open checks what it restores; tearDown closes
 * the screen before destroying the service.
 */
package com.britetec.modules.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static com.britetec.modules.play.PlayActivityTest.row;

import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.common.exo.EqualizerManager;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.utils.PreferenceManager;
import com.britetec.widget.EqualizerSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** The equalizer screen on the effects that MediaPlayService puts on its player's session. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {
    ServiceController<MediaPlayService> service;
    ActivityController<EqualizerActivity> screen;
    EqualizerActivity activity;
    EqualizerManager manager = EqualizerManager.getInstance();

    @Before
    public void setUp() {
        service = HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        open();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        service.destroy();
    }

    void open() {
        screen = Robolectric.buildActivity(EqualizerActivity.class).setup();
        activity = screen.get();
    }

    void switchOn() {
        // The switch sits inside the action view of the toolbar's toggle menu item, not in the
        // main layout.
        SwitchCompat toggle = activity.mViewDataBinding.toolbar.getMenu().findItem(R.id.action_toggle).getActionView().findViewById(R.id.switch_open);
        toggle.performClick();
    }

    int[] levels() {
        Equalizer equalizer = manager.getEqualizer();
        // There is one entry per band the Equalizer reports; getBandLevel returns millibels, so 10
        // dB reads as 1000.
        int[] levels = new int[equalizer.getNumberOfBands()];
        for (short i = 0; i < levels.length; i++) {
            levels[i] = equalizer.getBandLevel(i);
        }
        return levels;
    }

    static void touch(EqualizerSeekBar bar, int db) {
        long now = SystemClock.uptimeMillis();
        // Touches at the horizontal centre of the bar, at the y that valueToY gives for the dB
        // value; a single ACTION_DOWN is expected to set the band.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.valueToY(db), 0));
    }

    @Test
    public void presetAndBandReachTheEqualizerAndAreKept() {
        switchOn();
        assertEquals(true, manager.getEqualizer().getEnabled());

        // Preset 11, "Bass boost": 10, 8, 2, 0, 0 dB.
        activity.mViewDataBinding.mbPreset.performClick();
        row(activity.eqPopup.popupWindow.getContentView().findViewById(R.id.recyclerView), 11).performClick();
        assertEquals("Bass boost", activity.mViewDataBinding.mbPreset.getText().toString());
        assertArrayEquals(new int[]{1000, 800, 200, 0, 0}, levels());

        // A drag on the third band makes the levels the user's own.
        touch(activity.mViewDataBinding.equalizerSeekBar3, 6);
        // Only the third band changes, to 6 dB or 600 millibels; the other bands keep the preset's
        // levels.
        assertArrayEquals(new int[]{1000, 800, 600, 0, 0}, levels());
        assertEquals("Custom", activity.mViewDataBinding.mbPreset.getText().toString());

        screen.pause().stop().destroy();
        open();
        assertEquals("Custom", activity.mViewDataBinding.mbPreset.getText().toString());
        // The label above the third bar shows the restored level in dB.
        assertEquals("6", activity.mViewDataBinding.tvTopSeekBar3.getText().toString());
        // Preferences keep decibels, 10, 8, 6, 0, 0, while the Equalizer holds millibels.
        assertArrayEquals(new int[]{10, 8, 6, 0, 0}, PreferenceManager.getEqualizerState());
    }

    @Test
    public void theSwitchGatesBandsAndReverbWhileKnobsSetTheirEffects() {
        touch(activity.mViewDataBinding.equalizerSeekBar1, 5);
        row(activity.mViewDataBinding.recyclerView, 3).performClick();
        // With the switch still off, neither the band touch nor the reverb row changes what is
        // stored.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0}, PreferenceManager.getEqualizerState());
        assertEquals(0, PreferenceManager.getReverb());

        switchOn();
        row(activity.mViewDataBinding.recyclerView, 3).performClick();
        // With the switch on, row 3 sets reverb preset 3, both in preferences and on the
        // PresetReverb.
        assertEquals(3, PreferenceManager.getReverb());
        assertEquals(3, manager.presetReverb.getPreset());
        activity.mViewDataBinding.arcSeekBarBass.setProgress(50);
        // Knob progress is scaled by 10: 50 gives a bass boost strength of 500, and 20 gives a
        // virtualizer strength of 200.
        assertEquals(500, manager.getBassBoost());
        activity.mViewDataBinding.arcSeekBarVirtualizer.setProgress(20);
        assertEquals(200, manager.getVirtualizerStrength());

        // As a drag leaves them: the knobs' stored values hold when the screen opens again.
        PreferenceManager.setBassBoost(50);
        PreferenceManager.setVirtualizerStrength(20);
        screen.pause().stop().destroy();
        open();
        assertEquals(500, manager.getBassBoost());
        assertEquals(200, manager.getVirtualizerStrength());
    }
}
