/*
 * Abstract base for a modifiable list with fast indexed access; it adds no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract  class AbstractRandomList2 extends AbstractCollectionBase implements ModifiableList, RandomAccess {
}
