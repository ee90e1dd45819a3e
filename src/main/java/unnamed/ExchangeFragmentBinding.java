/*
 * Holds direct references to the views of the exchange screen layout, found once when the binding
 * is built from the inflated root view. The static viewIdMap pairs each view id with a slot index;
 * mapBindings fills a 31-slot array in which slot 0 is the root and slots 1 to 30 are the mapped
 * views, and the constructor copies each slot into its typed final field. No data variables are
 * bound: dirtyFlags only records that a rebind is pending, and executeBindings clears it without
 * touching any view.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.exchange.switch_menu.ExchangeSwitchMenu;
import com.taldaria.wazirx.views.exchange.switch_view.ExchangeViewSwitch;

public final class ExchangeFragmentBinding extends ViewDataBinding {
    /**
     * Maps a view id to its slot in the array returned by mapBindings; the root is not listed
     * because it always takes slot 0, and each slot number here must match the index the
     * constructor reads for that field.
     */
    public static final SparseIntArray viewIdMap;

    public final ConstraintLayout bottomButtonContainer;

    public final TextView buyButton;

    public final ConstraintLayout containerLayout;

    public final ExchangeSwitchMenu exchangeSwitchMenu;

    public final TabLayout exchangeTabs;

    public final ViewPager exchangeViewPager;

    public final ExchangeViewSwitch exchangeViewSwitch;

    public final ImageView favButton;

    public final View headerViewSeparator;

    public final TextView highTitle;

    public final TextView lowTitle;

    /**
     * Nonzero means a rebind is pending; after construction every read and write happens under
     * synchronized(this). The constructor and invalidateAll set it to 1 and executeBindings clears
     * it to 0.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    public final TextView sellButton;

    public final View separator;

    public final TextView summaryLabelHigh;

    public final TextView summaryLabelLow;

    public final TextView summaryLabelVolume;

    public final LinearLayout summaryLayout;

    public final Toolbar toolbar;

    public final TextViewPlus toolbarButtonBack;

    public final ImageView toolbarMarketDrop;

    public final ConstraintLayout toolbarMarketPriceChange;

    public final ImageView toolbarMarketPriceChangeArrow;

    public final TextViewPlus toolbarMarketPriceChangeValue;

    public final ConstraintLayout toolbarMarketPriceContainer;

    public final TextViewPlus toolbarMarketPriceCurrent;

    public final TextView toolbarTitle;

    public final TextView toolbarTitleSub;

    public final ConstraintLayout transactionItemMarket;

    public final TextViewPlus viewMenu;

    public final TextView volumeTitle;

    static {
        // Slots run 1 to 30 with no gaps, which is why the array below has 31 entries; the
        // container id goes to slot 22, which becomes containerLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.toolbar_button_back, 2);
        viewIdMap.put(R.id.transaction_item_market, 3);
        viewIdMap.put(R.id.toolbar_title, 4);
        viewIdMap.put(R.id.toolbar_title_sub, 5);
        viewIdMap.put(R.id.toolbar_market_drop, 6);
        viewIdMap.put(R.id.favButton, 7);
        viewIdMap.put(R.id.toolbar_market_price_container, 8);
        viewIdMap.put(R.id.toolbar_market_price_change, 9);
        viewIdMap.put(R.id.toolbar_market_price_change_arrow, 10);
        viewIdMap.put(R.id.toolbar_market_price_change_value, 11);
        viewIdMap.put(R.id.toolbar_market_price_current, 12);
        viewIdMap.put(R.id.view_menu, 13);
        viewIdMap.put(R.id.summary_layout, 14);
        viewIdMap.put(R.id.volume_title, 15);
        viewIdMap.put(R.id.summary_label_volume, 16);
        viewIdMap.put(R.id.high_title, 17);
        viewIdMap.put(R.id.summary_label_high, 18);
        viewIdMap.put(R.id.low_title, 19);
        viewIdMap.put(R.id.summary_label_low, 20);
        viewIdMap.put(R.id.header_view_separator, 21);
        viewIdMap.put(com.taldaria.wazirx.R.id.container, 22);
        viewIdMap.put(R.id.exchange_tabs, 23);
        viewIdMap.put(R.id.exchange_view_pager, 24);
        viewIdMap.put(R.id.bottom_button_container, 25);
        viewIdMap.put(R.id.buy_button, 26);
        viewIdMap.put(R.id.sell_button, 27);
        viewIdMap.put(R.id.separator, 28);
        viewIdMap.put(R.id.exchange_switch_menu, 29);
        viewIdMap.put(R.id.exchange_view_switch, 30);
    }

    /**
     * Expects the inflated root of the matching layout; each cast below throws ClassCastException
     * if a slot holds a view of another type.
     */
    public ExchangeFragmentBinding(View root) {
        // The 0 is the count of observable local fields, so nothing is tracked and onFieldChange
        // has nothing to report.
        super((Object) null, root, 0);
        // Walks the view tree under root once; the 31 must stay one more than the highest slot in
        // viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 31, null, viewIdMap);
        ConstraintLayout bottomButtonContainer = (ConstraintLayout) bindings[25];
        TextView buyButton = (TextView) bindings[26];
        ConstraintLayout containerLayout = (ConstraintLayout) bindings[22];
        ExchangeSwitchMenu switchMenu = (ExchangeSwitchMenu) bindings[29];
        TabLayout tabLayout = (TabLayout) bindings[23];
        ViewPager vp = (ViewPager) bindings[24];
        ExchangeViewSwitch viewSwitch = (ExchangeViewSwitch) bindings[30];
        ImageView favButton = (ImageView) bindings[7];
        View headerViewSeparator = (View) bindings[21];
        TextView highTitle = (TextView) bindings[17];
        TextView lowTitle = (TextView) bindings[19];
        // Slot 0 is the root view itself, so the layout's top-level element must be a
        // ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        TextView sellButton = (TextView) bindings[27];
        View separator = (View) bindings[28];
        TextView summaryLabelHigh = (TextView) bindings[18];
        TextView summaryLabelLow = (TextView) bindings[20];
        TextView summaryLabelVolume = (TextView) bindings[16];
        LinearLayout summaryLayout = (LinearLayout) bindings[14];
        Toolbar toolbar = (Toolbar) bindings[1];
        TextViewPlus toolbarButtonBack = (TextViewPlus) bindings[2];
        ImageView toolbarMarketDrop = (ImageView) bindings[6];
        ConstraintLayout toolbarMarketPriceChange = (ConstraintLayout) bindings[9];
        ImageView toolbarMarketPriceChangeArrow = (ImageView) bindings[10];
        TextViewPlus toolbarMarketPriceChangeValue = (TextViewPlus) bindings[11];
        ConstraintLayout toolbarMarketPriceContainer = (ConstraintLayout) bindings[8];
        TextViewPlus toolbarMarketPriceCurrent = (TextViewPlus) bindings[12];
        TextView toolbarTitle = (TextView) bindings[4];
        TextView toolbarTitleSub = (TextView) bindings[5];
        ConstraintLayout transactionItemMarket = (ConstraintLayout) bindings[3];
        TextViewPlus viewMenu = (TextViewPlus) bindings[13];
        TextView volumeTitle = (TextView) bindings[15];
        this.bottomButtonContainer = bottomButtonContainer;
        this.buyButton = buyButton;
        this.containerLayout = containerLayout;
        this.exchangeSwitchMenu = switchMenu;
        this.exchangeTabs = tabLayout;
        this.exchangeViewPager = vp;
        this.exchangeViewSwitch = viewSwitch;
        this.favButton = favButton;
        this.headerViewSeparator = headerViewSeparator;
        this.highTitle = highTitle;
        this.lowTitle = lowTitle;
        this.rootLayout = rootLayout;
        this.sellButton = sellButton;
        this.separator = separator;
        this.summaryLabelHigh = summaryLabelHigh;
        this.summaryLabelLow = summaryLabelLow;
        this.summaryLabelVolume = summaryLabelVolume;
        this.summaryLayout = summaryLayout;
        this.toolbar = toolbar;
        this.toolbarButtonBack = toolbarButtonBack;
        this.toolbarMarketDrop = toolbarMarketDrop;
        this.toolbarMarketPriceChange = toolbarMarketPriceChange;
        this.toolbarMarketPriceChangeArrow = toolbarMarketPriceChangeArrow;
        this.toolbarMarketPriceChangeValue = toolbarMarketPriceChangeValue;
        this.toolbarMarketPriceContainer = toolbarMarketPriceContainer;
        this.toolbarMarketPriceCurrent = toolbarMarketPriceCurrent;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleSub = toolbarTitleSub;
        this.transactionItemMarket = transactionItemMarket;
        this.viewMenu = viewMenu;
        this.volumeTitle = volumeTitle;
        // Every bit is set first; the synchronized block below then narrows the value to the
        // single pending flag 1.
        this.dirtyFlags = -1L;
        // Clears the root's tag, then setRootTag ties the root view to this binding so the binding
        // can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings instead of running it now; hasPendingBindings reports true
        // until that pass runs.
        requestRebind();
    }

    /**
     * There are no variables or expressions to apply, so the pass only clears the pending flag,
     * under the same lock invalidateAll uses.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the lock shared with executeBindings and invalidateAll, so a write made
     * on another thread is seen here.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    /**
     * Marks the binding dirty and asks for a rebind; since executeBindings touches no views, the
     * only effect is that hasPendingBindings is true until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable objects are registered, so there is never a change to react to and false is
     * always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts no variable: every id returns false, telling the caller that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
