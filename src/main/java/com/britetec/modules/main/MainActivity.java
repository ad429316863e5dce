/*
 * Runs the app's main screen. A bottom navigation bar switches between four tab fragments held in
 * one frame. A mini player shows the current track's artwork, its progress and an animator driven
 * by play state. Shaking the device skips to the next track. initView connects the shared media
 * view model and attaches every observer. Accelerometer samples are throttled in onSensorChanged
 * and posted as message 0 to a handler that holds the activity weakly; that handler skips only
 * while the activity is alive. A skin broadcast redraws the background, and onStart may show a
 * rating prompt whose callbacks write its timing back through PreferenceManager.
 */
package com.britetec.modules.main;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.britetec.R;
import com.britetec.bean.SkinBean;
import com.britetec.common.BaseActivity;
import com.britetec.common.exo.MediaViewModel;
import com.britetec.common.image.ImageLoaderManager;
import com.britetec.databinding.ActivityMainBinding;
import com.britetec.modules.list.ListFragment;
import com.britetec.modules.local.LocalListFragment;
import com.britetec.modules.music.MusicFragment;
import com.britetec.modules.play.PlayActivity;
import com.britetec.modules.search.SearchActivity;
import com.britetec.modules.setting.SettingFragment;
import com.britetec.utils.AdManager;
import com.britetec.utils.PreferenceManager;
import com.britetec.utils.SkinBgUtils;
import com.bratelio.sdk.BrateLio;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class MainActivity extends BaseActivity<ActivityMainBinding, MediaViewModel> implements SensorEventListener {

    public static final String TAG_MUSIC_LIST = "Music List";

    /**
     * Created together with the activity, so onSensorChanged can post to it from the first event.
     * It holds the activity only through a weak reference, so a queued message does not keep a
     * finished activity reachable.
     */
    public final MainHandler handler = new MainHandler(this);
    /**
     * Registered in initView and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    public SkinBroadcastReceiver skinReceiver;
    /**
     * Tab fragments cached between calls to showFragment. Each one is null until its tab is first
     * shown. After recreation it stays null until it is found again by its tag.
     */
    public MusicFragment musicFragment;
    public LocalListFragment localListFragment;
    public ListFragment listFragment;
    public SettingFragment settingFragment;

    /**
     * Static entry used by the skin receiver; it only reapplies the saved skin to the background
     * view.
     */
    public static void refreshSkin(MainActivity context) {
        context.applySkinBackground();
    }

    /**
     * Hides every tab fragment that exists, then shows the one for resId, creating it and adding
     * it under its tag on first use. All of this happens in one transaction. An id that matches no
     * case leaves every tab hidden. Example: the first tap on playlist finds no TAG_PLAYLIST
     * fragment, so a new ListFragment is added to frameLayout; a later tap finds it by tag and
     * only shows it.
     */
    public final void showFragment(int resId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A recreated activity finds the tabs the manager restored by their tags.
        if (musicFragment == null) musicFragment = (MusicFragment) fm.findFragmentByTag("TAG_MUSIC");
        if (localListFragment == null) localListFragment = (LocalListFragment) fm.findFragmentByTag("TAG_LOCAL_LIST");
        if (listFragment == null) listFragment = (ListFragment) fm.findFragmentByTag("TAG_PLAYLIST");
        if (settingFragment == null) settingFragment = (SettingFragment) fm.findFragmentByTag("TAG_SETTING");
        //隐藏Fragment
        if (musicFragment != null) {
            ft.hide(musicFragment);
        }
        if (localListFragment != null) {
            ft.hide(localListFragment);
        }
        if (listFragment != null) {
            ft.hide(listFragment);
        }
        if (settingFragment != null) {
            ft.hide(settingFragment);
        }
        //显示Fragment
        switch (resId) {
            case R.id.menu_local_list:
                // Looked up again by tag, so a fragment the manager still holds is shown instead
                // of being added a second time under the same tag.
                localListFragment = (LocalListFragment) fm.findFragmentByTag("TAG_LOCAL_LIST");
                if (localListFragment == null) {
                    localListFragment = new LocalListFragment();
                    ft.add(R.id.frameLayout, localListFragment, "TAG_LOCAL_LIST");
                } else {
                    ft.show(localListFragment);
                }
                break;
            case R.id.menu_playlist:
                listFragment = (ListFragment) fm.findFragmentByTag("TAG_PLAYLIST");
                if (listFragment == null) {
                    listFragment = new ListFragment();
                    ft.add(R.id.frameLayout, listFragment, "TAG_PLAYLIST");
                } else {
                    ft.show(listFragment);
                }
                break;
            case R.id.menu_music:
                musicFragment = (MusicFragment) fm.findFragmentByTag("TAG_MUSIC");
                if (musicFragment == null) {
                    musicFragment = new MusicFragment();
                    ft.add(R.id.frameLayout, musicFragment, "TAG_MUSIC");
                } else {
                    ft.show(musicFragment);
                }
                break;
            case R.id.menu_setting:
                settingFragment = (SettingFragment) fm.findFragmentByTag("TAG_SETTING");
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                    ft.add(R.id.frameLayout, settingFragment, "TAG_SETTING");
                } else {
                    ft.show(settingFragment);
                }
                break;
        }
        // commit is asynchronous: the fragments change when the main thread runs the transaction,
        // not when this method returns.
        ft.commit();
    }

    /**
     * Called from the layout through setActivity. It opens the full player, and the custom enter
     * and exit animations only take effect because they are set right after startActivity.
     */
    public void clickToPlay(View view) {
        Intent intent = new Intent(MainActivity.this, PlayActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MediaViewModel getViewModel() {
        return getViewModel(MediaViewModel.class);
    }

    /**
     * Kept so onDestroy can unregister this listener; it is null when the service is unavailable.
     */
    public SensorManager sensorManager;
    /**
     * elapsedRealtime value, in ms, before which further shake samples are ignored. It starts at
     * 0, so the first strong sample always counts.
     */
    public long nextShakeTime;
    public ObjectAnimator rotationAnimator;

    /**
     * Sets up the screen in one pass: binding, sensor and receiver registration, background,
     * toolbar, media browser connection, mini player observers, navigation, and finally the music
     * tab.
     */
    @Override
    public void initView() {
        setStatusBarTransparent();
        mViewDataBinding.setActivity(this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // A device without an accelerometer registers no listener and simply has no
            // shake-to-skip.
            if (mSensor != null)
                sensorManager.registerListener(MainActivity.this, mSensor,
                        SensorManager.SENSOR_DELAY_UI);// 注册监听函数
        }
        //换肤通知
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action makes the activity reload its background.
        filter.addAction("broadcast_skin");
        skinReceiver = new SkinBroadcastReceiver();
        registerReceiver(skinReceiver, filter);

        applySkinBackground();
        setShowToolbarTitle(false);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.app_name));
        mViewModel.initMediaBrowser(this);
        //音乐状态观察
        rotationAnimator = rotationMusicView(mViewDataBinding.bottomCircleView);

        // Each new track sets the progress bar maximum to its duration in ms, cast to int. It also
        // loads the artwork with the default image as placeholder. A track without an icon URI
        // leaves the current image in place.
        mViewModel.mObservableMedia.observe(this, mediaMetadataCompat -> {
            MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
            mViewDataBinding.musicProgress.setMax((int) mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
            if (description.getIconUri() != null) {
                ImageLoaderManager.getImageLoader()
                        .loadImageEx(MainActivity.this, description.getIconUri().toString(),
                                mViewDataBinding.bottomCircleView, R.drawable.ic_main_center_image);
            }
        });
        // toggleRotation gets true only for STATE_PLAYING; paused, buffering, stopped and every
        // other state pass false.
        mViewModel.mObservablePlayState.observe(this, playbackStateCompat -> toggleRotation(rotationAnimator, playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING));
        // Progress must use the same unit as the duration so it fits the maximum set above; a null
        // value is skipped.
        mViewModel.mObservableProgress.observe(this, progress -> {
            if (progress == null) return;
            mViewDataBinding.musicProgress.setProgress(progress.intValue());
        });
        // Returning true marks the tapped item as selected.
        mViewDataBinding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                    showFragment(item.getItemId());
                    return true;
                }
        );
        // Music is the tab shown first.
        showFragment(R.id.menu_music);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Search opens only from the ad manager's callback, once the interstitial flow ends,
            // whatever adResult holds.
            AdManager.getInstance().showInterstitialAd(false, adResult -> startActivity(new Intent(MainActivity.this, SearchActivity.class)));
        } else if (item.getItemId() == R.id.action_gift) {
            NativeAdDialog nativeAdDialog = new NativeAdDialog();
            nativeAdDialog.show(getSupportFragmentManager(), "nativeAdDialog");
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases both registrations made in initView before the base teardown runs.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        unregisterReceiver(skinReceiver);
        super.onDestroy();
    }

    /**
     * Message 0 is the shake signal and other codes are ignored. Nothing happens once the activity
     * is finishing or destroyed.
     */
    public static void handleShakeMessage(MainActivity activity, Message msg) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (msg.what == 0) {
                activity.mViewModel.skipToNext();
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity, which is where handleMessage
     * runs.
     */
    public static class MainHandler extends Handler {
        public WeakReference<MainActivity> activityRef;

        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected by the time a queued message arrives.
            if (activityRef.get() == null) {
                return;
            }
            MainActivity.handleShakeMessage(activityRef.get(), msg);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // When shake is turned off in preferences, samples are dropped before any checks.
        if (!PreferenceManager.isShakeState()) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Values are in m/s². At rest one axis reads about 9.8 from gravity, so only a reading
            // above 17 on any single axis (roughly 1.7 g) counts as a shake. Each sample over the
            // limit counts, but samples within a second of a skip are the same shake.
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                // Throttle example: a shake at 5000 ms sets nextShakeTime to 6000. Samples at 5200
                // or 5900 are then dropped, and one at 6100 skips again.
                if (SystemClock.elapsedRealtime() < nextShakeTime) {
                    return;
                }
                nextShakeTime = SystemClock.elapsedRealtime() + 1000;
                // Goes through the handler so handleShakeMessage can check that the activity is
                // still alive before skipping.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Reads the saved skin and the blur flag on every call, so the latest preference values apply.
     */
    public final void applySkinBackground() {
        //换肤背景刷新
        SkinBean skinState = PreferenceManager.getSkinState();
        SkinBgUtils.getInstance().initBgImage(skinState, mViewDataBinding.ivBg, PreferenceManager.isOpenBlur());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * Inner, not static, so it can reach the enclosing activity; it is registered only for the
     * skin action.
     */
    public class SkinBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshSkin(MainActivity.this);
        }
    }

    /**
     * On every start, PreferenceManager decides whether the rating dialog is due. The dialog's
     * callbacks then overwrite that timing value.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (PreferenceManager.isTimeShowRate()) {
            BrateLio.showRateDialog(MainActivity.this, new BrateLio.RateDialogListener() {
                @Override
                public void onShow(boolean showed) {

                }

                @Override
                public void onClick(int which) {
                    // Any tap on a rating stores -1, while closing stores the current epoch
                    // second, so the two outcomes leave different values.
                    PreferenceManager.setTimeShowRate(-1);
                    // A rating of 4 or more goes to the rating flow. Lower ratings, such as 3,
                    // open an email draft filled with model, brand, Android release and country.
                    if (which >= 4) {
                        BrateLio.clickToRate(MainActivity.this);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append("---- Information below is helpful for us to fix bugs ---- Model: ");
                        builder.append(Build.MODEL);
                        builder.append(" Band: ");
                        builder.append(Build.BRAND);
                        builder.append(" Android version: ");
                        builder.append(Build.VERSION.RELEASE);
                        builder.append(" Country: ");
                        builder.append(Locale.getDefault().getCountry());
                        Uri uri = Uri.parse("mailto:support@app.example");
                        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                        it.putExtra(Intent.EXTRA_SUBJECT, "Suggestion");
                        it.putExtra(Intent.EXTRA_TEXT, builder.toString());
                        // The chooser lets the user pick among the apps that handle mailto.
                        startActivity(Intent.createChooser(it, "Choose Email App"));
                    }
                }

                @Override
                public void onClose() {
                    PreferenceManager.setTimeShowRate(System.currentTimeMillis() / 1000);
                }
            });
        }
    }

}
