/*
 * Holds one process-wide value, built by the given task on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder3 {
   public static final Lazy lazyValue = LazyKt.lazy(new ClearTask(28));
}
