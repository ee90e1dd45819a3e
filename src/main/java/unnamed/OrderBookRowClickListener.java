/*
 * Turns a tap on an order book row into a prefilled order and hands it to the spot exchange
 * screen. The constructor fixes which side the listener serves. On click it looks up the row the
 * holder is bound to and takes the ask item for a buy or the bid item for a sell. It reads that
 * item's price and its volume for the order book's mode, asks the session's spot orders assistant
 * for a new order on the fragment's market config, and submits it through the hosting activity.
 * Any missing link in that chain ends the click with no effect.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderBook;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.SpotExchangeInfo;
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity;

import java.math.BigDecimal;

import kotlin.Lazy;

/**
 * Click listener for an order book row: case 0 starts a buy order from the row's ask,
 * any other case starts a sell order from the row's bid.
 */
public final class OrderBookRowClickListener implements View.OnClickListener {
        /**
         * Selects the branch in onClick: 0 builds a buy from the ask side, and every other value,
         * negative ones included, builds a sell from the bid side.
         */
        public final int which;
        /**
         * Row holder whose adapter supplies the line item, the order book mode and the fragment;
         * its bound position is read at click time, not when the listener is built.
         */
        public final CoinRowViewHolder holder;

        /**
         * One instance serves one side, so buy and sell taps need two instances with different
         * which values.
         */
        public OrderBookRowClickListener(CoinRowViewHolder coinRowViewHolder, int which) {
            this.which = which;
            this.holder = coinRowViewHolder;
        }

        @Override
        public final void onClick(View view) {
            switch (this.which) {
                case 0:
                    CoinRowViewHolder coinRowViewHolder = this.holder;
                    OrderBookAdapter orderBookAdapter = coinRowViewHolder.adapter;
                    // A negative position, which RecyclerView reports for a holder that is not
                    // bound, and a position past the adapter's end after the list shrinks are both
                    // rejected before getItem is called.
                    if (coinRowViewHolder.getBindingAdapterPosition() >= 0 && coinRowViewHolder.getBindingAdapterPosition() < orderBookAdapter.getItemCount()) {
                        // One line item carries both the ask and the bid for the row, so both
                        // branches read the same entry.
                        OrderBook.OrderBookLineItem orderBookLineItem = (OrderBook.OrderBookLineItem) orderBookAdapter.getItem(coinRowViewHolder.getBindingAdapterPosition());
                        if (orderBookLineItem != null) {
                            OrderBook.OrderBookItem askItem = orderBookLineItem.getAskItem();
                            if (askItem != null) {
                                BigDecimal price = askItem.getPrice();
                                OrderBook orderBook = orderBookAdapter.orderBook;
                                // With no order book in the adapter, a null mode is passed to
                                // getVolume as is.
                                BigDecimal volume = askItem.getVolume(orderBook != null ? orderBook.getMode() : null);
                                OrderBookFragment orderBookFragment = orderBookAdapter.fragment;
                                if (orderBookFragment != null) {
                                    MarketExchange marketExchange = orderBookFragment.marketExchange;
                                    if (marketExchange != null) {
                                        SpotExchangeInfo config = marketExchange.getConfig();
                                        if (config != null) {
                                            Lazy sessionLazy = AppSessionManager.lazyHolder;
                                            // Price and volume are set from the tapped ask
                                            // afterwards, so an ask at price 100 with volume 2
                                            // yields a BUY order priced 100 for volume 2.
                                            Order createOrder = UserSessionProvider.get().getSpotOrdersAssistant().createOrder(config, OrderTransactionType.BUY, null);
                                            createOrder.setPrice(price);
                                            createOrder.setVolume(volume);
                                            FragmentActivity activity = orderBookFragment.getActivity();
                                            // getActivity may return null for a detached fragment,
                                            // and instanceof is false for null, so a detached
                                            // fragment or a different host drops the order without
                                            // notice.
                                            SpotExchangeActivity spotExchangeActivity = activity instanceof SpotExchangeActivity ? (SpotExchangeActivity) activity : null;
                                            if (spotExchangeActivity != null) {
                                                spotExchangeActivity.submitOrder("order book", createOrder);
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Each early return leaves the tap unhandled, with no message or log.
                    return;
                // Mirrors case 0 step for step and differs only in reading the bid item and
                // creating a SELL order, so any change to the chain has to be made in both
                // branches.
                default:
                    CoinRowViewHolder coinRowViewHolder2 = this.holder;
                    OrderBookAdapter orderBookAdapter2 = coinRowViewHolder2.adapter;
                    if (coinRowViewHolder2.getBindingAdapterPosition() >= 0 && coinRowViewHolder2.getBindingAdapterPosition() < orderBookAdapter2.getItemCount()) {
                        OrderBook.OrderBookLineItem orderBookLineItem2 = (OrderBook.OrderBookLineItem) orderBookAdapter2.getItem(coinRowViewHolder2.getBindingAdapterPosition());
                        if (orderBookLineItem2 != null) {
                            OrderBook.OrderBookItem bidItem = orderBookLineItem2.getBidItem();
                            if (bidItem != null) {
                                BigDecimal price2 = bidItem.getPrice();
                                OrderBook orderBook2 = orderBookAdapter2.orderBook;
                                BigDecimal volume2 = bidItem.getVolume(orderBook2 != null ? orderBook2.getMode() : null);
                                OrderBookFragment orderBookFragment2 = orderBookAdapter2.fragment;
                                if (orderBookFragment2 != null) {
                                    MarketExchange marketExchange2 = orderBookFragment2.marketExchange;
                                    if (marketExchange2 != null) {
                                        SpotExchangeInfo config2 = marketExchange2.getConfig();
                                        if (config2 != null) {
                                            Lazy sessionLazy2 = AppSessionManager.lazyHolder;
                                            // A bid at price 99 with volume 5 yields a SELL order
                                            // priced 99 for volume 5.
                                            Order createOrder2 = UserSessionProvider.get().getSpotOrdersAssistant().createOrder(config2, OrderTransactionType.SELL, null);
                                            createOrder2.setPrice(price2);
                                            createOrder2.setVolume(volume2);
                                            FragmentActivity activity2 = orderBookFragment2.getActivity();
                                            SpotExchangeActivity spotExchangeActivity2 = activity2 instanceof SpotExchangeActivity ? (SpotExchangeActivity) activity2 : null;
                                            if (spotExchangeActivity2 != null) {
                                                spotExchangeActivity2.submitOrder("order book", createOrder2);
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
            }
        }
}
