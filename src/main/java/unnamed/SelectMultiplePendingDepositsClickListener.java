/*
 * Click handler for the pending deposit selection screen, branching on a type fixed at
 * construction. Type 0 closes the screen without setting a result; any other type collects the
 * items whose deposit reference ids are selected and returns those deposits as JSON attributes
 * with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldaria.wazirx.models.Deposit;
import com.taldaria.wazirx.views.travel_rule.SelectMultiplePendingDepositsActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class SelectMultiplePendingDepositsClickListener implements View.OnClickListener {
   public final int listenerType;
   public final SelectMultiplePendingDepositsActivity activity;

   public SelectMultiplePendingDepositsClickListener(SelectMultiplePendingDepositsActivity activity, int listenerType) {
      this.listenerType = listenerType;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int type = this.listenerType;
      SelectMultiplePendingDepositsActivity depositsActivity = this.activity;
      if (type != 0) {
         Intent resultIntent = new Intent();
         Iterable depositItems = (Iterable)depositsActivity.getPendingDepositItems();
         ArrayList selectedItems = new ArrayList();

         for(Object item : depositItems) {
            TravelRulePendingDepositItem depositItem = (TravelRulePendingDepositItem)item;
            // The cast makes the boxed lookup key a Long; against a set of Long ids an Integer key
            // would never be equal.
            if (depositsActivity.getSelectedReferenceIds().contains((long)depositItem.getDeposit().getReferenceId())) {
               selectedItems.add(item);
            }
         }

         // Presized to the selected list's size, since each selected item yields exactly one
         // deposit.
         ArrayList selectedDeposits = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));

         for(Object item : selectedItems) {
            TravelRulePendingDepositItem depositItem = (TravelRulePendingDepositItem)item;
            selectedDeposits.add(depositItem.getDeposit());
         }

         // With nothing selected the click does nothing and the screen stays open.
         if (!selectedDeposits.isEmpty()) {
            ArrayList attributes = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedDeposits, 10));

            for(Object deposit : selectedDeposits) {
               attributes.add(((Deposit)deposit).toAttributes());
            }

            // Each deposit is converted with toAttributes and the list serialised by GsonUtils
            // under param_selected_deposits; the result is set before finish so the caller
            // receives it.
            resultIntent.putExtra("param_selected_deposits", GsonUtils.toJson(attributes));
            depositsActivity.setResult(Activity.RESULT_OK, resultIntent);
            depositsActivity.finish();
         }
      } else {
         int defaultCode = SelectMultiplePendingDepositsActivity.DEFAULT_CODE;
         depositsActivity.finish();
      }
   }
}
