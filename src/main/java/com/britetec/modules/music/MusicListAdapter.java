/*
 * Binds each Song to a row: title, artist, formatted duration and album cover. A row whose play
 * state is set also gets a playing animation and accent colours. Rows are diffed through
 * Song.DIFF_CALLBACK. Clicks on the row or on its more button go through the base class's
 * itemClick to the adapter's listener.
 */
package com.britetec.modules.music;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseListAdapter;
import com.britetec.common.image.ImageLoaderManager;
import com.britetec.utils.MediaUtils;
import com.britetec.utils.Utils;
import com.chad.library.adapter.base.BaseViewHolder;

public class MusicListAdapter extends BaseListAdapter<Song, BaseViewHolder> {
    public MusicListAdapter() {
        super(Song.DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Song mediaItem = getItem(position);
        // The animation is visible for any state other than STATE_NONE, so a paused row keeps its
        // indicator.
        holder.setVisible(R.id.animation_view, mediaItem.getPlayState() != PlaybackStateCompat.STATE_NONE);
        ImageView ivSong = holder.getView(R.id.iv_song);
        LottieAnimationView lottieAnimationView = holder.getView(R.id.animation_view);
        // The asset is set on every bind because holders are reused across songs.
        lottieAnimationView.setAnimation("playing.json");
        holder.setText(R.id.tv_song_name, mediaItem.getTitle())
                .setText(R.id.tv_song_singer, mediaItem.getArtist())
                .setText(R.id.tv_song_time, Utils.formatDuration(mediaItem.getDuration()));

        // The cover URI is built from the album id, and ic_default_song is passed as the default
        // image.
        Uri uri = MediaUtils.getMediaStoreAlbumCoverUri(mediaItem.getAlbumId());
        ImageLoaderManager.getImageLoader().loadImageEx(ivSong.getContext(), uri.toString(), ivSong, R.mipmap.ic_default_song);
        // STATE_NONE rows get a white title and gray details. Every other state gets accent
        // colours, and only STATE_PLAYING runs the animation; a STATE_PAUSED row, for example,
        // shows a still indicator in accent colours.
        if (mediaItem.getPlayState() == PlaybackStateCompat.STATE_NONE) {
            lottieAnimationView.pauseAnimation();
            holder.setTextColor(R.id.tv_song_name, Color.WHITE)
                    .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(lottieAnimationView.getContext(), R.color.colorTextGray))
                    .setTextColor(R.id.tv_song_time, ContextCompat.getColor(lottieAnimationView.getContext(), R.color.colorTextGray));
        } else {
            if (mediaItem.getPlayState() == PlaybackStateCompat.STATE_PLAYING) {
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.pauseAnimation();
            }
            holder.setTextColor(R.id.tv_song_name, ContextCompat.getColor(lottieAnimationView.getContext(), R.color.colorAccent))
                    .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(lottieAnimationView.getContext(), R.color.colorAccent))
                    .setTextColor(R.id.tv_song_time, ContextCompat.getColor(lottieAnimationView.getContext(), R.color.colorAccent));
        }
        // A row bound while no listener is set gets no click handlers.
        if (mOnItemClickListener != null) {
            holder.getView(R.id.iv_more).setOnClickListener(v ->
                    itemClick(v, MusicListAdapter.this, holder));
            holder.getView(R.id.parent_view).setOnClickListener(v ->
                    itemClick(v, MusicListAdapter.this, holder));
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list, parent, false);
        return new BaseViewHolder(view);
    }
}
