/*
 * Stores and reads the app's player settings in one private SharedPreferences file named
 * "music_config". These cover equalizer bands and effects, play mode, song filters, skin, headset
 * buttons, shake, blur, the timer and the rating prompt. Each getter looks the file up again
 * through getPreferences and returns a fixed default when its key was never written, so callers
 * never see a missing value. Each setter opens a fresh editor and saves with apply, which updates
 * the in-memory values at once and writes to disk in the background. A getter and its setter must
 * use the same key string, and both equalizer setters and the skin pair rely on this.
 */
package com.britetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.britetec.R;
import com.britetec.app.App;
import com.britetec.bean.SkinBean;
import com.britetec.common.exo.PlayMode;

/**
 * 将读取保存的东西都整合为同一个类
 */
public class PreferenceManager {

    /**
     * Returns a new editor on every call, so changes take effect only when apply or commit is
     * called on that same editor.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * Uses the context from App rather than an Activity, so settings can be read from any
     * component.
     */
    public static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences("music_config", Context.MODE_PRIVATE);
    }

    /**
     * The widget title is kept under the "settingLock" key and defaults to an empty string.
     */
    public static String getAppWidgetTitle() {
        return getPreferences().getString("settingLock", "");
    }

    public static int getBassBoost() {
        return getPreferences().getInt("bassBoost", 0);
    }

    public static int getEqualizerDefault() {
        return getPreferences().getInt("equalizer_default", 0);
    }

    /**
     * Reads the five band levels written by either setEqualizerState overload, and a band never
     * saved reads as 0.
     */
    public static int[] getEqualizerState() {
        int[] states = new int[5];
        states[0] = getPreferences().getInt("equalizerState0", 0);
        states[1] = getPreferences().getInt("equalizerState1", 0);
        states[2] = getPreferences().getInt("equalizerState2", 0);
        states[3] = getPreferences().getInt("equalizerState3", 0);
        states[4] = getPreferences().getInt("equalizerState4", 0);
        return states;
    }

    /**
     * @return 歌曲文件最小值
     */
    public static long getFilterSize() {
        // Defaults to 50 when no filter size was ever saved.
        return getPreferences().getLong("filterSize", 50L);
    }

    /**
     * @return 歌曲时长最小的值
     */
    public static long getFilterTime() {
        // Defaults to 30 when no filter time was ever saved.
        return getPreferences().getLong("filterTime", 30L);
    }

    public static int getPlayMode() {
        // Falls back to PlayMode.getDefault() when no mode was ever saved.
        return getPreferences().getInt("playMode", PlayMode.getDefault());
    }

    public static int getReverb() {
        return getPreferences().getInt("reverb", 0);
    }

    /**
     * Rebuilds a SkinBean from three separate keys written by setSkinState. With nothing saved it
     * yields drawable ic_bg00, type TYPE_DRAWABLE and an empty path.
     */
    public static SkinBean getSkinState() {
        SharedPreferences preferences = getPreferences();
        SkinBean skinState = new SkinBean();
        skinState.setDrawableId(preferences.getInt("settingSkinDrawable", R.drawable.ic_bg00));
        skinState.setSkinType(preferences.getInt("settingSkinType", SkinBean.TYPE_DRAWABLE));
        String path = preferences.getString("settingSkinPath", "");
        skinState.setPath(path);
        return skinState;
    }

    public static int getTimedChecked() {
        return getPreferences().getInt("timedChecked", 0);
    }

    public static boolean getTimedMode() {
        // Stored under "timedNowStop" and defaults to true.
        return getPreferences().getBoolean("timedNowStop", true);
    }

    public static int getVirtualizerStrength() {
        return getPreferences().getInt("virtualizerStrength", 0);
    }

    public static boolean isEqualizerOpen() {
        return getPreferences().getBoolean("equalizerOpen", false);
    }

    public static boolean isHeadsetControlOpen() {
        // Headset control, button down and button up all default to enabled.
        return getPreferences().getBoolean("settingHeadsetControl", true);
    }

    public static boolean isHeadsetDownOpen() {
        return getPreferences().getBoolean("settingHeadsetDown", true);
    }

    public static boolean isHeadsetUpOpen() {
        return getPreferences().getBoolean("settingHeadsetUp", true);
    }

    public static boolean isOpenBlur() {
        return getPreferences().getBoolean("isOpenBlur", false);
    }

    public static boolean isShakeState() {
        return getPreferences().getBoolean("settingShake", false);
    }

    /**
     * 得到当前距离上次显示“去评分”过去了12小时后
     */
    public static boolean isTimeShowRate() {
        // The stored value is in seconds: 0 means never recorded, -1 turns the prompt off for
        // good, and any other value is the last time the prompt was allowed.
        long show_rate = getPreferences().getLong("time_show_rate", 0L);
        long time = System.currentTimeMillis() / 1000;
        // The first call only records the current time and returns false, so the first prompt
        // comes at least 12 hours later.
        if (show_rate == 0L) {
            setTimeShowRate(time);
        } else if (show_rate == -1L) {
            return false;
        } else {
            // 3600 * 12 is 43200 seconds. With 1000 stored, a time of 44199 gives 43199, which is
            // under the limit, so the method returns false; 44200 returns true and stores 44200,
            // restarting the wait.
            if (time - show_rate < 3600 * 12) {
                return false;
            } else {
                setTimeShowRate(time);
                return true;
            }
        }
        return false;
    }

    public static void saveFilterSize(long filterSize) {
        SharedPreferences.Editor edit = getEditor();
        edit.putLong("filterSize", filterSize);
        edit.apply();
    }

    public static void saveFilterTime(long filterTime) {
        SharedPreferences.Editor edit = getEditor();
        edit.putLong("filterTime", filterTime);
        edit.apply();
    }

    public static void setAppWidgetTitle(CharSequence text) {
        SharedPreferences.Editor edit = getEditor();
        // The value is stored as a plain String, so any styling carried by the CharSequence is
        // dropped.
        edit.putString("settingLock", text.toString());
        edit.apply();
    }

    public static void setBassBoost(int bassBoost) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("bassBoost", bassBoost);
        edit.apply();
    }

    public static void setEqualizerDefault(int position) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("equalizer_default", position);
        edit.apply();
    }

    public static void setEqualizerOpen(boolean open) {
        getEditor().putBoolean("equalizerOpen", open).apply();
    }

    /**
     * All five bands go through one editor, so a single apply saves them together.
     */
    public static void setEqualizerState(int col0, int col1, int col2, int col3, int col4) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("equalizerState0", col0);
        edit.putInt("equalizerState1", col1);
        edit.putInt("equalizerState2", col2);
        edit.putInt("equalizerState3", col3);
        edit.putInt("equalizerState4", col4);
        edit.apply();
    }

    public static void setHeadsetControlOpen(boolean isChecked) {
        SharedPreferences.Editor edit = getEditor();
        edit.putBoolean("settingHeadsetControl", isChecked);
        edit.apply();
    }

    public static void setHeadsetDownOpen(boolean isChecked) {
        SharedPreferences.Editor edit = getEditor();
        edit.putBoolean("settingHeadsetDown", isChecked);
        edit.apply();
    }

    public static void setHeadsetUpOpen(boolean isChecked) {
        SharedPreferences.Editor edit = getEditor();
        edit.putBoolean("settingHeadsetUp", isChecked);
        edit.apply();
    }

    public static void setOpenBlur(boolean open) {
        getEditor().putBoolean("isOpenBlur", open).apply();
    }

    public static void setPlayMode(int playMode) {
        getEditor().putInt("playMode", playMode).apply();
    }

    public static void setReverb(int preset) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("reverb", preset);
        edit.apply();
    }

    public static void setShakeState(boolean settingShakeState) {
        SharedPreferences.Editor edit = getEditor();
        edit.putBoolean("settingShake", settingShakeState);
        edit.apply();
    }

    public static void setSkinState(SkinBean skinState) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("settingSkinDrawable", skinState.getDrawableId());
        edit.putInt("settingSkinType", skinState.getSkinType());
        // The path is written even for drawable and color skins, and getSkinState reads all three
        // keys back whatever the type.
        edit.putString("settingSkinPath", skinState.getPath());
        edit.apply();
    }

    /**
     * Takes seconds, as isTimeShowRate compares. Storing -1 disables the prompt, and 0 makes the
     * next check restart the 12-hour wait.
     */
    public static void setTimeShowRate(long time) {
        getEditor().putLong("time_show_rate", time).apply();
    }

    public static void setTimedChecked(int timedChecked) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("timedChecked", timedChecked);
        edit.apply();
    }

    public static void setTimedMode(boolean nowStop) {
        SharedPreferences.Editor edit = getEditor();
        edit.putBoolean("timedNowStop", nowStop);
        edit.apply();
    }

    public static void setVirtualizerStrength(int virtualizerStrength) {
        SharedPreferences.Editor edit = getEditor();
        edit.putInt("virtualizerStrength", virtualizerStrength);
        edit.apply();
    }

    public static void setEqualizerState(int band, int level) {
        SharedPreferences.Editor edit = getEditor();
        // The key is built from the band, so only bands 0–4 are read back by getEqualizerState.
        edit.putInt("equalizerState" + band, level);
        edit.apply();
    }

}
