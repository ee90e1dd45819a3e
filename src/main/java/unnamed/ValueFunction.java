/*
 * Single-method interface that maps one object to a result value.
 */
package unnamed;

public interface ValueFunction {
    Object applyValue(Object obj);
}
