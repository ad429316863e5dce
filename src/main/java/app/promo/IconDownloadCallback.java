/*
 * Saves one downloaded icon to the icon directory under its URL's hashed name and tells the promo
 * listeners once the file is complete. PromoManager.loadPromos enqueues one of these for each icon
 * not yet on disk. Failed calls, unsuccessful replies and write errors are dropped without notice,
 * so no refresh is sent for that icon.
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

public final class IconDownloadCallback implements Callback {
    public final Context context;
    public final String url;

    /**
     * The IconCache argument is not stored.
     */
    public IconDownloadCallback(IconCache iconCache, Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            try {
                InputStream byteStream = response.body().byteStream();
                File iconDir = SdkHolder.getIconDir(this.context);
                if (!iconDir.exists()) {
                    iconDir.mkdirs();
                }
                String hashUrl = LinkUtils.hashFileName(this.url);
                // Downloaded into a ".d" file that is renamed only when complete
                File file = new File(iconDir, hashUrl + ".d");
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = byteStream.read(buffer);
                        if (read != -1) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            fileOutputStream.flush();
                            // Completion is judged by matching the written size against the
                            // declared Content-Length. For example, a 2048-byte body with
                            // Content-Length 2048 is renamed and announced, while a short read
                            // leaves the ".d" file in place and sends nothing.
                            if (response.body().contentLength() == file.length()) {
                                file.renameTo(new File(iconDir, hashUrl));
                                PromoManager.notifyDownloaded();
                            }
                            break;
                        }
                    }
                }
            } catch (Exception unused) {
            }
            response.body().close();
        } else if (response != null) {
            response.close();
        }
    }
}
