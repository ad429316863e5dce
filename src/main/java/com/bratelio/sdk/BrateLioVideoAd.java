/*
 * Inline muted video ad. init inflates a layout with a VideoView and a name label. The public
 * calls appendTo, show, hide and setSize only set fields and post a message. The handler then runs
 * attachView, restartVideo, stopVideo or applySize on its looper's thread. startVideo picks the
 * next ad from VideoAdManager, plays its cached file, shows its name and pings its impression
 * link; with no cached file it posts a stop instead. Attaching and detaching the root view add and
 * remove a change listener in VideoAdManager.listeners, so ad changes retry playback while the
 * view is on screen.
 */
package com.bratelio.sdk;

import app.sdk.core.util.SdkHolder;
import app.promo.AdChangeListener;
import app.promo.VideoAdManager;
import app.promo.IgnoreCallback;
import app.promo.LinkUtils;
import app.promo.NoOpCallback;
import app.promo.RedirectCallback;
import app.promo.UrlCacheState;
import app.promo.VideoAd;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BrateLioVideoAd {

    /**
     * Set by show, hide and attachView; startVideo does nothing while it is false.
     */
    public boolean visible;
    public int width;
    public int height;
    /**
     * Index into VideoAdManager.adList of the ad now playing, -1 after init. The click handler
     * uses it to find which ad was tapped.
     */
    public int currentIndex;
    public View rootView = null;
    public VideoView videoView = null;
    public TextView nameView = null;
    public ViewGroup container = null;
    public ViewGroup.LayoutParams layoutParams = null;
    public Context context;
    /**
     * Stops startVideo from starting a second time. Only stopVideo clears it, so the next ad plays
     * only after a stop.
     */
    public boolean videoStarted;

    /**
     * Message codes are 0 attach, 1 start or restart, 2 stop and 3 resize. The no-argument Handler
     * constructor binds the handler to the looper of the thread that creates this object.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    attachView(BrateLioVideoAd.this);
                    break;
                case 1:
                    restartVideo(BrateLioVideoAd.this);
                    break;
                case 2:
                    stopVideo(BrateLioVideoAd.this);
                    break;
                case 3:
                    applySize(BrateLioVideoAd.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only records the container and params; attachView moves the view later, on the handler
     * thread.
     */
    public void appendTo(ViewGroup container, ViewGroup.LayoutParams params) {
        this.container = container;
        this.layoutParams = params;
        handler.sendEmptyMessage(0);
    }

    public void hide() {
        visible = false;
        handler.sendEmptyMessage(2);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        handler.sendEmptyMessage(3);
    }

    public void show() {
        visible = true;
        handler.sendEmptyMessage(1);
    }

    private void startVideo() {
        // Each early return keeps the current state: hidden, not attached to a parent, or already
        // playing.
        if (!visible) return;
        if (rootView.getParent() == null) return;
        if (videoView.isPlaying() || videoStarted) {
            return;
        }

        // nextAd may return a negative index; fileName then stays null and the stop branch runs.
        currentIndex = VideoAdManager.nextAd(context);
        String fileName = null;
        if (currentIndex >= 0) {
            List<VideoAd> ads = VideoAdManager.adList;
            if (ads != null && currentIndex < ads.size()) {
                String fileUrl = VideoAdManager.adList.get(currentIndex).fileUrl;
                // Only a cached file is played. Its path is the SDK cache directory plus the
                // hashed name of the URL, not the URL itself.
                if (UrlCacheState.isCached(context, fileUrl)) {
                    fileName = new File(SdkHolder.getCacheDir(context),
                            LinkUtils.hashFileName(fileUrl)).getPath();
                }
            }
        }
        if (!TextUtils.isEmpty(fileName)) {
            // Set before start because VideoView prepares asynchronously, and isPlaying can still
            // be false when a restart message arrives.
            videoStarted = true;

            rootView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);

            videoView.setVideoPath(fileName);
            videoView.start();
            videoView.setBackground(null);

            List<VideoAd> ads = VideoAdManager.adList;
            // The name falls back to an empty string if the list has changed and the index no
            // longer fits.
            String name = ads != null && currentIndex >= 0 && currentIndex < ads.size()
                    ? VideoAdManager.adList.get(currentIndex).name : "";
            nameView.setText(name);

            ads = VideoAdManager.adList;
            // Each read of VideoAdManager.adList is bounds-checked again against currentIndex.
            if (ads != null && currentIndex >= 0 && currentIndex < ads.size()
                    && !TextUtils.isEmpty(VideoAdManager.adList.get(currentIndex).impressionLink)) {
                // A fire-and-forget impression request whose response goes to NoOpCallback.
                OkHttpClient client = new OkHttpClient();
                HttpUrl httpUrl = HttpUrl.parse(VideoAdManager.adList.get(currentIndex).impressionLink);
                HttpUrl.Builder builder = httpUrl.newBuilder();
                // For ads flagged needUuid, the uuid, language and country are added as query
                // parameters, giving a URL such as
                // impressionLink?uuid=...&language=...&country=....
                if (VideoAdManager.adList.get(currentIndex).needUuid) {
                    builder.addQueryParameter("uuid",
                            SdkHolder.getPreferences(context).getOrCreateUuid());
                    builder.addQueryParameter("language",
                            SdkHolder.getAppInfo(context).language);
                    builder.addQueryParameter("country",
                            SdkHolder.getAppInfo(context).country);
                }
                HttpUrl url = builder.build();
                client.newCall(new Request.Builder().url(url).build())
                        .enqueue(new NoOpCallback());
            }


        } else {
            // With no playable file, a stop is posted so the views are hidden and videoStarted is
            // cleared.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * A view can have only one parent and addView throws if it already has one, so the view is
     * first removed from any old container.
     */
    public static void attachView(BrateLioVideoAd ad) {
        if (ad.rootView != null && ad.rootView.getParent() != null) {
            ((ViewGroup)ad.rootView.getParent()).removeView(ad.rootView);
        }
        if (ad.rootView != null && ad.layoutParams != null) {
            ad.rootView.setLayoutParams(ad.layoutParams);
        }
        if (ad.container != null) {
            // visible is forced to true on attach, so appendTo alone starts playback without a
            // call to show.
            ad.container.addView(ad.rootView);
            ad.visible = true;
            ad.startVideo();
        }
    }

    public static void restartVideo(BrateLioVideoAd ad) {
        ad.startVideo();
    }

    public static void stopVideo(BrateLioVideoAd ad) {
        // Playback is stopped and the views hidden only when the root is visible, but videoStarted
        // is cleared in every case so that startVideo can run again.
        if (ad.rootView != null && ad.rootView.getVisibility() == View.VISIBLE) {
            if (ad.videoView.isPlaying()) {
                ad.videoView.stopPlayback();
            }
            ad.videoView.setVisibility(View.GONE);
            ad.rootView.setVisibility(View.GONE);
        }
        ad.videoStarted = false;
    }

    public static void applySize(BrateLioVideoAd ad) {
        // Uses RelativeLayout params of the stored size, the same kind that init sets.
        ad.videoView.setLayoutParams(new RelativeLayout.LayoutParams(ad.width, ad.height));
    }

    /**
     * Must run before anything else, because it creates every view that the handler tasks use.
     * With a null inflate parent, the root gets its layout params only from appendTo or from the
     * container's defaults.
     */
    public void init(final Context context, int width, int height) {
        this.context = context;
        rootView = LayoutInflater.from(this.context)
                .inflate(R.layout.bratelio_video_ad, null);
        videoView = rootView.findViewById(R.id.video_ad_View);
        nameView = rootView.findViewById(R.id.video_ad_name);
        this.width = width;
        this.height = height;
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
        videoView.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
        visible = false;
        currentIndex = -1;
        videoStarted = false;
        container = null;
        layoutParams = null;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Muted and looping, so one start per ad lasts until a stop.
                mp.setVolume(0f, 0f);
                mp.start();
                mp.setLooping(true);
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<VideoAd> ads = VideoAdManager.adList;
                // The tap routing has three cases. With a storeUrl, that URL opens, after an
                // optional ping to trackingLink. With only trackingLink, that URL is requested
                // and RedirectCallback receives the store link. With neither, the store page for
                // bundleId opens.
                if (ads == null || currentIndex < 0 || currentIndex >= ads.size()) return;
                String actUrl = VideoAdManager.adList.get(currentIndex).storeUrl;
                String impUrl = VideoAdManager.adList.get(currentIndex).trackingLink;
                // pkgUrl is built from bundleId and serves both as the direct fallback and as the
                // link handed to RedirectCallback.
                String pkgUrl = "market://details?id=" + VideoAdManager.adList.get(currentIndex).bundleId;
                if (!TextUtils.isEmpty(actUrl)) {
                    if (!TextUtils.isEmpty(impUrl)) {
                        // Redirects are switched off, so only the first response of the tracking
                        // ping is fetched, and IgnoreCallback receives it.
                        OkHttpClient client = new OkHttpClient().newBuilder().followRedirects(false)
                                .followSslRedirects(false).build();
                        HttpUrl httpUrl = HttpUrl.parse(impUrl);
                        HttpUrl.Builder builder = httpUrl.newBuilder();
                        if (VideoAdManager.adList.get(currentIndex).needUuid) {
                            builder.addQueryParameter("uuid",
                                    SdkHolder.getPreferences(context).getOrCreateUuid());
                            builder.addQueryParameter("language",
                                    SdkHolder.getAppInfo(context).language);
                            builder.addQueryParameter("country",
                                    SdkHolder.getAppInfo(context).country);
                        }
                        HttpUrl url = builder.build();
                        client.newCall(new Request.Builder().url(url).build())
                                .enqueue(new IgnoreCallback());
                    }
                    LinkUtils.openLink(context, actUrl);
                    return;
                } else if (!TextUtils.isEmpty(impUrl)) {
                    // Shows a progress hint while the tracking link is requested with redirects
                    // off. Unlike the ping above, this request adds no uuid, language or country
                    // parameters.
                    SdkHolder.showProgress(context, "Loading...");
                    OkHttpClient client = new OkHttpClient.Builder().followRedirects(false)
                            .followSslRedirects(false).build();
                    HttpUrl httpUrl = HttpUrl.parse(impUrl);
                    HttpUrl.Builder builder = httpUrl.newBuilder();
                    client.newCall(new Request.Builder().url(builder.build()).build())
                            .enqueue(new RedirectCallback(context, pkgUrl));
                } else {
                    LinkUtils.openLink(context, pkgUrl);
                }
            }
        });
        // Posts a restart when VideoAdManager reports a change; startVideo still returns early
        // while a video is already running.
        final AdChangeListener listener = new AdChangeListener() {
            @Override
            public final void onAdChanged() {
                handler.sendEmptyMessage(1);
            }
        };
        // The listener is in the shared list only while the view is on a screen, so a closed
        // screen's ad is not kept; attaching also retries playback.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                VideoAdManager.listeners.add(listener);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                VideoAdManager.listeners.remove(listener);
            }
        });
    }

    public BrateLioVideoAd(Context context) {
        // Makes a square ad from LinkUtils.getAdSize; a size of 300 gives a 300 by 300 video.
        int size = LinkUtils.getAdSize(context);
        init(context, size, size);
    }

    public BrateLioVideoAd(Context context, int width, int height) {
        init(context, width, height);
    }

}
