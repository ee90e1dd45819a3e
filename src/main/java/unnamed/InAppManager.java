package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * A holder whose fields are read by the code that made it, each cast to the type it needs. Kind
 * 14 holds the active-sessions header row: its root, the header title and the log-out-all button.
 */
public final class InAppManager {
    public final Object root;
    public final Object container;
    public final Object header;
    public final Object logoutButton;
    public final int kind;

    /** What a fetch produced, for the holders that carry one. */
    public Object payload;
    public Object emptyState;
    public Object viewPager;
    public Object socket;
    public Object flags;
    /** Where the references it tracks are enqueued once their referents are collected. */
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public InAppManager(Object root, Object container, Object header, Object logoutButton, int kind) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.logoutButton = logoutButton;
        this.kind = kind;
    }

    /** Runs the cleanup of a collected reference and forgets it. */
    public void cleanupReference(java.lang.ref.Reference<?> reference) {
        reference.clear();
        if (reference instanceof Runnable) {
            ((Runnable) reference).run();
        }
    }
}
