/*
 * Builds the now-playing media notification like NotificationBuilder, but reads the playback state
 * from the controller and takes the session token as a parameter. The constructor prepares
 * media-button actions whose play button sends ACTION_PLAY_PAUSE, plus an ACTION_STOP intent.
 * buildNotification creates the channel on Android O and later if it is missing, then chooses
 * pause or play from the controller's state. Both the metadata and the playback state must be
 * non-null when it is called.
 */
package com.britetec.common.exo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.britetec.R;
import com.britetec.utils.MediaUtils;

public class NotificationBuilderTest {
  public Context context;

  public NotificationManagerCompat notificationManager;

  public NotificationCompat.Action playAction;
  public NotificationCompat.Action pauseAction;
  public NotificationCompat.Action previousAction;
  public NotificationCompat.Action nextAction;
  public PendingIntent deleteIntent;

  public MediaControllerCompat controller;


  public String channelId;

  public NotificationBuilderTest(Context context, NotificationManagerCompat notificationManager,
                                 MediaControllerCompat controller) {

    this.context = context;
    this.notificationManager = notificationManager;
    this.controller = controller;
    // The channel id matches NotificationBuilder's, so both use one channel; whichever creates it
    // first sets its name, "_service" or "_service_name".
    channelId = this.context.getPackageName() + ".NOW_PLAYING";
    previousAction = new NotificationCompat.Action(R.drawable.ic_play_last, "previous",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
    // The play button sends ACTION_PLAY_PAUSE, so the session toggles instead of only starting
    // playback.
    playAction = new NotificationCompat.Action(R.drawable.ic_toggle_play, "play",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_PLAY_PAUSE));
    pauseAction = new NotificationCompat.Action(R.drawable.ic_toggle_pause, "pause",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_PAUSE));
    nextAction = new NotificationCompat.Action(R.drawable.ic_play_next, "next",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
    deleteIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
        PlaybackStateCompat.ACTION_STOP);
  }

  public Notification buildNotification(MediaSessionCompat.Token token) {
    //如果支持通知渠道,设置渠道名称
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
        && notificationManager.getNotificationChannel(channelId) == null) {
      CharSequence name = channelId + "_service_name";
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
      notificationManager.createNotificationChannel(mChannel);
    }
    MediaMetadataCompat metadata = controller.getMetadata();
    MediaDescriptionCompat description = metadata.getDescription();
    PlaybackStateCompat playbackState = controller.getPlaybackState();
    // The state comes from the controller at build time, not from the caller.
    int playerState = playbackState.getState();
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
    // BUFFERING is treated as playing, so the pause button appears while loading.
    boolean isPlaying = playerState == PlaybackStateCompat.STATE_BUFFERING || playerState == PlaybackStateCompat.STATE_PLAYING;
    //添加播放按钮
    builder.addAction(previousAction);
    if (isPlaying) {
      //播放状态
      builder.addAction(pauseAction);
    } else {
      builder.addAction(playAction);
    }
    builder.addAction(nextAction);
    // Index 0 in the compact view is the previous action, the first one added.
    MediaStyle mediaStyle = new MediaStyle()
        .setCancelButtonIntent(deleteIntent)
        .setMediaSession(token)
        .setShowActionsInCompactView(0)
        .setShowCancelButton(true);
    builder.setContentIntent(controller.getSessionActivity())
        .setContentText(description.getSubtitle())
        .setContentTitle(description.getTitle())
        .setDeleteIntent(deleteIntent)
        .setLargeIcon(MediaUtils.getBitmapFromUri(context, description.getIconUri()))
        .setOnlyAlertOnce(true)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setStyle(mediaStyle)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    return builder.build();
  }
}
