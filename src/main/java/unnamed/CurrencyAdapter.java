/*
 * Converts between JSON strings and java.util.Currency objects by their ISO currency codes.
 */
package unnamed;

import java.util.Currency;

public class CurrencyAdapter extends BaseTypeAdapter {
    @Override
    public final Object read(JsonInputReader reader) {
        String value = reader.nextString();

        try {
            return Currency.getInstance(value);
        } catch (IllegalArgumentException e) {
            // A string that is not a valid currency code is rethrown as CodedException with code
            // 8, naming the value and the reader path.
            throw new CodedException(8, StringUtils3.concat("Failed parsing '", value, "' as Currency; at path ").append(reader.getPath()).toString(), e);
        }
    }

    @Override
    public final void write(JsonOutputWriter writer, Object value) {
        writer.value(((Currency)value).getCurrencyCode());
    }
}
