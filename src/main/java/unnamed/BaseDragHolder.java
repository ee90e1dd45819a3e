/*
 * Base view holder for draggable rows, holding a drag state and requiring bind(DragHolderItem).
 */
package unnamed;

import android.view.View;

public abstract class BaseDragHolder extends BaseViewHolder {

    public DragHolderState state;

    public BaseDragHolder(View view) {
        super(view);
    }

    public abstract void bind(DragHolderItem item);
}
