package co.belrabex.hypersnapsdk.utils;

import android.text.Html;
import android.text.Spanned;

import co.belrabex.hypersnapsdk.model.HVJSONObject;

/** Picks a screen text: the caller's custom text (by its key, then by the text-config key), else the default. */
public final class TextConfigUtils {
    private TextConfigUtils() {
    }

    public static Spanned getText(HVJSONObject customTexts, String customKey, String textConfigKey, String defaultText) {
        String text = null;
        if (customTexts != null) {
            text = customTexts.getText(customKey);
            if (text == null) {
                text = customTexts.getText(textConfigKey);
            }
        }
        if (text == null) {
            text = defaultText != null ? defaultText : "";
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The same pick with no default: an empty text when neither key has one. */
    public static Spanned getText(HVJSONObject customTexts, String customKey, String textConfigKey) {
        return getText(customTexts, customKey, textConfigKey, null);
    }
}
