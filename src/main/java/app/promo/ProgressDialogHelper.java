/*
 * Holds at most one spinner progress dialog, which can be shown and later dismissed. A failure to
 * show or dismiss, for example with a finished activity, is caught and ignored.
 */
package app.promo;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogHelper {
    public ProgressDialog dialog;

    /**
     * Does nothing if no dialog was created or it is already hidden.
     */
    public void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    public void showProgress(Context ctx, String message) {
        // Replaces any earlier dialog reference without dismissing it; the new dialog is modal and
        // cannot be cancelled by the user.
        dialog = new ProgressDialog(ctx);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        try {
            dialog.show();
        } catch (Exception ex) {
        }
    }
}
