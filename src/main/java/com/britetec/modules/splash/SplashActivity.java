/*
 * Entry screen that initializes mobile ads and registers one interstitial unit, then requests
 * external storage read and write permission. When permission is granted, it starts the song scan,
 * opens MainActivity and finishes. When it is denied, it shows PermissionDialog and loops back
 * through onCheckPermission, or through the settings result, until permission is granted or the
 * dialog's Cancel ends the activity.
 */
package com.britetec.modules.splash;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.common.BaseActivity;
import com.britetec.databinding.ActivitySplashBinding;
import com.britetec.modules.main.MainActivity;
import com.britetec.utils.AdManager;
import com.google.android.gms.ads.MobileAds;
import com.yanzhenjie.permission.AndPermission;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, MediaFileViewModel> implements PermissionDialog.OnPermissionListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        MobileAds.initialize(this);
        AdManager.getInstance().initInterstitialAds(this, "ca-app-pub-0000000000000000/0000000000");
        requestStoragePermission();
    }

    @Override
    public MediaFileViewModel getViewModel() {
        return getViewModel(MediaFileViewModel.class);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true without calling super consumes every key event, Back included, so keys
        // cannot leave this screen while the permission flow runs.
        return true;
    }


    /**
     * 申请文件读写权限
     */
    public final void requestStoragePermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    // The scan runs on a background executor, so MainActivity opens without
                    // waiting for it.
                    mViewModel.insertSongsCall();
                    startActivity(new Intent(this, MainActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                })
                .onDenied(permissions -> {
                    // The flag is true when AndPermission reports a permanently denied permission,
                    // so the dialog offers settings instead of a retry.
                    PermissionDialog dialog = PermissionDialog.newInstance(AndPermission.hasAlwaysDeniedPermission(SplashActivity.this, permissions));
                    dialog.show(getSupportFragmentManager(), "permissionDialog");
                    dialog.setPermissionClickListener(this);
                })
                .start();
    }


    // 从设置中回来，重新申请权限
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code that onCheckPermission passes to setting().start, so coming back
        // from app settings asks for the permissions again.
        if (requestCode == 123)
            requestStoragePermission();
    }

    @Override
    public void onCheckPermission(boolean allow) {
        // allow is the dialog's openSettings flag: true opens the app's permission settings, false
        // asks again at runtime.
        if (allow) {
            AndPermission.with(this)
                    .runtime()
                    .setting()
                    .start(123);
        } else {
            requestStoragePermission();
        }
    }
}
