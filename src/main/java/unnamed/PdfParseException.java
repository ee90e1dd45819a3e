/*
 * Checked exception that carries a message plus a reason object for the caller to inspect.
 */
package unnamed;

public final class PdfParseException extends Exception {
    public final Player reason;

    public PdfParseException(String message, Player reason) {
        super(message);
        this.reason = reason;
    }
}
