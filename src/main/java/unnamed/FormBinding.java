/*
 * Data-binding class for a form screen with a root layout, an included toolbar, a scroll view, a
 * title, a description, a fields container and a save control. View ids map to slots 1 to 6. The
 * constructor fills its fields from the 7-slot array that mapBindings returns, marks the binding
 * dirty and requests one rebind. With no variables or observable fields, executeBindings only
 * clears the dirty flag.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.taldaria.wazirx.R;

public final class FormBinding extends ViewDataBinding {
    /**
     * Id-to-slot table; slot 0 is not listed and is read as the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout fieldsContainer;
    /**
     * 1 while a binding pass is pending, 0 once executeBindings has run.
     */
    public long mDirtyFlags;

    public final TextView formDescription;
    public final NestedScrollView formScroll;
    public final TextView formTitle;
    public final ConstraintLayout rootLayout;
    public final TextView saveButton;
    public final FragmentBinding toolbar;
    /** The same included toolbar, under the name its screen uses. */
    public final FragmentBinding includedBinding;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        int i = R.id.toolbar;
        sparseIntArray.put(i, 1);
        sViewsWithIds.put(R.id.form_scroll, 2);
        sViewsWithIds.put(R.id.form_title, 3);
        sViewsWithIds.put(R.id.form_description, 4);
        sViewsWithIds.put(R.id.fields_container, 5);
        sViewsWithIds.put(R.id.save_btn, 6);
    }

    public FormBinding(View root) {
        // 7 slots: slot 0 plus the six mapped ids; the null arguments mean no binding component
        // and no included-layouts table.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // The bound views are collected before the base constructor runs.
    private FormBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.fieldsContainer = (LinearLayout) bindings[5];
        this.formDescription = (TextView) bindings[4];
        this.formScroll = (NestedScrollView) bindings[2];
        this.formTitle = (TextView) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The save_btn slot is cast to TextView, so a different view class in the layout throws
        // ClassCastException here.
        this.saveButton = (TextView) bindings[6];
        // An empty toolbar slot leaves both toolbar and includedBinding null, so callers must
        // check before use.
        this.toolbar = bindings[1] != null ? FragmentBinding.bind((View) bindings[1]) : null;
        this.includedBinding = this.toolbar;
        // -1 marks all bits dirty during setup; the flags drop to 1 under the lock before the
        // first rebind.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, after the root layout's own tag is cleared.
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules the first pass, which only resets the flags.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass just clears the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Same lock as the writers, so the check sees a consistent flag.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the flag back to 1 and schedules another pass.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, every change notification is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is reported as not handled.
        return false;
    }
}
