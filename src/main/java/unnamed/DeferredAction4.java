package unnamed;

public abstract class DeferredAction4 {
    public abstract void execute();
    /**
     * Optional hook. Subclasses that need no setup leave it empty.
     */
    public void prepare() {
    }
}
