package unnamed;

/**
 * Something running that can be stopped (a stream subscription or a loader).
 */
public abstract class CancelableBase {
    public abstract void cancel();
}
