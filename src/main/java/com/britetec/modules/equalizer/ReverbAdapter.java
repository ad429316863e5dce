/*
 * Lists reverb option titles and marks the one row whose adapter position equals checkedIndex with
 * a checked icon, showing the unchecked icon on every other row.
 */
package com.britetec.modules.equalizer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetec.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   : 混响效果adapter
 * </pre>
 */
public class ReverbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public int checkedIndex = -1;

    public ReverbAdapter(@Nullable List<String> data) {
        super(R.layout.item_eq_reverb, data);
    }

    /**
     * Rebinds every row, because both the old and the new checked rows change; -1 leaves no row
     * checked.
     */
    public void setCheckedIndex(int index) {
        checkedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        helper.setImageResource(R.id.iv_check, checkedIndex == helper.getAdapterPosition() ? R.drawable.ic_checked : R.drawable.ic_check_no);
    }
}
