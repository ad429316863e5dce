/*
 * Dialog that reads a minute count from a text field, checks that it is present and between 0 and
 * 999, passes it to the registered listener and closes. Shortly after the view is ready, it
 * focuses the field and opens the soft keyboard.
 */
package com.britetec.modules.timed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.common.BaseDialogFragment;
import com.britetec.databinding.DialogTimedBinding;
import com.britetec.utils.ToastUtils;

public class TimedDialog extends BaseDialogFragment<DialogTimedBinding> {

    public OnChoiceClickListener choiceClickListener;

    public interface OnChoiceClickListener {
        void onChoiceClick(int time);
    }

    public void clickOk(View view) {
        String time = mViewDataBinding.etTime.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and keeps the dialog open.
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showToast(getContext(), getString(R.string.input_no_null));
            return;
        }
        int timeInt = Integer.parseInt(time);
        // For example, "1000" shows the range tip and stays open, while "0" passes; TimedActivity
        // treats 0 as switching the timer back to Close.
        if (timeInt < 0 || timeInt > 999) {
            ToastUtils.showToast(getContext(), getString(R.string.timed_tips));
            return;
        }
        if (choiceClickListener != null)
            choiceClickListener.onChoiceClick(timeInt);
        dismiss();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);
        // 开启软键盘
        new Handler().postDelayed(() -> {
            mViewDataBinding.etTime.setFocusable(true);
            mViewDataBinding.etTime.requestFocus();
            // 开启软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the input method service is unavailable, the field keeps focus but no keyboard is
            // shown.
            if (inputMethodManager == null) {
                return;
            }
            inputMethodManager.showSoftInput(mViewDataBinding.etTime, 0);
        }, 100);
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_timed;
    }

    /**
     * 设置回调接口
     */
    public void setChoiceClickListener(OnChoiceClickListener listener) {
        this.choiceClickListener = listener;
    }
}
