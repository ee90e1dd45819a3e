package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldaria.wazirx.R;

public final class MostActiveChipsBinding extends BindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to binding slots 1 and 2. Slot 0 is the root, which is why three slots are
        // looked up.
        sparseIntArray.put(R.id.most_active_label, 1);
        sViewsWithIds.put(R.id.chips_container, 2);
    }

    public MostActiveChipsBinding(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // The bound views are looked up once and shared with the superclass
    private MostActiveChipsBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Setting the flag to 1 marks a bind as pending. clearDirtyFlags() clears it and hasPendingBindings() reports whether
            // it is still set, both under the same lock.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
