/*
 * Runtime exception that wraps a cause thrown outside Glide, using a fixed message.
 */
package unnamed;

public final class NonGlideException extends RuntimeException {
    public NonGlideException(final Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
