/*
 * Contract for objects that store and return a single ItemData value.
 */
package unnamed;

public interface ItemDataHolder {
    void setItemData(ItemData itemData);

    ItemData getItemData();
}
