/*
 * Base component that counts itself in the host context when constructed and initializes at most
 * once. initialize runs doInitialize. A false result marks the component initialized and
 * increments the host's init counter. A true result leaves it uninitialized, so it can be retried.
 * A call after success only warns, as does checkInitialized before success.
 */
package unnamed;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;

    public InitializableComponent(ComponentContext context) {
        super(context);
        ((ComponentContext) host).activeCount++;
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (!this.initialized) {
            if (!doInitialize()) {
                ((ComponentContext) this.host).initCount.incrementAndGet();
                this.initialized = true;
            }
        } else {
            FailureThrower.warn("Can't initialize twice");
        }
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            FailureThrower.warn("Not initialized");
        }
    }
}
