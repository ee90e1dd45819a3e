package unnamed;

/** Why a job was not accepted by a task handler. */
public final class SubmitFailure {
    public final String tag;
    public final String message;
    public final Throwable cause;

    public SubmitFailure(String tag, String message, Throwable cause) {
        this.tag = tag;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "SubmitFailure(tag=" + tag + ", message=" + message + ", cause=" + cause + ')';
    }
}
