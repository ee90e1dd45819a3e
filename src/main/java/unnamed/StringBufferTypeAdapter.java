/*
 * Converts JSON strings to StringBuffer and back; a JSON null reads as null, and a null buffer is
 * written through value(null).
 */
package unnamed;

public class StringBufferTypeAdapter extends BaseTypeAdapter {

    @Override
    public final Object read(JsonReader reader) {
        if (reader.peek() == JsonToken.NULL) {
            // nextNull consumes the null token so that the reader moves past it.
            reader.nextNull();
            return null;
        } else {
            String value = reader.nextString();
            return new StringBuffer(value);
        }
    }

    @Override
    public final void write(JsonWriter3 jsonWriter, Object value) {
        StringBuffer buffer = (StringBuffer) value;
        jsonWriter.value(buffer == null ? null : buffer.toString());
    }
}
