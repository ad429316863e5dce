package com.britetec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonActivityTest {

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

        activity.toggleRotation(rotation, false);
        assertFalse(rotation.isStarted());

        activity.toggleRotation(rotation, true);
        assertTrue(rotation.isRunning());
        // A quarter of the 20 second turn.
        rotation.setCurrentPlayTime(5000);
        assertEquals(90, cover.getRotation(), 1);

        activity.toggleRotation(rotation, false);
        assertTrue(rotation.isPaused());

        // Playing again, and again, goes on from the held angle rather than from 0.
        activity.toggleRotation(rotation, true);
        activity.toggleRotation(rotation, true);
        assertTrue(rotation.isRunning());
        assertFalse(rotation.isPaused());
        assertEquals(90, cover.getRotation(), 1);
        assertEquals("start pause resume ", events.toString());
    }
}
