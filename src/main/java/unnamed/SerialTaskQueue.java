/*
 * Holds the state for a task queue: a running flag, a dispatcher, a callback handler, a lock
 * object and a list of pending tasks.
 */
package unnamed;

public final class SerialTaskQueue {
    public boolean isRunning;
    public final TextFieldImeHandler dispatcher;
    public final NestedScrollCallback callbackHandler;
    public final Object lock;
    public final ActionList pendingTasks;

    public SerialTaskQueue(TextFieldImeHandler dispatcher2, NestedScrollCallback callbackHandler2) {
        this.dispatcher = dispatcher2;
        this.callbackHandler = callbackHandler2;
        this.lock = new Object();
        // The pending list starts with room for 16 weak references.
        this.pendingTasks = new ActionList(new WeakObjectRef[16]);
    }
}
