/*
 * Click handler bound to one close-at-price field layout and a fixed id. When the id is 0, a tap
 * moves focus into the value input. Any other id forwards the tap as a click on the currency
 * label, so that view's own listener runs.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition.FuturesClosePositionAtPriceField;

public final class ClickActionListener implements View.OnClickListener {
   public final int $id;
   public final ViewFuturesClosePositionAtPriceFieldBinding $this_inject;

   public ClickActionListener(ViewFuturesClosePositionAtPriceFieldBinding binding, int id) {
      this.$id = id;
      this.$this_inject = binding;
   }

   @Override
   public final void onClick(View view) {
      int id = this.$id;
      ViewFuturesClosePositionAtPriceFieldBinding binding = this.$this_inject;
      // Every id except 0 takes the default branch, so ids 1 and 7 both click the currency label.
      switch (id) {
         case 0: {
            binding.fieldValue.requestFocus();
            return;
         }
         default: {
            binding.fieldCurrencyLabel.performClick();
            return;
         }
      }
   }
}
