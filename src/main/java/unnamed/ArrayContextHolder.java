/*
 * Holds a coroutine context, two arrays of length i (values and jobs) that start filled with null,
 * and an index that starts at 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ArrayContextHolder {
    public final CoroutineContext context;
    public final Object[] values;
    public final ContextElement[] jobs;
    public int index;

    public ArrayContextHolder(int i, CoroutineContext arg) {
        this.context = arg;
        this.values = new Object[i];
        this.jobs = new ContextElement[i];
    }
}
