/*
 * Parses one JSON element from a reader and turns every parse failure into an exception that
 * carries code 8.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public abstract class JsonElements {
    public static JsonElement2 parseJsonElement(JsonReader reader) {
        // An end of input before the first token means an empty document.
        boolean isEmpty = true;
        try {
            reader.peek();
            isEmpty = false;
            return (JsonElement2) com.google.gson.internal.bind.i.z.b(reader);
        } catch (EOFException e) {
            if (!isEmpty) {
                throw new CodedException(8, e);
            }
            return JsonNull.INSTANCE;
        } catch (JsonFormatException failure) {
            throw new CodedException(8, failure);
        } catch (IOException ex2) {
            // Other I/O failures become FetchException rather than CodedException.
            throw new FetchException(8, ex2);
        } catch (NumberFormatException e3) {
            throw new CodedException(8, e3);
        }
    }
}
