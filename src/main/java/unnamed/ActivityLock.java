package unnamed;

/**
 * A plain lock object, chosen by kind: kind 0 is the shared instance that guards the engagement
 * module's device registration, kind 18 the in-app activity handler's lock. Callers synchronize on
 * the object itself.
 */
public final class ActivityLock {
    /** The shared instance, created once by its first user under a lock on this class. */
    public static volatile ActivityLock instance;

    public final int kind;

    public ActivityLock(int kind) {
        this.kind = kind;
    }
}
