/*
 * Kotlin function type that takes four arguments and returns one result.
 */
package unnamed;

public interface QuadFunction extends kotlin.Function {
    Object invoke(Object param1, Object param2, Object param3, Object param4);
}
