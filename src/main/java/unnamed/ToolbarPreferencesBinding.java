/*
 * Data binding for a toolbar-and-preferences-list layout with no binding variables. The
 * constructor looks up six views through the id map, keeps the root, toolbar, back button, title
 * and list, and requests one binding pass. Because there are no expressions, executing bindings
 * only marks the binding clean.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class ToolbarPreferencesBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the array filled by mapBindings. Slot 0 is the root view, which has no
     * id entry.
     */
    public static final SparseIntArray viewIdMap;
    public final TextViewPlus backButton;
    /**
     * 1 means a binding pass is pending and 0 means none; it is read and written only while
     * holding this object's lock.
     */
    public long dirtyFlags;
    public final RecyclerView preferencesList;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView titleText;

    static {
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.toolbar, 1);
        ids.put(R.id.toolbar_button_back, 2);
        ids.put(R.id.toolbar_title, 3);
        ids.put(R.id.list_container, 4);
        ids.put(R.id.preferences_list_view, 5);
        viewIdMap = ids;
    }

    public ToolbarPreferencesBinding(View view) {
        super((Object) null, view, 0);
        // 6 is the slot count: the root in slot 0 plus the five ids above, so views[5] is the
        // preferences_list_view view.
        Object[] views = mapBindings(null, view, 6, null, viewIdMap);
        ConstraintLayout root = (ConstraintLayout)views[0];
        ConstraintLayout listContainer = (ConstraintLayout)views[4];
        RecyclerView list = (RecyclerView)views[5];
        Toolbar bar = (Toolbar)views[1];
        TextViewPlus back = (TextViewPlus)views[2];
        TextView title = (TextView)views[3];
        this.rootLayout = root;
        this.preferencesList = list;
        this.toolbar = bar;
        this.backButton = back;
        this.titleText = title;
        this.dirtyFlags = -1L;
        // setRootTag then registers this binding on the root view so it can be found from that
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // Schedules executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since the layout declares no variables.
        return false;
    }
}
