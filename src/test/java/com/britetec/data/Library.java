package com.britetec.data;

import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.britetec.HostAudio;
import com.britetec.app.App;
import com.britetec.bean.Song;
import com.britetec.modules.splash.MediaFileViewModel;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test set-up of the library: the media-store stand-in serving a folder (of HostAudio's WAV files),
 * a fresh database, and waiting for the disk executor and the main looper.
 */
public class Library {

    /**
     * Registers the media store stand-in for the files under folder, and drops the database
     * instance a previous test left (Robolectric keeps static fields between tests).
     */
    public static void serve(File folder) throws Exception {
        MediaProvider.folder = folder;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * A scanned library of three songs: Blue and Red in Music/Pop, Stone in Music/Rock.
     */
    public static List<Song> scanned(File root) throws Exception {
        File music = new File(root, "Music");
        HostAudio.writeWav(mkdirs(new File(music, "Pop"), "Blue.wav"), 31, 440);
        HostAudio.writeWav(mkdirs(new File(music, "Pop"), "Red.wav"), 31, 440);
        HostAudio.writeWav(mkdirs(new File(music, "Rock"), "Stone.wav"), 31, 440);
        serve(music);
        new MediaFileViewModel().insertSongsCall();
        return onDisk(() -> App.getDatabase().songDao().loadSongsBySearch("%"));
    }

    private static File mkdirs(File dir, String name) {
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Runs the task on the app's disk executor, after the tasks queued there, and returns its result.
     */
    public static <T> T onDisk(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        App.getAppExecutors().diskIO().execute(future);
        return future.get();
    }

    /**
     * Lets the queued database work and the LiveData updates it triggers finish.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 5; i++) {
            onDisk(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
