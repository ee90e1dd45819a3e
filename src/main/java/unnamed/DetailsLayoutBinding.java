/*
 * Data binding for a details screen that has no bound variables. The constructor finds its views
 * once through mapBindings, binds a nested layout and marks a rebind as pending. pendingFlags
 * records that state under the object's lock: the constructor and invalidateAll set it to 1,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class DetailsLayoutBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots in the array built by mapBindings. Slot 0 holds the root and is not listed.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final LinearLayout detailsContainer;
    public final TextViewPlus detailsIcon;
    public final TextView detailsSubtitle;
    public final TextView detailsTitle;
    public final Button doneButton;

    public final ConstraintLayout rootLayout;
    public final FragmentBinding containerBinding;

    public long pendingFlags;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(com.taldaria.wazirx.R.id.container, 2);
        viewIdMap.put(R.id.details_icon, 3);
        viewIdMap.put(R.id.details_title, 4);
        viewIdMap.put(R.id.details_subtitle, 5);
        viewIdMap.put(R.id.details_container, 6);
        viewIdMap.put(R.id.done_button, 7);
    }

    public DetailsLayoutBinding(View view) {
        super((Object) null, view, 0);

        // 8 is the slot count: the root in slot 0 plus the seven ids in viewIdMap. Each cast below
        // reads the slot its id was put in.
        Object[] bindings = mapBindings(null, view, 8, null, viewIdMap);
        this.detailsContainer = (LinearLayout) bindings[6];
        this.detailsIcon = (TextViewPlus) bindings[3];
        this.detailsSubtitle = (TextView) bindings[5];
        this.detailsTitle = (TextView) bindings[4];
        this.doneButton = (Button) bindings[7];

        this.rootLayout = (ConstraintLayout) bindings[0];

        Object toolbar = bindings[1];
        // Slot 1 is null when the view tree lacks that id, and containerBinding is then null too.
        this.containerBinding = toolbar != null ? FragmentBinding.bind((View) toolbar) : null;

        this.pendingFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);

        synchronized (this) {
            this.pendingFlags = 1L;
        }

        // requestRebind schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so this only clears the pending state that
            // hasPendingBindings checks.
            this.pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports whether any bind is still pending. It reads under the same lock that invalidateAll() and the
        // constructor write under.
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
