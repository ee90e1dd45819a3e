/*
 * Single suspending operation that takes a Kotlin Continuation and returns an Object.
 */
package unnamed;

public interface SuspendProvider {
    Object fillKeep(kotlin.coroutines.Continuation continuation);
}
