/*
 * Finds the chip's views once through an id-to-slot map, then marks the binding dirty and asks for
 * a rebind. A single long flag is the only state. Both overrides read or clear it under the
 * object's lock, so hasPendingBindings is true from construction until clearDirtyFlags runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

/**
 * Binding of list_item_most_active_chip: one market chip of the "most active" row, with the base
 * and quote currency codes and the market type.
 */
public final class ListItemMostActiveChipBinding extends BaseDataBinding {
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public final ConstraintLayout chipLayout;
    public final TextView baseCurrencyText;
    public final TextView quoteCurrencyText;
    public final TextView marketTypeText;
    public long mDirtyFlags;

    static {
        viewIdIndex.put(R.id.base_currency_text, 1);
        viewIdIndex.put(R.id.quote_currency_text, 2);
        viewIdIndex.put(R.id.market_type_text, 3);
    }

    public ListItemMostActiveChipBinding(View view) {
        super(view, null, 0);
        // Four slots: slot 0 is cast to the chip layout, and slots 1 to 3 are filled by the three
        // ids in viewIdIndex.
        Object[] mappings = BaseDataBinding.mapBindings(view, 4, viewIdIndex);
        chipLayout = (ConstraintLayout) mappings[0];
        baseCurrencyText = (TextView) mappings[1];
        quoteCurrencyText = (TextView) mappings[2];
        marketTypeText = (TextView) mappings[3];
        // Clears the layout's tag before setRootTag runs.
        chipLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The value 1 marks the binding as needing a bind, so requestRebind has work to do. It
            // is written under the same lock that the overrides use.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void clearDirtyFlags() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
