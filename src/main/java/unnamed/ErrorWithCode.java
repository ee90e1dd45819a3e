/*
 * Final error type that passes its message and integer code straight to CodedError.
 */
package unnamed;

public final class ErrorWithCode extends CodedError {
    public ErrorWithCode(String str, int i) {
        super(str, i);
    }
}
