/*
 * Skin chooser. A horizontal list shows a custom-color entry at position 0, a photo entry at
 * position 1, and built-in backgrounds after them. Choosing a skin saves it through
 * PreferenceManager, redraws the ivBg background and sends a BROADCAST_SKIN broadcast. The blur
 * toggle in the menu and the photo picker result follow the same save, redraw and broadcast steps.
 * selectedIndex, skinState and blurEnabled are shared by the click handler, onActivityResult and
 * the menu handlers.
 */
package com.britetec.modules.skin;

import app.skin.color.listener.SkinColorListener;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetec.R;
import com.britetec.bean.SkinBean;
import com.britetec.common.BaseBindingViewHolder;
import com.britetec.common.BaseDataBindingAdapter;
import com.britetec.common.CommonActivity;
import com.britetec.databinding.ActivitySkinBinding;
import com.britetec.databinding.ItemSkinListBinding;
import com.britetec.utils.PreferenceManager;
import com.britetec.utils.SkinBgUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import petrov.kristiyan.colorpicker.ColorPicker;

public class SkinActivity extends CommonActivity<ActivitySkinBinding> {
    public static final String BROADCAST_SKIN = "broadcast_skin";
    /**
     * List position of the current skin; it is used to ignore a second tap on the drawable that is
     * already chosen.
     */
    public int selectedIndex;
    public boolean blurEnabled;
    public SkinAdapter skinAdapter;
    public SkinBean skinState;
    public Intent skinIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin;
    }

    @Override
    public void initView() {
        // One action-only intent, with no extras, is reused for every broadcast, so it only
        // signals that the skin changed.
        skinIntent = new Intent();
        skinIntent.setAction(BROADCAST_SKIN);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.skin));
        blurEnabled = PreferenceManager.isOpenBlur();
        ArrayList<SkinBean> skinList = SkinBgUtils.getInstance().getSkinBgList();
        skinAdapter = new SkinAdapter(skinList);
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        mViewDataBinding.recyclerView.setAdapter(skinAdapter);
        skinState = PreferenceManager.getSkinState();
        // skin type 0: built-in drawable, 1: custom color (position 0), 2: custom photo (position 1)
        for (SkinBean item : skinList) {
            if (skinState.getSkinType() == SkinBean.TYPE_DRAWABLE && item.getDrawableId() == skinState.getDrawableId()) {
                selectedIndex = skinList.indexOf(item);
            } else if (skinState.getSkinType() == SkinBean.TYPE_COLOR) {
                selectedIndex = 0;
            } else if (skinState.getSkinType() == SkinBean.TYPE_PHOTO) {
                selectedIndex = 1;
            }
        }
        skinAdapter.selectedPosition = selectedIndex;
        skinAdapter.notifyDataSetChanged();
        mViewDataBinding.recyclerView.scrollToPosition(selectedIndex);
        SkinBgUtils.getInstance().initBgImage(skinState, mViewDataBinding.ivBg, blurEnabled);
        skinAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen color is handled by SkinColorListener. selectedIndex becomes 0 at once,
            // even before a color is picked, so tapping the previous drawable afterwards applies
            // it again.
            if (position == 0) {
                ColorPicker colorPicker = new ColorPicker(SkinActivity.this);
                colorPicker.show();
                colorPicker.setOnChooseColorListener(new SkinColorListener(this));
                selectedIndex = 0;
            } else if (position == 1) {
                pickerPhoto(SkinActivity.this);
                selectedIndex = 1;
            } else {
                // Tapping the drawable that is already selected does nothing.
                if (selectedIndex == position) return;
                selectedIndex = position;
                skinState = (SkinBean) skinAdapter.getItem(position);
                skinAdapter.selectedPosition = selectedIndex;
                skinAdapter.notifyDataSetChanged();
                skinAdapter.setData(position, skinState);
                mViewDataBinding.recyclerView.scrollToPosition(position);
                // The state is saved before the broadcast goes out, and the background is redrawn
                // in between.
                PreferenceManager.setSkinState(skinState);
                SkinBgUtils.getInstance().initBgImage(skinState, mViewDataBinding.ivBg, blurEnabled);
                sendBroadcast(skinIntent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the photo picker started by pickerPhoto
        if (requestCode == REQUEST_CODE_PICKER
                && resultCode == RESULT_OK && data != null) {
            List<Uri> resultUris = Matisse.obtainResult(data);
            // Only the first returned Uri is used, and it becomes a photo-type skin highlighted at
            // position 1.
            if (resultUris != null && resultUris.size() > 0) {
                skinState = new SkinBean();
                skinState.setPath(resultUris.get(0).toString());
                skinState.setSkinType(SkinBean.TYPE_PHOTO);
                skinAdapter.selectedPosition = 1;
                skinAdapter.notifyDataSetChanged();
                PreferenceManager.setSkinState(skinState);
                SkinBgUtils.getInstance().initBgImage(skinState, mViewDataBinding.ivBg, blurEnabled);
                sendBroadcast(skinIntent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.skin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_blur) {
            // Blur is flipped, saved and applied to the current skin. invalidateOptionsMenu then
            // runs onPrepareOptionsMenu again to swap the icon.
            blurEnabled = !blurEnabled;
            PreferenceManager.setOpenBlur(blurEnabled);
            SkinBgUtils.getInstance().initBgImage(skinState, mViewDataBinding.ivBg, blurEnabled);
            sendBroadcast(skinIntent);
            invalidateOptionsMenu();
        }
        // Returns true for every item, not only the blur action.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_blur);
        if (blurEnabled) {
            item.setIcon(R.drawable.ic_blur_open);
        } else {
            item.setIcon(R.drawable.ic_blur_close);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public class SkinAdapter extends BaseDataBindingAdapter {
        /**
         * -1 checks no row until initView sets the saved position.
         */
        public int selectedPosition = -1;

        public SkinAdapter(@Nullable List<SkinBean> data) {
            super(R.layout.item_skin_list, data);
        }

        @Override
        public void convert(ViewDataBinding binding, Object item) {
            // Both casts assume rows use the item_skin_list layout and that the data items are
            // SkinBean.
            ItemSkinListBinding dataBinding = (ItemSkinListBinding) binding;
            dataBinding.setSkinBean((SkinBean) item);
        }

        @Override
        public void onBeforeBindItem(BaseBindingViewHolder holder, Object item) {
            super.onBeforeBindItem(holder, item);
            // Positions 0 and 1 show the extra icon and label. On later rows these are still
            // filled with the photo values but stay hidden.
            int adapterPosition = holder.getAdapterPosition();
            // positions 0 and 1 are the color and photo entries
            holder
                    .setVisible(R.id.iv_check, selectedPosition == adapterPosition)
                    .setVisible(R.id.iv_other, adapterPosition == 0 || adapterPosition == 1)
                    .setVisible(R.id.tv_other, adapterPosition == 0 || adapterPosition == 1)
                    .setText(R.id.tv_other, adapterPosition == 0 ?
                            getString(R.string.color) : getString(R.string.photo))
                    .setImageResource(R.id.iv_other, adapterPosition == 0 ?
                            R.drawable.ic_skin_color : R.drawable.ic_skin_photo);

        }
    }
}
