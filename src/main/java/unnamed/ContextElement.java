/*
 * Singleton key that identifies one element type in a coroutine context.
 */
package unnamed;

public final class ContextElement implements kotlin.coroutines.CoroutineContext.Key {
	public static final ContextElement INSTANCE = new ContextElement();
}
