/*
 * Subclasses NoSuchElementException and adds nothing beyond carrying the given message.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String message) {
        super(message);
    }
}
