/*
 * Declares one transform step that takes a Kotlin coroutine continuation.
 */
package unnamed;

public interface Transformer {
    abstract Object transform(kotlin.coroutines.Continuation continuation);
}
