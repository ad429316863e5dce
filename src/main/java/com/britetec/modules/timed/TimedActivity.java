/*
 * Screen for a sleep timer. One radio group chooses preset minutes or a custom value from
 * TimedDialog, saves the checked button id through PreferenceManager and passes the minutes to
 * MediaViewModel.setTime. A second group saves whether the timer mode is stop or playing-stop. The
 * saved choice is restored before any listener is attached.
 */
package com.britetec.modules.timed;

import com.britetec.R;
import com.britetec.common.BaseActivity;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.databinding.ActivityTimedBinding;
import com.britetec.utils.PreferenceManager;

public class TimedActivity extends BaseActivity<ActivityTimedBinding, MediaViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_timed;
    }

    @Override
    public void initView() {
        mViewModel.initMediaBrowser(this);
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.diy_time));
        // The stored value is a radio button view id, where 0 means nothing was saved, so Close is
        // checked.
        if (PreferenceManager.getTimedChecked() == 0) {
            mViewDataBinding.rbClose.setChecked(true);
        } else {
            // This runs before the listener below is attached, so restoring neither resets the
            // timer nor rewrites the preference.
            mViewDataBinding.rgTimed.check(PreferenceManager.getTimedChecked());
        }
        mViewDataBinding.rgTimed.setOnCheckedChangeListener((group, checkedId) -> {
            // Choosing Custom only opens TimedDialog; the preference and the timer change only
            // when the dialog returns a non-zero number of minutes.
            if (checkedId == R.id.rb_time_diy) {
                TimedDialog dialog = new TimedDialog();
                dialog.show(getSupportFragmentManager(), "timedDialog");
                dialog.setChoiceClickListener(minutes -> {
                    if (minutes == 0) {
                        // Zero minutes checks Close, which re-enters this listener through the
                        // preset branch, saves rb_close and sets the time to 0.
                        mViewDataBinding.rgTimed.check(R.id.rb_close);
                    } else {
                        PreferenceManager.setTimedChecked(R.id.rb_time_diy);
                        // For example, 20 minutes formats minute_unit with 20 to label the custom
                        // button.
                        mViewDataBinding.rbTimeDiy.setText(String.format(getString(R.string.minute_unit), minutes));
                        mViewModel.setTime(minutes);
                    }
                });
            } else {
                PreferenceManager.setTimedChecked(checkedId);
                // Any preset resets the custom button to its default label.
                mViewDataBinding.rbTimeDiy.setText(getString(R.string.diy_time));
                // An id not listed below changes no timer, although it was still saved just above.
                switch (checkedId) {
                    case R.id.rb_close:
                        mViewModel.setTime(0);
                        break;
                    case R.id.rb_time15:
                        mViewModel.setTime(15);
                        break;
                    case R.id.rb_time30:
                        mViewModel.setTime(30);
                        break;
                    case R.id.rb_time45:
                        mViewModel.setTime(45);
                        break;
                    case R.id.rb_time60:
                        mViewModel.setTime(60);
                        break;
                }
            }
        });
        mViewDataBinding.rgTimedMode.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // rb_playing_stop stores false and rb_stop stores true; any other id leaves the
                // saved mode unchanged.
                case R.id.rb_playing_stop:
                    PreferenceManager.setTimedMode(false);
                    break;
                case R.id.rb_stop:
                    PreferenceManager.setTimedMode(true);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public MediaViewModel getViewModel() {
        return getViewModel(MediaViewModel.class);
    }
}
