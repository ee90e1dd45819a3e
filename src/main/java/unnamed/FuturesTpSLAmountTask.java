/*
 * When the timer fires, launches an AmountFieldAction for the stored amount field as a coroutine
 * on the IO dispatcher, so run() returns without waiting for it. The mode chooses the action's
 * variant: 0 passes 0, and any other value passes 1.
 */
package unnamed;

import com.taldaria.wazirx.views.exchange.futures.myActivity.openPositions.SetTpSl.FuturesTpSLPositionAmountField;

import java.util.TimerTask;

import kotlinx.coroutines.Dispatchers;

public final class FuturesTpSLAmountTask extends TimerTask {
    public final int mode;
    public final FuturesTpSLPositionAmountField amountField;

    public FuturesTpSLAmountTask(FuturesTpSLPositionAmountField field, int mode) {
        this.mode = mode;
        this.amountField = field;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FuturesTpSLPositionAmountField amountField = this.amountField;

        switch (mode) {
            case 0 -> {

                CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.getIO()), null, null,
                        new AmountFieldAction(amountField, null, 0), 3);
            }
            // Every nonzero mode, not only 1, ends up in this branch.
            default -> {

                CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.getIO()), null, null,
                        new AmountFieldAction(amountField, null, 1), 3);
            }
        }
    }

}
