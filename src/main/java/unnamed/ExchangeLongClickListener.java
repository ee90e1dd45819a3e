/*
 * Long-click handler shared by two exchange row types. viewType picks which holder and exchange
 * classes to cast to and which listener to notify. When enabled and the holder has a listener, the
 * row's root view, the exchange and showDetails are passed on; the long press is reported as
 * handled either way.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.futures.FuturesExchange;

public final class ExchangeLongClickListener implements View.OnLongClickListener {
    public final int viewType;
    public final boolean enabled;
    public final BaseViewHolder holder;
    public final Exchange exchange;
    public final boolean showDetails;

    public ExchangeLongClickListener(boolean enabled, BaseViewHolder baseViewHolder, Exchange exchange, boolean showDetails, int viewType) {
        this.viewType = viewType;
        this.enabled = enabled;
        this.holder = baseViewHolder;
        this.exchange = exchange;
        this.showDetails = showDetails;
    }

    @Override
    public final boolean onLongClick(View view) {
        int viewType = this.viewType;
        boolean showDetails = this.showDetails;
        Exchange exchange = this.exchange;
        BaseViewHolder baseViewHolder = this.holder;
        boolean enabled = this.enabled;
        // viewType 0 means a MarketExchangeViewHolder with a FuturesExchange, and every other
        // value means an ExchangeViewHolder with a MarketExchange. A mismatched pairing fails with
        // ClassCastException at the casts.
        switch (viewType) {
            case 0:
                MarketExchangeViewHolder marketExchangeViewHolder = (MarketExchangeViewHolder) baseViewHolder;
                FuturesExchange futuresExchange = (FuturesExchange) exchange;
                if (enabled) {
                    FuturesExchangeListener futuresExchangeListener = marketExchangeViewHolder.listener;
                    if (futuresExchangeListener != null) {
                        View root = marketExchangeViewHolder.itemView;
                        // getClass() works as a null check here: it throws NullPointerException if
                        // itemView is null, before the listener is called.
                        root.getClass();
                        futuresExchangeListener.onExchangeLongClicked(root, futuresExchange, showDetails);
                    }
                }
                // Returning true even when disabled or without a listener means the platform
                // treats the long press as consumed.
                return true;
            default:
                ExchangeViewHolder exchangeViewHolder = (ExchangeViewHolder) baseViewHolder;
                MarketExchange marketExchange = (MarketExchange) exchange;
                if (enabled) {
                    MarketExchangeListener marketExchangeListener = exchangeViewHolder.listener;
                    if (marketExchangeListener != null) {
                        View imageView = exchangeViewHolder.itemView;
                        imageView.getClass();
                        marketExchangeListener.onExchangeLongClicked(imageView, marketExchange, showDetails);
                    }
                }
                return true;
        }
    }
}
