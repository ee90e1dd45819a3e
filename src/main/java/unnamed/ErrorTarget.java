package unnamed;

import java.io.IOException;

/** The context an object encoder writes its fields into: one call per field, in order. */
public interface ErrorTarget {
    ErrorTarget add(Object field, Object value) throws IOException;

    ErrorTarget addLong(Object field, long value) throws IOException;
}
