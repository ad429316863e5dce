/*
 * Bottom sheet of actions for one list. The title and the list type arrive through the arguments.
 * The three action buttons map to OnBottomClickListener callbacks and then close the sheet. The
 * set-cover button starts a photo picker through the host activity. onActivityResult then stores
 * the first picked image as the cover of the playlist whose name comes from the title. Database
 * writes run on the disk executor, and the sheet does not wait for them to finish.
 */
package com.britetec.modules.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.app.App;
import com.britetec.common.BaseBottomDialogFragment;
import com.britetec.common.CommonActivity;
import com.britetec.data.AppDatabase;
import com.britetec.data.dao.PlaylistDao;
import com.britetec.databinding.DialogListBottomBinding;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class ListBottomDialog extends BaseBottomDialogFragment<DialogListBottomBinding> {
    /**
     * Argument keys: param1 holds the title and param2 holds the list type.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String title;
    public int type;

    public OnBottomClickListener listener;
    /**
     * Fetched when the fragment is constructed and used only by the cover write.
     */
    public final AppDatabase database = App.getDatabase();

    public static ListBottomDialog newInstance(String title, int type) {
        ListBottomDialog fragment = new ListBottomDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putInt(ARG_PARAM2, type);
        fragment.setArguments(args);
        return fragment;
    }

    public void clickSetCover(View view) {
        // Passes this fragment to the activity's picker; onActivityResult below acts only on
        // REQUEST_CODE_PICKER with RESULT_OK.
        mActivity.pickerPhoto(this);
    }

    public void clickView(View view) {
        // Without a listener the click does nothing, and the sheet also stays open.
        if (listener == null)
            return;

        switch (view.getId()) {
            case R.id.mb_play_all:
                listener.onPlayAll();
                break;
            case R.id.mb_edit:
                listener.onEdit();
                break;
            case R.id.mb_delete_list:
                listener.onDeleteList();
                break;
        }

        // Reached for any view id, including ids that are not in the switch, so every click with a
        // listener set closes the sheet.
        this.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_list_bottom;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setDialog(this);
        mViewDataBinding.tvTitle.setText(title);
        // Only a user list offers a cover. The user list, album, artist and folder types get their
        // labels below. Any other type keeps the layout's own labels.
        mViewDataBinding.mbSetCover.setVisibility(type == ListDetailsActivity.TYPE_USER_LIST ? View.VISIBLE : View.GONE);

        // From Android 10 (Q) on, the delete button is hidden for every type except a user list,
        // so only playlists keep it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && type != ListDetailsActivity.TYPE_USER_LIST) {
            mViewDataBinding.mbDeleteList.setVisibility(View.GONE);
        }

        switch (type) {
            case ListDetailsActivity.TYPE_USER_LIST:
                mViewDataBinding.mbDeleteList.setText(getString(R.string.delete_song_list));
                mViewDataBinding.mbEdit.setText(getString(R.string.rename));
                break;
            case ListDetailsActivity.TYPE_ALBUM:
                mViewDataBinding.mbDeleteList.setText(getString(R.string.delete_album));
                mViewDataBinding.mbEdit.setText(getString(R.string.add_song_list));
                break;
            case ListDetailsActivity.TYPE_ARTIST:
                mViewDataBinding.mbDeleteList.setText(getString(R.string.delete_artist));
                mViewDataBinding.mbEdit.setText(getString(R.string.add_song_list));
                break;
            case ListDetailsActivity.TYPE_FOLDER:
                mViewDataBinding.mbDeleteList.setText(getString(R.string.delete_folder));
                mViewDataBinding.mbEdit.setText(getString(R.string.add_song_list));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: photo picker request
        if (requestCode == CommonActivity.REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first picked URI is stored; an empty result leaves the sheet open.
            if (uris != null && uris.size() > 0) {
                App.getAppExecutors().diskIO().execute(() -> {
                    PlaylistDao dao = database.playListDao();
                    // The title must contain "(". The name is the text before the last one, so
                    // "Rock (live) (12)" gives "Rock (live)". A title without "(" makes substring
                    // throw inside the disk task.
                    dao.updatePlaylistCover(uris.get(0).toString(), title.substring(0, title.lastIndexOf("(")).trim());
                });
                // Dismisses immediately; the cover update may finish after the sheet is gone.
                this.dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title stays null and type stays 0.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_PARAM1);
            type = getArguments().getInt(ARG_PARAM2);
        }
    }

    public interface OnBottomClickListener {
        void onPlayAll();

        void onEdit();

        void onDeleteList();
    }

    public void setBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }
}
