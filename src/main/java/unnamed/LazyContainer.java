/*
 * Holds a Kotlin Lazy whose initializer, a TaskWrapper built with 11, runs on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyContainer
{
    public final Lazy lazy;
    
    public LazyContainer() {
        this.lazy = LazyKt.lazy(new TaskWrapper(11));
    }
}
