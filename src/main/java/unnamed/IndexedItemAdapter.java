/*
 * Index-based item access for a list: count, lookup by item, item and id by index, and composing
 * the item at an index.
 */
package unnamed;

public interface IndexedItemAdapter {
    int getCount();

    int indexOf(Object obj);

    void bindItem(int index, Object item, androidx.compose.runtime.Composer composer, int flags);

    Object getItem(int index);

    Object getItemId(int index);
}
