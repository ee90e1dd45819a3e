/*
 * Error type that passes its message string straight to the ErrorBase constructor.
 */
package unnamed;

public final class ExceptionWithMessage extends ErrorBase {
    public ExceptionWithMessage(String str) {
        super(str);
    }
}
