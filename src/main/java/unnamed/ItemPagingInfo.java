/*
 * Adapts a SourceHolder's list layout state to LazyListItemsInfo. It answers item count, last
 * visible index, estimated items per viewport, whether anything is visible, and the scroll index.
 * Each call reads the layout info afresh from the source, so results follow the latest layout.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class ItemPagingInfo implements LazyListItemsInfo {
    public final SourceHolder source;

    public ItemPagingInfo(SourceHolder sourceHolder) {
        this.source = sourceHolder;
    }

    @Override
    public int getItemCount() {
        return this.source.getLayoutInfo().totalItemsCount;
    }

    @Override
    public int getLastIndex() {
        // The index taken from visibleItems is capped at count minus one, so it never exceeds the
        // last real item.
        return Math.min(getItemCount() - 1, ((ListItem) CollectionsKt.I(this.source.getLayoutInfo().visibleItems)).index);
    }

    @Override
    public int getColumnCount() {
        SourceHolder sourceHolder = this.source;
        // With nothing visible there is no size sample, so the count is 0.
        if (sourceHolder.getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        ListState layoutInfo = sourceHolder.getLayoutInfo();
        long viewportSize = layoutInfo.getViewportSize();
        // The viewport size packs width in the high 32 bits and height in the low 32 bits
        int i2 = (int) (layoutInfo.orientation == Orientation2.Vertical ? viewportSize & 4294967295L : viewportSize >> 32);
        int i3 = 0;
        for (Object item : layoutInfo.visibleItems) {
            i3 += ((ListItem) item).size;
        }
        // Average visible item size plus spacing: sizes 40, 50 and 60 with spacing 10 give 50 + 10
        // = 60, and a 300-pixel viewport then fits 5.
        int size = (i3 / layoutInfo.visibleItems.size()) + layoutInfo.spacing;
        // Guards the division below when items and spacing are all zero.
        if (size == 0) {
            return 1;
        }
        int i4 = i2 / size;
        // At least one column is reported whenever something is visible.
        return i4 < 1 ? 1 : i4;
    }

    @Override
    public boolean hasItems() {
        return !this.source.getLayoutInfo().visibleItems.isEmpty();
    }

    @Override
    public int getOffset() {
        // A negative stored index is reported as 0.
        return Math.max(0, ((ParcelableIntState) this.source.scrollPosition.indexState).getIntValue());
    }
}
