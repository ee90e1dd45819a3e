/*
 * Type adapter that reads and writes short values, passes null through in both directions, and
 * reports unreadable or out-of-range input as CodedException code 8.
 */
package unnamed;

public class ShortTypeAdapter extends BaseTypeAdapter {
    public ShortTypeAdapter() {
    }

    @Override
    public final Object read(zn6 jsonReader) {
        if (jsonReader.X0() == do6.NULL) {
            jsonReader.G0();
            return null;
        } else {
            int num;
            try {
                num = jsonReader.s0();
            } catch (NumberFormatException e) {
                throw new CodedException(8, e);
            }

            // Values up to 65535 are accepted so unsigned 16-bit numbers still fit
            if (num <= 65535 && num >= Short.MIN_VALUE) {
                // Values above Short.MAX_VALUE wrap on the cast: 65535 becomes -1, and 40000
                // becomes -25536.
                return (short) num;
            } else {
                throw new CodedException(MessageBuilder.surround(num, "Lossy conversion from ", " to short; at path ").append(jsonReader.J()).toString(), 8);
            }
        }
    }

    @Override
    public final void write(JsonWriter3 jsonWriter3, Object value) {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter3.nullValue();
        } else {
            // Writing narrows any Number to short, so an Integer 70000 is written as 4464.
            jsonWriter3.value(number.shortValue());
        }

    }
}
