package app.skin.color.listener;

import com.britetec.bean.SkinBean;
import com.britetec.modules.skin.SkinActivity;
import com.britetec.utils.PreferenceManager;
import com.britetec.utils.SkinBgUtils;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Applies the colour chosen in SkinActivity's colour picker as the skin, as SkinActivity applies
 * a picked photo: the check moves to the colour entry, and the skin is saved, drawn and
 * broadcast.
 */
public class SkinColorListener implements ColorPicker.OnChooseColorListener {
    public final SkinActivity activity;

    public SkinColorListener(SkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseColor(int position, int color) {
        // A colour skin keeps its colour in drawableId.
        activity.skinState = new SkinBean(color, SkinBean.TYPE_COLOR);
        activity.skinAdapter.selectedPosition = 0;
        activity.skinAdapter.notifyDataSetChanged();
        PreferenceManager.setSkinState(activity.skinState);
        SkinBgUtils.getInstance().initBgImage(activity.skinState, activity.mViewDataBinding.ivBg, activity.blurEnabled);
        activity.sendBroadcast(activity.skinIntent);
    }
}
