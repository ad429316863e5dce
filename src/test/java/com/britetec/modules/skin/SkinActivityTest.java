/*
 * Opens SkinActivity and picks a background in three ways: a built-in image from the list, a
 * colour from the picker dialog, and a photo returned by the Matisse picker activity. Each test
 * checks the SkinBean saved in preferences and what the views show. The first test also checks
 * that an open MainActivity and a newly created one both show the chosen image. Rows are clicked
 * through PlayActivityTest.row, which lays out a list that nothing else lays out.
 */
package com.britetec.modules.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.britetec.modules.play.PlayActivityTest.row;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetec.HostAudio;
import com.britetec.R;
import com.britetec.bean.SkinBean;
import com.britetec.common.exo.MediaPlayService;
import com.britetec.data.Library;
import com.britetec.modules.main.MainActivity;
import com.britetec.utils.PreferenceManager;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The skin screen: built-in backgrounds, a colour, a photo and blur, followed by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clicks a row, then idles the main looper so work posted by the click, such as a dialog or a
     * started screen, has run before the test checks.
     */
    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChosenBackgroundShowsOnTheMainScreenAndIsKept() {
        // MainActivity is started with the media service running and stays open while the skin
        // screen changes.
        ServiceController<MediaPlayService> service = HostAudio.startBrowserService(RuntimeEnvironment.getApplication(), MediaPlayService.class);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SkinActivity activity = Robolectric.setupActivity(SkinActivity.class);
        // Row 3 is the built-in ic_bg01 background.
        clickRow(activity.mViewDataBinding.recyclerView, 3);

        assertEquals(R.drawable.ic_bg01, shadowOf(activity.mViewDataBinding.ivBg.getDrawable()).getCreatedFromResId());
        // The MainActivity created before the choice shows the new background as well.
        assertEquals(R.drawable.ic_bg01, shadowOf(main.mViewDataBinding.ivBg.getDrawable()).getCreatedFromResId());
        // A fresh MainActivity must read the same background back from what was kept.
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(R.drawable.ic_bg01, shadowOf(main.mViewDataBinding.ivBg.getDrawable()).getCreatedFromResId());
        service.destroy();
    }

    @Test
    public void colourFromThePickerBecomesTheSkin() {
        SkinActivity activity = Robolectric.setupActivity(SkinActivity.class);
        clickRow(activity.mViewDataBinding.recyclerView, 0);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The picker's content view is a grid of colour swatches, and the third one is clicked.
        GridLayout swatches = (GridLayout) shadowOf(picker).getView();
        swatches.getChildAt(2).performClick();

        SkinBean kept = PreferenceManager.getSkinState();
        assertEquals(SkinBean.TYPE_COLOR, kept.getSkinType());
        // For a colour skin, the colour value itself is kept in the drawableId field.
        assertEquals(Color.parseColor("#9C27B0"), kept.getDrawableId());
        assertEquals(Color.parseColor("#9C27B0"), ((ColorDrawable) activity.mViewDataBinding.ivBg.getDrawable()).getColor());
        assertTrue(!picker.isShowing());
    }

    @Test
    public void aPickedPhotoAndBlurAreKept() throws Exception {
        // The file is created and the folder served, so the photo picker has one image to list.
        folder.newFile("wall.png");
        Library.serve(folder.getRoot());
        SkinActivity activity = Robolectric.setupActivity(SkinActivity.class);
        clickRow(activity.mViewDataBinding.recyclerView, 1);
        // Row 1 starts the picker for a result. The recorded intent is used both to build the
        // picker and to hand its result back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        ((GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        SkinBean kept = PreferenceManager.getSkinState();
        assertEquals(SkinBean.TYPE_PHOTO, kept.getSkinType());
        // The kept path is the string form of the first image the picker listed.
        assertEquals(picker.images.get(0).toString(), kept.getPath());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_blur));
        assertTrue(PreferenceManager.isOpenBlur());
        // After the photo result and the blur toggle, exactly two broadcast intents are recorded
        // for the application.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }
}
