package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads dates for the API's Gson when they come either as epoch milliseconds (a number or a
 * numeric string) or as the server's text form (yyyy-MM-dd'T'HH:mm:ss+Z). It only deserializes:
 * registered after DateAdapter(0), Gson lets it read and leaves writing to that adapter.
 * A JSON null is turned into null by Gson before this is called.
 */
public final class DefaultDateAdapter implements JsonDeserializer<Date> {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss+Z";

    public DefaultDateAdapter() {
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonPrimitive()) {
            throw new JsonParseException("Expected a date but was " + json);
        }
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isNumber()) {
            return new Date(value.getAsLong());
        }
        String text = value.getAsString();
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            try {
                return new Date(Long.parseLong(text.trim()));
            } catch (NumberFormatException ignored) {
                throw new JsonParseException("Bad date '" + text + "'", e);
            }
        }
    }
}
