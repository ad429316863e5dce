/*
 * A UnifiedNativeAd with fixed content, so tests can hand a loaded ad to the views that show
 * native ads without the SDK loading one. Only the headline, body and call-to-action getters
 * return text. The other content getters return null or false, and the action methods do nothing,
 * so a view bound to it gets those three texts and nothing more.
 */
package com.britetec.utils;

import android.os.Bundle;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.List;

/**
 * A native ad as an AdLoader hands it to AdManager's listener; offline none loads. Only headline,
 * body and call to action are set. The SDK's setNativeAd logs that it is not its own and binds
 * nothing more.
 */
public class LoadedNativeAd extends UnifiedNativeAd {
    /**
     * These three strings are the values NativeAdRowsTest reads back from the bound headline, body
     * and call-to-action views.
     */
    public String getHeadline() { return "Drum Kit"; }
    public String getBody() { return "Play the drums"; }
    public String getCallToAction() { return "Install"; }
    /**
     * Images, icon, advertiser, rating, store and price all come back null, so binder code reached
     * with this ad sees them as absent.
     */
    public List<NativeAd.Image> getImages() { return null; }
    public NativeAd.Image getIcon() { return null; }
    public String getAdvertiser() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public VideoController getVideoController() { return null; }
    public NativeAd.AdChoicesInfo getAdChoicesInfo() { return null; }
    public String getMediationAdapterClassName() { return null; }
    public boolean isCustomMuteThisAdEnabled() { return false; }
    public List<MuteThisAdReason> getMuteThisAdReasons() { return null; }
    /**
     * Mute, click and impression calls are accepted and ignored; recordImpression reports false,
     * as if no impression was recorded.
     */
    public void muteThisAd(MuteThisAdReason reason) { }
    public void setMuteThisAdListener(MuteThisAdListener listener) { }
    public Bundle getExtras() { return null; }
    public void destroy() { }
    public void setUnconfirmedClickListener(UnconfirmedClickListener listener) { }
    public void cancelUnconfirmedClick() { }
    public void enableCustomClickGesture() { }
    public boolean isCustomClickGestureEnabled() { return false; }
    public void recordCustomClickGesture() { }
    public void performClick(Bundle bundle) { }
    public boolean recordImpression(Bundle bundle) { return false; }
    public void reportTouchEvent(Bundle bundle) { }
    public MediaContent getMediaContent() { return null; }
    /**
     * Returns this ad itself wrapped in an ObjectWrapper; it is the one hook here that returns a
     * non-null object.
     */
    protected Object zzjo() { return ObjectWrapper.wrap(this); }
    public Object zzjt() { return null; }
    public ResponseInfo getResponseInfo() { return null; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { }
}
