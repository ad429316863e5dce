package app.promo;

/**
 * A CompletionListener for video ad views: each finished file is a change of the playable ads.
 */
public interface AdChangeListener extends CompletionListener {
    void onAdChanged();

    @Override
    default void onComplete() { onAdChanged(); }
}
