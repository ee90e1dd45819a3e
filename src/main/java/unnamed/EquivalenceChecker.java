/*
 * Single-method contract that decides whether two objects count as equivalent.
 */
package unnamed;

public interface EquivalenceChecker {
    boolean isEquivalent(Object first, Object second);
}
