/*
 * Marks the preferences as registered when a successful HTTP reply carries JSON whose code field
 * is 200. Failed calls, other codes and parse errors leave the flag as it was.
 */
package app.promo;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.sdk.core.util.SdkHolder;

public final class StatusCallback implements Callback {
    public final Context context;

    public StatusCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                if (new Gson().fromJson(response.body().string(), ApiResponse.class).code == 200) {
                    SdkHolder.getPreferences(this.context).markRegistered();
                }
            } catch (Exception unused) {
            }
        } else if (response != null) {
            // Unsuccessful replies are closed here; on the success path, string() reads the body
            // to its end.
            response.close();
        }
    }
}
