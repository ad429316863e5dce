/*
 * Shows the device's songs grouped by artist, one row per artist, with a menu to play, edit or
 * delete that artist's songs. The list comes from a chain: loadArtistPlayNames feeds
 * mObservableListNames, whose observer calls loadArtistPlayList, which posts mObservablePlayLists,
 * which the adapter shows. Tapping a row opens the artist's details screen after an interstitial
 * ad. Tapping the more icon opens a ListBottomDialog. The dialog's callbacks come back to this
 * fragment and act on the row chosen earlier.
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
import com.britetec.databinding.FragmentArtistBinding;
import com.britetec.modules.list.ListActivity;
import com.britetec.modules.list.ListBottomDialog;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.britetec.utils.AdManager;

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends BaseFragment<FragmentArtistBinding, ArtistViewModel>
        implements ListBottomDialog.OnBottomClickListener {

    public MediaViewModel mediaViewModel;

    /**
     * Adapter position of the row whose more icon was last tapped. All three dialog callbacks read
     * the playlist back from this index.
     */
    public int selectedPosition;
    public ArtistAdapter artistAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(mActivity);

        artistAdapter = new ArtistAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.addItemDecoration(mViewDataBinding.recyclerView);
        mViewDataBinding.recyclerView.setAdapter(artistAdapter);

        // Each new list of artist names starts a background rebuild of the playlists. The result
        // arrives through the mObservablePlayLists observer below.
        mViewModel.mObservableListNames.observe(this, names -> {
            mViewModel.loadArtistPlayList(names);
        });
        mViewModel.mObservablePlayLists.observe(this, lists -> {
            artistAdapter.submitList(lists);
        });

        // Runs after both observers are in place and starts the names-to-playlists-to-adapter
        // chain.
        mViewModel.loadArtistPlayNames();

        artistAdapter.setOnItemClickListener((adapter, view, position) -> {
            Playlist playlist = artistAdapter.getListItem(position);
            if (playlist == null) return;
            if (view.getId() == R.id.parent_view) {
                // The details screen opens from the ad callback whatever status it reports.
                AdManager.getInstance().showInterstitialAd(false, (status) -> {
                    ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_ARTIST, playlist.getName(), playlist.getAlbumUri());
                });

            } else if (view.getId() == R.id.iv_more) {
                // Stored before the dialog is shown so that a later onDeleteList, onEdit or
                // onPlayAll reads the same row.
                selectedPosition = position;
                // The title is the name plus the song count, so an artist "X" with 12 songs shows
                // "X (12)".
                ListBottomDialog listBottomDialog = ListBottomDialog.newInstance(playlist.getName() + " (" + playlist.getSize() + ")", ListDetailsActivity.TYPE_ARTIST);
                listBottomDialog.show(getChildFragmentManager(), "listBottomDialog");
                listBottomDialog.setBottomClickListener(this);
            }
        });
    }

    @Override
    public void onDeleteList() {
        Playlist playlist = artistAdapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();

        // The song list is handed to the view model, which does the file and database work on the
        // disk executor.
        mViewModel.deleteSongs(songs);
    }

    @Override
    public void onEdit() {
        Playlist playlist = artistAdapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();

        // The songs are copied into a new ArrayList before being passed to ListActivity.getIntent.
        startActivity(ListActivity.getIntent(mActivity, new ArrayList<Song>(songs)));
    }

    @Override
    public void onPlayAll() {
        Playlist playlist = artistAdapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();

        // Playback starts at the first song's URI, with the whole list and the artist name passed
        // along.
        mediaViewModel.playMusic(songs.get(0).getUri(), songs, playlist.getName());
    }

    @Override
    public ArtistViewModel getViewModel() {
        return getViewModel(ArtistViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_artist;
    }
}
