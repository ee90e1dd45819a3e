package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the global search "most active" row (layout list_item_global_search_most_active): its
 * label and the container the market chips are added to. MostActiveChipsBinding is the generated
 * implementation.
 */
public abstract class BindingBase extends BaseDataBinding {
    public final LinearLayout chipsContainer;
    public final TextView label;

    protected BindingBase(View root, LinearLayout chipsContainer, TextView label) {
        super(root, null, 0);
        this.chipsContainer = chipsContainer;
        this.label = label;
    }
}
