/*
 * A mutable, serializable holder for one long, which prints as its value.
 */
package unnamed;

import java.io.Serializable;

public final class LongWrapper implements Serializable {

    public long value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
