/*
 * Reads and writes BigInteger JSON values. A JSON null reads as null; any other token is read as a
 * string, validated, then parsed. Writing hands the value straight to the writer.
 */
package unnamed;

import java.math.BigInteger;

public class BigIntegerAdapter extends BaseTypeAdapter {
	@Override
	public final Object read(JsonReader reader) {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		} else {
			String text = reader.nextString();
			try {
				NumberInputCheck.validate(text);
				return new BigInteger(text);
			} catch (NumberFormatException e) {
				// Bad input becomes a CodedException that carries the text, the reader's path and
				// the parse error as its cause.
				throw new CodedException(8, StringBuilders.concat("Failed parsing '", text, "' as BigInteger; at path ").append(reader.getPath()).toString(), (Throwable) e);
			}
		}
	}

	@Override
	public final void write(JsonWriter3 out, Object value) {
		BigInteger bigInteger = (BigInteger) value;
		out.value(bigInteger);
	}
}
