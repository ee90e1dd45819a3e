/*
 * Timer task that, each time it runs, launches a coroutine on the IO dispatcher to run an
 * AmountFieldUpdater on the stored amount field. Mode 0 passes variant 0 to the updater, and every
 * other mode passes variant 1, so one task class serves two kinds of update.
 */
package unnamed;

import com.taldaria.wazirx.views.wallet.fundTransfer.WalletAmountField;

import java.util.TimerTask;

public final class AmountFieldTimerTask extends TimerTask {
    public final int mode;
    public final WalletAmountField amountField;

    public AmountFieldTimerTask(WalletAmountField field, int mode) {
        super();
        this.mode = mode;
        this.amountField = field;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                CoroutineLauncher.launch(
                        CoroutineScopeFactory.create(kotlinx.coroutines.Dispatchers.getIO()),
                        null, null,
                        new AmountFieldUpdater(this.amountField, null, 0),
                        3
                );
                return;
            }
            // Any mode other than 0 lands here, so values such as 2 or -1 behave exactly like 1.
            default: {
                CoroutineLauncher.launch(
                        CoroutineScopeFactory.create(kotlinx.coroutines.Dispatchers.getIO()),
                        null, null,
                        new AmountFieldUpdater(this.amountField, null, 1),
                        3
                );
            }
        }
    }
}
