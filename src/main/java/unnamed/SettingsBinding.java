/*
 * Holds the views of activity_settings, found once by mapBindings in the constructor. With no
 * variables and no observed fields, the binding cycle only tracks one dirty flag. invalidateAll
 * sets that flag and requests a rebind; executeBindings clears it without touching any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/**
 * Data binding of layout/activity_settings: one field per view with an id, no variables.
 */
public class SettingsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array, slots 1 to 6; the array size of 7
     * passed to mapBindings makes room for these indexes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.navigation_bar, 2);
        sViewsWithIds.put(R.id.navigation_button, 3);
        sViewsWithIds.put(R.id.root_layout, 4);
        sViewsWithIds.put(R.id.settings_recycler_view, 5);
        sViewsWithIds.put(R.id.title_text, 6);
    }

    public final LinearLayout layoutRoot;
    public final LinearLayout contentLayout;
    public final Toolbar navigationBar;
    public final TextViewPlus navigationButton;
    public final LinearLayout rootLayout;
    public final RecyclerView settingsRecyclerView;
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    public SettingsBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 7, null, sViewsWithIds));
    }

    private SettingsBinding(View root, Object[] bindings) {
        // The final 0 is the number of observed local fields, which fits onFieldChange never
        // reporting a change.
        super((DataBindingComponent) null, root, 0);
        // The root view itself is stored as layoutRoot, so the layout's top view must be a
        // LinearLayout or this cast fails.
        this.layoutRoot = (LinearLayout) root;
        this.contentLayout = (LinearLayout) bindings[1];
        this.navigationBar = (Toolbar) bindings[2];
        this.navigationButton = (TextViewPlus) bindings[3];
        this.rootLayout = (LinearLayout) bindings[4];
        this.settingsRecyclerView = (RecyclerView) bindings[5];
        this.titleText = (TextView) bindings[6];
        // setRootTag stores this binding on the root view, so later lookups of the binding from
        // that view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit used; hasPendingBindings reports true from here until
            // executeBindings resets the flags to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
