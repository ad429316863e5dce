package app.promo;

/**
 * An entry of PromoManager.listeners. It declares no methods: PromoManager reaches the gift
 * dialog through GiftDialogFragment.PromoLoadListener.
 */
public interface PromoListener {
}
