/*
 * Streams a downloaded ad file into the cache directory under a hashed name with a ".d" suffix.
 * The file gets its final name only when its length matches the reported content length. Only then
 * is the owner's current completion listener called, so UrlCacheState.isCached treats a file as
 * present once it is whole.
 */
package app.promo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.sdk.core.util.SdkHolder;

public final class FileDownloadCallback implements Callback {
    public final Context context;
    public final String url;
    public final UrlCacheState owner;

    public FileDownloadCallback(UrlCacheState owner, Context context, String url) {
        this.owner = owner;
        this.context = context;
        this.url = url;
    }

    @Override public void onFailure(Call call, IOException e) { }

    @Override
    public void onResponse(Call call, Response response) {
        // Failed or non-2xx responses are closed and produce no file and no completion call.
        if (response == null || !response.isSuccessful()) {
            if (response != null) response.close();
            return;
        }
        try {
            InputStream input = response.body().byteStream();
            File storageDir = SdkHolder.getCacheDir(context);
            // Creates the cache directory on first use so the FileOutputStream below can open its
            // file.
            if (!storageDir.exists()) storageDir.mkdirs();
            String md5 = LinkUtils.hashFileName(url);
            // Writing under the ".d" name keeps a partial file from matching the hashed name that
            // isCached looks for.
            File tempFilePath = new File(storageDir, md5 + ".d");
            try (FileOutputStream fos = new FileOutputStream(tempFilePath)) {
                int len;
                byte[] buff = new byte[8192];
                while ((len = input.read(buff)) != -1) fos.write(buff, 0, len);
                fos.flush();
            }
            // only a complete download replaces the temporary name
            if (response.body().contentLength() == tempFilePath.length()) {
                tempFilePath.renameTo(new File(storageDir, md5));
                // The listener is read from the owner at completion time, so a callback replaced
                // after the request started is the one called.
                CompletionListener cb = owner.callback;
                if (cb != null) cb.onComplete();
            }
        } catch (Exception ignored) {}
        // Closes the body after success and after caught exceptions alike; the stream is read from
        // this same body.
        response.body().close();
    }
}
