package com.britetec.utils;

import static com.britetec.utils.AdManager.CODE_AD_CLOSED;
import static com.britetec.utils.AdManager.CODE_AD_NOT_SHOWED;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.promo.ConfigStore;

/**
 * AdManager with the real ads SDK, offline: no ad ever loads here, so the SDK's load failures and
 * an ad's close are the calls it makes on the slots' listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new ArrayList<>();

    private AdManager interstitials(String flag) {
        new ConfigStore(context).putConfig("ad_interval_flag", flag);
        new ConfigStore(context).putConfig("ad_interval_time", "60");
        MobileAds.initialize(context);
        AdManager manager = new AdManager();
        manager.initInterstitialAds(context, "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002", "ca-app-pub-0000000000000000/0000000003");
        return manager;
    }

    @Test
    public void showAlwaysCallsBackWhetherTheAdShowsFailsOrIsTooSoon() {
        AdManager manager = interstitials("1");
        assertEquals(60, manager.intervalTimeSec);
        assertEquals(3, manager.interstitialAds.size());
        // Nothing loaded: told at once.
        manager.showInterstitialAd(true, codes::add);
        // A shown ad's close reports to the latest request.
        manager.interstitialAds.get(0).getAdListener().onAdClosed();
        // Within the configured interval no ad is tried.
        manager.showInterstitialAd(false, codes::add);
        assertEquals(Arrays.asList(CODE_AD_NOT_SHOWED, CODE_AD_CLOSED, CODE_AD_NOT_SHOWED), codes);

        // A flag other than "1" leaves the slots empty, and every request is told at once.
        AdManager off = interstitials("0");
        assertEquals(0, off.interstitialAds.size());
        off.showInterstitialAd(true, codes::add);
        assertEquals(4, codes.size());
        assertEquals(CODE_AD_NOT_SHOWED, (int) codes.get(3));
    }

    @Test
    public void loadFailuresMoveOnThroughTheSlotsUntilAShowRequestStartsAgain() {
        AdManager manager = interstitials("1");
        manager.interstitialAds.get(0).getAdListener().onAdFailedToLoad(2);
        assertEquals(1, manager.retryIndex);
        manager.interstitialAds.get(1).getAdListener().onAdFailedToLoad(2);
        manager.interstitialAds.get(2).getAdListener().onAdFailedToLoad(2);
        assertEquals(2, manager.retryIndex);
        manager.showInterstitialAd(false, codes::add);
        assertEquals(0, manager.retryIndex);
        assertEquals(Arrays.asList(CODE_AD_NOT_SHOWED), codes);
    }
}
