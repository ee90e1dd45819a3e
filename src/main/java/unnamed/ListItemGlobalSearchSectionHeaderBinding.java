/*
 * Finds the title and count views of a search-result section header once, through an id-to-slot
 * map, and keeps them as final fields. It binds no variables and tracks no dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldaria.wazirx.R;

/** Binding of layout list_item_global_search_section_header: a result section's title and count. */
public final class ListItemGlobalSearchSectionHeaderBinding extends BaseDataBinding {
    /**
     * Slots 1 and 2 match the casts in the private constructor; changing a slot here without
     * changing its cast breaks the lookup.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.section_header_title, 1);
        VIEWS_WITH_IDS.put(R.id.section_header_count, 2);
    }

    public final TextView titleText;
    public final TextView countText;

    public ListItemGlobalSearchSectionHeaderBinding(@NonNull View root) {
        // Array size 3 covers slots 0 to 2.
        this(root, mapBindings(root, 3, VIEWS_WITH_IDS));
    }

    private ListItemGlobalSearchSectionHeaderBinding(View root, Object[] views) {
        super(root, null, 0);
        this.titleText = (TextView) views[1];
        this.countText = (TextView) views[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void clearDirtyFlags() {
    }

    /**
     * Always false, because there is nothing to rebind.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
