/*
 * Bottom sheet of actions for one song passed in the arguments: add it to a list, play it next,
 * share the file, delete it, or show details. The song is read in onCreate and its title is shown
 * in onActivityCreated. onViewClicked either runs an action itself or forwards it to the
 * OnBottomSongClickListener, then closes the sheet.
 */
package com.britetec.modules.music;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseBottomDialogFragment;
import com.britetec.databinding.DialogMusicListBinding;
import com.britetec.modules.list.ListActivity;
import com.britetec.utils.Share2;
import com.britetec.utils.ShareContentType;

public class MusicListDialog extends BaseBottomDialogFragment<DialogMusicListBinding> {

    private static final String ARG_PARAM1 = "param1";
    public Song song;

    public OnBottomSongClickListener bottomClickListener;

    public MusicListDialog() {
    }

    /**
     * Passed as a Parcelable argument because arguments survive fragment recreation.
     */
    public static MusicListDialog newInstance(Song song) {
        MusicListDialog fragment = new MusicListDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, song);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);
        mViewDataBinding.tvTitle.setText(song.getTitle());
        // The delete button is hidden from API level Q upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mViewDataBinding.mbDeleteSong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            song = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    /**
     * Every branch, including an unknown id, ends in dismiss. Next, delete and details rely on the
     * listener set by the host.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mb_add_songs:
                ListActivity.actionStart(mActivity, song.getUri());
                break;
            case R.id.mb_next_play:
                bottomClickListener.onNextPlay(song);
                break;
            case R.id.mb_share_playlist:
                // Shares the song's URI as audio content through the system share sheet.
                Share2.Builder builder = new Share2.Builder(mActivity)
                        .setContentType(ShareContentType.AUDIO)
                        .setShareFileUri(Uri.parse(song.getUri()))
                        .setTitle("Share Music");
                Share2 share2 = builder.build();
                share2.shareBySystem();
                break;
            case R.id.mb_delete_song:
                bottomClickListener.onDeleteSong(song);
                break;
            case R.id.mb_song_details:
                bottomClickListener.onShowSong(song);
                break;
        }
        dismiss();
    }

    public void setBottomClickListener(OnBottomSongClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    /**
     * Implemented by the host that opens the sheet; the sheet itself only hands over the song.
     */
    public interface OnBottomSongClickListener {
        void onDeleteSong(Song song);

        void onNextPlay(Song song);

        void onShowSong(Song song);
    }
}
