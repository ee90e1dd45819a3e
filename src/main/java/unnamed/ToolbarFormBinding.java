/*
 * Data-binding class for a layout with a toolbar, a scrolling fields container and a bottom
 * button; it binds no variables, so it only looks up views and tracks a pending-rebind flag. The
 * static table maps view resource ids to slots in the array that mapBindings returns. The
 * constructor casts each slot to its view type, marks the bindings dirty and requests a rebind.
 * executeBindings then only clears the flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class ToolbarFormBinding extends ViewDataBinding {
    /**
     * Keys are resource ids and values are slot indexes 1 to 8; slot 0 is the root, which makes 9
     * slots in total.
     */
    public static final SparseIntArray ids = new SparseIntArray();
    public final ConstraintLayout bottomButtonContainer;
    public final LinearLayoutCompat fieldsContainer;
    public final Button nextButton;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final Toolbar toolbar;
    public final TextViewPlus toolbarBackButton;
    public final TextViewPlus toolbarCloseButton;
    public final TextView toolbarTitle;
    public long dirtyFlags;

    static {
        ToolbarFormBinding.ids.put(R.id.toolbar, 1);
        ToolbarFormBinding.ids.put(R.id.toolbar_button_back, 2);
        ToolbarFormBinding.ids.put(R.id.toolbar_title, 3);
        ToolbarFormBinding.ids.put(R.id.toolbar_button_close, 4);
        ToolbarFormBinding.ids.put(R.id.scrollview_container, 5);
        ToolbarFormBinding.ids.put(R.id.fields_container, 6);
        ToolbarFormBinding.ids.put(R.id.bottom_button_container, 7);
        ToolbarFormBinding.ids.put(R.id.next_btn, 8);
    }

    public ToolbarFormBinding(View rootView) {
        super((Object) null, rootView, 0);
        // The 9 slots match the 8 mapped views plus the root in slot 0; the casts below rely on
        // each slot index matching the table above.
        Object[] views = mapBindings(null, rootView, 9, null, ToolbarFormBinding.ids);
        ConstraintLayout bottomContainerView = (ConstraintLayout)views[7];
        LinearLayoutCompat fieldsLayout = (LinearLayoutCompat)views[6];
        Button nextBtn = (Button)views[8];
        ConstraintLayout root = (ConstraintLayout)views[0];
        ScrollView scroll = (ScrollView)views[5];
        Toolbar toolbarView = (Toolbar)views[1];
        TextViewPlus backButton = (TextViewPlus)views[2];
        TextViewPlus closeButton = (TextViewPlus)views[4];
        TextView titleView = (TextView)views[3];
        this.dirtyFlags = -1L;
        this.bottomButtonContainer = bottomContainerView;
        this.fieldsContainer = fieldsLayout;
        this.nextButton = nextBtn;
        this.rootLayout = root;
        // The root's tag is cleared, and setRootTag then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.scrollView = scroll;
        this.toolbar = toolbarView;
        this.toolbarBackButton = backButton;
        this.toolbarCloseButton = closeButton;
        this.toolbarTitle = titleView;
        setRootTag(rootView);
        synchronized(this) {
            // Sets the flag to 1 under the lock; requestRebind then schedules executeBindings,
            // which resets the flag to 0.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables are bound in this layout; only the pending flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this returns true from construction or
            // invalidateAll until executeBindings runs.
            return this.dirtyFlags == 0L ? false : true;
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
        // No observable fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every setVariable call is rejected with false.
        return false;
    }
}
