package app.promo;

/**
 * Declares no methods; implementing it adds no obligations.
 */
public interface MarkerInterface {
}
