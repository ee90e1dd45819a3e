package unnamed;

/**
 * A failed request or check: code (the server's or a negative local one), title and message
 * for the user, errorMessage for the log, and what kind of failure it is.
 */
public class ApiError {

    /** Whether the failure can be retried or needs the user to log in again. */
    public enum ErrorType {
        GENERIC,
        RETRYABLE,
        UNAUTHORIZED
    }

    public int code;
    public String title;
    public String message;
    public String errorMessage;
    public String errorCode;
    public int statusCode;
    public boolean isHandled;
    public ErrorType type = ErrorType.GENERIC;

    public ApiError() {
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The message for the user, else the log message. */
    public String displayMessage() {
        return message != null ? message : errorMessage;
    }

    /** The same error as the popup the screens show. */
    public PopupState toPopupState() {
        PopupState state = new PopupState();
        state.code = code;
        state.title = title;
        state.message = displayMessage();
        return state;
    }

    @Override
    public String toString() {
        return "ApiError(code=" + code + ", title=" + title + ", message=" + message + ", errorMessage=" + errorMessage + ")";
    }
}
