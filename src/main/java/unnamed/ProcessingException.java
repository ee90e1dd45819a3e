/*
 * Checked exception that passes a message and a cause to Exception.
 */
package unnamed;

public final class ProcessingException extends Exception {
    public ProcessingException(String str, Throwable th) {
        super(str, th);
    }
}
