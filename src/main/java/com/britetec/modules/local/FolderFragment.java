/*
 * Shows the device's songs grouped by folder and lets the user play, edit or delete a whole
 * folder. The view model turns folder names into playlists, and the
 * names-observer-to-playlist-observer chain fills the adapter. Tapping a row opens the folder
 * details screen after an interstitial ad. Tapping the more icon opens a ListBottomDialog. That
 * dialog calls back into the onDeleteList, onEdit and onPlayAll methods here.
 */
package com.britetec.modules.local;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.BaseFragment;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.FragmentFolderBinding;
import com.britetec.modules.list.ListActivity;
import com.britetec.modules.list.ListBottomDialog;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.britetec.utils.AdManager;

import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends BaseFragment<FragmentFolderBinding, FolderViewModel>
        implements ListBottomDialog.OnBottomClickListener {

    public MediaViewModel mediaViewModel;

    /**
     * Set when the more icon is tapped. The dialog callbacks use it to look the folder playlist up
     * again in the adapter.
     */
    public int selectedPosition;
    public FolderAdapter folderAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(mActivity);

        folderAdapter = new FolderAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.addItemDecoration(mViewDataBinding.recyclerView);
        mViewDataBinding.recyclerView.setAdapter(folderAdapter);

        // A changed folder name list triggers loadFolderPlayList, whose posted result reaches the
        // adapter through the next observer.
        mViewModel.mObservableListNames.observe(this, names -> {
            mViewModel.loadFolderPlayList(names);
        });
        mViewModel.mObservablePlayLists.observe(this, lists -> {
            folderAdapter.submitList(lists);
        });

        // Starts the chain once both observers are registered.
        mViewModel.loadFolderPlayNames();

        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Playlist playlist = folderAdapter.getListItem(position);
            if (playlist == null) return;
            if (view.getId() == R.id.parent_view) {
                // The callback opens the details screen with the folder name and album URI,
                // whatever the ad status.
                AdManager.getInstance().showInterstitialAd(false, (status) -> {
                    ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_FOLDER, playlist.getName(), playlist.getAlbumUri());
                });

            } else if (view.getId() == R.id.iv_more) {
                selectedPosition = position;
                // The title reads like "Music (8)" for a folder named "Music" holding 8 songs.
                ListBottomDialog listBottomDialog = ListBottomDialog.newInstance(playlist.getName() + " (" + playlist.getSize() + ")", ListDetailsActivity.TYPE_FOLDER);
                listBottomDialog.show(getChildFragmentManager(), "listBottomDialog");
                listBottomDialog.setBottomClickListener(this);
            }
        });
    }

    @Override
    public void onDeleteList() {
        Playlist playlist = folderAdapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();

        // Deletion runs asynchronously in FolderViewModel.
        mViewModel.deleteSongs(songs);
    }

    @Override
    public void onEdit() {
        Playlist playlist = folderAdapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();

        startActivity(ListActivity.getIntent(mActivity, new ArrayList<Song>(songs)));
    }

    @Override
    public void onPlayAll() {
        Playlist playlist = folderAdapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();

        // Plays the folder's songs, starting from the first song's URI.
        mediaViewModel.playMusic(songs.get(0).getUri(), songs, playlist.getName());
    }

    @Override
    public FolderViewModel getViewModel() {
        return getViewModel(FolderViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }
}
