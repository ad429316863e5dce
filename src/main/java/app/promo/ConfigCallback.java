/*
 * Handles the reply to the startup config request. A failed call, an unsuccessful status or a body
 * that cannot be parsed all report failure to the promo listeners. A parsed reply saves its
 * key/value configs into the SDK store, then hands over the video ad list and after it the icon ad
 * list.
 */
package app.promo;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.sdk.core.util.SdkHolder;

/**
 * Stores each config entry, hands video ads to VideoAdManager and icon ads to PromoManager.
 */
public final class ConfigCallback implements Callback {
    public final Context context;

    /**
     * The initializer argument is not kept; only the context is stored, for the store and ad
     * lookups.
     */
    public ConfigCallback(SdkInitializer sdkInitializer, Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        PromoManager.notifyFailed();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            PromoManager.notifyFailed();
            if (response != null) response.close();
            return;
        }
        try {
            // Gson returns null for empty input, so an empty body fails on the field access below
            // and is reported as a failure by the catch.
            String body = response.body().string();
            ConfigResponse configResponse = new Gson().fromJson(body, ConfigResponse.class);
            // a reply without config entries keeps the stored ones and still loads the ads
            if (configResponse.configs != null) {
                for (ConfigEntry configEntry : configResponse.configs) {
                    SdkHolder.getStore(this.context).putConfig(configEntry.key, configEntry.value);
                }
            }
            VideoAdManager.setAds(this.context, configResponse.videoAds);
            PromoManager.loadPromos(this.context, configResponse.iconAds);
        } catch (Exception unused) {
            PromoManager.notifyFailed();
        }
        response.body().close();
    }
}
