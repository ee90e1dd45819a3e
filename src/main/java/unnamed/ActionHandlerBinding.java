/*
 * Binds a layout whose root is a LinearLayout and nothing else: it has no child fields and no
 * variables, so the dirty flag only records whether a rebind is pending, and executing the
 * bindings just clears it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_action_handler: the action handler screens' empty root. */
public final class ActionHandlerBinding extends ViewDataBinding {
    public final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public ActionHandlerBinding(View root) {
        super((Object) null, root, 0);
        this.rootView = (LinearLayout) root;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every read and write of mDirtyFlags locks on this instance, so hasPendingBindings always
        // sees a whole value.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields or variables exist, so any field change and any variableId is
        // refused with false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
