/*
 * Lets the user check songs in a list and then add them to or remove them from a named list, the
 * favorites or the song table, depending on an edit mode passed in the launching Intent.
 * actionStart packs the list name and mode as extras. initView reads them, hides one of the two
 * buttons and picks which ViewModel query feeds the adapter. Tapping a row flips that song's
 * checked flag in place and rebinds the row. clickAdd and clickDelete collect the checked songs
 * through getCheckedSongs, hand them to the ViewModel and in most modes close the screen.
 */
package com.britetec.modules.edit;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.BaseActivity;
import com.britetec.databinding.ActivitySongListBinding;
import com.britetec.modules.list.ListActivity;
import com.britetec.utils.AdManager;
import com.britetec.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SongListActivity extends BaseActivity<ActivitySongListBinding, SongListViewModel> {


    /**
     * Edit modes carried under "key_edit_state". initView and both click handlers switch on them;
     * an unknown value loads like STATE_ALL, and the click handlers ignore it.
     */
    public static final int STATE_USER_ADD = 0;
    public static final int STATE_USER_DELETE = 1;
    public static final int STATE_FAVORITE_ADD = 2;
    public static final int STATE_FAVORITE_DELETE = 3;
    public static final int STATE_ALL = 4;

    public String listName;
    public int editState;
    public EditSongListAdapter adapter;

    public static void actionStart(Context context, String listName, int state) {
        Intent intent = new Intent(context, SongListActivity.class);
        intent.putExtra("key_list_name", listName);
        intent.putExtra("key_edit_state", state);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_song_list;
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.check_songs));
        Intent intent = getIntent();
        listName = intent.getStringExtra("key_list_name");
        // A missing extra defaults to 0, which is STATE_USER_ADD.
        editState = intent.getIntExtra("key_edit_state", 0);

        adapter = new EditSongListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addItemDecoration(mViewDataBinding.recyclerView);
        mViewDataBinding.recyclerView.setAdapter(adapter);

        // Every load method below feeds mObservableSongs, so this one observer serves all modes.
        mViewModel.mObservableSongs.observe(this, songs -> adapter.submitList(songs));
        switch (editState) {
            case STATE_USER_ADD:
                mViewDataBinding.mbDelete.setVisibility(View.GONE);
                mViewModel.loadSongs();
                break;
            case STATE_USER_DELETE:
                mViewDataBinding.mbAdd.setVisibility(View.GONE);
                mViewModel.loadSongsByUserList(listName);
                break;
            case STATE_FAVORITE_ADD:
                mViewDataBinding.mbDelete.setVisibility(View.GONE);
                mViewModel.loadSongsByFavorite(false);
                break;
            case STATE_FAVORITE_DELETE:
                mViewDataBinding.mbAdd.setVisibility(View.GONE);
                mViewModel.loadSongsByFavorite(true);
                break;
            case STATE_ALL:
            default:
                mViewModel.loadSongs();
                break;
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Song listItem = this.adapter.getListItem(position);
            if (listItem == null) {
                return;
            }
            // The flag is changed on the Song object inside the adapter's current list, so no new
            // list is submitted and the diff callback does not run; notifyItemChanged makes the
            // row rebind and redraw its check icon.
            listItem.setChecked(!listItem.isChecked());
            this.adapter.notifyItemChanged(position);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public SongListViewModel getViewModel() {
        return getViewModel(SongListViewModel.class);
    }

    public void clickAdd(View view) {
        // The selection is read and acted on only when AdManager invokes this callback. In
        // STATE_USER_DELETE and STATE_FAVORITE_DELETE the callback does nothing.
        AdManager.getInstance().showInterstitialAd(false, adResult -> {
            List<Song> checkedSongs = getCheckedSongs();
            if (checkedSongs == null) {
                return;
            }
            switch (editState) {
                case STATE_USER_ADD:
                    mViewModel.addSongsForList(listName, checkedSongs);
                    finish();
                    break;
                case STATE_FAVORITE_ADD:
                    mViewModel.toggleSongsByFavorite(checkedSongs);
                    finish();
                    break;
                case STATE_ALL:
                    // Copies the selection into a new ArrayList for ListActivity's intent and
                    // waits for its result instead of finishing.
                    startActivityForResult(ListActivity.getIntent(this, new ArrayList<Song>(checkedSongs)), 0);
                    break;
            }
        });
    }

    /**
     * Unlike clickAdd, this finishes after any non-null selection, even in a mode the switch does
     * not list. The ViewModel work runs on a background executor and is not awaited before finish.
     */
    public void clickDelete(View view) {
        List<Song> checkedSongs = getCheckedSongs();
        if (checkedSongs == null) {
            return;
        }
        switch (editState) {
            case STATE_USER_DELETE:
                mViewModel.deleteSongsByList(listName, checkedSongs);
                break;
            case STATE_ALL:
                mViewModel.deleteSongs(checkedSongs);
                break;
            case STATE_FAVORITE_DELETE:
                mViewModel.toggleSongsByFavorite(checkedSongs);
                break;
        }
        finish();
    }

    /**
     * Returns the adapter's own list when it is empty, so callers go on with zero songs and see no
     * hint. Returns null after showing a toast when there are songs but none is checked. Otherwise
     * returns a new list of the checked songs; for example, three songs with only the second
     * checked give a one-element list.
     */
    public final List<Song> getCheckedSongs() {
        List<Song> songs = adapter.getCurrentList();
        if (songs.size() == 0) {
            return songs;
        }
        ArrayList<Song> checkedSongs = new ArrayList<>();
        for (Song song : songs) {
            if (song.isChecked()) {
                checkedSongs.add(song);
            }
        }
        if (checkedSongs.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.edit_songs_tip));
            return null;
        }
        return checkedSongs;
    }
}
