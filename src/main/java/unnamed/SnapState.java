/*
 * Mutable holder for a RecyclerView with its position, offset, scroll state and pending flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapState {
    public RecyclerView recyclerView;
    public int position;
    public int offset;
    public int scrollState;
    public boolean isPending;
}
