/*
 * Data binding for a gift amount form. It looks up its toolbar, amount entry, error, summary and
 * next-button views once from the inflated root and exposes them as final fields. The layout binds
 * no variables or observable fields, so setVariable and onFieldChange always decline and
 * executeBindings only clears the dirty flag. mDirtyFlags is guarded by the object's monitor and
 * tracks whether a rebind is pending. The constructor and invalidateAll set it and request a
 * rebind, executeBindings resets it, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.custom.WalletSelectionView;

public final class GiftAmountFormBinding extends ViewDataBinding {
   public static final SparseIntArray sViewsWithIds;
   public final TextView errorActionButton;
   public final ImageView currencyIcon;
   public final ImageView swapCurrencyButton;
   public final ConstraintLayout noticeContainer;
   public final TextView convertedAmountText;
   public final TextView errorText;
   /** The name the gift amount form's next-button handler uses for errorText. */
   public final TextView amountError;
   public final TextView summaryText;
   public final EditText amountInput;
   public final View divider;
   public final ConstraintLayout bottomContainer;
   public final TextViewPlus closeButton;
   public final TextView amountLabel;
   public final ScrollView contentContainer;
   public final TextViewPlus infoText;
   public final WalletSelectionView currencySelector;
   public long mDirtyFlags;
   public final Button nextButton;
   public final ConstraintLayout rootLayout;
   public final TextViewPlus navigationButton;
   public final Toolbar toolbar;
   public final TextView titleText;

   static {
      // Maps each child view id to its slot in the array that mapBindings returns. The constructor
      // reads slots 1 to 21 by these numbers, so changing an id's slot means changing the matching
      // field assignment too.
      SparseIntArray viewIncludeIds = new SparseIntArray();
      sViewsWithIds = viewIncludeIds;
      viewIncludeIds.put(R.id.toolbar, 1);
      viewIncludeIds.put(R.id.toolbar_button_back, 2);
      viewIncludeIds.put(R.id.toolbar_title, 3);
      viewIncludeIds.put(R.id.toolbar_button_close, 4);
      viewIncludeIds.put(R.id.form_container, 5);
      viewIncludeIds.put(R.id.gift_currency, 6);
      viewIncludeIds.put(R.id.gift_amount_layout, 7);
      viewIncludeIds.put(R.id.enter_amount, 8);
      viewIncludeIds.put(R.id.amount_field_container, 9);
      viewIncludeIds.put(R.id.amount_currency_icon, 10);
      viewIncludeIds.put(R.id.amount_text_field, 11);
      viewIncludeIds.put(R.id.amount_underline, 12);
      viewIncludeIds.put(R.id.amount_currency_toggle, 13);
      viewIncludeIds.put(R.id.amount_display_text, 14);
      viewIncludeIds.put(R.id.amount_error, 15);
      viewIncludeIds.put(R.id.amount_buy_link, 16);
      viewIncludeIds.put(R.id.amount_disclaimer_container, 17);
      viewIncludeIds.put(R.id.gift_amount_disclaimer, 18);
      viewIncludeIds.put(R.id.bottom_button_container, 19);
      viewIncludeIds.put(R.id.amount_summary, 20);
      viewIncludeIds.put(R.id.next_btn, 21);
   }

   public GiftAmountFormBinding(View view) {
      super((Object) null, view, 0);
      // The count 22 covers slot 0 for the root plus slots 1 to 21 for the ids above. The null
      // arguments pass no binding component and no included layouts.
      Object[] bindings = mapBindings(null, view, 22, null, sViewsWithIds);
      // Each cast assumes the view in that slot has the declared class. If a layout change alters
      // a view's type, construction fails here with ClassCastException.
      this.errorActionButton = (TextView)bindings[16];
      this.currencyIcon = (ImageView)bindings[10];
      this.swapCurrencyButton = (ImageView)bindings[13];
      this.noticeContainer = (ConstraintLayout)bindings[17];
      this.convertedAmountText = (TextView)bindings[14];
      this.errorText = (TextView)bindings[15];
      this.amountError = this.errorText;
      this.summaryText = (TextView)bindings[20];
      this.amountInput = (EditText)bindings[11];
      this.divider = (View)bindings[12];
      this.bottomContainer = (ConstraintLayout)bindings[19];
      this.closeButton = (TextViewPlus)bindings[4];
      this.amountLabel = (TextView)bindings[8];
      this.contentContainer = (ScrollView)bindings[5];
      this.infoText = (TextViewPlus)bindings[18];
      this.currencySelector = (WalletSelectionView)bindings[6];
      // The flag is set to all bits while the fields are assigned. It is narrowed below to the
      // single flag this layout uses.
      this.mDirtyFlags = -1L;
      this.nextButton = (Button)bindings[21];
      this.rootLayout = (ConstraintLayout)bindings[0];
      // The root's layout tag is cleared first, and setRootTag then stores this binding on the
      // view so it can be found from the view later.
      this.rootLayout.setTag((Object)null);
      this.toolbar = (Toolbar)bindings[1];
      this.navigationButton = (TextViewPlus)bindings[2];
      this.titleText = (TextView)bindings[3];
      setRootTag(view);
      // The flag is written under the same monitor its readers take, and requestRebind is called
      // after the lock is released.
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected final void executeBindings() {
      synchronized (this) {
         // No expressions are evaluated here, so a rebind only clears the flag. After it,
         // hasPendingBindings returns false until invalidateAll runs.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any non-zero value counts as pending, including the -1 set during construction.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false because the binding observes no fields, so no change ever calls for a
      // rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // This binding has no variables, so every id is unknown and false tells the caller it was
      // not applied.
      return false;
   }
}
