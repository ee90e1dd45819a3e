/*
 * Provides a value for a continuation state, reports whether the source is active, and accepts a
 * listener and a change callback.
 */
package unnamed;

public interface ValueSource {

    Object getValue(ContinuationState continuationWrapper);

    void setListener(ValueListener valueListener);

    boolean isActive();

    void setCallback(ChangeCallback changeCallback);
}
