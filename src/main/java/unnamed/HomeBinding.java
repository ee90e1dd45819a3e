/*
 * Holds typed references to the home screen's views, found once from the inflated layout. The
 * static table gives each layout id a slot in the array that mapBindings fills, and the private
 * constructor casts each slot to its field. No variables or observable fields are bound.
 * executeBindings only clears the dirty flag, so invalidateAll and requestRebind schedule a pass
 * that changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of the home screen (layout activity_home): the top bar, the fragment container and the bottom tabs. */
public final class HomeBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the array. Slot 0 is the root view (rootLayout), so the
     * ids take 1 to 31, and this is why the constructor asks for 32 slots.
     */
    private static final SparseIntArray ids = new SparseIntArray();

    static {
        ids.put(R.id.main_container, 1);
        ids.put(R.id.navigation_bar, 2);
        ids.put(R.id.menu_button, 3);
        ids.put(R.id.menu_icon, 4);
        ids.put(R.id.menu_alert_dot, 5);
        ids.put(R.id.logo_image, 6);
        ids.put(R.id.badge_label, 7);
        ids.put(R.id.ai_button, 8);
        ids.put(R.id.ai_icon, 9);
        ids.put(R.id.navigation_action_icon, 10);
        ids.put(R.id.fragment_container, 11);
        ids.put(R.id.separator, 12);
        ids.put(R.id.bottom_bar, 13);
        ids.put(R.id.home_tab, 14);
        ids.put(R.id.home_tab_icon, 15);
        ids.put(R.id.home_tab_label, 16);
        ids.put(R.id.exchange_tab, 17);
        ids.put(R.id.exchange_tab_icon, 18);
        ids.put(R.id.exchange_tab_label, 19);
        ids.put(R.id.futures_tab, 20);
        ids.put(R.id.futures_tab_icon, 21);
        ids.put(R.id.futures_tab_label, 22);
        ids.put(R.id.quick_buy_tab, 23);
        ids.put(R.id.quick_buy_tab_icon, 24);
        ids.put(R.id.quick_buy_tab_label, 25);
        ids.put(R.id.funds_tab, 26);
        ids.put(R.id.funds_tab_icon, 27);
        ids.put(R.id.funds_tab_label, 28);
        ids.put(R.id.orders_tab, 29);
        ids.put(R.id.orders_tab_icon, 30);
        ids.put(R.id.orders_tab_label, 31);
    }

    public final ConstraintLayout rootLayout;
    public final LinearLayout mainContainer;
    public final ConstraintLayout navigationBar;
    public final FrameLayout menuButton;
    public final TextViewPlus menuIcon;
    public final View menuAlertDot;
    public final ImageView logoImage;
    public final TextView badgeLabel;
    public final FrameLayout aiButton;
    public final ImageView aiIcon;
    public final TextViewPlus navigationActionIcon;
    public final FrameLayout contentContainer;
    public final View separator;
    public final LinearLayout bottomBar;
    public final LinearLayout homeTab;
    public final TextViewPlus homeTabIcon;
    public final TextView homeTabLabel;
    public final LinearLayout exchangeTab;
    public final TextViewPlus exchangeTabIcon;
    public final TextView exchangeTabLabel;
    public final LinearLayout futuresTab;
    public final ImageView futuresTabIcon;
    public final TextView futuresTabLabel;
    public final LinearLayout quickBuyTab;
    public final ImageView quickBuyTabIcon;
    public final TextView quickBuyTabLabel;
    public final LinearLayout fundsTab;
    public final TextViewPlus fundsTabIcon;
    public final TextView fundsTabLabel;
    public final LinearLayout ordersTab;
    public final TextViewPlus ordersTabIcon;
    public final TextView ordersTabLabel;
    /**
     * Starts at -1 and becomes 1 in the constructor's invalidateAll. Any nonzero value means a
     * binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    public HomeBinding(View root) {
        // The count of 32 must be at least the highest slot plus one, or the array cannot hold
        // every view listed in ids.
        this(root, mapBindings(null, root, 32, null, ids));
    }

    private HomeBinding(View root, Object[] views) {
        // Passes 0 local field ids: nothing observable is tracked, which is why onFieldChange has
        // nothing to react to.
        super((Object) null, root, 0);
        // Each cast must match the view's class in the layout; a mismatch throws
        // ClassCastException while the binding is built, before any field is usable.
        this.rootLayout = (ConstraintLayout) views[0];
        this.mainContainer = (LinearLayout) views[1];
        this.navigationBar = (ConstraintLayout) views[2];
        this.menuButton = (FrameLayout) views[3];
        this.menuIcon = (TextViewPlus) views[4];
        this.menuAlertDot = (View) views[5];
        this.logoImage = (ImageView) views[6];
        this.badgeLabel = (TextView) views[7];
        this.aiButton = (FrameLayout) views[8];
        this.aiIcon = (ImageView) views[9];
        this.navigationActionIcon = (TextViewPlus) views[10];
        this.contentContainer = (FrameLayout) views[11];
        this.separator = (View) views[12];
        this.bottomBar = (LinearLayout) views[13];
        this.homeTab = (LinearLayout) views[14];
        this.homeTabIcon = (TextViewPlus) views[15];
        this.homeTabLabel = (TextView) views[16];
        this.exchangeTab = (LinearLayout) views[17];
        this.exchangeTabIcon = (TextViewPlus) views[18];
        this.exchangeTabLabel = (TextView) views[19];
        this.futuresTab = (LinearLayout) views[20];
        this.futuresTabIcon = (ImageView) views[21];
        this.futuresTabLabel = (TextView) views[22];
        this.quickBuyTab = (LinearLayout) views[23];
        this.quickBuyTabIcon = (ImageView) views[24];
        this.quickBuyTabLabel = (TextView) views[25];
        this.fundsTab = (LinearLayout) views[26];
        this.fundsTabIcon = (TextViewPlus) views[27];
        this.fundsTabLabel = (TextView) views[28];
        this.ordersTab = (LinearLayout) views[29];
        this.ordersTabIcon = (TextViewPlus) views[30];
        this.ordersTabLabel = (TextView) views[31];
        // Tags the root view with this binding, so the binding can be fetched again from that
        // view.
        setRootTag(root);
        // Sets the flag and requests the first pass; hasPendingBindings reports true until
        // executeBindings runs and clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Every read and write of mDirtyFlags locks this binding, so a pass and an invalidateAll
        // from another thread cannot interleave on the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, telling callers the layout declares no variable to set for any id.
        return false;
    }
}
