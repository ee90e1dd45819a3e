/*
 * Single-method interface for anything that can supply one value through get2.
 */
package unnamed;

public interface ValueProvider {
    Object get2();
}
