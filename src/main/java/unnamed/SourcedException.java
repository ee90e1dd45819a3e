/*
 * Exception carrying a non-null message, position and error cause. The cause is passed to the
 * superclass and also kept here for getSourceError to return.
 */
package unnamed;

import java.util.Objects;

public final class SourcedException extends BaseSourcedException {
    public final InAppPosition source;
    public final ErrorCause cause;

    public SourcedException(String s, InAppPosition source, ErrorCause cause, int flags) {
        super(Objects.requireNonNull(s), Objects.requireNonNull(cause), flags);
        this.source = Objects.requireNonNull(source);
        this.cause = cause;
    }

    @Override
    public final SourceError getSourceError() {
        return cause;
    }
}
