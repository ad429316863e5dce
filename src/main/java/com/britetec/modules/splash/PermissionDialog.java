/*
 * A dialog shown after storage permission is denied. Its single flag travels through the fragment
 * arguments under "key_type" and is read back in onCreate, before onActivityCreated binds the view
 * and picks the OK label. OK hands the flag to the listener and dismisses the dialog, while Cancel
 * finishes the host activity.
 */
package com.britetec.modules.splash;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.common.BaseDialogFragment;
import com.britetec.databinding.DialogPermissionBinding;

public class PermissionDialog extends BaseDialogFragment<DialogPermissionBinding> {

    /**
     * True when SplashActivity found a permanently denied permission, meaning OK should lead to
     * system settings instead of asking again.
     */
    public boolean openSettings;

    public OnPermissionListener permissionListener;

    public interface OnPermissionListener {
        void onCheckPermission(boolean allow);
    }

    /**
     * Putting the flag in the arguments rather than only the field lets onCreate restore it when
     * the fragment is recreated.
     */
    public static PermissionDialog newInstance(boolean openSettings) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putBoolean("key_type", openSettings);
        dialog.setArguments(args);
        return dialog;
    }

    public void clickCancel(View view) {
        // Cancel finishes the host activity, not just this dialog.
        mActivity.finish();
    }

    public void clickOk(View view) {
        if (permissionListener != null) {
            // Passes the stored flag, not a user choice; the listener decides between opening
            // settings and asking again.
            permissionListener.onCheckPermission(openSettings);
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setDialog(this);
        // Depends on openSettings already having been read from the arguments in onCreate.
        mViewDataBinding.mbOk.setText(getString(openSettings ? R.string.open_setting : R.string.permission_ok));
    }

    @Override
    public boolean getCancelable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            openSettings = getArguments().getBoolean("key_type");
        }
    }

    /**
     * 设置回调接口
     *
     * @param listener OnPermissionListener
     */
    public void setPermissionClickListener(OnPermissionListener listener) {
        this.permissionListener = listener;
    }
}
