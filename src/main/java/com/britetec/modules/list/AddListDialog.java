/*
 * Shows a one-field dialog for naming a playlist, either a new one or a rename. newInstance stores
 * the starting text in the arguments, onCreate reads it into content, and onActivityCreated uses
 * it to pick the heading and prefill the field. Both the OK button and the keyboard's Done action
 * go through submit. submit hides the keyboard, rejects a blank trimmed name with a toast, hands
 * the name to listener and dismisses. listener comes from a host activity that implements the
 * interface in onAttach, or from setChoiceClickListener, and onDetach clears it.
 */
package com.britetec.modules.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.britetec.R;
import com.britetec.common.BaseDialogFragment;
import com.britetec.databinding.DialogAddListBinding;
import com.britetec.utils.ToastUtils;

public class AddListDialog extends BaseDialogFragment<DialogAddListBinding> {
    private static final String ARG_PARAM1 = "key_content";

    /**
     * Starting name read from the arguments; null or empty means a new playlist.
     */
    public String content;
    public OnChoiceClickListener listener;

    public static AddListDialog newInstance(String content) {
        AddListDialog fragment = new AddListDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, content);
        fragment.setArguments(args);
        return fragment;
    }

    public void clickCancel(View view) {
        this.dismiss();
    }

    public void clickOk(View view) {
        submit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_list;
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setDialog(this);

        // Focus and the keyboard request are deferred 100 ms on a main-thread Handler, so they run
        // after onActivityCreated has returned.
        new Handler().postDelayed(() -> {
            mViewDataBinding.etName.setFocusable(true);
            mViewDataBinding.etName.requestFocus();

            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mViewDataBinding.etName, 0);
            }
        }, 100);

        // An empty content shows the new-list heading with an empty field; otherwise the rename
        // heading is shown and the old name is prefilled.
        if (TextUtils.isEmpty(content)) {
            mViewDataBinding.tvTip.setText(getString(R.string.new_song_list));
        } else {
            mViewDataBinding.tvTip.setText(getString(R.string.edit_song_list_name));
            mViewDataBinding.etName.setText(content);
        }

        // Done submits exactly like the OK button. Returning true consumes that action, and any
        // other action returns false so the editor handles it as usual.
        mViewDataBinding.etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements the interface is taken here; fragments register
        // through setChoiceClickListener instead.
        if (context instanceof OnChoiceClickListener) {
            listener = (OnChoiceClickListener) context;
        }
    }

    public void onButtonPressed(String content) {
        if (listener != null) {
            listener.onChoiceClick(content);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a later submit after detaching does not reach the old host; onButtonPressed
        // skips a null listener.
        listener = null;
    }

    public void setChoiceClickListener(OnChoiceClickListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceClickListener {
        void onChoiceClick(String text);
    }

    public final void submit() {
        // hide keyboard
        try {
            // Failures while hiding the keyboard are swallowed so they never stop the name check
            // that follows.
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = mActivity.getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) {
        }

        // validate
        String name = mViewDataBinding.etName.getText().toString().trim();
        // The name is trimmed first, so input such as "   " counts as empty: a toast is shown and
        // the dialog stays open.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getContext(), getString(R.string.input_no_null));
            return;
        }

        // The listener receives the trimmed text, for example "  Rock " arrives as "Rock", and the
        // dialog closes after the callback returns.
        onButtonPressed(name);
        dismiss();
    }
}
