package unnamed;

public interface SuspendProvider {
    /**
     * A single method that takes the caller's continuation.
     */
    Object fillKeep(Continuation3 continuation);
}
