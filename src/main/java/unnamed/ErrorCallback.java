package unnamed;

/**
 * Receives an error reported as a message (the holders that implement it ignore it).
 */
public interface ErrorCallback {
    void onError(String message);
}
