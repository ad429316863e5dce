/*
 * Drives the Playlists screen of ListActivity through its ListFragment: creating, refusing,
 * deleting, renaming and giving a cover to playlists. setUp fills the library from a fresh temp
 * folder, starts the media browser service and only then builds the activity. The helpers chain in
 * a fixed order: a tap posts a dialog, the main looper is idled so the dialog is committed, the
 * dialog is driven, and Library.settle runs before any rows are read. Results are read only
 * through playlists() and row(), which wait for the list adapter and the RecyclerView to catch up.
 */
package com.britetec.modules.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.app.App;
import com.britetec.bean.Playlist;
import com.britetec.bean.Song;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.Library;
import com.britetec.databinding.DialogAddListBindingImpl;

import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Playlists screen as ListActivity shows it without songs to add: new, refused and deleted
 * playlists.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * JUnit makes a new folder before each test and deletes it afterwards, so no test sees songs
     * or files left by another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The screen's ListFragment; every dialog the tests open is looked up in its child fragment
     * manager.
     */
    private ListFragment fragment;

    @Before
    public void setUp() throws Exception {
        // a photo the picker offers for covers
        tmp.newFolder("Music");
        // newFolder has to come first: newFile only creates the file itself and throws an
        // IOException when its parent directory is missing.
        tmp.newFile("Music/cover.png");
        Library.scanned(tmp.getRoot());
        // The service is started before the activity is built, so it already exists when the
        // screen comes up.
        HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        // setup() runs the activity through create, start and resume, so the fragment in
        // fl_content is attached when the next line looks it up.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        fragment = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * Taps "New playlist", types the name and taps OK; returns the dialog.
     */
    private AddListDialog newPlaylist(String name) throws Exception {
        fragment.mViewDataBinding.mbAdd.performClick();
        return enter(name);
    }

    /**
     * Types the name into the name dialog shown and taps OK; returns the dialog.
     */
    private AddListDialog enter(String name) throws Exception {
        // Showing a dialog fragment is only a pending transaction; without idling,
        // findFragmentByTag returns null and the cast's result fails on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        // The same tag is used when creating and when renaming, so renamedPlaylistKeepsItsSongs
        // can reuse this method for its rename.
        AddListDialog dialog = (AddListDialog) fragment.getChildFragmentManager().findFragmentByTag("addPlayListDialog");
        DialogAddListBindingImpl binding = (DialogAddListBindingImpl) dialog.mViewDataBinding;
        binding.etName.setText(name);
        binding.mboundView2.performClick();
        // Settling before returning lets callers read the saved or refused result at once.
        Library.settle();
        return dialog;
    }

    /**
     * The row menu of the playlist at position.
     */
    private ListBottomDialog menu(int position) throws Exception {
        row(fragment.mViewDataBinding.recyclerView, position, R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when no sheet is showing, which deletingAPlaylistAfterTheConfirmation
        // relies on after a delete.
        return (ListBottomDialog) fragment.getChildFragmentManager().findFragmentByTag("listBottomDialog");
    }

    /**
     * The rows, once the list adapter has taken the view model's last list (it diffs off the main
     * thread).
     */
    private List<Playlist> playlists() throws Exception {
        // The adapter diffs off the main thread, so the rows can lag behind the LiveData value;
        // the assertion fails if they never match within HostAudio.await.
        assertTrue(HostAudio.await(() -> fragment.adapter.getCurrentList().equals(fragment.mViewModel.mObservablePlayLists.getValue())));
        return fragment.adapter.getCurrentList();
    }

    /**
     * A view of the list's row at position, once the row is laid out as the screen shows it.
     */
    public static View row(RecyclerView list, int position, int id) throws Exception {
        // findViewHolderForAdapterPosition stays null until that position has been laid out; the
        // method is public static so ListDetailsTest and LocalTabTest reuse it.
        assertTrue(HostAudio.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void newPlaylistIsListedWithItsCount() throws Exception {
        newPlaylist("Road");

        assertEquals(1, playlists().size());
        assertEquals("Road", playlists().get(0).getName());
        // A new playlist holds no songs, so its count row reads "0 songs".
        assertEquals("0 songs", ((android.widget.TextView) row(fragment.mViewDataBinding.recyclerView, 0,
                R.id.tv_play_list_num)).getText().toString());
    }

    @Test
    public void emptyOrTakenNameIsRefusedWithItsTip() throws Exception {
        // A name of spaces only counts as empty: the tip is shown, the dialog stays added and
        // nothing is saved.
        AddListDialog dialog = newPlaylist("   ");
        assertEquals(App.getContext().getString(R.string.input_no_null), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(0, playlists().size());
        // The refused dialog is still open, so it is dismissed before the next newPlaylist opens
        // another.
        dialog.dismiss();

        newPlaylist("Road");
        // The second "Road" is refused with play_list_existed, so the count stays at 1.
        newPlaylist("Road");
        assertEquals(App.getContext().getString(R.string.play_list_existed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, playlists().size());
    }

    @Test
    public void deletingAPlaylistAfterTheConfirmation() throws Exception {
        newPlaylist("Road");
        newPlaylist("Trip");

        // Rows are [Road, Trip]; deleting row 0 must leave only [Trip], as the asserts below
        // check.
        menu(0).mViewDataBinding.mbDeleteList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button of the confirmation deletes; before this tap both playlists are
        // still listed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Library.settle();

        assertEquals(1, playlists().size());
        assertEquals("Trip", playlists().get(0).getName());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("listBottomDialog"));
    }

    @Test
    public void renamedPlaylistKeepsItsSongs() throws Exception {
        newPlaylist("Road");
        // songs.get(0) needs at least one scanned song in the temp folder.
        List<Song> songs = Library.onDisk(() -> App.getDatabase().songDao().loadSongsBySearch("%"));
        // The song is linked by playlist name, as ListAndSong pairs a list name with a song URI.
        fragment.mViewModel.addSongsForList("Road", Collections.singletonList(songs.get(0).getUri()));
        Library.settle();

        menu(0).mViewDataBinding.mbEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rename dialog comes up filled with the current name.
        AddListDialog rename = (AddListDialog) fragment.getChildFragmentManager().findFragmentByTag("addPlayListDialog");
        assertEquals("Road", rename.mViewDataBinding.etName.getText().toString());
        enter("Trip");

        assertEquals("Trip", playlists().get(0).getName());
        // The link was stored under "Road"; a size of 1 under "Trip" shows the renamed playlist
        // kept its song.
        assertEquals(1, playlists().get(0).getSize());
    }

    @Test
    public void coverIsSetFromAPickedPhoto() throws Exception {
        // a bracket in the name stays part of it
        newPlaylist("Road (live)");
        menu(0).mViewDataBinding.mbSetCover.performClick();
        // Robolectric only records the picker launch, so the picker is built by hand from the
        // recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        // The first child of the picker's content view is taken as its photo grid.
        GridView photos = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(null, 0, 0);
        // The picker's result intent is handed back to ListActivity with RESULT_OK, as if the
        // picker had finished.
        shadowOf(fragment.requireActivity()).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Library.settle();

        // The playlist keeps the picked image's URI as a string.
        assertEquals(picker.images.get(0).toString(), playlists().get(0).getAlbumUri());
    }
}
