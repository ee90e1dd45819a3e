package unnamed;

public final class CodedException extends StatusException {
    public CodedException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public CodedException(int code, Throwable cause) {
        super(code, cause);
    }

    /**
     * The argument order differs from the other constructors: message comes first and code second.
     */
    public CodedException(String message, int code) {
        super(message, code);
    }
}
