/*
 * Builds the media-style notification for the current track from the controller's metadata. The
 * constructor creates four media-button actions and a stop intent once, each wrapping a
 * PendingIntent for a PlaybackStateCompat action. buildNotification creates the channel on Android
 * O and later when it is missing, chooses pause or play from the passed state, and fills text and
 * icons from the metadata description. The controller must hold metadata when it is called,
 * because the description is read without a null check.
 */
package com.britetec.common.exo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.britetec.R;
import com.britetec.utils.MediaUtils;

public class NotificationBuilder  {
  public Context context;

  public NotificationManagerCompat notificationManager;

  /**
   * Taps on these actions are routed as media-button intents, so they reach the session rather
   * than this class.
   */
  public NotificationCompat.Action playAction;
  public NotificationCompat.Action pauseAction;
  public NotificationCompat.Action previousAction;
  public NotificationCompat.Action nextAction;
  /**
   * The ACTION_STOP intent fires both when the notification is dismissed and from the MediaStyle
   * cancel button.
   */
  public PendingIntent deleteIntent;

  public MediaControllerCompat controller;
  public MediaSessionCompat mediaSession;

  public String channelId;

  public NotificationBuilder(Context context, MediaControllerCompat controller,
                             NotificationManagerCompat notificationManager,
                             MediaSessionCompat mediaSession) {
    this.context = context;
    // The channel id comes from the package name. For example, "com.britetec" gives
    // "com.britetec.NOW_PLAYING".
    this.channelId = this.context.getPackageName() + ".NOW_PLAYING";
    this.controller = controller;
    this.notificationManager = notificationManager;
    this.mediaSession = mediaSession;
    this.previousAction = new NotificationCompat.Action(R.drawable.ic_widget_last, "previous",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
    this.playAction = new NotificationCompat.Action(R.drawable.ic_widget_play, "play",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_PLAY));
    this.pauseAction = new NotificationCompat.Action(R.drawable.ic_widget_pause, "pause",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_PAUSE));
    this.nextAction = new NotificationCompat.Action(R.drawable.ic_widget_next, "next",
        MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
    this.deleteIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(this.context,
        PlaybackStateCompat.ACTION_STOP);

  }

  /**
   * BUFFERING counts as playing, so a pause button is shown while the track is still loading.
   */
  public Notification buildNotification(int playerState) {
    //版本大于8.0的需要创建notificationChannel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
      CharSequence name = channelId + "_service";
      // Low importance makes the channel post without sound.
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
      notificationManager.createNotificationChannel(mChannel);
    }
    boolean isPlaying = playerState == PlaybackStateCompat.STATE_BUFFERING || playerState == PlaybackStateCompat.STATE_PLAYING;
    // A null metadata here throws, so a track must be loaded before building.
    MediaDescriptionCompat description = controller.getMetadata().getDescription();
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
    builder.addAction(previousAction);
    if (isPlaying) {
      //播放状态
      builder.addAction(pauseAction);
    } else {
      builder.addAction(playAction);
    }
    // Actions are added as previous, then play or pause, then next, so index 0 in the compact view
    // is previous.
    builder.addAction(nextAction);
    builder.setContentTitle(description.getTitle())
        .setContentText(description.getSubtitle())
        .setSubText(description.getDescription())
        .setLargeIcon(MediaUtils.getBitmapFromUri(context, description.getIconUri()))
        .setContentIntent(controller.getSessionActivity())
        .setDeleteIntent(deleteIntent)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        .setStyle(new MediaStyle().setMediaSession(mediaSession.getSessionToken())
            .setShowActionsInCompactView(0)
            .setShowCancelButton(true)
            .setCancelButtonIntent(deleteIntent));

    return builder.build();
  }
}
