/*
 * Subclasses supply execute; prepare is an optional hook that does nothing by default.
 */
package unnamed;

public abstract class PreparableDeferredAction {
    public abstract void execute();
    public void prepare() {
    }
}
