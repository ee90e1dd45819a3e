/*
 * Checked IOException that carries only a message and no cause.
 */
package unnamed;

import java.io.IOException;

public final class DecodeException2 extends IOException {
    public DecodeException2(String message) {
        super(message);
    }
}
