package unnamed;

import kotlin.collections.CollectionsKt;

public final class ViewportState {
    public int index;
    public ViewportSnapshot snapshot;
    public boolean loading;
    public int pageCount;
    public float scale;

    // Index just after the last item, or just before the first one.
    public static int adjacentIndex(ListState listState, boolean isNext) {
        // Reads each item's own index field, not its list position, so gaps in numbering carry
        // through.
        return isNext ? ((ListItem) CollectionsKt.I(listState.items)).index + 1 : ((ListItem) CollectionsKt.z(listState.items)).index - 1;
    }
}
