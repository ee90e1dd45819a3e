/*
 * Binds the exchange tabs layout. A static table maps view ids to slot numbers, the constructor
 * asks mapBindings to fill five slots from the inflated view, and each slot becomes a typed field.
 * The layout declares no variables, so the dirty-flag methods only track whether a first rebind is
 * still pending.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;

public final class ExchangeTabsBinding extends ViewDataBinding {
    /**
     * Slot numbers handed to mapBindings; slot 0 is not in this table, and the constructor reads
     * the root layout from it.
     */
    public static final SparseIntArray idMap;
    public final ConstraintLayout container;
    /**
     * Nonzero means bindings still need to run; the constructor sets it to 1 and executeBindings
     * clears it to 0.
     */
    public long dirtyFlags;
    public final FragmentBinding toolbar;
    public final ViewPager exchangeViewPager;

    public final TabLayout exchangeTabs;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(com.taldaria.wazirx.R.id.container, 2);
        sparseIntArray.put(R.id.exchange_tabs, 3);
        sparseIntArray.put(R.id.exchange_view_pager, 4);
    }

    public ExchangeTabsBinding(View view) {
        super((Object) null, view, 0);
        // Returns an array of five views indexed by the slot numbers in idMap; a slot whose view
        // is absent stays null.
        Object[] views = mapBindings(null, view, 5, null, idMap);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[2];
        TabLayout tabLayout = (TabLayout) views[3];
        ViewPager viewPager = (ViewPager) views[4];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) views[0];
        Object toolbarView = views[1];
        // The toolbar slot holds an included layout, so it is wrapped in its own FragmentBinding;
        // if that view is missing the field stays null.
        FragmentBinding fragmentBinding = toolbarView != null ? FragmentBinding.bind((View) toolbarView) : null;
        this.container = constraintLayout;
        this.exchangeTabs = tabLayout;
        this.exchangeViewPager = viewPager;
        this.rootLayout = constraintLayout2;
        this.toolbar = fragmentBinding;
        this.dirtyFlags = -1;
        // Clears the root's tag before setRootTag records this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marking everything dirty before requestRebind makes the first pass run executeBindings
        // once.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so running the bindings only resets the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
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
