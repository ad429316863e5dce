/*
 * Receives the Play install referrer result for one connection. It saves the referrer string as
 * the raw referrer, using "self" when the string is empty, and then sends it. It closes the
 * connection in every case.
 */
package app.promo;

import android.content.Context;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.sdk.core.util.SdkHolder;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final Context context;

    /**
     * Created in SdkInitializer.start just before startConnection, with the same client it has to
     * end.
     */
    public ReferrerStateListener(InstallReferrerClient installReferrerClient, Context context) {
        this.client = installReferrerClient;
        this.context = context;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // Codes other than OK store nothing, so the next start queries again.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                String installReferrer = this.client.getInstallReferrer().getInstallReferrer();
                // Because an empty or null referrer is stored as "self", a read that completes
                // under OK leaves a non-empty value, and start then stops querying.
                String referrer = "self";
                if (!TextUtils.isEmpty(installReferrer)) {
                    referrer = installReferrer;
                }
                SdkHolder.getPreferences(this.context).setRawReferrer(referrer);
                SdkHolder.sendReferrer(this.context);
            } catch (Exception unused) {
            }
        }
        this.client.endConnection();
    }
}
