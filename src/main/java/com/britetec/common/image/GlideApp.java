package com.britetec.common.image;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Entry point to Glide, written in the form Glide's annotation processor gives it: the same
 * calls as Glide's, with requests typed as GlideRequests and GlideRequest.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * May be null when the app has no cache directory.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * The requests follow the lifecycle of the activity or fragment context stands for; an
     * application context, or a call off the main thread, ties them to the application.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
