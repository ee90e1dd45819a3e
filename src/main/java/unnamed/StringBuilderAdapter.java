/*
 * JSON adapter that maps string values to StringBuilder and back. A JSON null is read as null, and
 * a null builder is written as a null value.
 */
package unnamed;

public class StringBuilderAdapter extends BaseTypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader moves past it.
            jsonReader.nextNull();
            return null;
        }
        return new StringBuilder(jsonReader.nextString());
    }

    @Override
    public final void write(JsonWriter3 jsonWriter, Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        jsonWriter.value(sb == null ? null : sb.toString());
    }
}
