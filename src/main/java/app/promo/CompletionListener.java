package app.promo;

/**
 * Told when a cached file is ready.
 */
public interface CompletionListener {
    void onComplete();
}
