package co.belrabex.hypersnapsdk.utils;

/** String checks used by the capture SDK. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" and text that is only whitespace. */
    public static boolean isEmptyOrNull(String value) {
        return value == null || value.trim().isEmpty();
    }
}
