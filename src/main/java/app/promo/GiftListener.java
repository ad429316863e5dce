/*
 * Reacts to the gift dialog's load result: it hides the progress spinner, shows the held dialog on
 * success, and passes the outcome on to the holder's listener if one is set.
 */
package app.promo;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bratelio.sdk.BrateLio;

import app.sdk.core.util.SdkHolder;

public final class GiftListener implements BrateLio.GiftDialogListener {
    public final GiftDialogHolder holder;
    public final Context context;

    public GiftListener(GiftDialogHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onShow(boolean succeeded) {
        SdkHolder.getProgressDialog().dismissProgress();
        if (succeeded) {
            // The context must be an AppCompatActivity, or the cast throws; the fragment is added
            // with the tag "bratelio_gift_dialog".
            holder.dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "bratelio_gift_dialog");
            if (holder.listener != null) holder.listener.onShow(true);
        } else {
            if (holder.listener != null) holder.listener.onShow(false);
        }
    }
}
