package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding of layout/activity_crypto_categories (the category preferences screen): the
 * category list, the "describe categories" row with its label, switch and separator, the root
 * layout and the included toolbar. CategoryPreferenceBinding supplies the binding steps.
 */
public abstract class CategoryPreferenceBaseBinding extends ViewDataBinding {
    public final RecyclerView categoryList;
    public final TextView describeCategoriesLabel;
    public final ConstraintLayout describeCategoriesRow;
    public final View describeCategoriesSeparator;
    public final SwitchCompat describeCategoriesSwitch;
    public final ConstraintLayout rootLayout;
    public final FragmentBinding toolbar;

    protected CategoryPreferenceBaseBinding(View root, RecyclerView categoryList, TextView describeCategoriesLabel,
            ConstraintLayout describeCategoriesRow, View describeCategoriesSeparator, SwitchCompat describeCategoriesSwitch,
            ConstraintLayout rootLayout, FragmentBinding toolbar) {
        super((DataBindingComponent) null, root, 0);
        this.categoryList = categoryList;
        this.describeCategoriesLabel = describeCategoriesLabel;
        this.describeCategoriesRow = describeCategoriesRow;
        this.describeCategoriesSeparator = describeCategoriesSeparator;
        this.describeCategoriesSwitch = describeCategoriesSwitch;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    /** Runs the pending bindings (there are no variables, so it only clears the dirty state). */
    public abstract void applyBindings();

    public abstract boolean hasPendingChanges();

    /** Tags the root view with this binding (public so the binder mapper can call it). */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
        applyBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return hasPendingChanges();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
