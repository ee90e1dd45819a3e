/*
 * Exception that carries an integer code alongside its message; the one-argument constructor fixes
 * the code at -1, and the others take it from the caller.
 */
package unnamed;

public final class CodedException3 extends ErrorBase {
    public final int code;

    public CodedException3(String message) {
        super(message, 0);
        this.code = -1;
    }

    public CodedException3(int code, String message, CodedException3 cause) {
        super(message, cause);
        this.code = code;
    }

    public CodedException3(int code, String message, int i) {
        super(message, 0);
        this.code = code;
    }

    public CodedException3(int code, String message) {
        super(message);
        this.code = code;
    }
}
