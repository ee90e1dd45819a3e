/*
 * Converts Date values to and from JSON for Gson, choosing text or number form by the mode fixed
 * at construction.
 */
package unnamed;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes dates for the API's Gson. Mode 0 uses the server's text form
 * (yyyy-MM-dd'T'HH:mm:ss+Z); any other mode uses epoch milliseconds. Null stays null.
 */
public final class DateAdapter extends TypeAdapter<Date> {
    /**
     * The plus is literal, so it is written, and expected, just before the zone offset that Z
     * produces.
     */
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss+Z";
    public final int mode;

    public DateAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (mode == 0) {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe. It formats in the device's default time zone.
            out.value(new SimpleDateFormat(PATTERN, Locale.US).format(value));
        } else {
            // Epoch milliseconds written as a JSON number.
            out.value(value.getTime());
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (mode != 0) {
            // Gson's nextLong also accepts a numeric string, and throws on a value that is not a
            // number.
            return new Date(in.nextLong());
        }
        String text = in.nextString();
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            // Text that does not match the pattern fails the whole read, and the JSON path is
            // included in the message.
            throw new JsonParseException("Bad date '" + text + "' at " + in.getPath(), e);
        }
    }
}
