package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Gives the layout-to-binding mapper (DataBinderMapperImpl) the views of a layout by slot, the
 * way generated bindings collect them (ViewDataBinding.mapBindings).
 */
public abstract class BindingSlots extends ViewDataBinding {

    private BindingSlots() {
        super((Object) null, null, 0);
    }

    /** The views under root: slot 0 is the root, the others as ids maps them; count slots. */
    public static Object[] map(View root, int count, SparseIntArray ids) {
        return mapBindings(null, root, count, null, ids);
    }
}
