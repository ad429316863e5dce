/*
 * Opens the main screen's Local tab and checks its album, artist and folder pages, a folder's
 * details screen and "play all" from an album's row menu. rows() switches the pager to a page,
 * finds that page's fragment by its "f" tag, waits for its list to fill and turns the rows into a
 * text such as "[Pop 2, Rock 1]". The test builds the details screen from the recorded intent and
 * reads playback from the album fragment's media view model.
 */
package com.britetec.modules.local;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.BaseListAdapter;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.Library;
import com.britetec.modules.list.ListBottomDialog;
import com.britetec.modules.listdetail.ListDetailsActivity;
import com.britetec.modules.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.britetec.modules.list.PlaylistsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Local tab of the main screen: albums, artists and folders, each opening its songs, and the
 * row menu playing them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalTabTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The names and sizes of a page's rows, once its list shows them.
     */
    private static String rows(MainActivity main, int page) throws Exception {
        // false jumps straight to the page, without a scroll animation to wait for.
        main.localListFragment.mViewDataBinding.viewPager.setCurrentItem(page, false);
        Library.settle();
        // The page's fragment is looked up by "f" plus its index, the tag used for pages here, so
        // the page must have been created by the switch above.
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.recyclerView);
        // Waits for at least one row, so an empty page fails instead of returning "[]".
        assertTrue(HostAudio.await(() -> list.getAdapter().getItemCount() > 0));
        List<String> rows = new ArrayList<>();
        // The cast assumes every page uses a BaseListAdapter of playlists.
        for (Playlist playlist : ((BaseListAdapter<Playlist, ?>) list.getAdapter()).getCurrentList()) {
            rows.add(playlist.getName() + " " + playlist.getSize());
        }
        // List.toString joins the rows as "[a, b]".
        return rows.toString();
    }

    @Test
    public void albumsArtistsAndFoldersListTheirSongs() throws Exception {
        Library.scanned(tmp.getRoot());
        HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Local tab has to be selected before its fragment's pager is used.
        main.mViewDataBinding.bottomNavigationView.setSelectedItemId(R.id.menu_local_list);
        Library.settle();

        assertEquals("Album", main.localListFragment.mViewDataBinding.tabLayout.getTabAt(0).getText());
        // the native ad's slot follows the albums, empty while no ad is loaded
        assertEquals("[Pop 2, Rock 1, AD_NATIVE_VIEW 0]", rows(main, 0));
        // All three songs share one artist group.
        assertEquals("[unknown 3]", rows(main, 1));
        assertEquals("[Music/Pop 2, Music/Rock 1]", rows(main, 2));

        // Row 1 of the folder page is Music/Rock.
        row(main.getSupportFragmentManager().findFragmentByTag("f2").getView().findViewById(R.id.recyclerView),
                1, R.id.parent_view).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ListDetailsActivity details = Robolectric.buildActivity(ListDetailsActivity.class, open).setup().get();
        Library.settle();
        // Music/Rock holds one song, so the details list settles at one row.
        assertTrue(HostAudio.await(() -> details.adapter.getItemCount() == 1));
        Song stone = details.adapter.getCurrentList().get(0);
        assertEquals("Stone", stone.getTitle());
        assertEquals("Music/Rock", details.mViewDataBinding.tvPlayListName.getText().toString());

        // an album's row menu plays it all
        main.localListFragment.mViewDataBinding.viewPager.setCurrentItem(0, false);
        AlbumFragment albums = (AlbumFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Play all is tapped only once the album fragment's controller exists.
        assertTrue(HostAudio.await(() -> albums.mediaViewModel.controller != null));
        row(albums.mViewDataBinding.recyclerView, 0, R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListBottomDialog) albums.getChildFragmentManager().findFragmentByTag("listBottomDialog")).mViewDataBinding.mbPlayAll.performClick();
        // Pop's first song is Blue, and the queue takes the album's name.
        assertTrue(HostAudio.await(() -> albums.mediaViewModel.mObservableMedia.getValue() != null
                && "Blue".equals(albums.mediaViewModel.mObservableMedia.getValue().getDescription().getTitle().toString())
                && "Pop".equals(albums.mediaViewModel.queueTitle)));

        // the same list delivered again keeps one ad slot
        albums.mViewModel.mObservablePlayLists.setValue(albums.mViewModel.mObservablePlayLists.getValue());
        assertEquals("[Pop 2, Rock 1, AD_NATIVE_VIEW 0]", rows(main, 0));
    }
}
