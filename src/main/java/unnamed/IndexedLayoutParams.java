/*
 * RecyclerView layout params that carry two extra ints, anchorIndex and extraFlags.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class IndexedLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public int anchorIndex;
    public int extraFlags;

    public IndexedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IndexedLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets anchorIndex to -1; the other constructors leave both fields
        // at Java's default of 0.
        this.anchorIndex = -1;
        this.extraFlags = 0;
    }

    public IndexedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public IndexedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
