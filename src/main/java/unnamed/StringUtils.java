package unnamed;

import android.widget.Button;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Small string helpers shared by the app's screens, its models and the SDK parts it carries.
 */
public final class StringUtils {

    /** Kept for callers that reach the helpers through the single instance. */
    public static final StringUtils instance = new StringUtils();

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtils() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** A new random id, as used for event ids. */
    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /** Joins the parts in order; a null part adds nothing. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** Parses a plain decimal; null for empty or unparsable text. */
    public static BigDecimal parseDecimal(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(trimmed);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Puts each value in place of its "{key}" in the template. */
    public static String fillTemplate(String template, Map<String, String> values) {
        if (template == null) {
            return "";
        }
        String result = template;
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                result = result.replace("{" + entry.getKey() + "}", value);
            }
        }
        return result;
    }

    /** Action buttons show their label as written, not in capitals. */
    public static void setupButton(Button button) {
        if (button != null) {
            button.setAllCaps(false);
        }
    }

    /** A currency code as shown to the user. */
    public static String displayCurrency(String currency) {
        return currency == null ? "" : currency.toUpperCase(Locale.ROOT);
    }

    /** An image cache key that differs per theme, so each theme keeps its own copy. */
    public static String themedImageKey(Object theme, String url) {
        return theme + "_" + url;
    }

    /** The bytes as lower-case hexadecimal text. */
    public static String fromBytes(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int b = data[i] & 0xff;
            out[i * 2] = HEX[b >>> 4];
            out[i * 2 + 1] = HEX[b & 0x0f];
        }
        return new String(out);
    }

    /** True when text[start, end + extra) equals other. */
    public static boolean rangeEquals(int end, int extra, int start, String text, String other) {
        return text.substring(start, end + extra).equals(other);
    }

    /** The unit text from start, singular ("second") when count is one. */
    public static String toCountUnit(int count, int start, String unit) {
        String text = unit.substring(start);
        if (count == 1 && text.endsWith("s")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** Trimmed text, cut to at most maxLength characters; null stays null. */
    public static String truncate(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
