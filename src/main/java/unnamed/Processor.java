/*
 * Single-method contract that produces an object from a Firebase ComponentContainer.
 */
package unnamed;

public interface Processor {
    Object process(final com.google.firebase.components.ComponentContainer binding);
}
