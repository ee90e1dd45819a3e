/*
 * Binds an option-selection layout's views to typed fields. It maps view IDs through
 * VIEW_ID_INDEX, wraps the toolbar slot as a nested FragmentBinding and tracks pending work in
 * dirtyFlags. The constructor and invalidateAll set the flag and request a rebind; executeBindings
 * only clears it, because there are no variables or observed fields.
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

public final class OptionSelectionBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final LinearLayout stepIndicatorLayout;

    public final LinearLayout optionsContainer;

    public final Button nextButton;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final FragmentBinding toolbarLayout;

    /**
     * Starts at -1 until the constructor sets it to 1; executeBindings clears it to 0, and each
     * write here holds the instance lock.
     */
    public long dirtyFlags = -1L;

    /**
     * Slots 1 to 7 come from these IDs; slot 0 is read as the root layout and needs no entry.
     */
    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.toolbar, 1);
        VIEW_ID_INDEX.put(R.id.container, 2);
        VIEW_ID_INDEX.put(R.id.indicator_layout, 3);
        VIEW_ID_INDEX.put(R.id.selection_title, 4);
        VIEW_ID_INDEX.put(R.id.selection_desc, 5);
        VIEW_ID_INDEX.put(R.id.option_selection_view, 6);
        VIEW_ID_INDEX.put(R.id.proceed_button, 7);
    }

    public OptionSelectionBinding(final View rootView) {
        // Declares 0 observable local fields, which matches onFieldChange always returning false.
        super((Object) null, rootView, 0);

        // 8 is one more than the highest slot, 7, so adding a slot 8 means raising this to 9.
        final Object[] bindings = mapBindings(null, rootView, 8, null, VIEW_ID_INDEX);

        this.contentLayout = (ConstraintLayout) bindings[2];
        this.stepIndicatorLayout = (LinearLayout) bindings[3];
        // optionsContainer holds option_selection_view, and nextButton holds proceed_button.
        this.optionsContainer = (LinearLayout) bindings[6];
        this.nextButton = (Button) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[4];
        // Without a toolbar view in slot 1, toolbarLayout stays null.
        this.toolbarLayout = bindings[1] != null
                ? FragmentBinding.bind((View) bindings[1]) : null;
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(rootView);
        synchronized (this) {
            // Marks the first binding pass as pending before requestRebind schedules it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the pending-binding flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // No observed fields exist, so a change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable ID, because the binding declares none.
        return false;
    }
}
