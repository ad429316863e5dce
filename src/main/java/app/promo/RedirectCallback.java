/*
 * Resolves a link once and opens the result. A 302 reply sends the user to its Location header;
 * any other reply, or a failed call, opens the starting URL. Both paths hide the progress spinner
 * first.
 */
package app.promo;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.sdk.core.util.SdkHolder;

public final class RedirectCallback implements Callback {
    public final Context context;
    public final String initialUrl;

    public RedirectCallback(Context context, String initialUrl) {
        this.context = context;
        this.initialUrl = initialUrl;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // On network failure the starting URL is still opened, so the user always gets a link.
        SdkHolder.getProgressDialog().dismissProgress();
        LinkUtils.openLink(context, initialUrl);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String target = initialUrl;
        // Only 302 is followed; for example, a 301 or 200 reply opens initialUrl, and a 302
        // without Location also falls back to it.
        if (response != null && response.code() == 302) {
            target = response.header("Location", initialUrl);
        }
        if (response != null) response.close();
        SdkHolder.getProgressDialog().dismissProgress();
        LinkUtils.openLink(context, target);
    }
}
