/*
 * Shows local albums as a two-column grid. Album names come from a LiveData query; each name list
 * is turned into Playlist items by AlbumViewModel and then copied with one native ad item added
 * before it goes to AlbumAdapter. When the native ad loads, the adapter receives it and the ad
 * slot is redrawn. Tapping an album opens ListDetailsActivity after the interstitial callback, and
 * the more icon opens ListBottomDialog after saving the position, which the dialog's three
 * callbacks read back.
 */
package com.britetec.modules.local;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.BaseFragment;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.FragmentAlbumBinding;
import com.britetec.modules.list.ListActivity;
import com.britetec.modules.list.ListBottomDialog;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.britetec.utils.AdManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment<FragmentAlbumBinding, AlbumViewModel>
        implements ListBottomDialog.OnBottomClickListener {

    /**
     * Set just before the dialog opens; onPlayAll, onEdit and onDeleteList read the item at this
     * index.
     */
    public int selectedPosition;
    public AlbumAdapter adapter;
    public MediaViewModel mediaViewModel;
    /**
     * One shared item with the AD_VIEW type, which the adapter draws as the ad cell instead of an
     * album.
     */
    public Playlist adPlaylist;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    public AlbumViewModel getViewModel() {
        return getViewModel(AlbumViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(mActivity);

        adPlaylist = new Playlist();
        adPlaylist.setName("AD_NATIVE_VIEW");
        adPlaylist.setItemType(Playlist.AD_VIEW);

        adapter = new AlbumAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mViewDataBinding.recyclerView.setAdapter(adapter);

        // observe data
        mViewModel.mObservableListNames.observe(this, albumNames -> {
            // Every change in the album names rebuilds all album playlists from the database.
            mViewModel.loadAlbumPlayList(albumNames);
        });

        mViewModel.mObservablePlayLists.observe(this, playlistList -> {
            // A copy takes the ad, so a list delivered again does not get a second one.
            playlistList = new ArrayList<>(playlistList);
            if (playlistList.size() > 3) {
                playlistList.add(3, adPlaylist);
            } else {
                playlistList.add(adPlaylist);
            }
            adapter.submitList(playlistList);
        });

        // Called after both observers are registered, so the first result is not missed.
        mViewModel.loadAlbumPlayNames();
        adapter.setOnItemClickListener((baseQuickAdapter, v, position) -> {
            Playlist playlist = adapter.getListItem(position);
            if (null == playlist) {
                return;
            }
            if (v.getId() == R.id.parent_view) {
                // The detail screen gets the album name as the query key and the album URI for its
                // cover.
                AdManager.getInstance().showInterstitialAd(false, adResult ->
                        ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_ALBUM,
                                playlist.getName(), playlist.getAlbumUri()));
            } else if (v.getId() == R.id.iv_more) {
                selectedPosition = position;
                // The dialog title is the album name with its song count, for example "Name (12)".
                ListBottomDialog dialog = ListBottomDialog.newInstance(playlist.getName()
                        + " (" + playlist.getSize() + ")", ListDetailsActivity.TYPE_ALBUM);
                dialog.show(getChildFragmentManager(), "listBottomDialog");
                dialog.setBottomClickListener(this);
            }
        });

        AdManager.getInstance().loadNativeAd(mActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdManager.AdMobNativeAdLoaderListener() {
                    @Override
                    public void onUnifiedAdLoad(UnifiedNativeAd ad) {
                        adapter.setNativeAd(ad);
                        // These indexes match where the list observer inserted the ad: index 3 for
                        // a longer list, otherwise the last item.
                        if (adapter.getItemCount() > 3) {
                            adapter.notifyItemChanged(3);
                        } else {
                            adapter.notifyItemChanged(adapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
    }

    @Override
    public void onPlayAll() {
        // Plays the album's first song with all of its songs as the queue, named after the album.
        Playlist playlist = adapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();
        mediaViewModel.playMusic(songs.get(0).getUri(), songs, playlist.getName());
    }

    @Override
    public void onEdit() {
        Playlist playlist = adapter.getListItem(selectedPosition);
        // The songs are copied into an ArrayList before being passed to ListActivity.getIntent.
        startActivity(ListActivity.getIntent(mActivity, new ArrayList<>(playlist.getSongs())));
    }

    @Override
    public void onDeleteList() {
        Playlist playlist = adapter.getListItem(selectedPosition);
        List<Song> songs = playlist.getSongs();
        // Removes every song in the selected album through AlbumViewModel.deleteSongs.
        mViewModel.deleteSongs(songs);
    }
}
