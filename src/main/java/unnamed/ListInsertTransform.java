/*
 * Inserts a list of items into an ItemSink at consecutive indices, reading the start offset from
 * holder slot 0 and the list from slot 1.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ListInsertTransform extends BaseTransform {
    public static final ListInsertTransform DEFAULT = new ListInsertTransform(0, 2, 1);

    public ListInsertTransform(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(MapperHolder holder, ItemSink sink, MessageState state, InfoTipViews views, NotificationRepository repository) {
        int offset = ((OffsetHolder) holder.get(0)).offset;
        List list = (List) holder.get(1);
        int size = ((Collection) list).size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            // Offset 3 with items a, b puts a at 3 and b at 4, each followed by onAdded for that
            // index; an empty list adds nothing.
            int index = offset + i;
            sink.add(index, obj);
            sink.onAdded(index, obj);
        }
    }
}
