/*
 * IOException wrapper that passes an int status, the cause and a message straight to its base
 * class.
 */
package unnamed;

import java.io.IOException;

public final class StatusIoException extends StatusIoExceptionBase {
    public StatusIoException(int i, IOException iOException, String str) {
        super(i, iOException, str);
    }
}
