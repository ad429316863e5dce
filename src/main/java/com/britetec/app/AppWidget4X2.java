/*
 * Draws the 4x2 home-screen player widget and handles its own two click actions. updateWidget
 * builds the views like the 3x2 widget, with a blurred cover plus a like button and a list button;
 * both extra buttons send broadcasts back to this provider. onReceive opens PlayActivity for the
 * list action, and for the like action runs updateSongLike on the disk executor, reloads the song
 * and redraws every known widget. The static appWidgetIds is refreshed by onUpdate and filled
 * lazily by performUpdates and onReceive.
 */
package com.britetec.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.media.session.MediaButtonReceiver;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.image.GlideApp;
import com.britetec.data.AppDatabase;
import com.britetec.modules.play.PlayActivity;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget4X2 extends AppWidgetProvider {

    /**
     * Metadata key read for the like state; only the exact string "true" counts as liked.
     */
    public static final String METADATA_KEY_LIKE = "com.jw.music202010.metadata.LIKE";
    /**
     * Taken when each provider instance is built, so App.onCreate must already have set the
     * context and executors.
     */
    public final AppDatabase database = App.getDatabase();
    public static int[] appWidgetIds;

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId, MediaMetadataCompat metadata, boolean isPlaying) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_widget4x2);
        remoteViews.setOnClickPendingIntent(R.id.iv_last, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        remoteViews.setOnClickPendingIntent(R.id.iv_next, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.iv_play, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE));
        // To activity
        remoteViews.setOnClickPendingIntent(R.id.iv_list, PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget4X2.class)
                .setAction("com.jw.music202010.action.TO_ACTIVITY"), PendingIntent.FLAG_UPDATE_CURRENT));

        remoteViews.setImageViewResource(R.id.iv_play, isPlaying ? R.drawable.ic_widget_pause_big : R.drawable.ic_widget_play_big);

        if (metadata != null) {
            MediaDescriptionCompat description = metadata.getDescription();
            if (description != null) {
                Uri iconUri = description.getIconUri();
                if (iconUri != null) {
                    GlideApp.with(context)
                            .asBitmap()
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                            .load(iconUri.toString())
                            .placeholder(R.drawable.rectangle_widget_bg)
                            .into(new AppWidgetTarget(context, R.id.iv_cover, remoteViews, new ComponentName(context, AppWidget4X2.class)));
                }
                remoteViews.setTextViewText(R.id.tv_title, description.getTitle());
                remoteViews.setTextViewText(R.id.tv_sub_title, description.getSubtitle());

                // For example, a LIKE value of "true" shows ic_play_favorite_pre, while "false",
                // any other text or a missing key shows ic_play_favorite_nor.
                remoteViews.setImageViewResource(R.id.iv_like,
                        TextUtils.equals(metadata.getString(METADATA_KEY_LIKE), "true") ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor);
                Uri mediaUri = description.getMediaUri();
                // Without a media URI the like button gets no click intent in this view set, since
                // the views are rebuilt from scratch.
                if (mediaUri != null) {
                    // The intent carries the play state and media URI as they were at drawing
                    // time; onReceive reads them back when the button is tapped.
                    remoteViews.setOnClickPendingIntent(R.id.iv_like, PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget4X2.class)
                            .setAction("com.jw.music202010.action.LIKE")
                            .putExtra("com.jw.music202010.data.MEDIA_PLAYING", isPlaying)
                            .putExtra("com.jw.music202010.data.LIKE_MEDIA", mediaUri.toString()), PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }
        } else {
            remoteViews.setImageViewResource(R.id.iv_cover, R.drawable.rectangle_widget_bg);
            remoteViews.setImageViewResource(R.id.iv_like, R.drawable.ic_play_favorite_nor);
            remoteViews.setTextViewText(R.id.tv_title, "");
            remoteViews.setTextViewText(R.id.tv_sub_title, "");
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    public static void performUpdates(Context context, MediaMetadataCompat metadata, boolean isPlaying) {
        if (appWidgetIds == null)
            appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidget4X2.class));
        if (appWidgetIds == null || appWidgetIds.length == 0)
            return;
        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            AppWidget4X2.updateWidget(context, appWidgetManager, appWidgetId, metadata, isPlaying);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate and the others; the
        // custom actions below are not among them.
        super.onReceive(context, intent);

        String action = intent.getAction();
        if (TextUtils.equals(action, "com.jw.music202010.action.TO_ACTIVITY")) {
            Intent toPlay = new Intent(context, PlayActivity.class);
            // NEW_TASK is needed because the receiver context is not an Activity.
            toPlay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(toPlay);
        } else if (TextUtils.equals(action, "com.jw.music202010.action.LIKE")) {
            String uri = intent.getStringExtra("com.jw.music202010.data.LIKE_MEDIA");
            // A missing or empty URI extra makes the tap do nothing.
            if (!TextUtils.isEmpty(uri)) {
                // A process that has had no onUpdate reads the ids first; with no widget, the like
                // is dropped before the database write.
                if (appWidgetIds == null)
                    appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AppWidget4X2.class));
                if (appWidgetIds == null || appWidgetIds.length == 0)
                    return;

                // The play state is the one stored when the views were drawn, so the redrawn play
                // icon matches that drawing.
                boolean isPlaying = intent.getBooleanExtra("com.jw.music202010.data.MEDIA_PLAYING", false);

                // The database write, reload and redraw run in order on the single disk thread,
                // off the main thread where onReceive runs.
                App.getAppExecutors().diskIO().execute(() -> {
                    database.songDao().updateSongLike(uri);
                    // The song is reloaded after the write so the redraw uses the row as it stands
                    // after updateSongLike.
                    MediaMetadataCompat metadata = Song.transformPlayBean(database.songDao().loadSongByUri(uri));
                    for (int appWidgetId : appWidgetIds) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        AppWidget4X2.updateWidget(context, appWidgetManager, appWidgetId, metadata, isPlaying);
                    }
                });
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ids) {
        // Like the 3x2 widget, this keeps the ids of every widget of this provider, while only the
        // ids passed in are drawn blank.
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget4X2.class));
        for (int appWidgetId : ids) {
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
