/*
 * A data binding for the trade buy/sell form layout that only exposes the layout's views as typed
 * fields. mapBindings fills a 36-slot array, and VIEWS_WITH_IDS gives the slot for each view id.
 * The constructor casts the slots into the final fields. The layout has no variables or observed
 * fields, so binding work is reduced to the dirtyFlags cycle: set to 1 by the constructor and
 * invalidateAll, and cleared by executeBindings.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class TradeBuySellFormBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the mapBindings array. The constructor reads the same slot
     * numbers, so changing a number here needs the matching read below changed too.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public final TextView amountLabel;
    public final LinearLayout availableBalanceContainer;
    public final LinearLayout bnsFormHeaderContainer;
    public final Button button;
    public final View buyIndicator;
    public final ImageView currencyIcon;
    public final TextView currentBalanceColon;
    public final TextViewPlus currentBalanceInfo;
    public final TextView currentBalanceLabel;
    public final LinearLayout currentBalanceLayout;
    public final TextViewPlus currentBalancePlus;
    public final TextViewPlus currentBalanceValue;
    public final TextView formAction0;
    public final TextView formAction100;
    public final TextView formAction25;
    public final TextView formAction50;
    public final TextView formAction75;
    public final LinearLayout formContainer;
    public final ConstraintLayout fragmentContainer;
    public final ConstraintLayout headerBuyContainer;
    public final TextView headerBuyLabel;
    public final ConstraintLayout headerSellContainer;
    public final TextView headerSellLabel;
    public final EditText priceText;
    public final View priceUnderline;
    public final LinearLayout rootLayout;
    public final View sellIndicator;
    public final Toolbar toolbar;
    public final TextViewPlus toolbarButtonBack;
    public final TextView toolbarSubtitle;
    public final LinearLayout toolbarSubtitleLayout;
    public final TextView toolbarTitle;
    /**
     * Pending-binding state, written only under synchronized(this); the values used are -1, 1 and
     * 0.
     */
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.fragment_container, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.toolbar_button_back, 3);
        VIEWS_WITH_IDS.put(R.id.toolbar_title, 4);
        VIEWS_WITH_IDS.put(R.id.toolbar_subtitle_layout, 5);
        VIEWS_WITH_IDS.put(R.id.toolbar_subtitle, 6);
        VIEWS_WITH_IDS.put(R.id.bns_form_header_container, 7);
        VIEWS_WITH_IDS.put(R.id.header_buy_container, 8);
        VIEWS_WITH_IDS.put(R.id.header_buy_label, 9);
        VIEWS_WITH_IDS.put(R.id.buy_indicator, 10);
        VIEWS_WITH_IDS.put(R.id.header_sell_container, 11);
        VIEWS_WITH_IDS.put(R.id.header_sell_label, 12);
        VIEWS_WITH_IDS.put(R.id.sell_indicator, 13);
        // Slots 14, 16, 18 and 22 are mapped, but no field reads them; they still take their
        // places in the array.
        VIEWS_WITH_IDS.put(R.id.scroll_view, 14);
        VIEWS_WITH_IDS.put(R.id.form_container, 15);
        VIEWS_WITH_IDS.put(R.id.broker_amount_layout, 16);
        VIEWS_WITH_IDS.put(R.id.amount_label, 17);
        VIEWS_WITH_IDS.put(R.id.text_layout, 18);
        VIEWS_WITH_IDS.put(R.id.currency_icon, 19);
        VIEWS_WITH_IDS.put(R.id.price_text, 20);
        VIEWS_WITH_IDS.put(R.id.price_underline, 21);
        VIEWS_WITH_IDS.put(R.id.slider_layout, 22);
        VIEWS_WITH_IDS.put(R.id.form_action_0, 23);
        VIEWS_WITH_IDS.put(R.id.form_action_25, 24);
        VIEWS_WITH_IDS.put(R.id.form_action_50, 25);
        VIEWS_WITH_IDS.put(R.id.form_action_75, 26);
        VIEWS_WITH_IDS.put(R.id.form_action_100, 27);
        VIEWS_WITH_IDS.put(R.id.available_balance_container, 28);
        VIEWS_WITH_IDS.put(R.id.current_balance_label, 29);
        VIEWS_WITH_IDS.put(R.id.current_balance_info, 30);
        VIEWS_WITH_IDS.put(R.id.current_balance_colon, 31);
        VIEWS_WITH_IDS.put(R.id.current_balance_layout, 32);
        VIEWS_WITH_IDS.put(R.id.current_balance_value, 33);
        VIEWS_WITH_IDS.put(R.id.current_balance_plus, 34);
        VIEWS_WITH_IDS.put(R.id.button, 35);
    }

    public TradeBuySellFormBinding(View view) {
        super((Object) null, view, 0);
        // The array size of 36 covers slots 0 to 35. Slot 0, the only one not listed in
        // VIEWS_WITH_IDS, is read as rootLayout.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 36, null, VIEWS_WITH_IDS);
        this.amountLabel = (TextView) bindings[17];
        this.availableBalanceContainer = (LinearLayout) bindings[28];
        this.bnsFormHeaderContainer = (LinearLayout) bindings[7];
        // Each cast must match the view's class in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        this.button = (Button) bindings[35];
        this.buyIndicator = (View) bindings[10];
        this.currencyIcon = (ImageView) bindings[19];
        this.currentBalanceColon = (TextView) bindings[31];
        this.currentBalanceInfo = (TextViewPlus) bindings[30];
        this.currentBalanceLabel = (TextView) bindings[29];
        this.currentBalanceLayout = (LinearLayout) bindings[32];
        this.currentBalancePlus = (TextViewPlus) bindings[34];
        this.currentBalanceValue = (TextViewPlus) bindings[33];
        this.formAction0 = (TextView) bindings[23];
        this.formAction100 = (TextView) bindings[27];
        this.formAction25 = (TextView) bindings[24];
        this.formAction50 = (TextView) bindings[25];
        this.formAction75 = (TextView) bindings[26];
        this.formContainer = (LinearLayout) bindings[15];
        this.fragmentContainer = (ConstraintLayout) bindings[1];
        this.headerBuyContainer = (ConstraintLayout) bindings[8];
        this.headerBuyLabel = (TextView) bindings[9];
        this.headerSellContainer = (ConstraintLayout) bindings[11];
        this.headerSellLabel = (TextView) bindings[12];
        this.priceText = (EditText) bindings[20];
        this.priceUnderline = (View) bindings[21];
        this.rootLayout = (LinearLayout) bindings[0];
        this.sellIndicator = (View) bindings[13];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarButtonBack = (TextViewPlus) bindings[3];
        this.toolbarSubtitle = (TextView) bindings[6];
        this.toolbarSubtitleLayout = (LinearLayout) bindings[5];
        this.toolbarTitle = (TextView) bindings[4];
        // The flags are set to -1 and then to 1 under the lock, so the first executeBindings runs
        // once requestRebind schedules it.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // setRootTag links the inflated view to this binding, after rootLayout's own tag is
        // cleared.
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, executing bindings only marks them as done.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction or invalidateAll until the next
            // executeBindings.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty again and asks for a new pass, which only clears the flags.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected with false.
        return false;
    }
}
