package com.britetec;

import android.app.AppComponentFactory;
import android.app.Application;
import android.app.Service;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import androidx.media.MediaBrowserServiceCompat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's audio part, for the tests and the start command (its shadows are listed in
 * robolectric.properties). Robolectric has no audio device: the songs are 16-bit PCM WAV files,
 * which ExoPlayer 2.14.2 plays without a MediaCodec (its audio renderer hands raw PCM straight to
 * the AudioSink), so no decoder needs listing in ShadowMediaCodecList, and Robolectric's
 * ShadowAudioTrack takes the output. It binds no service by itself and its media session service
 * passes nothing on: startPlayService and the shadows below stand in for the system there.
 */
public final class HostAudio {
    public static final int RATE = 8000;

    private HostAudio() {
    }

    /** Writes a mono 16-bit PCM WAV of the given length holding a plain tone of the given pitch. */
    public static File writeWav(File file, int seconds, int hertz) throws IOException {
        int samples = RATE * seconds;
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * hertz * i / RATE))));
            }
        }
        return file;
    }

    /** Creates a media browser service (MediaPlayService) and hands its binder to every bindService on it. */
    public static <T extends Service> ServiceController<T> startBrowserService(Application app, Class<T> cls) {
        ServiceController<T> service = Robolectric.buildService(cls).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    /**
     * Runs the main looper, moving the clock (which ExoPlayer's own thread also keeps) 10 ms a
     * step, until done holds or ten seconds have passed; tells whether done holds.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        return done.getAsBoolean();
    }

    /**
     * Android makes a manifest receiver for each broadcast, after App.onCreate; Robolectric makes
     * them all before it, when AppWidget4X2 cannot yet read App's database. A receiver that cannot
     * be made then is made when a broadcast comes, as Android does.
     */
    @Implements(AppComponentFactory.class)
    public static class Receivers {
        @Implementation
        protected BroadcastReceiver instantiateReceiver(ClassLoader cl, String className, Intent intent)
                throws ReflectiveOperationException {
            Class<?> type = cl.loadClass(className);
            try {
                return (BroadcastReceiver) type.newInstance();
            } catch (RuntimeException early) {
                return new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent received) {
                        try {
                            BroadcastReceiver receiver = (BroadcastReceiver) type.newInstance();
                            receiver.setPendingResult(getPendingResult());
                            receiver.onReceive(context, received);
                            if (receiver.getPendingResult() == null) {
                                goAsync();
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
            }
        }
    }

    /**
     * Robolectric's AudioTrack counts what it is given as played at once; this one plays it at its
     * sample rate on the host's clock, so songs take their length.
     */
    @Implements(AudioTrack.class)
    public static class Track extends ShadowAudioTrack {
        @RealObject
        AudioTrack track;
        long played;
        long since = -1;

        @ForType(AudioTrack.class)
        interface Real {
            @Direct
            void pause();
        }

        long frames() {
            return since < 0 ? played : played + (SystemClock.uptimeMillis() - since) * track.getSampleRate() / 1000;
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            since = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void pause() {
            played = frames();
            since = -1;
            reflector(Real.class, track).pause();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            played = 0;
            if (since >= 0) {
                since = SystemClock.uptimeMillis();
            }
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) Math.min(super.getPlaybackHeadPosition(), frames());
        }
    }

    /**
     * A media session that keeps what its controllers read (metadata, queue title, flags, session
     * activity) and tells their callbacks of it; their commands reach it through Session.dispatch.
     */
    @Implements(MediaSession.class)
    public static class Session {
        static final List<Session> SESSIONS = new ArrayList<>();
        @RealObject
        MediaSession real;
        MediaMetadata metadata;
        CharSequence queueTitle;
        PendingIntent activity;
        long flags;
        final Map<MediaController.Callback, Handler> callbacks = new LinkedHashMap<>();

        @ForType(MediaSession.class)
        interface Real {
            @Direct
            void setCallback(MediaSession.Callback callback, Handler handler);
        }

        @Resetter
        public static void reset() {
            SESSIONS.clear();
        }

        static Session of(MediaController controller) {
            for (Session s : SESSIONS) {
                if (s.real.getSessionToken() == controller.getSessionToken()) {
                    return s;
                }
            }
            throw new IllegalStateException("no session for this controller");
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            reflector(Real.class, real).setCallback(callback, handler);
            if (!SESSIONS.contains(this)) {
                SESSIONS.add(this);
            }
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            tell(cb -> cb.onMetadataChanged(metadata));
        }

        @Implementation
        protected void setQueueTitle(CharSequence title) {
            queueTitle = title;
            tell(cb -> cb.onQueueTitleChanged(title));
        }

        @Implementation
        protected void setFlags(int flags) {
            this.flags = flags;
        }

        @Implementation
        protected void setSessionActivity(PendingIntent pi) {
            activity = pi;
        }

        @Implementation
        protected void release() {
            SESSIONS.remove(this);
        }

        void tell(Consumer<MediaController.Callback> event) {
            for (Map.Entry<MediaController.Callback, Handler> e : callbacks.entrySet()) {
                e.getValue().post(() -> event.accept(e.getKey()));
            }
        }

        /** Calls MediaSession's own dispatchX(caller, args), which posts to its callback. */
        void dispatch(String name, Object... args) {
            Object[] all = new Object[args.length + 1];
            all[0] = new MediaSessionManager.RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), Process.myUid());
            System.arraycopy(args, 0, all, 1, args.length);
            for (Method m : MediaSession.class.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == all.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(real, all);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            throw new IllegalArgumentException(name);
        }
    }

    /** A media controller that reads from and sends to its Session in this process. */
    @Implements(MediaController.class)
    public static class Controller {
        @RealObject
        MediaController real;

        @Implementation
        protected void registerCallback(MediaController.Callback callback, Handler handler) {
            Session.of(real).callbacks.put(callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }

        @Implementation
        protected void unregisterCallback(MediaController.Callback callback) {
            Session.of(real).callbacks.remove(callback);
        }

        @Implementation
        protected MediaMetadata getMetadata() {
            return Session.of(real).metadata;
        }

        @Implementation
        protected PlaybackState getPlaybackState() {
            return ReflectionHelpers.getField(Session.of(real).real, "mPlaybackState");
        }

        @Implementation
        protected CharSequence getQueueTitle() {
            return Session.of(real).queueTitle;
        }

        @Implementation
        protected long getFlags() {
            return Session.of(real).flags;
        }

        @Implementation
        protected PendingIntent getSessionActivity() {
            return Session.of(real).activity;
        }

        @Implementation
        protected void sendCommand(String command, Bundle args, ResultReceiver cb) {
            Session.of(real).dispatch("dispatchCommand", command, args, cb);
        }

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent event) {
            Session.of(real).dispatch("dispatchMediaButton",
                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, event));
            return true;
        }
    }

    /** A controller's transport controls, sent to its Session. */
    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @RealObject
        MediaController.TransportControls real;

        Session session() {
            return Session.of(ReflectionHelpers.getField(real, "this$0"));
        }

        @Implementation
        protected void play() {
            session().dispatch("dispatchPlay");
        }

        @Implementation
        protected void pause() {
            session().dispatch("dispatchPause");
        }

        @Implementation
        protected void stop() {
            session().dispatch("dispatchStop");
        }

        @Implementation
        protected void skipToNext() {
            session().dispatch("dispatchNext");
        }

        @Implementation
        protected void skipToPrevious() {
            session().dispatch("dispatchPrevious");
        }

        @Implementation
        protected void skipToQueueItem(long id) {
            session().dispatch("dispatchSkipToItem", id);
        }

        @Implementation
        protected void seekTo(long pos) {
            session().dispatch("dispatchSeekTo", pos);
        }

        @Implementation
        protected void playFromUri(Uri uri, Bundle extras) {
            session().dispatch("dispatchPlayFromUri", uri, extras);
        }

        @Implementation
        protected void prepareFromUri(Uri uri, Bundle extras) {
            session().dispatch("dispatchPrepareFromUri", uri, extras);
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            session().dispatch("dispatchCustomAction", action, args);
        }
    }
}
