/*
 * Connects the UI to the media browser service and to the song database, exposing results as
 * LiveData. initMediaBrowser only creates the browser, and onStart connects it, so
 * initMediaBrowser must run first. On connection, onConnected subscribes to the root children and
 * builds a controller whose callback feeds metadata, playback state, queue title and play mode
 * into the observable fields. Each playback command goes through the controller's transport
 * controls and does nothing until the controller exists. A PLAYING state starts a 500 ms progress
 * poll on a handler that holds the view model weakly, and any other state stops it.
 */
package com.britetec.common.exo;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetec.app.App;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.BaseViewModel;
import com.britetec.data.AppDatabase;
import com.britetec.utils.MediaUtils;
import com.britetec.utils.PreferenceManager;
import com.britetec.utils.ToastUtils;
import com.britetec.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * 该viewModel主要用于与service交互，播放音乐，并获取到service的回调数据
 * */
public class MediaViewModel extends BaseViewModel {
  /**
   * Set by initMediaBrowser and later used by onConnected to build the controller from the session
   * token.
   */
  public Context context;


  public MediaBrowserCompat browser;

  /**
   * Root id returned by the browser on connection; the same id is used to subscribe and later to
   * unsubscribe in onStop.
   */
  public String mediaId;
  /**
   * Last queue title reported by the service; playMusic compares it with the requested list name
   * to decide whether a new playlist must be sent.
   */
  public String queueTitle;

  //播放状态
  public int playState;
  //数据库操作对象
  public final AppDatabase database = App.getDatabase();

  public MediaViewModel() {
  }

  /**
   * Fed by each DAO source that loadSongs attaches; values are posted, so emissions may arrive
   * from any thread.
   */
  public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
  /**
   * Songs rebuilt from the browser's MediaItem descriptions in onChildrenLoaded.
   */
  public MutableLiveData<List<Song>> mObservableChildrens = new MutableLiveData<>();
  //正在播放的媒体对象
  public MutableLiveData<MediaMetadataCompat> mObservableMedia = new MutableLiveData<>();
  //播放状态
  public MutableLiveData<PlaybackStateCompat> mObservablePlayState = new MutableLiveData<>();
  //播放进度
  public MutableLiveData<Long> mObservableProgress = new MutableLiveData<>();
  //是否喜欢
  public MediatorLiveData<Song> mObservableFavorite = new MediatorLiveData<>();
  /**
   * The DAO source currently attached to mObservableFavorite, kept so the next loadSongFavorite
   * call can detach it.
   */
  public LiveData<Song> favoriteSource;
  //是否准备好
  public MutableLiveData<Boolean> mObservableConnected = new MutableLiveData<>();


  /**
   * Queue title as reported by onQueueTitleChanged.
   */
  public MutableLiveData<String> mObservableListName = new MutableLiveData<>();

  /**
   * Holds PlayMode constants derived from the service's repeat and shuffle callbacks.
   */
  public MutableLiveData<Integer> mObservablePlayMode = new MutableLiveData<>();

  /**
   * Null until onConnected succeeds; every command method returns early while it is null.
   */
  public MediaControllerCompat controller;

  public void loadSongs() {
    final LiveData<List<Song>> data = database.songDao().loadSongs();
    mObservableSongs.addSource(data, (List<Song> songs) -> mObservableSongs.postValue(songs));
  }

  public void loadSongFavorite(String uri) {
    final LiveData<Song> data = database.songDao().loadSong(uri);
    // only the latest song's row feeds the favorite state
    if (favoriteSource != null) {
      mObservableFavorite.removeSource(favoriteSource);
    }
    favoriteSource = data;
    mObservableFavorite.addSource(data, (Song favorite) -> mObservableFavorite.postValue(favorite));
  }

  public void toggleSongFavorite(final String uri) {
    // The like update runs on the disk IO executor, so the call returns before the row changes.
    App.getAppExecutors().diskIO().execute(() -> database.songDao().updateSongLike(uri));
  }


  public void initMediaBrowser(Context context) {
    this.context = context;
    // The browser is only constructed here; connecting happens in onStart.
    this.browser = new MediaBrowserCompat(context, new ComponentName(context, MediaPlayService.class),
        connectionCallback, null);
  }


  public void playMusic(String uri, List<Song> songs,String listName) {
    if (controller == null) {
      return;
    }
    if(!checkMediaExists(App.getContext(), uri)){
      ToastUtils.showToast(App.getContext(),"Audio does not exist");
      return;
    }
    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
    // The playlist is sent only when no queue is known or the list differs: with queueTitle
    // "Favorites", a listName of "Favorites" skips prepareFromUri, while "All" prepares first and
    // then plays.
    if(TextUtils.isEmpty(queueTitle)||!TextUtils.equals(queueTitle,listName)){
      Bundle extras = new Bundle();
      Playlist playlist = new Playlist();
      playlist.setName(listName);
      playlist.setSongs(songs);
      extras.putParcelable("play_list_music",playlist);
      controls.prepareFromUri(Uri.parse(uri), extras);
    }
    controls.playFromUri(Uri.parse(uri), null);
  }

  /**
   * Returns the existence check at once; for a missing file, the song's row is deleted by uri
   * later on the disk IO thread.
   */
  public boolean checkMediaExists(Context context, String path) {
    boolean exists = MediaUtils.isAndroidFileExists(context, path);
    if (!exists) {
      App.getAppExecutors().diskIO().execute(() -> database.songDao().deleteByUri(path));
    }
    return exists;
  }


  public void deleteSong(Song song) {
    if (song == null) {
      return;
    }
    // The work runs on the disk IO thread, and the playlists holding the song are read before its
    // row is deleted.
    App.getAppExecutors().diskIO().execute(() -> {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        //版本低于Q的需要手动删除下
        Utils.deleteFile(song.getPath());
      }
      List<Playlist> playlists = database.listAndSongDao().getPlaylistsForSong(song.getUri());
      database.songDao().delete(song);
      if (playlists.size() > 0) {
        for (Playlist playlist : playlists) {
          // Each affected playlist's stored count is recomputed from the link table and written
          // back by name.
          int count = database.listAndSongDao().loadPlayListCount(playlist.getName());
          database.playListDao().updatePlaylist(count, playlist.getName());
        }
      }
    });
  }

  public void togglePlay() {
    if (controller == null) {
      return;
    }
    // Only PLAYING and PAUSED act; buffering, stopped or any other state leaves playback
    // unchanged.
    switch (playState) {
      case PlaybackStateCompat.STATE_PLAYING: {
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        controls.pause();
        break;
      }
      case PlaybackStateCompat.STATE_PAUSED: {
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();
        controls.play();
        break;
      }
    }
  }

  public void skipToNext() {
    if (controller == null) {
      return;
    }
    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
    controls.skipToNext();
  }

  public void skipToPrevious() {
    if (controller == null) {
      return;
    }
    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
    controls.skipToPrevious();
  }

  public void seekTo(long position) {
    if (controller == null) {
      return;
    }
    MediaControllerCompat.TransportControls controls = controller.getTransportControls();
    controls.seekTo(position);
  }

  public void togglePlayMode() {
    // The current mode comes from preferences, not from mObservablePlayMode, and the preference is
    // saved only after a command was sent.
    int playMode = PreferenceManager.getPlayMode();
    if (controller == null) {
      return;
    }
    int nextMode = PlayMode.switchNextMode(playMode);
    if (nextMode == PlayMode.SINGLE) {
      //单曲循环
      controller.getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
    } else if (nextMode == PlayMode.SHUFFLE) {
      //随机
      controller.getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
    } else if (nextMode == PlayMode.LOOP) {
      //列表循环
      controller.getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
    }
    PreferenceManager.setPlayMode(nextMode);
  }

  public void moveQueueItem(Song song) {
    if (controller == null) {
      return;
    }
    Bundle bundle = new Bundle();
    // The service receives the song uri under the same key as the custom action name.
    bundle.putString("play_add_next",song.getUri());
    controller.getTransportControls()
        .sendCustomAction("play_add_next", bundle);
  }

  public void removeQueueItem(Song song) {
    if (controller == null) {
      return;
    }
    // The song is converted with Song.transformPlayBean so the controller gets its media
    // description.
    controller.removeQueueItem(Song.transformPlayBean(song).getDescription());
  }

  /*
   * 定时关闭
   * */
  public void setTime(long time) {
    if (controller == null) {
      return;
    }
    // The value is passed unchanged under "play_timed"; its unit is whatever the service expects.
    Bundle bundle = new Bundle();
    bundle.putLong("play_timed", time);
    controller.getTransportControls()
        .sendCustomAction("play_timed", bundle);
  }


  //*******************************************************************************************
  //                                      MediaBrowser相关
  //*******************************************************************************************

  public final MediaBrowserCompat.ConnectionCallback connectionCallback
      = new MediaBrowserCompat.ConnectionCallback() {
    @Override
    public void onConnected() {
      // Subscribes first, then builds the controller; when metadata already exists, the current
      // metadata and state are pushed so observers need not wait for the next change.
      mediaId = browser.getRoot();
      browser.subscribe(mediaId, subscriptionCallback);
      try {
        controller = new MediaControllerCompat(context, browser.getSessionToken());
        controller.registerCallback(controllerCallback);
        if (controller.getMetadata() != null) {
          updateMetadata(controller.getMetadata());
          updatePlaybackState(controller.getPlaybackState());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Posted true even when creating the controller threw.
      mObservableConnected.postValue(true);
    }

    @Override
    public void onConnectionFailed() {
      // Observers see false when the service could not be bound.
      mObservableConnected.postValue(false);
    }
  };

  public final MediaBrowserCompat.SubscriptionCallback subscriptionCallback
      = new MediaBrowserCompat.SubscriptionCallback() {
    @Override
    public void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children) {
      ArrayList<Song> songs = new ArrayList<>();
      for (MediaBrowserCompat.MediaItem item : children) {
        MediaDescriptionCompat description = item.getDescription();
        Song song = new Song();
        if (!TextUtils.isEmpty(description.getMediaId())) {
          // The media id must be numeric when present; a non-numeric id makes Long.parseLong
          // throw.
          song.setMediaId(Long.parseLong(description.getMediaId()));
        }
        if (description.getMediaUri() != null) {
          song.setUri(description.getMediaUri().toString());
        }
        if (description.getTitle() != null) {
          song.setTitle(description.getTitle().toString());
        }
        // The subtitle is stored as the artist and the icon uri as the album path; fields stay
        // unset when their source is null.
        if (description.getSubtitle() != null) {
          song.setArtist(description.getSubtitle().toString());
        }
        if (description.getIconUri() != null) {
          song.setAlbumPath(description.getIconUri().toString());
        }
        songs.add(song);
      }
      mObservableChildrens.postValue(songs);
    }
  };

  public final MediaControllerCompat.Callback controllerCallback
      = new MediaControllerCompat.Callback() {
    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
      super.onMetadataChanged(metadata);
      updateMetadata(metadata);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
      super.onPlaybackStateChanged(state);
      updatePlaybackState(state);
    }

    @Override
    public void onQueueTitleChanged(CharSequence title) {
      super.onQueueTitleChanged(title);
      queueTitle = title.toString();
      mObservableListName.postValue(queueTitle);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
      super.onRepeatModeChanged(repeatMode);
      // Any other repeat mode, such as none, posts nothing, so the shown mode keeps its last
      // value.
      if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) {
        //列表循环
        mObservablePlayMode.postValue(PlayMode.LOOP);
      } else if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
        //单曲循环
        mObservablePlayMode.postValue(PlayMode.SINGLE);
      }
    }

    @Override
    public void onShuffleModeChanged(int shuffleMode) {
      super.onShuffleModeChanged(shuffleMode);

      // Only SHUFFLE_MODE_ALL is reported; turning shuffle off posts nothing.
      if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL) {
        mObservablePlayMode.postValue(PlayMode.SHUFFLE);
      }
    }
  };

  public final void updateMetadata(MediaMetadataCompat metadata) {
    // Null metadata is ignored rather than clearing the current media.
    if (metadata == null) {
      return;
    }
    mObservableMedia.postValue(metadata);
  }

  public static class ProgressHandler extends Handler {
    /**
     * The weak reference keeps pending messages from holding the view model; once it is collected,
     * messages are dropped.
     */
    public WeakReference<MediaViewModel> model;

    public ProgressHandler(MediaViewModel viewModel) {
      model = new WeakReference<>(viewModel);
    }

    @Override
    public void handleMessage(Message msg) {
      if (model.get() == null) {
        return;
      }
      model.get().onProgressMessage(msg);
    }
  }

  /**
   * The no-argument Handler constructor binds to the looper of the thread that creates the view
   * model.
   */
  public ProgressHandler progressHandler = new ProgressHandler(this);

  public Runnable progressTask = new Runnable() {
    @Override
    public void run() {
      // Sends message 0, then reposts itself every 500 ms until stopMediaProgress removes it.
      progressHandler.sendEmptyMessage(0);
      progressHandler.postDelayed(this, 500);
    }
  };

  public final void onProgressMessage(Message msg) {
    switch (msg.what) {
      case 0: {
        long position = 0;
        // Position is read from the ExoPlayer singleton only while playing; otherwise nothing is
        // posted and the last progress stays.
        if (playState == PlaybackStateCompat.STATE_PLAYING) {
          position = ExoPlayer.getInstance().getCurrentPosition();
          mObservableProgress.postValue(position);
        }
        break;
      }
    }
  }

  public final void updatePlaybackState(PlaybackStateCompat state) {
    if (state == null) {
      return;
    }
    // The stored state drives both togglePlay and the progress poll.
    playState = state.getState();
    if (playState == PlaybackStateCompat.STATE_PLAYING) {
      startMediaProgress();
    } else {
      stopMediaProgress();
    }
    mObservablePlayState.postValue(state);
  }

  @Override
  public void onCleared() {
    // Stops the self-reposting task so it cannot outlive the view model.
    stopMediaProgress();
    super.onCleared();
  }

  public void startMediaProgress() {
    // Removing first keeps repeated PLAYING states from stacking several chains of the task; a
    // delay of 0 runs it on the next loop turn.
    stopMediaProgress();
    progressHandler.postDelayed(progressTask, 0);
  }

  public void stopMediaProgress() {
    // Handler.hasCallbacks exists only from API 29, so older versions call removeCallbacks
    // unconditionally, which has no effect when nothing is queued.
    if (Build.VERSION.SDK_INT < 29 || progressHandler.hasCallbacks(progressTask)) {
      progressHandler.removeCallbacks(progressTask);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Does nothing if initMediaBrowser has not run yet.
    if (browser != null) {
      browser.connect();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (controller != null) {
      // The callback is dropped even when the browser is not connected. Unsubscribe happens only
      // while connected; disconnect also ends a connection still being made.
      controller.unregisterCallback(controllerCallback);
    }
    if (browser != null) {
      if (browser.isConnected()) {
        browser.unsubscribe(mediaId);
      }
      browser.disconnect();
    }
  }
}
