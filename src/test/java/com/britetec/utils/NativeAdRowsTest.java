/*
 * Checks the two native ad rows against the fixed LoadedNativeAd: the header of the playlists
 * screen and the ad cell of the album grid. In each, the row starts GONE because no ad loads
 * offline. Each test then hands the fixed ad to the row's binder or adapter by hand and checks the
 * texts that are shown.
 */
package com.britetec.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.Playlist;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.Library;
import com.britetec.modules.list.ListActivity;
import com.britetec.modules.list.ListFragment;
import com.britetec.modules.local.AlbumAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The native ad rows of the playlists and the album grid: hidden while no ad has loaded (offline,
 * none does), showing the ad once one has.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdRowsTest {
    /**
     * Gives each test a new empty folder; the first test scans it as the library, so the list
     * screen is built over no songs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The cast throws ClassCastException for a view that is not a TextView, so each asserted ad
     * view must be one.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void playlistsHeaderShowsTheLoadedAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Library.scanned(tmp.getRoot());
        HostAudio.startBrowserService(app, MediaPlayService.class);
        // setup() runs create, start and resume, so the fragment in fl_content exists by the time
        // it is looked up.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        ListFragment fragment = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(View.GONE, fragment.adView.getVisibility());

        // Binds the fixed ad straight into the fragment's ad view, as the SDK's load callback
        // would.
        fragment.populateUnifiedNativeAdView(new LoadedNativeAd(), fragment.adView);
        assertEquals("Drum Kit", text(fragment.adView.getHeadlineView()));
        assertEquals("Play the drums", text(fragment.adView.getBodyView()));
        assertEquals("Install", text(fragment.adView.getCallToActionView()));
    }

    @Test
    public void albumAdCellOpensWhenTheAdArrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        AlbumAdapter adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        Playlist album = new Playlist();
        album.setName("Pop");
        // The ad slot as AlbumFragment adds it.
        Playlist slot = new Playlist();
        slot.setName("AD_NATIVE_VIEW");
        slot.setItemType(1);
        adapter.submitList(Arrays.asList(album, slot));
        // Idling the main looper lets the submitted list reach the grid and be laid out before
        // rows are looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the ad slot; with no ad set its cell is GONE.
        assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(1).getVisibility());

        adapter.setNativeAd(new LoadedNativeAd());
        // Rebinds the slot with the ad now set; the next idle lays it out again.
        adapter.notifyItemChanged(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The cell is fetched again, since the rebind may have placed a different view at position
        // 1.
        View cell = grid.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, cell.getVisibility());
        assertEquals("Drum Kit", text(cell.findViewById(R.id.ad_headline)));
        assertEquals("Install", text(cell.findViewById(R.id.ad_call_to_action)));
    }
}
