/*
 * Registers InitLifecycleCallbacks on the Application from the provider's onCreate, which Android
 * calls when it creates the provider in the app process. An atomic flag limits the registration to
 * the first onCreate. Every data method is an empty stub that returns null or 0, so the provider
 * serves no data.
 */
package com.bratelio.sdk;

import app.promo.InitFlag;
import app.promo.InitLifecycleCallbacks;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * ContentProvider used only to register the SDK's activity lifecycle callbacks once per process.
 */
public final class BratelioInitProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        // getApplicationContext is cast to Application because activity lifecycle callbacks can
        // only be registered on the Application.
        Application application = (Application) getContext().getApplicationContext();
        // compareAndSet registers only on the first call that finds the flag false, so a second
        // onCreate, or any other code that has already set InitFlag.started, registers nothing
        // more.
        if (InitFlag.started.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(new InitLifecycleCallbacks());
        }
        // The return value reports load success to Android; false is returned whether or not
        // registration happened.
        return false;
    }

    @Override
    public final Cursor query(@Nullable Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public final String getType(@Nullable Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@Nullable Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@Nullable Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@Nullable Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

}
