/*
 * Binding for a category preferences screen holding a toolbar, a describe-categories row with
 * label, switch and separator, and a category list, all passed in through the constructor. No
 * variables are bound, so a binding pass only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;

public final class CategoryPreferenceBinding extends CategoryPreferenceBaseBinding {
    /**
     * Maps each view id to its slot in the bound-views array, from toolbar at 1 through category
     * list at 6.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Nonzero means a binding pass is pending; both methods read and write it under the instance
     * lock.
     */
    public long dirtyFlags;
    @Override
    public final void applyBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingChanges() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public CategoryPreferenceBinding(View root, RecyclerView categoryList, TextView describeCategoriesLabel, ConstraintLayout describeCategoriesRow, View describeCategoriesSeparator, SwitchCompat describeCategoriesSwitch, ConstraintLayout rootLayout, FragmentBinding toolbar) {
        super(root, categoryList, describeCategoriesLabel, describeCategoriesRow, describeCategoriesSeparator, describeCategoriesSwitch, rootLayout, toolbar);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.describe_categories_row, 2);
        sparseIntArray.put(R.id.describe_categories_switch, 3);
        sparseIntArray.put(R.id.describe_categories_label, 4);
        sparseIntArray.put(R.id.describe_categories_separator, 5);
        sparseIntArray.put(R.id.category_list, 6);
    }
}
