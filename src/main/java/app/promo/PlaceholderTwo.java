package app.promo;

/**
 * Has no members or behavior.
 */
public final class PlaceholderTwo { }
