/*
 * Immutable pair of an ItemNode and its ItemBounds; the constructor does not check either for
 * null.
 */
package unnamed;

public final class ResultPair {
    public final ItemNode first;
    public final ItemBounds second;

    public ResultPair(ItemNode first, ItemBounds second) {
        this.first = first;
        this.second = second;
    }
}
