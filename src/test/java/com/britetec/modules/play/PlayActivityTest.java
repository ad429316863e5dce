/*
 * Before each test, scans a library into a temporary folder, starts MediaPlayService and
 * PlayActivity, and plays the first song under the queue title Music. The tests tap the screen's
 * controls and its queue dialog, then wait through HostAudio.await until the service's player and
 * the views agree on the result. showing and image read the screen's state back. row forces a
 * layout pass on a list that nothing lays out, so its rows can be clicked, and other tests reuse
 * it.
 */
package com.britetec.modules.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.app.App;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.common.exo.PlayMode;
import com.britetec.data.Library;
import com.britetec.modules.list.ListActivity;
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

import java.util.List;

/** The play screen and its queue dialog driving MediaPlayService over the scanned library. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Application app;
    List<Song> songs;
    /**
     * Kept so the tests can read the service's player and so tearDown can destroy the service.
     */
    ServiceController<MediaPlayService> service;
    ActivityController<PlayActivity> screen;
    PlayActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric turns the cover for 40 s at each start, each frame moving the clock: no
        // animation time, so songs play at their pace.
        ValueAnimator.setDurationScale(0);
        songs = Library.scanned(folder.getRoot());
        service = HostAudio.startBrowserService(app, MediaPlayService.class);
        screen = Robolectric.buildActivity(PlayActivity.class).setup();
        activity = screen.get();
        // playMusic needs the view model's media controller, which is not there at once, so the
        // test waits for it first.
        assertTrue(HostAudio.await(() -> activity.mViewModel.controller != null));
        activity.mViewModel.playMusic(songs.get(0).getUri(), songs, "Music");
        // Set-up ends only once song 0's title is on screen and the player is actually playing.
        assertTrue(HostAudio.await(() -> showing(0) && service.get().player.isPlaying()));
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        service.destroy();
    }

    /**
     * True when the title view shows the title of songs at that index; for example, showing(1)
     * holds after a tap on next.
     */
    boolean showing(int song) {
        return songs.get(song).getTitle().equals(activity.mViewDataBinding.tvSongName.getText().toString());
    }

    /**
     * Returns the resource id that the view's drawable was created from, so icons can be compared
     * with R.drawable ids.
     */
    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void controlsDriveTheService() throws Exception {
        // The first tap pauses the song and the button turns to the play icon. The second tap
        // resumes playback and brings back the pause icon.
        activity.mViewDataBinding.ivTogglePlay.performClick();
        assertTrue(HostAudio.await(() -> !service.get().player.isPlaying()
                && image(activity.mViewDataBinding.ivTogglePlay) == R.drawable.ic_details_play));
        activity.mViewDataBinding.ivTogglePlay.performClick();
        assertTrue(HostAudio.await(() -> service.get().player.isPlaying()
                && image(activity.mViewDataBinding.ivTogglePlay) == R.drawable.ic_details_pause));

        activity.mViewDataBinding.ivPlayNext.performClick();
        assertTrue(HostAudio.await(() -> showing(1)));
        activity.mViewDataBinding.ivPlayLast.performClick();
        assertTrue(HostAudio.await(() -> showing(0)));

        // LOOP is the default: a tap goes on to SHUFFLE, then SINGLE.
        activity.mViewDataBinding.ivPlayMode.performClick();
        assertTrue(HostAudio.await(() -> image(activity.mViewDataBinding.ivPlayMode) == R.drawable.ic_play_mode_shuffle));
        activity.mViewDataBinding.ivPlayMode.performClick();
        assertTrue(HostAudio.await(() -> image(activity.mViewDataBinding.ivPlayMode) == R.drawable.ic_play_mode_single));
        // The chosen mode is saved in preferences as well as shown.
        assertEquals(PlayMode.SINGLE, PreferenceManager.getPlayMode());

        // Favouriting changes the icon and sets the like flag on song 0's row in the database.
        activity.mViewDataBinding.ivFavorite.performClick();
        assertTrue(HostAudio.await(() -> image(activity.mViewDataBinding.ivFavorite) == R.drawable.ic_play_favorite_pre));
        assertTrue(Library.onDisk(() -> App.getDatabase().songDao().loadSongByUri(songs.get(0).getUri())).isLike());

        activity.mViewDataBinding.ivAddPlaylist.performClick();
        // Both actions start other activities, and the recorded intents show which: ListActivity
        // for adding to a playlist, and a chooser for sharing.
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), add.getComponent().getClassName());
        activity.mViewDataBinding.ivShare.performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void queueDialogJumpsAndRemoves() throws Exception {
        activity.mViewDataBinding.ivPlayList.performClick();
        // Runs the dialog's pending fragment transaction now, so the lookup by tag finds it.
        activity.getSupportFragmentManager().executePendingTransactions();
        BottomPlaylistDialog dialog = (BottomPlaylistDialog) activity.getSupportFragmentManager().findFragmentByTag("bottomPlaylistDialog");
        RecyclerView list = dialog.mViewDataBinding.recyclerView;
        // The queue lists the three scanned songs, and the dialog's hasActiveSong flag is set
        // before any tap.
        assertTrue(HostAudio.await(() -> list.getAdapter().getItemCount() == 3 && dialog.hasActiveSong));

        dialog.mViewDataBinding.ivPlayMode.performClick();
        // The mode starts at LOOP here, so one tap in the dialog gives SHUFFLE, both in
        // preferences and on the dialog's icon.
        assertTrue(HostAudio.await(() -> PreferenceManager.getPlayMode() == PlayMode.SHUFFLE
                && image(dialog.mViewDataBinding.ivPlayMode) == R.drawable.ic_play_mode_shuffle));

        row(list, 2).findViewById(R.id.parent_view).performClick();
        assertTrue(HostAudio.await(() -> showing(2)));
        // Deleting row 1 shrinks both the service's queue and the list from 3 to 2, so the song
        // that was at index 2 moves to index 1.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        assertTrue(HostAudio.await(() -> service.get().player.getMediaSourceSize() == 2 && list.getAdapter().getItemCount() == 2));
        assertEquals(songs.get(2).getTitle(), ((Song) dialog.adapter.getCurrentList().get(1)).getTitle());
    }

    /** The row at position of a list that no pass lays out (a dialog's, a popup's): it is laid out at phone size there. */
    public static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into the range the layout will fill.
        list.scrollToPosition(position);
        // Without this exact measure and layout pass, the list has no view holders, and
        // findViewHolderForAdapterPosition returns null for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
