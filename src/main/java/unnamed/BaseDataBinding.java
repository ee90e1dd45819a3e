package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's generated layout bindings that hold no variables: subclasses map their views
 * once, keep a dirty flag and clear it when the bindings run.
 */
public abstract class BaseDataBinding extends ViewDataBinding {

    protected BaseDataBinding(View root, Object bindingComponent, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Finds the views of a binding's layout: slot 0 is the root, the others come from viewsWithIds. */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    /** Inflates a data-bound layout and returns its binding. */
    public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /** Marks the bindings as run. */
    public abstract void clearDirtyFlags();

    @Override
    protected void executeBindings() {
        clearDirtyFlags();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** These layouts declare no variables; every variable id is accepted and ignored, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
