/*
 * Holds a list of context-menu components, with a shared EMPTY instance; toString prints each
 * component on its own tab-indented line and never truncates the list.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TextContextMenuData {
    public static final TextContextMenuData EMPTY = new TextContextMenuData(CollectionsKt.emptyList());
    public final List components;

    public TextContextMenuData(List list) {
        this.components = list;
    }

    @Override
    public final String toString() {
        return "TextContextMenuData(components=" + CollectionsKt.joinToString(this.components, "\n\t", "", "", -1, "...", null) + ')';
    }
}
