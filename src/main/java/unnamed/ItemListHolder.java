/*
 * Holds a mutable score and a list of items, and renders them as text.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder {
    public int score;
    public ArrayList items;

    public ItemListHolder() {
        super();
        this.score = 0;
        // The list starts null and must be assigned before toString is called, or size() throws
        // NullPointerException.
        this.items = null;
    }

    public final void raiseScore() {
        // Each call adds 1000, so three calls from a new holder give 3000.
        this.score += 1000;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        ArrayList items = this.items;
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object item = items.get(i);
            i++;
            // Each entry is followed by a single space, and the bracketed score is appended after
            // the last one.
            builder.append((ItemEntry) item);
            builder.append(' ');
        }
        return TextBuilders.appendAndClose(builder.append('['), score, ']');
    }
}
