/*
 * Abstract base that adds the random-access and immutable-collection marker interfaces to the
 * collection base.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends AbstractCollectionBase implements RandomAccess, ImmutableCollectionMarker {
}
