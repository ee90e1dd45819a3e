/*
 * Interface for objects that report a ValueType through getType.
 */
package unnamed;

public interface Typed {
    ValueType getType();
}
