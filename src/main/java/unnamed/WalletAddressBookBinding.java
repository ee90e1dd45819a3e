/*
 * Data binding for the wallet address book layout with no bound variables. The constructor looks
 * up the views once, and the dirty flag only tracks whether the first, empty binding pass has run.
 * invalidateAll and the constructor set the flag and request a rebind, and executeBindings just
 * clears it.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class WalletAddressBookBinding extends ViewDataBinding {
    public static final SparseIntArray idMap;
    public final ConstraintLayout containerLayout;
    public final RecyclerView destinationList;
    public final EmptyStateView emptyStateView;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final EditText toolbarSearchField;
    public final TextViewPlus toolbarTitle;

    static {
        // Maps layout view ids to slots in the lookup array. Slot 0 is reserved for the root view,
        // which is why seven slots are requested below.
        SparseIntArray sIntArray = new SparseIntArray();
        idMap = sIntArray;
        sIntArray.put(R.id.toolbar, 1);
        idMap.put(R.id.toolbar_button_back, 2);
        idMap.put(R.id.toolbar_search_field, 3);
        idMap.put(R.id.container_view, 4);
        idMap.put(R.id.destination_list, 5);
        idMap.put(R.id.empty_state, 6);
    }

    public WalletAddressBookBinding(View view) {
        super((Object) null, view, 0);
        Object[] objs = ViewDataBinding.mapBindings(null, view, 7, null, idMap);
        this.containerLayout = (ConstraintLayout) objs[4];
        this.destinationList = (RecyclerView) objs[5];
        this.emptyStateView = (EmptyStateView) objs[6];
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) objs[1];
        // Slot 2 holds the view with id toolbar_button_back.
        this.toolbarTitle = (TextViewPlus) objs[2];
        this.toolbarSearchField = (EditText) objs[3];
        this.setRootTag(view);
        // The -1 written above is replaced by 1 under the lock, so hasPendingBindings reports true
        // until the first executeBindings pass.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
