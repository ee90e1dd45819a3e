/*
 * Orders wrapped values by their text form, lower-cased unless case-sensitive, with null values
 * placed before any text.
 */
package unnamed;

/**
 * Base class for sorting according to a value.
 */
public class SortableValue implements Comparable<SortableValue>, SortableContract {
    public final Object value;
    public final boolean caseSensitive;

    public SortableValue(final Object value, final boolean caseSensitive) {
        this.value = value;
        this.caseSensitive = caseSensitive;
    }

    @Override
    public final Object getValue() {
        return asText();
    }

    @Override
    public String asText() {
        // A null value stays null, so compareTo can place it before any text.
        if (value == null) {
            return null;
        }
        if (caseSensitive) {
            return value.toString();
        }
        // toLowerCase uses the default locale, so case-insensitive order can depend on the device
        // locale.
        return value.toString().toLowerCase();
    }

    @Override
    public final int compareTo(final SortableValue another) {
        final String thisValue = asText();
        final String anotherValue = another.asText();
        // Two nulls compare as 0, null against text as -1 and text against null as 1; otherwise
        // String.compareTo decides, so in case-insensitive mode "Abc" against "abd" compares "abc"
        // with "abd" and gives -1.
        return thisValue == null
                ? (anotherValue == null ? 0 : -1)
                : anotherValue == null ? 1 : thisValue.compareTo(anotherValue);
    }
}
