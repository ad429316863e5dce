package app.promo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback that ignores both outcomes; a response is only closed.
 */
public final class IgnoreCallback implements Callback {
    @Override public void onFailure(Call call, IOException e) { }
    @Override public void onResponse(Call call, Response response) { response.close(); }
}
