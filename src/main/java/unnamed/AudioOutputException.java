/*
 * Checked exception for a failed audio output write; the error code is appended to the message and
 * kept with a recoverable flag.
 */
package unnamed;

public final class AudioOutputException extends Exception {
    public final int errorCode;
    public final boolean isRecoverable;

    public AudioOutputException(int errorCode, boolean isRecoverable) {
        super(CurrencyFormatter.appendInt(errorCode, "AudioOutput write failed: "));
        this.isRecoverable = isRecoverable;
        this.errorCode = errorCode;
    }
}
