/*
 * Checks the main screen once the splash's song insert has put Blue, Green and Red into the
 * library and the media browser service is bound. setUp writes three 31-second WAV files, inserts
 * them as the splash does, registers an accelerometer, starts the service and builds MainActivity,
 * then waits until the Music tab shows row 2 and both media controllers exist. Tests tap rows and
 * menus and poll with HostAudio.await for playback, layout and pending transactions. tearDown
 * takes the activity down before destroying the service.
 */
package com.britetec.modules.main;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Choreographer;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.data.Library;
import com.britetec.modules.music.MusicListDialog;
import com.britetec.modules.music.SongDetailsDialog;
import com.britetec.modules.splash.MediaFileViewModel;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen after the splash's scan of Blue, Green and Red, with the media browser service bound.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh folder per test, so each test starts from the same three songs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    public ServiceController<MediaPlayService> service;
    public ActivityController<MainActivity> controller;
    public MainActivity main;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Frames come as the clock moves, so the turning cover does not run the clock ahead. The
        // main thread's choreographer is made first: the paused frames go to the first made.
        ShadowChoreographer.setPaused(true);
        Choreographer.getInstance();
        for (String name : new String[]{"Blue", "Green", "Red"}) {
            // The 31 is the length in seconds: musicProgress.max later reads 31000, in
            // milliseconds.
            HostAudio.writeWav(new File(tmp.getRoot(), name + ".wav"), 31, 440);
        }
        Library.serve(tmp.getRoot());
        // Puts the served files into the song table as the splash screen does.
        new MediaFileViewModel().insertSongsCall();
        // Without a registered accelerometer getDefaultSensor returns null and the shake test has
        // nothing to send events from.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        service = HostAudio.startBrowserService(app, MediaPlayService.class);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Row 2 being laid out means all three songs are listed, so tests can tap rows 0 to 2.
        assertTrue(HostAudio.await(() -> row(2) != null && main.musicFragment.mViewModel.controller != null && main.mViewModel.controller != null));
    }

    @After
    public void tearDown() {
        // The activity goes through pause, stop and destroy before the service it is bound to is
        // destroyed.
        controller.pause().stop().destroy();
        service.destroy();
    }

    /** The Music tab's row at position, once it is laid out. */
    public View row(int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                main.musicFragment.mViewDataBinding.recyclerView.findViewHolderForAdapterPosition(position);
        // Returns null instead of throwing while the row is not laid out, so await can poll it.
        return holder == null ? null : holder.itemView;
    }

    public <T extends View> T find(int position, int id) {
        // Throws a NullPointerException if the row is not laid out yet.
        return row(position).findViewById(id);
    }

    public static boolean playing(MediaViewModel model, String title) {
        MediaMetadataCompat media = model.mObservableMedia.getValue();
        PlaybackStateCompat state = model.mObservablePlayState.getValue();
        return media != null && state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING
                && title.contentEquals(media.getDescription().getTitle());
    }

    @Test
    public void tabsShowOneFragmentAtATime() throws Exception {
        Fragment music = main.musicFragment;
        // The loop ends on the Music tab so the asserts below can compare it with the first
        // fragment.
        int[] tabs = {R.id.menu_local_list, R.id.menu_playlist, R.id.menu_setting, R.id.menu_music};
        for (int tab : tabs) {
            main.mViewDataBinding.bottomNavigationView.setSelectedItemId(tab);
            // executePendingTransactions returns true while it still ran something, so this waits
            // until nothing is pending.
            assertTrue(HostAudio.await(() -> !main.getSupportFragmentManager().executePendingTransactions()));
            int shown = 0;
            for (Fragment fragment : new Fragment[]{main.musicFragment, main.localListFragment, main.listFragment, main.settingFragment}) {
                // A tab fragment that has not been created yet counts as not shown.
                shown += fragment == null || fragment.isHidden() ? 0 : 1;
            }
            assertEquals(1, shown);
        }
        // Coming back to Music reuses the same fragment instead of making a new one.
        assertSame(music, main.musicFragment);
        assertFalse(music.isHidden());
        assertSame(main.settingFragment, main.getSupportFragmentManager().findFragmentByTag("TAG_SETTING"));
    }

    @Test
    public void aTappedSongPlaysAndTheBottomBarShowsIt() throws Exception {
        // Rows are listed Blue, Green, Red, so row 1 is Green.
        row(1).findViewById(R.id.parent_view).performClick();

        assertTrue(HostAudio.await(() -> playing(main.mViewModel, "Green")));
        assertEquals(31000, main.mViewDataBinding.musicProgress.max);
        assertTrue(main.rotationAnimator.isRunning());
        // Progress only moves once the clock has advanced past the start.
        assertTrue(HostAudio.await(() -> main.mViewDataBinding.musicProgress.progress > 0));
        // the playing row is marked
        assertTrue(HostAudio.await(() -> this.<TextView>find(1, R.id.tv_song_name).getCurrentTextColor() == ContextCompat.getColor(main, R.color.colorAccent)));
        assertEquals(View.VISIBLE, find(1, R.id.animation_view).getVisibility());
        // Only the playing row's animation shows; Blue's row keeps its view but hides it.
        assertEquals(View.INVISIBLE, find(0, R.id.animation_view).getVisibility());

        main.mViewDataBinding.bottomCircleView.performClick();
        assertEquals("com.britetec.modules.play.PlayActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShakeOver17SkipsOnlyWhenTheSettingIsOn() throws Exception {
        row(0).findViewById(R.id.parent_view).performClick();
        assertTrue(HostAudio.await(() -> playing(main.mViewModel, "Blue")));
        SensorManager sensors = main.getSystemService(SensorManager.class);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // With the setting off, 18 on x must not skip.
        PreferenceManager.setShakeState(false);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{18, 0, 9.8f}).build());
        PreferenceManager.setShakeState(true);
        // With the setting on, 17 and -17 are not over 17, so again nothing should skip.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{17, -17, 9.8f}).build());
        // 100 steps of 10 ms move the clock one second, so a delayed skip would have run before
        // the check.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(playing(main.mViewModel, "Blue"));

        // 17.5 in size on z is over 17 and skips even though it is negative.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, -17.5f}).build());
        // The track after Blue is Green.
        assertTrue(HostAudio.await(() -> playing(main.mViewModel, "Green")));
    }

    /** Opens the Music tab's song menu of the row at position. */
    public MusicListDialog menu(int position) throws Exception {
        row(position).findViewById(R.id.iv_more).performClick();
        assertTrue(HostAudio.await(() -> !main.musicFragment.getChildFragmentManager().executePendingTransactions()));
        MusicListDialog menu = (MusicListDialog) main.musicFragment.getChildFragmentManager().findFragmentByTag("musicListDialog");
        // Waits until the dialog's bindings have run, so its title text is set.
        assertTrue(HostAudio.await(() -> !menu.mViewDataBinding.hasPendingBindings()));
        return menu;
    }

    @Test
    public void theSongMenuPlaysNextDeletesAndShowsDetails() throws Exception {
        row(0).findViewById(R.id.parent_view).performClick();
        assertTrue(HostAudio.await(() -> playing(main.mViewModel, "Blue")));

        MusicListDialog red = menu(2);
        assertEquals("Red", red.mViewDataBinding.tvTitle.getText().toString());
        red.mViewDataBinding.mbNextPlay.performClick();
        assertTrue(HostAudio.await(() -> !red.isAdded()));
        // Skipping from Blue lands on Red, not on Green, so "play next" put Red straight after the
        // current song.
        main.mViewModel.skipToNext();
        assertTrue(HostAudio.await(() -> playing(main.mViewModel, "Red")));

        menu(1).mViewDataBinding.mbSongDetails.performClick();
        assertTrue(HostAudio.await(() -> !main.musicFragment.getChildFragmentManager().executePendingTransactions()));
        // The details dialog is found in the Music fragment's child fragment manager under its own
        // tag.
        SongDetailsDialog details = (SongDetailsDialog) main.musicFragment.getChildFragmentManager().findFragmentByTag("songDetailsDialog");
        assertTrue(details.getDialog().isShowing());
        assertTrue(HostAudio.await(() -> details.mViewDataBinding.tvPath.getText().toString().endsWith("Green.wav")));

        // From Android 10 the menu hides delete; the button's own handler still removes the song.
        MusicListDialog green = menu(1);
        assertEquals(View.GONE, green.mViewDataBinding.mbDeleteSong.getVisibility());
        green.onViewClicked(green.mViewDataBinding.mbDeleteSong);
        // [Blue, Green, Red] loses Green, giving two rows with Red moved up to row 1.
        assertTrue(HostAudio.await(() -> main.musicFragment.musicListAdapter.getItemCount() == 2 && row(1) != null));
        assertEquals("Red", this.<TextView>find(1, R.id.tv_song_name).getText().toString());
    }
}
