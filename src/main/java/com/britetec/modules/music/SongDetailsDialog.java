/*
 * Dialog showing one song's details. The song arrives as a Parcelable argument, is read in
 * onCreate, and is handed to the data binding in onActivityCreated; cancelable returns true.
 */
package com.britetec.modules.music;

import android.os.Bundle;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseDialogFragment;
import com.britetec.databinding.SongDetailsDialogBinding;

public class SongDetailsDialog extends BaseDialogFragment<SongDetailsDialogBinding> {
    private static final String ARG_PARAM1 = "param1";
    public Song song;

    public SongDetailsDialog() {
    }

    public static SongDetailsDialog newInstance(Song song) {
        SongDetailsDialog fragment = new SongDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, song);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_details_dialog;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setSong(song);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, song stays null and the binding receives null.
        if (getArguments() != null) {
            song = getArguments().getParcelable(ARG_PARAM1);
        }
    }

}
