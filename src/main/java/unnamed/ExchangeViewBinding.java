/*
 * Binds the exchange screen layout by looking up its views once by id and holding them as fields.
 * It has no binding variables and observes no fields, so a rebind only clears a dirty flag. The
 * static id table fixes where each view lands in the lookup array, and the constructors fill the
 * fields from that array. They then mark the binding dirty and request a rebind, which runs
 * executeBindings. hasPendingBindings and invalidateAll read and write the same flag under this
 * object's lock.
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

public final class ExchangeViewBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the layout
    * root, which has no entry here, and slots 1 to 28 follow this table. Changing a slot here
    * requires the matching index change in the private constructor.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout bottomButtonContainer;
   public final TextView buyButton;
   public final ConstraintLayout container;
   public final ExchangeSwitchMenu exchangeSwitchMenu;
   public final TabLayout exchangeTabs;
   public final ViewPager exchangeViewPager;
   public final ImageView favButton;
   public final View headerViewSeparator;
   public final TextView highTitle;
   public final TextView lowTitle;
   public final ConstraintLayout mboundView0;
   public long mDirtyFlags;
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
   public final TextView volumeTitle;

   static {
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.toolbar_button_back, 2);
      sViewsWithIds.put(R.id.transaction_item_market, 3);
      sViewsWithIds.put(R.id.toolbar_title, 4);
      sViewsWithIds.put(R.id.toolbar_title_sub, 5);
      sViewsWithIds.put(R.id.toolbar_market_drop, 6);
      sViewsWithIds.put(R.id.favButton, 7);
      sViewsWithIds.put(R.id.toolbar_market_price_container, 8);
      sViewsWithIds.put(R.id.toolbar_market_price_change, 9);
      sViewsWithIds.put(R.id.toolbar_market_price_change_arrow, 10);
      sViewsWithIds.put(R.id.toolbar_market_price_change_value, 11);
      sViewsWithIds.put(R.id.toolbar_market_price_current, 12);
      sViewsWithIds.put(R.id.summary_layout, 13);
      sViewsWithIds.put(R.id.volume_title, 14);
      sViewsWithIds.put(R.id.summary_label_volume, 15);
      sViewsWithIds.put(R.id.high_title, 16);
      sViewsWithIds.put(R.id.summary_label_high, 17);
      sViewsWithIds.put(R.id.low_title, 18);
      sViewsWithIds.put(R.id.summary_label_low, 19);
      sViewsWithIds.put(R.id.header_view_separator, 20);
      sViewsWithIds.put(com.taldaria.wazirx.R.id.container, 21);
      sViewsWithIds.put(R.id.exchange_tabs, 22);
      sViewsWithIds.put(R.id.exchange_view_pager, 23);
      sViewsWithIds.put(R.id.bottom_button_container, 24);
      sViewsWithIds.put(R.id.buy_button, 25);
      sViewsWithIds.put(R.id.sell_button, 26);
      sViewsWithIds.put(R.id.separator, 27);
      sViewsWithIds.put(R.id.exchange_switch_menu, 28);
   }

   public ExchangeViewBinding(View view) {
      // 29 is the array size: the root at slot 0 plus the 28 id slots, so it must grow with the
      // table. The first null means no data binding component is supplied.
      this(view, mapBindings(null, view, 29, null, sViewsWithIds));
   }

   private ExchangeViewBinding(View view, Object[] bindings) {
      // No component is given and zero local fields are observed, which is why onFieldChange never
      // has a field to report.
      super((Object) null, view, 0);
      // Each cast relies on the view in that slot having this type in the layout; a mismatch fails
      // here with a ClassCastException.
      this.bottomButtonContainer = (ConstraintLayout) bindings[24];
      this.buyButton = (TextView) bindings[25];
      this.container = (ConstraintLayout) bindings[21];
      this.exchangeSwitchMenu = (ExchangeSwitchMenu) bindings[28];
      this.exchangeTabs = (TabLayout) bindings[22];
      this.exchangeViewPager = (ViewPager) bindings[23];
      this.favButton = (ImageView) bindings[7];
      this.headerViewSeparator = (View) bindings[20];
      this.highTitle = (TextView) bindings[16];
      this.lowTitle = (TextView) bindings[18];
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.sellButton = (TextView) bindings[26];
      this.separator = (View) bindings[27];
      this.summaryLabelHigh = (TextView) bindings[17];
      this.summaryLabelLow = (TextView) bindings[19];
      this.summaryLabelVolume = (TextView) bindings[15];
      this.summaryLayout = (LinearLayout) bindings[13];
      this.toolbar = (Toolbar) bindings[1];
      this.toolbarButtonBack = (TextViewPlus) bindings[2];
      this.toolbarMarketDrop = (ImageView) bindings[6];
      this.toolbarMarketPriceChange = (ConstraintLayout) bindings[9];
      this.toolbarMarketPriceChangeArrow = (ImageView) bindings[10];
      this.toolbarMarketPriceChangeValue = (TextViewPlus) bindings[11];
      this.toolbarMarketPriceContainer = (ConstraintLayout) bindings[8];
      this.toolbarMarketPriceCurrent = (TextViewPlus) bindings[12];
      this.toolbarTitle = (TextView) bindings[4];
      this.toolbarTitleSub = (TextView) bindings[5];
      this.transactionItemMarket = (ConstraintLayout) bindings[3];
      this.volumeTitle = (TextView) bindings[14];
      // All bits are set while the fields are assigned; the value is replaced by 1 just below.
      this.mDirtyFlags = -1L;
      // Clears the root view's tag before setRootTag attaches this binding to the view.
      this.mboundView0.setTag(null);
      setRootTag(view);
      synchronized (this) {
         // A single dirty bit is all this binding tracks; it keeps hasPendingBindings true until
         // executeBindings runs.
         this.mDirtyFlags = 1L;
      }
      // Schedules executeBindings rather than running it now.
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // No variables are bound, so running the bindings only clears the dirty flag.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any nonzero flag counts as pending, including the -1 set during construction.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same single bit the constructor uses, then schedules a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected by returning false.
        return false;
    }
}
