/*
 * Lists the user's playlists and a favorites row. It runs in one of two modes, chosen by the
 * songUris list from its arguments. When songUris is null it browses: a row opens the list's
 * details and the more icon opens ListBottomDialog. When songUris is non-null it adds: tapping a
 * playlist adds those songs to it and finishes the activity with RESULT_OK. ListViewModel LiveData
 * drives the adapter, the favorite count and play-all playback. position records the last tapped
 * row and is later read by onPlayAll, onEdit, onDeleteList and the songs observer. A native ad is
 * also loaded into an included view.
 */
package com.britetec.modules.list;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.common.BaseFragment;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.FragmentListBinding;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.britetec.utils.AdManager;
import com.britetec.utils.ToastUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment<FragmentListBinding, ListViewModel>
        implements ListBottomDialog.OnBottomClickListener {
    public ListAdapter adapter;
    public ArrayList<String> songUris;
    /**
     * Index of the last tapped row. Bottom-sheet callbacks and the songs observer read it later,
     * so it must be set before the sheet opens.
     */
    public int position;
    public MediaViewModel mediaViewModel;

    public UnifiedNativeAdView adView;

    public void clickAddList(View view) {
        String title = "";
        AddListDialog dialog = AddListDialog.newInstance(title);
        dialog.show(getChildFragmentManager(), "addPlayListDialog");
        // The listener is set after show(); it is only needed once the user submits.
        dialog.setChoiceClickListener(text -> {
            List<Playlist> playlists = adapter.getCurrentList();
            if (playlists.size() > 0) {
                for (Playlist playlist : playlists) {
                    // Exact, case-sensitive match: "Rock" blocks "Rock" but not "rock".
                    if (playlist.getName().equals(text)) {
                        ToastUtils.showToast(mActivity, getString(R.string.play_list_existed));
                        return;
                    }
                }
            }

            // title is the empty string here, so a name that passes the check is inserted as a new
            // playlist.
            if (TextUtils.isEmpty(title)) {
                mViewModel.insertPlayList(text);
            } else {
                mViewModel.updatePlayList(title, text);
            }
        });
    }

    public void clickToFavorite(View view) {
        // In add mode the passed songs go to updateSongLike and the activity finishes with
        // RESULT_OK; in browse mode the favorites details open once the interstitial callback
        // fires.
        if (songUris != null) {
            mViewModel.toggleSongsByFavorite(songUris);
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        } else {
            AdManager.getInstance().showInterstitialAd(false, adResult ->
                    ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_FAVORITE, getString(R.string.my_favorite), ""));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public ListViewModel getViewModel() {
        return getViewModel(ListViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtained and connected to the media browser before any play-all result can arrive
        // through mObservableSongs.
        mediaViewModel = getViewModel(MediaViewModel.class);
        mediaViewModel.initMediaBrowser(mActivity);

        mViewDataBinding.setFragment(this);

        adapter = new ListAdapter();
        // Add mode hides every row's more icon, so in that mode rows respond only through the
        // whole-row tap.
        adapter.setEdit(songUris != null);

        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.addItemDecoration(mViewDataBinding.recyclerView);
        mViewDataBinding.recyclerView.setAdapter(adapter);

        mViewModel.mObservablePlayLists.observe(ListFragment.this, lists -> adapter.submitList(lists));
        mViewModel.mObservableFavorites.observe(ListFragment.this, size -> {
            if (size == null) return;
            // song_unit is formatted with the favorite count that loadSongsByFavorite posts; a
            // null value is skipped.
            mViewDataBinding.tvLikeNumber.setText(String.format(getString(R.string.song_unit), size));
        });
        mViewModel.mObservableSongs.observe(ListFragment.this, songs -> {
            // An empty playlist plays nothing. Otherwise the first song's URI is passed with the
            // whole list and the name of the playlist at position.
            if (songs.size() == 0) return;
            Playlist playlist = adapter.getCurrentList().get(position);
            mediaViewModel.playMusic(songs.get(0).getUri(), songs, playlist.getName());
        });

        // Both loads run after the observers are registered, so their first values reach the
        // adapter and the counter.
        mViewModel.loadPlayLists();
        mViewModel.loadSongsByFavorite();

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            Playlist playlist = adapter.getListItem(position);
            if (playlist == null)
                return;

            // The lambda's position shadows the field, so the field is assigned explicitly through
            // this.
            this.position = position;

            if (songUris != null) {
                // In add mode any tap on the row, icon or not, adds the songs and closes the
                // screen.
                mViewModel.addSongsForList(playlist.getName(), songUris);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else {
                switch (view.getId()) {
                    case R.id.iv_more:
                        ListBottomDialog dialog = ListBottomDialog
                                .newInstance(playlist.getName() + " (" + playlist.getSize() + ")", ListDetailsActivity.TYPE_USER_LIST);
                        dialog.show(getChildFragmentManager(), "listBottomDialog");
                        dialog.setBottomClickListener(ListFragment.this);
                        break;
                    case R.id.parent_view:
                        ListDetailsActivity.actionStart(mActivity, ListDetailsActivity.TYPE_USER_LIST, playlist.getName(), playlist.getAlbumUri());
                        break;
                }
            }
        });

        // The included ad layout is cast to the native ad view that populateUnifiedNativeAdView
        // fills.
        adView = (UnifiedNativeAdView) mViewDataBinding.includeAd;
        AdManager.getInstance().loadNativeAd(mActivity, "YOUR_NATIVE_AD_UNIT_ID", new AdManager.AdMobNativeAdLoaderListener() {
            @Override
            public void onUnifiedAdLoad(UnifiedNativeAd unifiedNativeAd) {
                // A null ad leaves the ad view's visibility untouched.
                if (unifiedNativeAd != null) {
                    mViewDataBinding.includeAd.setVisibility(View.VISIBLE);
                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            songUris = getArguments().getStringArrayList("key_edit");
        }
    }

    @Override
    public void onDeleteList() {
        String content = getString(R.string.sure_delete);
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), (dialogInterface, which) -> {
                    // position is read again when the user confirms, so the playlist deleted is
                    // the one at that index at confirm time.
                    Playlist playlist = adapter.getListItem(position);
                    if (playlist == null)
                        return;
                    mViewModel.deletePlayList(playlist);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss())
                .setCancelable(true)
                .setMessage(content)
                .show();
    }

    @Override
    public void onEdit() {
        Playlist playlist = adapter.getListItem(position);
        if (playlist == null)
            return;

        // The old name drives the dialog. The same exact-name check runs, and a non-empty old name
        // routes the result to updatePlayList(old, new).
        String title = playlist.getName();
        AddListDialog dialog = AddListDialog.newInstance(title);
        dialog.show(getChildFragmentManager(), "addPlayListDialog");
        dialog.setChoiceClickListener(text -> {
            List<Playlist> playlists = adapter.getCurrentList();
            if (playlists.size() > 0) {
                for (Playlist existing : playlists) {
                    if (existing.getName().equals(text)) {
                        ToastUtils.showToast(mActivity, getString(R.string.play_list_existed));
                        return;
                    }
                }
            }

            if (TextUtils.isEmpty(title)) {
                mViewModel.insertPlayList(text);
            } else {
                mViewModel.updatePlayList(title, text);
            }
        });
    }

    /**
     * Registers the ad view's asset views, fills them from the ad, then hands the ad to the view.
     */
    public void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The icon is optional in a native ad; without one the icon view keeps its layout content.
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onPlayAll() {
        Playlist playlist = adapter.getListItem(position);
        if (playlist == null)
            return;

        // Playback does not start here: the songs arrive later through mObservableSongs, whose
        // observer in onActivityCreated plays them.
        mViewModel.loadPlaylistSongs(playlist.getName());
    }
}
