/*
 * Holds one shared set of audio effects attached to a player audio session: equalizer, bass boost,
 * virtualizer and preset reverb. initEqualizer must run first with a session id. It creates all
 * four effects and enables or disables them together from a stored preference. It also caches the
 * band level range and band centre frequencies and, when enabled, reapplies the stored settings.
 * Most setters act only on effects that exist and are enabled; setEqEnabled and the single-band
 * setter skip the enabled check. destroyEqualizer releases whichever effects exist.
 */
package com.britetec.common.exo;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import com.britetec.utils.PreferenceManager;

public class EqualizerManager {
public Equalizer equalizer;
public BassBoost bassBoost;
public Virtualizer virtualizer;
public PresetReverb presetReverb;
public short maxLevel;
public short minLevel;
/**
 * Centre frequency of each band in Hz: getCenterFreq returns milliHertz, so 60000 becomes 60.
 */
public int[] bandFrequencies;

/**
 * The JVM creates the instance when getInstance first loads this holder class.
 */
public static class EqualizerHolder {
    public final static EqualizerManager instance = new EqualizerManager();
}

public static EqualizerManager getInstance() {
    return EqualizerHolder.instance;
}

/**
 * The fields keep their references after release; only a new initEqualizer assigns fresh effects.
 */
public void destroyEqualizer() {
    if (equalizer != null) {
        equalizer.release();
    }
    if (bassBoost != null) {
        bassBoost.release();
    }
    if (virtualizer != null) {
        virtualizer.release();
    }
    if (presetReverb != null) {
        presetReverb.release();
    }
}

public int[] getBands() {
    return bandFrequencies;
}

public short getBassBoost() {
    // Returns 0 both when the effect is missing or disabled and when its strength is 0.
    return (bassBoost != null && bassBoost.getEnabled()) ? bassBoost.getRoundedStrength() : 0;
}

public Equalizer getEqualizer() {
    return equalizer;
}

public short getMaxEqualizer() {
    return equalizer == null ? 0 : maxLevel;
}

public short getMinEqualizer() {
    return equalizer == null ? 0 : minLevel;
}

public Virtualizer getVirtualizer() {
    return virtualizer;
}

public short getVirtualizerStrength() {
    return (virtualizer != null && virtualizer.getEnabled()) ? virtualizer.getRoundedStrength() : 0;
}

public void initEqualizer(int audioSessionId) {
    // Any RuntimeException from creating an effect or reading preferences is swallowed. Fields
    // assigned before the failure stay set.
    try {
        // Integer.MAX_VALUE is the priority requested for control of each effect on this session.
        equalizer = new Equalizer(Integer.MAX_VALUE, audioSessionId);
        bassBoost = new BassBoost(Integer.MAX_VALUE, audioSessionId);
        virtualizer = new Virtualizer(Integer.MAX_VALUE, audioSessionId);
        presetReverb = new PresetReverb(Integer.MAX_VALUE, audioSessionId);
        boolean isEqualizerOpen = PreferenceManager.isEqualizerOpen();
        // Enabling comes before the stored values are applied, because those setters skip disabled
        // effects.
        setEqEnabled(isEqualizerOpen);
        minLevel = equalizer.getBandLevelRange()[0];
        maxLevel = equalizer.getBandLevelRange()[1];
        bandFrequencies = new int[equalizer.getNumberOfBands()];
        for (short i = 0; i < bandFrequencies.length; i++) {
            bandFrequencies[i] = equalizer.getCenterFreq(i) / 1000;
        }

        if (isEqualizerOpen) {
            // The stored percentage is scaled to the 0–1000 strength range: 50 becomes 500.
            setBassBoost((short) (PreferenceManager.getBassBoost() / 100.0F * 1000.0F));
            setEqualizerBandLevel(PreferenceManager.getEqualizerState());
            setVirtualizerStrength((short) (PreferenceManager.getVirtualizerStrength() / 100.0F * 1000.0F));
            // The stored reverb value is used directly as the preset index.
            setPresetReverb((short) (PreferenceManager.getReverb()));
        }
    } catch (RuntimeException ignore) {
    }
}

public void setBassBoost(short strength) {
    if (bassBoost != null && bassBoost.getEnabled()) {
        bassBoost.setStrength(strength);
    }
}

public void setEqEnabled(boolean isOpen) {
    if (virtualizer == null || equalizer == null || bassBoost == null || presetReverb == null) {
        return;
    }
    equalizer.setEnabled(isOpen);
    bassBoost.setEnabled(isOpen);
    virtualizer.setEnabled(isOpen);
    presetReverb.setEnabled(isOpen);
}

public void setEqualizerBandLevel(int[] levels) {
    if (equalizer != null && equalizer.getEnabled() && bandFrequencies != null) {
        for (short i = 0; i < bandFrequencies.length; i++) {
            // levels needs one entry per band; each is multiplied by 100 into millibels (3 →
            // 300) and then narrowed to short.
            equalizer.setBandLevel(i, (short) (levels[i] * 100));
        }
    }
}

public void setEqualizerBandLevel(int step, int level) {
    // Requires initEqualizer to have filled bandFrequencies. Unlike the array overload, this does
    // not check whether the equalizer is enabled.
    if (equalizer != null && step <= bandFrequencies.length) {
        equalizer.setBandLevel((short) step, (short) (level * 100));
    }
}

public void setPresetReverb(short index) {
    if (presetReverb != null && presetReverb.getEnabled()) {
        presetReverb.setPreset(index);
    }
}

public void setVirtualizerStrength(short strength) {
    if (virtualizer != null && virtualizer.getEnabled()) {
        virtualizer.setStrength(strength);
    }
}
}
