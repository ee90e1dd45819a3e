/*
 * Upload outcome codes, each with a fixed int from getValue, from UNKNOWN as 0 to BACKOFF as 3.
 */
package unnamed;

public enum UploadStatus {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);

    private final int value;

    private UploadStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
