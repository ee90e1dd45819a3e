/*
 * An IOException that carries a message together with its cause.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends IOException {
    public WrappedIoException(String str, Throwable cause) {
        super(str, cause);
    }
}
