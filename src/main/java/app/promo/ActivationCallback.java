/*
 * Handles the HTTP reply to a referrer report and records success in preferences. Only a 2xx reply
 * whose JSON body has a code field of 200 marks the referrer as sent; failures, other codes and
 * unreadable bodies leave the flag unset.
 */
package app.promo;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.sdk.core.util.SdkHolder;

public final class ActivationCallback implements Callback {
    public final Context context;

    public ActivationCallback(Context context) { this.context = context; }

    @Override public void onFailure(Call call, IOException e) { }

    @Override
    public void onResponse(Call call, Response response) {
        // A missing or unsuccessful response is closed here, because the body is never read on
        // this path.
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            return;
        }
        // Reading the body with string() consumes and closes it; a null body, invalid JSON or an
        // empty body, which makes resp null, throws and is swallowed below.
        try {
            String body = response.body().string();
            Gson g = new Gson();
            ApiResponse resp = g.fromJson(body, ApiResponse.class);
            if (resp.code == 200) {
                SdkHolder.getPreferences(context).markReferrerSent();
            }
        } catch (Exception ignored) {}
    }
}
