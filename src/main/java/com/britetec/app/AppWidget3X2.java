/*
 * Draws the 3x2 home-screen player widget. updateWidget builds a full RemoteViews with previous,
 * next and play-pause buttons, title, subtitle and a blurred, rounded cover, and pushes it to one
 * widget id. performUpdates redraws every widget this provider owns from given playback metadata,
 * using the static appWidgetIds that onUpdate refreshes. onUpdate draws the empty, paused state
 * and then sends the action_play_music_update broadcast.
 */
package com.britetec.app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import androidx.media.session.MediaButtonReceiver;

import com.britetec.R;
import com.britetec.common.image.GlideApp;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget3X2 extends AppWidgetProvider {

    /**
     * Ids of this provider's widgets, from the most recent onUpdate or, in a process that has had
     * none, read by performUpdates.
     */
    public static int[] appWidgetIds;

    /**
     * A new RemoteViews replaces the widget's whole view set, so every click intent and image is
     * set again on each call. Null metadata gives the blank state; metadata whose description is
     * null sets only the buttons and play icon, leaving cover and texts at the layout's defaults.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId, MediaMetadataCompat metadata, boolean isPlaying) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget3x2);
        // Each button sends a media button event for its action through androidx
        // MediaButtonReceiver.
        remoteViews.setOnClickPendingIntent(R.id.iv_last, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        remoteViews.setOnClickPendingIntent(R.id.iv_next, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.iv_play, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE));
        remoteViews.setImageViewResource(R.id.iv_play, isPlaying ? R.drawable.ic_widget_pause : R.drawable.ic_widget_play);

        if (metadata != null) {
            MediaDescriptionCompat description = metadata.getDescription();
            if (description != null) {
                Uri iconUri = description.getIconUri();
                if (iconUri != null) {
                    // Glide loads the cover asynchronously, blurs it (radius 25, sampling 3) and
                    // then rounds its corners (radius 15, no margin); when the bitmap is ready the
                    // target pushes the views to the whole provider component, separately from the
                    // updateAppWidget call below.
                    GlideApp.with(context)
                            .asBitmap()
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(
                                    new BlurTransformation(25, 3),
                                    new RoundedCornersTransformation(15, 0))))
                            .load(iconUri.toString())
                            .placeholder(R.drawable.rectangle_widget_bg)
                            .into(new AppWidgetTarget(context, R.id.iv_cover, remoteViews, new ComponentName(context, AppWidget3X2.class)));
                }
                remoteViews.setTextViewText(R.id.tv_title, description.getTitle());
                remoteViews.setTextViewText(R.id.tv_sub_title, description.getSubtitle());
            }
        } else {
            remoteViews.setImageViewResource(R.id.iv_cover, R.drawable.rectangle_widget_bg);
            remoteViews.setTextViewText(R.id.tv_title, "");
            remoteViews.setTextViewText(R.id.tv_sub_title, "");
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    public static void performUpdates(Context context, MediaMetadataCompat metadata, boolean isPlaying) {
        // A process with no onUpdate yet reads the ids here; an empty array is kept as well, so
        // later calls return early until onUpdate replaces it.
        if (appWidgetIds == null)
            appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidget3X2.class));
        if (appWidgetIds == null || appWidgetIds.length == 0)
            return;
        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            AppWidget3X2.updateWidget(context, appWidgetManager, appWidgetId, metadata, isPlaying);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        // Each onUpdate takes the ids of all this provider's widgets, not only the updated ones.
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget3X2.class));
        for (int appWidgetId : ids) {
            // Requested widgets start blank with the play icon; only performUpdates or another
            // updateWidget call with metadata fills them in.
            updateWidget(context, appWidgetManager, appWidgetId, null, false);
        }
        context.sendBroadcast(new Intent("action_play_music_update"));
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
