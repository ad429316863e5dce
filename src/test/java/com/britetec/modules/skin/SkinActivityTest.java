package com.britetec.modules.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.britetec.R;
import com.britetec.bean.SkinBean;
import com.britetec.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void builtInBackgroundIsShownKeptAndAnnounced() {
        SkinActivity activity = Robolectric.setupActivity(SkinActivity.class);
        clickRow(activity.mViewDataBinding.recyclerView, 3);

        SkinBean kept = PreferenceManager.getSkinState();
        assertEquals(SkinBean.TYPE_DRAWABLE, kept.getSkinType());
        assertEquals(R.drawable.ic_bg01, kept.getDrawableId());
        assertEquals(R.drawable.ic_bg01, shadowOf(activity.mViewDataBinding.ivBg.getDrawable()).getCreatedFromResId());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(SkinActivity.BROADCAST_SKIN, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void colourFromThePickerBecomesTheSkin() {
        SkinActivity activity = Robolectric.setupActivity(SkinActivity.class);
        clickRow(activity.mViewDataBinding.recyclerView, 0);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        GridLayout swatches = (GridLayout) shadowOf(picker).getView();
        swatches.getChildAt(2).performClick();

        SkinBean kept = PreferenceManager.getSkinState();
        assertEquals(SkinBean.TYPE_COLOR, kept.getSkinType());
        assertEquals(Color.parseColor("#9C27B0"), kept.getDrawableId());
        assertEquals(Color.parseColor("#9C27B0"), ((ColorDrawable) activity.mViewDataBinding.ivBg.getDrawable()).getColor());
        assertTrue(!picker.isShowing());
    }
}
