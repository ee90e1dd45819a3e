package unnamed;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Sets a layout as an activity's content through data binding and gives the binding. */
public final class LayoutBinder {

    private LayoutBinder() {
    }

    public static ViewDataBinding setContentView(Activity activity, int layout) {
        return DataBindingUtil.setContentView(activity, layout);
    }

    public static ViewDataBinding bindContentView(Activity activity, int layout) {
        return DataBindingUtil.setContentView(activity, layout);
    }

    public static ViewDataBinding setContentBinding(Activity activity, int layout) {
        return DataBindingUtil.setContentView(activity, layout);
    }
}
