package unnamed;

/** A failed request: the HTTP status, the error text, and whether the response could not be parsed. */
public final class HttpError {
    public final int statusCode;
    public final String errorMessage;
    public final boolean isParseError;

    public HttpError(int statusCode, String errorMessage, boolean isParseError) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.isParseError = isParseError;
    }

    @Override
    public String toString() {
        return "HttpError(statusCode=" + statusCode + ", errorMessage=" + errorMessage + ", isParseError=" + isParseError + ')';
    }
}
