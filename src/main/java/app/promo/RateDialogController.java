/*
 * Decides whether the rate dialog may be shown and holds its localized texts. The decision reads
 * the user's stored rate click and a configured probability in percent. Once a draw passes, the
 * shown flag blocks further prompts for the life of this object.
 */
package app.promo;

import android.content.Context;

import com.bratelio.sdk.BrateLio;
import com.bratelio.sdk.RateDialogFragment;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.util.SdkHolder;

public final class RateDialogController {
    public boolean shown;
    /**
     * Keyed by language codes such as "en", "zhcn" and "pt"; each entry gives the title, later
     * text and OK text.
     */
    public Map<String, RateTexts> texts = new HashMap<String, RateTexts>() {{
        put("en", new RateTexts("Rate Us", "Later", "OK"));
        put("zhcn", new RateTexts("\u7ed9\u6211\u4eec\u8bc4\u5206", "\u4e0b\u6b21\u5427", "\u597d\u7684"));
        put("zh", new RateTexts("\u7d66\u6211\u5011\u8a55\u5206", "\u4e0b\u6b21\u5427", "\u597d\u7684"));
        put("ru", new RateTexts("\u043e\u0446\u0435\u043d\u0438\u0442\u0435 \u043d\u0430\u0441", "\u043e\u0442\u043c\u0435\u043d\u0430", "\u043e\u043a"));
        put("uk", new RateTexts("\u043e\u0446\u0435\u043d\u0438\u0442\u0435 \u043d\u0430\u0441", "\u043e\u0442\u043c\u0435\u043d\u0430", "\u043e\u043a"));
        put("tr", new RateTexts("Oyla", "Hay\u0131r", "\u015eimdi oyla"));
        put("fr", new RateTexts("\u00c9valuer cette application", "Non, merci", "\u00e9valuer"));
        put("ja", new RateTexts("\u8a55\u4fa1\u3057\u3066\u304f\u3060\u3055\u3044", "\u8a55\u4fa1\u3057\u306a\u3044", "\u8a55\u4fa1\u3059\u308b"));
        put("es", new RateTexts("Eval\u00faanos", "No, Gracias", "Evaluar"));
        put("de", new RateTexts("Stimmen Sie f\u00fcr uns ab", "Sp\u00e4ter", "Jetzt"));
        put("ko", new RateTexts("\uc6b0\ub9ac\uc5d0\uac8c \ubcc4\uc810", "\ub2e4\uc74c\uc5d0", "\uadf8\ub798"));
        put("th", new RateTexts("\u0e42\u0e1b\u0e23\u0e14\u0e0a\u0e48\u0e27\u0e22\u0e1b\u0e23\u0e30\u0e40\u0e21\u0e34\u0e19\u0e1c\u0e25\u0e43\u0e2b\u0e49\u0e40\u0e23\u0e32\u0e14\u0e49\u0e27\u0e22", "\u0e43\u0e19\u0e20\u0e32\u0e22\u0e2b\u0e25\u0e31\u0e07", "\u0e15\u0e01\u0e25\u0e07"));
        put("pt", new RateTexts("D\u00ea-nos escores", "Na pr\u00f3xima vez", "Ok"));
    }};
    public BrateLio.RateDialogListener listener;
    public RateDialogFragment rateDialog;
    /**
     * Keeps the last probability string read from config, or null before the first check.
     */
    public String probability;

    // shown at most once, with the configured percentage, until the user has rated
    public boolean shouldShowRate(Context context) {
        // A stored "yes" disables the prompt for good, since getRateClick reads from preferences.
        boolean clickedYes = SdkHolder.getPreferences(context).getRateClick().equals("yes");
        if (!clickedYes && !shown) {
            // Defaults to "100" when not configured, so an unconfigured app always passes the
            // draw.
            probability = SdkHolder.getConfig(context, "rate_probability", "100");
            // r is 0 to 99, so p of 100 or more always passes, p of 30 passes 30 of 100 draws and 0 none.
            int r = (int) (Math.random() * 100);
            // A non-numeric value makes parseInt throw NumberFormatException out of this method;
            // negative values never pass.
            int p = Integer.parseInt(probability);
            if (r < p) {
                shown = true;
                return true;
            } else return false;
        } else return false;
    }
}
