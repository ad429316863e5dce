/*
 * Tests two helpers of CommonActivity through an anonymous subclass: the rotating cover animator
 * and the marking of the playing song in a MusicListAdapter. The rotation test logs start, pause
 * and resume callbacks into a string, showing that toggleRotation starts the animator once and
 * afterwards only pauses and resumes it. The playlist test builds songs with media ids 1 to 3 and
 * passes playback states whose active queue item id picks one of them.
 */
package com.britetec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.britetec.bean.Song;
import com.britetec.modules.music.MusicListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    /**
     * The activity is built with new rather than through Robolectric, so it is only used for
     * helper methods that need no created activity.
     */
    final CommonActivity<ViewDataBinding> activity = new CommonActivity<ViewDataBinding>() {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initView() {
        }
    };

    @Test
    public void coverTurnsWhilePlayingAndHoldsItsAngleWhileNot() {
        ImageView cover = new ImageView(RuntimeEnvironment.getApplication());
        ObjectAnimator rotation = activity.rotationMusicView(cover);
        StringBuilder events = new StringBuilder();
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                events.append("start ");
            }
        });
        rotation.addPauseListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationPause(Animator animation) {
                events.append("pause ");
            }

            @Override
            public void onAnimationResume(Animator animation) {
                events.append("resume ");
            }
        });

        // Asking to stop an animator that has never started leaves it unstarted, and no start
        // event is logged.
        activity.toggleRotation(rotation, false);
        assertFalse(rotation.isStarted());

        activity.toggleRotation(rotation, true);
        assertTrue(rotation.isRunning());
        // A quarter of the 20 second turn.
        rotation.setCurrentPlayTime(5000);
        // 5000 ms of a 20000 ms turn gives 360 times 0.25, which is 90 degrees, within a 1-degree
        // tolerance.
        assertEquals(90, cover.getRotation(), 1);

        activity.toggleRotation(rotation, false);
        // Stopping playback pauses the animator instead of ending it, so the cover keeps its
        // 90-degree angle.
        assertTrue(rotation.isPaused());

        // Playing again, and again, goes on from the held angle rather than from 0.
        activity.toggleRotation(rotation, true);
        activity.toggleRotation(rotation, true);
        assertTrue(rotation.isRunning());
        assertFalse(rotation.isPaused());
        assertEquals(90, cover.getRotation(), 1);
        // A single start shows that the second true call, made on an already running animator,
        // adds neither a start nor a resume.
        assertEquals("start pause resume ", events.toString());
    }

    PlaybackStateCompat state(int state, long activeQueueItemId) {
        // Position 0 and speed 1 are placeholders; only the state and the active queue item id
        // matter to notifyPlayListState here.
        return new PlaybackStateCompat.Builder().setState(state, 0, 1).setActiveQueueItemId(activeQueueItemId).build();
    }

    @Test
    public void onlyTheSongThePlayerIsOnIsMarked() {
        MusicListAdapter adapter = new MusicListAdapter();
        List<Song> songs = new ArrayList<>();
        // Media ids 1 to 3 sit at list indices 0 to 2, so active id 2 is songs.get(1) and active
        // id 3 is songs.get(2).
        for (long mediaId = 1; mediaId <= 3; mediaId++) {
            Song song = new Song();
            song.setMediaId(mediaId);
            songs.add(song);
        }
        adapter.submitList(songs);

        activity.notifyPlayListState(adapter, state(PlaybackStateCompat.STATE_PLAYING, 2));
        // A song whose media id differs from the active id stays at STATE_NONE.
        assertEquals(PlaybackStateCompat.STATE_NONE, songs.get(0).getPlayState());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, songs.get(1).getPlayState());

        activity.notifyPlayListState(adapter, state(PlaybackStateCompat.STATE_PAUSED, 3));
        // Moving to id 3 puts the previously marked song back to STATE_NONE, so at most one song
        // carries a state.
        assertEquals(PlaybackStateCompat.STATE_NONE, songs.get(1).getPlayState());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, songs.get(2).getPlayState());
    }
}
