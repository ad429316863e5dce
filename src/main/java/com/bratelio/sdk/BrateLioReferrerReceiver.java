/*
 * Saves the referrer extra from the received broadcast into SDK preferences and then asks
 * SdkHolder to send it on.
 */
package com.bratelio.sdk;

import app.sdk.core.util.SdkHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class BrateLioReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // A missing or empty extra is stored as "self", so a non-empty value is always saved
        // before sending.
        if (TextUtils.isEmpty(referrer)) referrer = "self";
        SdkHolder.getPreferences(context).setRawReferrer(referrer);
        SdkHolder.sendReferrer(context);
    }

}
