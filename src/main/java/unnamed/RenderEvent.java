package unnamed;

/**
 * A job for an SDK task handler: the tag names it in logs and, for a synchronous job, keeps a
 * second job with the same tag from being queued while the first is pending.
 */
public final class RenderEvent {
    public final String tag;
    public final boolean isSynchronous;
    public final Runnable runnable;

    public RenderEvent(String tag, boolean isSynchronous, Runnable runnable) {
        this.tag = tag;
        this.isSynchronous = isSynchronous;
        this.runnable = runnable;
    }

    @Override
    public String toString() {
        return "Job(tag=" + tag + ", isSynchronous=" + isSynchronous + ')';
    }
}
