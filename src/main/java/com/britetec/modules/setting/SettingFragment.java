/*
 * Settings screen: three buttons each show an interstitial ad and then open the equalizer, skin or
 * timer screen. Four switches mirror boolean flags kept by PreferenceManager: each is loaded from
 * its flag when the view is set up and writes the flag back when toggled. Nothing is stored in the
 * fragment itself.
 */
package com.britetec.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.britetec.R;
import com.britetec.common.CommonFragment;
import com.britetec.databinding.FragmentSettingBinding;
import com.britetec.modules.equalizer.EqualizerActivity;
import com.britetec.modules.skin.SkinActivity;
import com.britetec.modules.timed.TimedActivity;
import com.britetec.utils.AdManager;
import com.britetec.utils.PreferenceManager;

public class SettingFragment extends CommonFragment<FragmentSettingBinding> {

    /**
     * The new screen starts only inside the ad callback, so it opens only once AdManager reports
     * back, whatever the ad result.
     */
    public void clickToEqualizer(View view) {
        AdManager
                .getInstance()
                .showInterstitialAd(false, adResult ->
                        startActivity(new Intent(mActivity, EqualizerActivity.class)));
    }

    public void clickToSkin(View view) {
        AdManager
                .getInstance()
                .showInterstitialAd(false, adResult ->
                        startActivity(new Intent(mActivity, SkinActivity.class)));
    }

    public void clickToTimed(View view) {
        AdManager
                .getInstance()
                .showInterstitialAd(false, adResult ->
                        startActivity(new Intent(mActivity, TimedActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the layout binding this fragment, so the layout can reach the click methods above.
        mViewDataBinding.setFragment(this);
        // Each switch is checked before its listener is attached, so loading the saved value does
        // not write it straight back.
        mViewDataBinding.switchShakeSong.setChecked(PreferenceManager.isShakeState());
        mViewDataBinding.switchShakeSong.setOnCheckedChangeListener(
                (compoundButton, b) -> PreferenceManager.setShakeState(b));
        mViewDataBinding.switchHeadsetUp.setChecked(PreferenceManager.isHeadsetUpOpen());
        mViewDataBinding.switchHeadsetUp.setOnCheckedChangeListener(
                (compoundButton, b) -> PreferenceManager.setHeadsetUpOpen(b));
        mViewDataBinding.switchHeadsetDown.setChecked(PreferenceManager.isHeadsetDownOpen());
        mViewDataBinding.switchHeadsetDown.setOnCheckedChangeListener(
                (compoundButton, b) -> PreferenceManager.setHeadsetDownOpen(b));
        mViewDataBinding.switchHeadsetControl.setChecked(PreferenceManager.isHeadsetControlOpen());
        mViewDataBinding.switchHeadsetControl.setOnCheckedChangeListener(
                (compoundButton, b) -> PreferenceManager.setHeadsetControlOpen(b));
    }
}
