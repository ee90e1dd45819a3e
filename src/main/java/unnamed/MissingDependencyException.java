/*
 * Unsupported-operation error that carries the entry that was not found. Its message is "Missing "
 * followed by that entry, or "Missing null" when the entry is null.
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
    public final DocumentEntry missingKey;

    public MissingDependencyException(DocumentEntry documentEntry) {
        this.missingKey = documentEntry;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.missingKey));
    }
}
