/*
 * A cancellation exception whose fillInStackTrace installs the shared empty stack from LogUtil and
 * returns itself without calling the superclass, so creating one never captures the call stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LightCancellationException extends CancellationException {
    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(LogUtil.EMPTY_STACK);
        return this;
    }

    public LightCancellationException(String str) {
        super(str);
    }
}
