/*
 * Immutable pair of an Owner and an int index.
 */
package unnamed;

public final class IndexedOwner {

    public final Owner owner;
    public final int index;

    public IndexedOwner(Owner owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
