/*
 * Click listener for a FuturesTpSLPositionAmountField: each click launches an AmountFieldAction on
 * a new main-dispatcher scope, then runs ViewFeedback.perform on the clicked view. Kind 0 passes 0
 * to the action, and every other kind passes 1.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

import android.view.View;

import com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl.FuturesTpSLPositionAmountField;

public final class TpSlAmountClickListener implements View.OnClickListener {

    public final int kind;
    public final FuturesTpSLPositionAmountField field;

    public TpSlAmountClickListener(FuturesTpSLPositionAmountField futuresTpSLPositionAmountField, int i) {
        this.kind = i;
        this.field = futuresTpSLPositionAmountField;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Each click creates a fresh coroutine scope on the main dispatcher rather than
                // reusing one.
                CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.getMain()), null, null, new AmountFieldAction(this.field, null, 0), 3);
                ViewFeedback.perform(view);
                return;
            default:
                CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.getMain()), null, null, new AmountFieldAction(this.field, null, 1), 3);
                ViewFeedback.perform(view);
                return;
        }
    }
}
