/*
 * Single-method interface that takes a value and a Kotlin Continuation and returns an Object.
 */
package unnamed;

public interface Emitter {
   Object emit(Object value, kotlin.coroutines.Continuation continuation);
}
