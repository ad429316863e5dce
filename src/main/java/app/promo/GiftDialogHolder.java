/*
 * Pairs a gift dialog with an optional listener for its show outcome.
 */
package app.promo;

import com.bratelio.sdk.GiftDialogFragment;
import com.bratelio.sdk.BrateLio;

public final class GiftDialogHolder {
    public GiftDialogFragment dialog;
    public BrateLio.GiftDialogListener listener;
}
