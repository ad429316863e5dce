/*
 * Builds a focusable drop-down PopupWindow that lists equalizer presets and reports which one the
 * user tapped. The constructor inflates the layout and fills equalizers with 22 entries. Each
 * entry pairs a name from the eqs string array with an icon and a five-value band array.
 * EqOptionAdapter then binds these entries to a RecyclerView. A tap passes the row position to the
 * registered OnEqPopupClickListener and then dismisses the popup. Positions equal list indexes, so
 * a caller can turn the position into a preset through getEqualizers.
 */
package com.britetec.modules.equalizer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.bean.EqualizerBean;
import com.britetec.utils.DensityUtils;
import com.britetec.utils.PreferenceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 均衡器的弹窗
 */

public class EqPopup {

    public final PopupWindow popupWindow;
    public OnEqPopupClickListener listener;
    /**
     * The adapter receives this same list object, and getEqualizers returns it, so index i is
     * adapter row i.
     */
    public ArrayList<EqualizerBean> equalizers;

    public EqPopup(Context context) {
        equalizers = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_eq, null);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(view);
        // The width and height are fixed values given in dp and converted to pixels, so the popup
        // keeps a 180 by 360 dp size whatever the number of presets.
        popupWindow.setWidth(DensityUtils.dp2px(context, 180.0F));
        popupWindow.setHeight(DensityUtils.dp2px(context, 360.0F));
        popupWindow.setFocusable(true);

        // The eqs array needs at least 22 entries; a shorter array makes the indexing below throw
        // ArrayIndexOutOfBoundsException.
        String[] eqNames = context.getResources().getStringArray(R.array.eqs);
        // The first preset takes its bands from PreferenceManager.getEqualizerState when the popup
        // is built, not from fixed values; later changes to that state are not picked up by this
        // popup.
        equalizers.add(new EqualizerBean(eqNames[0], R.drawable.ic_eq0, PreferenceManager.getEqualizerState()));
        equalizers.add(new EqualizerBean(eqNames[1], R.drawable.ic_eq1, createBands(5, 3, -2, 4, 4)));
        equalizers.add(new EqualizerBean(eqNames[2], R.drawable.ic_eq2, createBands(6, 0, 2, -2, 1)));
        equalizers.add(new EqualizerBean(eqNames[3], R.drawable.ic_eq3, createBands(0, 0, 0, 0, 0)));
        equalizers.add(new EqualizerBean(eqNames[4], R.drawable.ic_eq4, createBands(2, 0, 0, 2, -1)));
        equalizers.add(new EqualizerBean(eqNames[5], R.drawable.ic_eq5, createBands(4, 1, 9, 3, 0)));
        equalizers.add(new EqualizerBean(eqNames[6], R.drawable.ic_eq6, createBands(5, 3, 0, 1, 3)));
        equalizers.add(new EqualizerBean(eqNames[7], R.drawable.ic_eq7, createBands(4, 2, -2, 2, 5)));
        equalizers.add(new EqualizerBean(eqNames[8], R.drawable.ic_eq8, createBands(-1, 2, 5, 1, -2)));
        equalizers.add(new EqualizerBean(eqNames[9], R.drawable.ic_eq9, createBands(5, 3, -1, 3, 5)));
        equalizers.add(new EqualizerBean(eqNames[10], R.drawable.ic_eq10, createBands(7, 3, 0, 4, 4)));
        equalizers.add(new EqualizerBean(eqNames[11], R.drawable.ic_eq11, createBands(10, 8, 2, 0, 0)));
        equalizers.add(new EqualizerBean(eqNames[12], R.drawable.ic_eq12, createBands(0, 0, 2, 6, 8)));
        equalizers.add(new EqualizerBean(eqNames[13], R.drawable.ic_eq13, createBands(8, 3, -1, 3, 8)));
        equalizers.add(new EqualizerBean(eqNames[14], R.drawable.ic_eq14, createBands(-5, -4, 4, 3, -3)));
        equalizers.add(new EqualizerBean(eqNames[15], R.drawable.ic_eq15, createBands(7, 6, -2, 4, -2)));
        equalizers.add(new EqualizerBean(eqNames[16], R.drawable.ic_eq16, createBands(6, 0, 3, 0, -8)));
        equalizers.add(new EqualizerBean(eqNames[17], R.drawable.ic_eq17, createBands(7, 0, 0, 0, 7)));
        equalizers.add(new EqualizerBean(eqNames[18], R.drawable.ic_eq18, createBands(2, 0, -1, 0, 2)));
        equalizers.add(new EqualizerBean(eqNames[19], R.drawable.ic_eq19, createBands(6, 0, -1, -5, 5)));
        equalizers.add(new EqualizerBean(eqNames[20], R.drawable.ic_eq20, createBands(-3, 0, 4, -2, 3)));
        equalizers.add(new EqualizerBean(eqNames[21], R.drawable.ic_eq21, createBands(4, 1, 1, 6, 6)));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // EqOptionAdapter is an inner class, so each adapter instance holds a reference to this
        // popup.
        BaseQuickAdapter<EqualizerBean, BaseViewHolder> adapter = new EqOptionAdapter(equalizers);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // The listener is read at tap time, so setOnPopupClickListener may be called after
        // construction. The popup closes whether a listener is set or not.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            if (listener != null) {
                listener.onEqPopupClick(position);
            }

            popupWindow.dismiss();
        });
    }

    /**
     * Packs the five band values in argument order into a new array, so no two presets share an
     * array.
     */
    public final int[] createBands(int b0, int b1, int b2, int b3, int b4) {
        return new int[]{b0, b1, b2, b3, b4};
    }

    public ArrayList<EqualizerBean> getEqualizers() {
        return equalizers;
    }

    public void setOnPopupClickListener(OnEqPopupClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup below the anchor view, aligned with its left edge.
     */
    public void show(View anchorView) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    /**
     * Each row shows only the preset's icon and title; the band values are not displayed.
     */
    public class EqOptionAdapter extends BaseQuickAdapter<EqualizerBean, BaseViewHolder> {

        public EqOptionAdapter(@Nullable List<EqualizerBean> data) {
            super(R.layout.item_dialog_eq_option, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, EqualizerBean equalizer) {
            helper.setImageResource(R.id.iv_title, equalizer.getDrawableId())
                    .setText(R.id.tv_title, equalizer.getTitle());
        }
    }

    /**
     * Receives the tapped row's position, which is also that preset's index in getEqualizers.
     */
    public interface OnEqPopupClickListener {
        void onEqPopupClick(int position);
    }
}
