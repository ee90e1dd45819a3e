/*
 * A Collection that can also return its elements as a Set through toSet.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public abstract interface SetBackedCollection extends Collection
{

	public abstract Set toSet();
}
