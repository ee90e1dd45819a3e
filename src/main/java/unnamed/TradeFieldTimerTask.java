/*
 * Timer task that moves work for a trade buy/sell field off the timer thread by launching a
 * coroutine on the IO dispatcher in a fresh scope.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellField;

import java.util.TimerTask;

public final class TradeFieldTimerTask extends TimerTask {
    public final int action;
    public final TradeBuySellField field;

    public TradeFieldTimerTask(TradeBuySellField field, int action) {
        this.action = action;
        this.field = field;
    }

    @Override
    public final void run() {
        int action = this.action;
        TradeBuySellField field = this.field;
        // Both branches launch the same coroutine type with the field, and only the mode differs:
        // 0 for action 0, and 1 for any other action.
        switch (action) {
            case 0:
                {
                    int defaultFieldIndex = TradeBuySellField.DEFAULT_FIELD_INDEX;
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.getIO()), null, null, new TradeFieldTimerCoroutine(field, null, 0), 3);
                    return;
                }
            default:
                {
                    int defaultFieldIndex = TradeBuySellField.DEFAULT_FIELD_INDEX;
                    CoroutineLauncher.launch(CoroutineScopeFactory.create(Dispatchers.getIO()), null, null, new TradeFieldTimerCoroutine(field, null, 1), 3);
                    return;
                }
        }
    }
}
