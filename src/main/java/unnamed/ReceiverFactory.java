/*
 * Zero-argument factory that makes a new MarketExchangeReceiver for the held fragment on every
 * call. The type passed in only selects a switch branch, and every branch builds the same
 * receiver, so any type value gives the same result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ReceiverFactory implements Function0 {
    public final int type;
    public final MarketListFragment fragment;

    public ReceiverFactory(MarketListFragment marketListFragment, int i) {
        this.type = i;
        this.fragment = marketListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        MarketListFragment marketListFragment = this.fragment;
        switch (i) {
            case 0:
                return new MarketExchangeReceiver(marketListFragment);
            case 1:
                return new MarketExchangeReceiver(marketListFragment);
            default:
                return new MarketExchangeReceiver(marketListFragment);
        }
    }
}
