package app.promo;

/**
 * Title and button labels for one rating-dialog language.
 */
public final class RateTexts {
    public String title = "";
    public String laterText = "";
    public String okText = "";
    public RateTexts(String t, String l, String o) { title = t; laterText = l; okText = o; }
}
