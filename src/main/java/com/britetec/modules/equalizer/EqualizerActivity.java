/*
 * Drives an equalizer screen that shows and edits sound settings kept in PreferenceManager and
 * pushes them to the shared EqualizerManager. initView wires five band seek bars, a preset popup,
 * a reverb list and two circular dials, then calls updateEqualizerUi. That method enables or
 * disables the controls from the stored on/off flag and, when on, reapplies the stored levels
 * through applyEqualizerSettings. The band and reverb handlers write to both the manager and
 * preferences, and they do nothing while the equalizer is off. Preset index 0 is special: its band
 * levels come from the saved per-band state, and a manual drag falls back to it.
 */
package com.britetec.modules.equalizer;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetec.R;
import com.britetec.bean.EqualizerBean;
import com.britetec.common.BaseActivity;
import com.britetec.common.exo.EqualizerManager;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.ActivityEqualizerBinding;
import com.britetec.utils.PreferenceManager;
import com.britetec.widget.EqualizerSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class EqualizerActivity extends BaseActivity<ActivityEqualizerBinding, MediaViewModel> {

    public EqualizerManager equalizerManager;
    public EqPopup eqPopup;
    /**
     * Preset list from the popup; index 0 takes its levels from the saved per-band state rather
     * than its own array, and it is the fallback after manual edits.
     */
    public ArrayList<EqualizerBean> presets = new ArrayList<>();
    /**
     * Value labels in band order, so index i here matches the band index used by bindBandSeekBar
     * and applyBandLevels.
     */
    public ArrayList<TextView> bandValueViews = new ArrayList<>();
    public ReverbAdapter reverbAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_equalizer;
    }

    @Override
    public void initView() {
        mViewModel.initMediaBrowser(this);
        equalizerManager = EqualizerManager.getInstance();
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.equalizer));

        // These labels are filled before updateEqualizerUi runs, because applyBandLevels looks
        // labels up by band index.
        bandValueViews.add(mViewDataBinding.tvTopSeekBar1);
        bandValueViews.add(mViewDataBinding.tvTopSeekBar2);
        bandValueViews.add(mViewDataBinding.tvTopSeekBar3);
        bandValueViews.add(mViewDataBinding.tvTopSeekBar4);
        bandValueViews.add(mViewDataBinding.tvTopSeekBar5);

        // The presets and the reverb adapter must exist before updateEqualizerUi below, which
        // reads presets.get and calls reverbAdapter.setCheckedIndex.
        eqPopup = new EqPopup(this);
        presets = eqPopup.getEqualizers();


        String[] stringArray = getResources().getStringArray(R.array.reverb);
        List<String> reverbArray = Arrays.asList(stringArray);
        reverbAdapter = new ReverbAdapter(reverbArray);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mViewDataBinding.recyclerView.setAdapter(reverbAdapter);
        // The clicked row position is used directly as the reverb preset number and saved, so
        // updateEqualizerUi can restore the check mark and scroll position.
        reverbAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!PreferenceManager.isEqualizerOpen()) return;
            reverbAdapter.setCheckedIndex(position);

            equalizerManager.setPresetReverb((short) position);
            PreferenceManager.setReverb(position);
        });

        updateEqualizerUi();

        // Labels are filled only for as many entries as getBands returns, up to five; a null or
        // empty result leaves them unchanged.
        int[] bands = equalizerManager.getBands();

        if (bands != null && bands.length >= 1) {
            mViewDataBinding.tvBottomSeekBar1.setText(formatBandLevel(bands[0]));
            if (bands.length >= 2) {
                mViewDataBinding.tvBottomSeekBar2.setText(formatBandLevel(bands[1]));
                if (bands.length >= 3) {
                    mViewDataBinding.tvBottomSeekBar3.setText(formatBandLevel(bands[2]));
                    if (bands.length >= 4) {
                        mViewDataBinding.tvBottomSeekBar4.setText(formatBandLevel(bands[3]));
                        if (bands.length >= 5) {
                            mViewDataBinding.tvBottomSeekBar5.setText(formatBandLevel(bands[4]));
                        }
                    }
                }
            }
        }

        int equalizerDefault = PreferenceManager.getEqualizerDefault();
        // Falls back to the first preset when the stored index is out of range; for example, a
        // saved 7 with five presets becomes 0.
        equalizerDefault = (equalizerDefault < 0 || equalizerDefault > presets.size() - 1) ? 0 : equalizerDefault;
        mViewDataBinding.mbPreset.setText(presets.get(equalizerDefault).getTitle());
        mViewDataBinding.mbPreset.setIconResource(presets.get(equalizerDefault).getDrawableId());
        eqPopup.setOnPopupClickListener(this::selectPreset);

        bindBandSeekBar(mViewDataBinding.equalizerSeekBar1, 0);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar2, 1);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar3, 2);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar4, 3);
        bindBandSeekBar(mViewDataBinding.equalizerSeekBar5, 4);

        mViewDataBinding.arcSeekBarBass.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                // Dial progress is scaled by ten, so 40 becomes 400; the raw progress is saved
                // only when the touch ends, and applyEqualizerSettings repeats the same scaling.
                equalizerManager.setBassBoost((short) ((progress / 100f) * 1000));
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                PreferenceManager.setBassBoost((int) seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }
        });

        mViewDataBinding.arcSeekBarVirtualizer.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                equalizerManager.setVirtualizerStrength((short) ((progress / 100f) * 1000));
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                PreferenceManager.setVirtualizerStrength((int) seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }
        });
    }

    /**
     * The popup reports the picked position back to selectPreset, which initView registers as its
     * listener.
     */
    public void clickShowPop(View view) {
        eqPopup.show(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.equalizer, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem toggle = menu.findItem(R.id.action_toggle);
        View actionView = toggle.getActionView();
        SwitchCompat switchCompat = (SwitchCompat) actionView.findViewById(R.id.switch_open);
        switchCompat.setChecked(PreferenceManager.isEqualizerOpen());
        // This runs each time the menu is prepared, so the switch always reflects the stored flag;
        // a toggle saves the flag first because updateEqualizerUi reads it back.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceManager.setEqualizerOpen(isChecked);
            updateEqualizerUi();
        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public MediaViewModel getViewModel() {
        return getViewModel(MediaViewModel.class);
    }

    /**
     * Updates the preset button, stores the choice and moves the seek bars and labels to that
     * preset's levels.
     */
    public final void selectPreset(int position) {
        mViewDataBinding.mbPreset.setText(presets.get(position).getTitle());
        mViewDataBinding.mbPreset.setIconResource(presets.get(position).getDrawableId());

        PreferenceManager.setEqualizerDefault(position);
        applyBandLevels(presets.get(position).getEqualizerArray());
    }

    /**
     * Levels above 999 are shown in thousands through the eq_unit pattern using integer division,
     * so 14000 gives 14 and 1500 gives 1; smaller values print as they are.
     */
    public final String formatBandLevel(int level) {
        return level > 999 ? String.format(getString(R.string.eq_unit), level / 1000) : String.valueOf(level);
    }

    /**
     * Each moved band is pushed to the manager, saved under its index and shown in its label. A
     * user drag while a non-zero preset is active switches the button and the stored choice back
     * to preset 0, whose levels are the per-band state just written.
     */
    public final void bindBandSeekBar(EqualizerSeekBar seekBar, int index) {
        seekBar.setOnSeekBarChangeListener((progress, fromUser, min, max) -> {

            if (!PreferenceManager.isEqualizerOpen()) return;

            equalizerManager.setEqualizerBandLevel(index, progress);
            PreferenceManager.setEqualizerState(index, progress);

            bandValueViews.get(index).setText(String.valueOf(progress));

            if (PreferenceManager.getEqualizerDefault() != 0 && fromUser) {
                mViewDataBinding.mbPreset.setText(presets.get(0).getTitle());
                mViewDataBinding.mbPreset.setIconResource(presets.get(0).getDrawableId());
                PreferenceManager.setEqualizerDefault(0);
            }
        });
    }

    /**
     * The stored on/off flag is the only input. When it is off, the band bars, preset button and
     * dials are disabled and the dials show 0, while the saved bass and virtualizer values stay in
     * preferences.
     */
    public final void updateEqualizerUi() {
        boolean equalizerOpen = PreferenceManager.isEqualizerOpen();
        equalizerManager.setEqEnabled(equalizerOpen);
        if (equalizerOpen) {
            equalizerManager.getMaxEqualizer();
            equalizerManager.getMinEqualizer();
            applyEqualizerSettings();
        }
        mViewDataBinding.mbPreset.setEnabled(equalizerOpen);
        mViewDataBinding.equalizerSeekBar1.setEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar2.setEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar3.setEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar4.setEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar5.setEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar1.setEqEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar2.setEqEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar3.setEqEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar4.setEqEnable(equalizerOpen);
        mViewDataBinding.equalizerSeekBar5.setEqEnable(equalizerOpen);
        mViewDataBinding.arcSeekBarBass.setEnabled(equalizerOpen);
        mViewDataBinding.arcSeekBarVirtualizer.setEnabled(equalizerOpen);

        int bassBoost = PreferenceManager.getBassBoost();
        int virtualizerStrength = PreferenceManager.getVirtualizerStrength();

        mViewDataBinding.arcSeekBarBass.setProgress(equalizerOpen ? bassBoost : 0);
        mViewDataBinding.arcSeekBarVirtualizer.setProgress(equalizerOpen ? virtualizerStrength : 0);

        // -1 matches no row position, so every reverb row shows unchecked while the equalizer is
        // off.
        boolean reverbEnabled = PreferenceManager.isEqualizerOpen();
        reverbAdapter.setCheckedIndex(reverbEnabled ? PreferenceManager.getReverb() : -1);
        if (reverbEnabled)
            mViewDataBinding.recyclerView.scrollToPosition(PreferenceManager.getReverb());
    }

    /**
     * Preset 0 takes the saved per-band levels and any other preset takes its own array. The
     * levels go to the seek bars and labels, then to the manager in one call, followed by the
     * scaled bass and virtualizer values.
     */
    public final void applyEqualizerSettings() {
        int equalizerDefault = PreferenceManager.getEqualizerDefault();
        int[] levels = equalizerDefault == 0 ? PreferenceManager.getEqualizerState() : presets.get(equalizerDefault).getEqualizerArray();
        applyBandLevels(levels);
        equalizerManager.setEqualizerBandLevel(levels);
        equalizerManager.setBassBoost((short) (PreferenceManager.getBassBoost() / 100f * 1000));
        equalizerManager.setVirtualizerStrength((short) (PreferenceManager.getVirtualizerStrength() / 100f * 1000));
    }

    /**
     * Indices 0 to 3 go to their own bars and any later index goes to the fifth bar; the label
     * with the same index is updated alongside.
     */
    public final void applyBandLevels(int[] levels) {
        for (int i = 0; i < levels.length; i++) {
            int level = levels[i];
            if (i == 0) {
                mViewDataBinding.equalizerSeekBar1.setDBValue(level);
            } else if (i == 1) {
                mViewDataBinding.equalizerSeekBar2.setDBValue(level);
            } else if (i == 2) {
                mViewDataBinding.equalizerSeekBar3.setDBValue(level);
            } else if (i == 3) {
                mViewDataBinding.equalizerSeekBar4.setDBValue(level);
            } else {
                mViewDataBinding.equalizerSeekBar5.setDBValue(level);
            }
            bandValueViews.get(i).setText(String.valueOf(level));
        }
    }
}
