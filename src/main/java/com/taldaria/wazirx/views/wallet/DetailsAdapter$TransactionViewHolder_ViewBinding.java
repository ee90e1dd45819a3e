/*
 * Connects a TransactionViewHolder to the views of its row. The constructor looks up six views by
 * id, stores them in the holder's fields and sends clicks on the container to itemClicked. unbind
 * undoes all of this and may run only once per binding: a second call throws IllegalStateException
 * because target is already null.
 */
package com.taldaria.wazirx.views.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class DetailsAdapter$TransactionViewHolder_ViewBinding implements Unbinder {

   private DetailsAdapter.TransactionViewHolder target;
   /**
    * Kept apart from target.itemContainer so unbind can still remove the click listener after the
    * holder's field has been set to null.
    */
   private View itemContainerView;

   @UiThread
   public DetailsAdapter$TransactionViewHolder_ViewBinding(final DetailsAdapter.TransactionViewHolder target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.transaction_item_container, "field 'itemContainer' and method 'itemClicked'");
      target.itemContainer = view;
      itemContainerView = view;
      // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
      // double tap opens one transaction, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.itemClicked();
         }
      });
      // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
      // TextViewPlus. The quoted text names the field in that error message.
      target.transactionIcon = Utils.findRequiredViewAsType(source, R.id.transaction_type_icon, "field 'transactionIcon'", TextViewPlus.class);
      target.transactionAction = Utils.findRequiredViewAsType(source, R.id.transaction_item_activity, "field 'transactionAction'", TextViewPlus.class);
      target.transactionExtraLabel = Utils.findRequiredViewAsType(source, R.id.transaction_item_extra, "field 'transactionExtraLabel'", TextViewPlus.class);
      target.transactionTimestamp = Utils.findRequiredViewAsType(source, R.id.transaction_item_timestamp, "field 'transactionTimestamp'", TextViewPlus.class);
      target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_item_amount, "field 'transactionAmount'", TextViewPlus.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      DetailsAdapter.TransactionViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Cleared before the fields are reset, so any later call fails the null check above instead
      // of clearing twice.
      this.target = null;

      target.itemContainer = null;
      target.transactionIcon = null;
      target.transactionAction = null;
      target.transactionExtraLabel = null;
      target.transactionTimestamp = null;
      target.transactionAmount = null;

      itemContainerView.setOnClickListener(null);
      itemContainerView = null;
   }
}
