/*
 * Three label strings for the rate dialog: title, later button and OK button.
 */
package app.promo;

public final class RateTexts {
    public String title = "";
    public String laterText = "";
    public String okText = "";
    public RateTexts(String title, String laterText, String okText) { this.title = title; this.laterText = laterText; this.okText = okText; }
}
