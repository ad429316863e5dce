package com.britetec.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares one file through the system's share sheet. Built with Share2.Builder, for example an
 * audio file: new Share2.Builder(activity).setContentType(ShareContentType.AUDIO)
 * .setShareFileUri(uri).setTitle("Share Music").build().shareBySystem().
 */
public class Share2 {
    public final Activity activity;
    public final String contentType;
    public final Uri shareFileUri;
    public final String title;

    public Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        title = builder.title;
    }

    /**
     * Opens the chooser with an ACTION_SEND of the file; the chosen app may read the uri.
     */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        public final Activity activity;
        public String contentType = ShareContentType.FILE;
        public Uri shareFileUri;
        public String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(@ShareContentType String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
