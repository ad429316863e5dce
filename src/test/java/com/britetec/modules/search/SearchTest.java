/*
 * Scans a library into a temporary folder, starts MediaPlayService and opens SearchActivity. The
 * test types into the search field and reads the titles the result list shows. search waits until
 * the adapter's list matches the view model's songs, or is empty for blank text. It returns the
 * titles as a bracketed string such as [Blue, Red, Stone].
 */
package com.britetec.modules.search;

import android.support.v4.media.session.PlaybackStateCompat;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.Library;

import org.junit.Before;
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
 * The search screen: typed text lists the songs whose title holds it; a tap plays one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        Library.scanned(tmp.getRoot());
        HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private String search(String text) throws Exception {
        activity.mViewDataBinding.etSearch.setText(text);
        Library.settle();
        // Blank text, including text that is only spaces once trimmed, must leave an empty list.
        // Any other text must show exactly the view model's current songs.
        assertTrue(HostAudio.await(() -> activity.songAdapter.getCurrentList().equals(
                text.trim().isEmpty() ? new ArrayList<>() : activity.mViewModel.mObservableSongs.getValue())));
        List<String> titles = new ArrayList<>();
        for (Song song : activity.songAdapter.getCurrentList()) {
            titles.add(song.getTitle());
        }
        // List.toString gives the bracketed form, for example [Stone], which the test compares.
        return titles.toString();
    }

    @Test
    public void aWordOfTheTitleFindsTheSongAndATapPlaysIt() throws Exception {
        assertEquals("[Stone]", search("ston"));
        // cleared and typed again, the same word finds the song again
        assertEquals("[]", search(""));
        assertEquals("[Stone]", search("ston"));
        assertEquals("[Blue, Red, Stone]", search("e"));
        // A tap can only play once the media controller is connected.
        assertTrue(HostAudio.await(() -> activity.mediaViewModel.controller != null));
        // Row 1 of [Blue, Red, Stone] is Red. Tapping it must start playback and mark that same
        // row as playing.
        row(activity.mViewDataBinding.recyclerView, 1, R.id.parent_view).performClick();
        assertTrue(HostAudio.await(() -> activity.playbackState != null
                && activity.playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                && activity.songAdapter.getCurrentList().get(1).getPlayState() == PlaybackStateCompat.STATE_PLAYING));
        // Songs started from search play under the queue title Search List.
        assertEquals("Search List", activity.mediaViewModel.queueTitle);

        activity.mViewDataBinding.ivSearchAction.performClick();
        assertEquals("[]", search(""));
        // After the action button is tapped and the field cleared, the button shows the search
        // icon again.
        assertEquals(R.drawable.ic_search, shadowOf(activity.mViewDataBinding.ivSearchAction.getDrawable()).getCreatedFromResId());
    }
}
