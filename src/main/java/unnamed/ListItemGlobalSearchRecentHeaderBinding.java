/*
 * Holds the two views of the recent-searches header row, which are found once at construction
 * through an id-to-slot map. No variables are bound, so there is no dirty state to track.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of layout list_item_global_search_recent_header: the "recent" title and its action (clear). */
public final class ListItemGlobalSearchRecentHeaderBinding extends BaseDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The private constructor
     * reads slots 1 and 2; slot 0 is not read here.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.recent_header_title, 1);
        VIEWS_WITH_IDS.put(R.id.recent_header_action, 2);
    }

    public final TextView titleText;
    public final TextViewPlus actionText;

    public ListItemGlobalSearchRecentHeaderBinding(@NonNull View root) {
        // The 3 is the array size, one more than the highest slot (2), so views[2] is in range.
        this(root, mapBindings(root, 3, VIEWS_WITH_IDS));
    }

    private ListItemGlobalSearchRecentHeaderBinding(View root, Object[] views) {
        super(root, null, 0);
        this.titleText = (TextView) views[1];
        this.actionText = (TextViewPlus) views[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void clearDirtyFlags() {
    }

    /**
     * Nothing is bound, so no binding is ever pending.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
