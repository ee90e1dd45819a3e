/*
 * Binds the gift-open screen's layout views to final fields once, at construction, and exposes no
 * binding variables. The static id table gives each view a slot in the array that mapBindings
 * fills, and the constructor copies those slots into fields. It then marks the binding dirty and
 * asks for a rebind; executeBindings only clears dirtyFlags, which hasPendingBindings reads.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class GiftOpenBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root layout, which has
     * no entry in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final ConstraintLayout bottomButtonContainer;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView giftOpenImage;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView sentByView;
    @NonNull
    public final TextView sentOnView;
    @NonNull
    public final TextViewPlus closeButtonView;
    @NonNull
    public final TextView toolbarTitleView;

    public long dirtyFlags;

    public GiftOpenBinding(@NonNull  View root) {
        super((Object) null, root, 0);
        // 10 is the slot count: the root in slot 0 plus the nine ids listed in sViewsWithIds, in
        // slots 1 to 9.
        Object[] bindings = mapBindings(null, root, 10, null, GiftOpenBinding.sViewsWithIds);
        this.bottomButtonContainer = (ConstraintLayout) bindings[8];
        this.containerLayout = (ConstraintLayout) bindings[4];
        this.giftOpenImage = (ImageView) bindings[5];
        this.nextButton = (Button) bindings[9];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.sentByView = (TextView) bindings[6];
        this.sentOnView = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[1];
        this.closeButtonView = (TextViewPlus) bindings[3];
        this.toolbarTitleView = (TextView) bindings[2];
        // Starts at -1, with all bits set, while the fields are assigned. It is then set to 1
        // under the lock, so the rebind request sees one pending change.
        dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no variables to apply, a rebind only resets the dirty bits to zero.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use for writing, so
            // the flag value seen is consistent.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    static {
        (sViewsWithIds = new SparseIntArray())
                .put(R.id.toolbar, 1);
        GiftOpenBinding.sViewsWithIds.put(R.id.toolbar_title, 2);
        GiftOpenBinding.sViewsWithIds.put(R.id.toolbar_button_close, 3);
        GiftOpenBinding.sViewsWithIds.put(R.id.themes_container, 4);
        GiftOpenBinding.sViewsWithIds.put(R.id.gift_open_image, 5);
        GiftOpenBinding.sViewsWithIds.put(R.id.sent_by, 6);
        GiftOpenBinding.sViewsWithIds.put(R.id.sent_on, 7);
        GiftOpenBinding.sViewsWithIds.put(R.id.bottom_button_container, 8);
        GiftOpenBinding.sViewsWithIds.put(R.id.next_btn, 9);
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
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is refused with false.
        return false;
    }
}
