/*
 * Contract for an object that reports whether it is active and what its current SourceState is.
 */
package unnamed;

public interface StateSource {
    public abstract boolean isActive();
    public abstract SourceState getState();
}
