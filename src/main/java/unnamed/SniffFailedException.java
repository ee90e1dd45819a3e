/*
 * Exception that lists the individual sniff failures behind it. The list is copied into an
 * ImmutableList at construction.
 */
package unnamed;

public final class SniffFailedException extends BaseSniffException {
    public final ImmutableList sniffFailures;

    public SniffFailedException(String str, RegularImmutableList regularImmutableList) {
        super(str, null, false, 1);
        this.sniffFailures = ImmutableList.copyOfCollection(regularImmutableList);
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        String message = super.getMessage();
        // An empty list leaves the base message unchanged. Otherwise a new line, "sniff failures:
        // " and the list's string form are appended.
        if (this.sniffFailures.isEmpty()) {
            return message;
        }
        return message + "\nsniff failures: " + this.sniffFailures;
    }
}
