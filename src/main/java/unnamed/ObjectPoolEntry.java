/*
 * Holds a value in a pooled wrapper. obtain takes a recycled entry from a shared deque under that
 * deque's lock, or creates a new one, and then stores the given value. Equality and hashing
 * delegate to the wrapped value.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPoolEntry
{
	public static final ArrayDeque pool;
	public Object value;
	static {
		char[] chars = CharTables.chars;
		pool = new ArrayDeque(0);
	}

	public static ObjectPoolEntry obtain(Object obj)
	{
		ObjectPoolEntry obj2;
		ArrayDeque arrayDeque = pool;
		synchronized (arrayDeque)
		{
			obj2 = (ObjectPoolEntry)arrayDeque.poll();
		}
		// Creation and value assignment happen outside the lock; only the poll is synchronized.
		if (obj2 == null)
			obj2 = new ObjectPoolEntry();
		obj2.value = obj;
		return obj2;
	}

	@Override
	public final boolean equals(Object obj)
	{
		// A null value makes this throw NullPointerException.
		return (obj instanceof ObjectPoolEntry) && this.value.equals(((ObjectPoolEntry) obj).value);
	}

	@Override
	public final int hashCode()
	{
		return this.value.hashCode();
	}
}
