/*
 * Shows an order book as a list in which each row pairs the bid and the ask at the same depth
 * index, and reports row taps to a listener. loadOrderBook loads a book's items and then swaps the
 * book in on the UI thread through the listener's activity, so setListener must come before
 * loading for the list to refresh. Row count comes from the book, and bind reads the bid and ask
 * at its position, formats them with the market's precisions, can convert prices to the preferred
 * currency, and sizes a volume bar. setMode, setConvertPrices and loadItems change the book or the
 * display and then redraw every row.
 */
package com.taldaria.wazirx.views.trading.orderbook;

import unnamed.BaseViewHolder;
import unnamed.NumberFormatter;
import unnamed.ThemeUtils;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ExchangeConfig;
import com.taldaria.wazirx.models.OrderBook;

import java.math.BigDecimal;

import unnamed.ServiceLocator;
import unnamed.AppSessionManager;


public class OrderBookAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first loadOrderBook callback installs it, and getItemCount returns 0 until
     * then, so bind and the click handlers only run once a book is set.
     */
    private OrderBook orderBook;
    private String market;
    private OrderBookClickListener listener;
    /**
     * When true, a side's price is shown converted to the session's preferred currency if the
     * market's quote currency differs from it.
     */
    private boolean convertPrices;

    OrderBookAdapter(String market) {
        this.market = market;
    }

    public interface OrderBookClickListener {
        Activity getActivity2();
        void onBidClicked(BigDecimal price, BigDecimal amount);
        void onAskClicked(BigDecimal price, BigDecimal amount);
    }

    @Override
    public int getItemCount() {
        return orderBook != null ? orderBook.getListCount() : 0;
    }

    /**
     * Reloads items into the book already installed. Before loadOrderBook has finished this does
     * nothing, and the redraw is only posted if a listener is set.
     */
    public void loadItems() {
        if (orderBook != null) {
            orderBook.loadOrderBookItems(market, () -> notifyDataSetChangedOnUi());
        }
    }

    /**
     * The listener's activity supplies the UI thread, so without a listener the data changes but
     * the list is not told.
     */
    private void notifyDataSetChangedOnUi() {
        if (listener != null) {
            listener.getActivity2().runOnUiThread(this::notifyDataSetChanged);
        }
    }

    public void setListener(OrderBookClickListener listener) {
        this.listener = listener;
    }

    /**
     * The mode chooses which volume getVolume returns for each item, so every row is redrawn.
     * Before a book is loaded the mode is not stored anywhere.
     */
    public void setMode(OrderBook.OrderBookMode mode) {
        if (orderBook != null) {
            orderBook.setMode(mode);
            notifyDataSetChanged();
        }
    }

    void loadOrderBook(OrderBook orderBook) {
        // The previous book stays on screen until the new one's items have loaded and the callback
        // swaps it in.
        orderBook.loadOrderBookItems(market, () -> setOrderBookAndNotify(orderBook));
    }

    private void setOrderBookAndNotify(OrderBook orderBook) {
        if (listener != null) {
            // The load callback may arrive off the main thread, so the swap and notify are posted
            // to the UI thread. Without a listener there is no activity, so the book is set
            // directly and the notify is dropped.
            listener.getActivity2().runOnUiThread(() -> {
                this.orderBook = orderBook;
                notifyDataSetChanged();
            });
        } else {
            this.orderBook = orderBook;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderBookViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_book, parent, false);
        return new OrderBookViewHolder(view);
    }

    /**
     * Redraws every row, because the conversion is applied inside bind and not stored in the book.
     */
    public void setConvertPrices(boolean convert) {
        this.convertPrices = convert;
        notifyDataSetChanged();
    }

    class OrderBookViewHolder extends BaseViewHolder {
        @BindView(R.id.background_view) View bgView;
        @BindView(R.id.order_book_item_seperator) View separatorView;

        @BindView(R.id.order_book_item_buy_amount) TextView buyAmount;
        @BindView(R.id.order_book_item_buy_price) TextView buyPrice;
        @BindView(R.id.order_book_item_buy_volume_spread) View buyVolumeSpread;
        @BindView(R.id.order_book_item_buy_container) View buyContainer;
        @BindView(R.id.order_book_item_buy_indicator) View buyIndicator;

        @BindView(R.id.order_book_item_sell_amount) TextView sellAmount;
        @BindView(R.id.order_book_item_sell_price) TextView sellPrice;
        @BindView(R.id.order_book_item_sell_volume_spread) View sellVolumeSpread;
        @BindView(R.id.order_book_item_sell_container) View sellContainer;
        @BindView(R.id.order_book_item_sell_indicator) View sellIndicator;

        @BindView(R.id.item_separator) View itemSeparator;

        OrderBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void applyStyles() {
            buyAmount.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemSubtitle, buyAmount.getContext()));
            buyPrice.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, buyPrice.getContext()));
            sellPrice.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemTitle, sellPrice.getContext()));
            sellAmount.setTextColor(ThemeUtils.getThemeColor(R.attr.colorListItemSubtitle, sellAmount.getContext()));

            bgView.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.colorBackgroundRow, bgView.getContext()));
            separatorView.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.separator, separatorView.getContext()));
            buyVolumeSpread.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.buy_order_book, buyVolumeSpread.getContext()));
            sellVolumeSpread.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.sell_order_book, sellVolumeSpread.getContext()));
            itemSeparator.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.separator_light, itemSeparator.getContext()));

            buyAmount.setTextAppearance(buyAmount.getContext(), R.style.base_medium);
            buyPrice.setTextAppearance(buyPrice.getContext(), R.style.base_semi_bold);
            sellPrice.setTextAppearance(sellPrice.getContext(), R.style.base_semi_bold);
            sellAmount.setTextAppearance(sellAmount.getContext(), R.style.base_medium);

            ThemeUtils.setTintAttr(buyIndicator, R.attr.buy);
            ThemeUtils.setTintAttr(sellIndicator, R.attr.sell);
            // Pairs index by index with the color arrays below: pressed draws the side's buy or
            // sell theme color, and any other state draws transparent.
            int[][] states = new int[][] {
                    new int[]{ android.R.attr.state_pressed},
                    new int[]{-android.R.attr.state_pressed}
            };

            int[] buyColors = new int[] {
                    R.attr.buy,
                    R.attr.transparent
            };
            ThemeUtils.setColorStateList(buyContainer, buyColors, states);
            int[] sellColors = new int[] {
                    R.attr.sell,
                    R.attr.transparent
            };
            ThemeUtils.setColorStateList(sellContainer, sellColors, states);
        }

        @Override
        public void onRecycle() {

        }

        public void bind(int position) {
            // The bar for a side can grow to half the screen width. Example: on a 1080 px wide
            // screen this is 540, and a 25 percent reference gives a 135 px bar.
            int voulmeSpreadLength = buyContainer.getContext().getResources().getDisplayMetrics().widthPixels/2;
            final AppSessionManager appSession = ServiceLocator.getInstance();
            ExchangeConfig exchangeConfig = appSession.getExchangeManager()
                    .getExchangeConfig(market);
            // With no config for this market the method returns before touching any view.
            if (exchangeConfig == null) {
                return;
            }
            int basePrecision = exchangeConfig.getBaseCurrency().getPrecision();
            // The bid branch may replace this with the preferred currency's precision. The ask
            // branch makes the same choice under the same condition, so both sides end up using
            // the same value.
            int quotePrecision = exchangeConfig.getBaseCurrency().getQuotePrecision(exchangeConfig.getQuoteCurrency().getCurrencyType());
            if (position < orderBook.getBids().size()) {
                OrderBook.OrderBookItem bid = orderBook.getBids().get(position);
                BigDecimal amount = bid.getPrice();
                // The volume depends on the book's current mode, which setMode changes.
                BigDecimal quantity = bid.getVolume(orderBook.getMode());

                String quoteCurrency = exchangeConfig.getQuoteCurrency().getCurrencyType();
                // Conversion happens only when convertPrices is set and the quote currency is not
                // the session's preferred one. The conversion changes the price, not the volume.
                if (!exchangeConfig.getQuoteCurrency().equals(appSession.getPreferredCurrency()) && convertPrices) {
                    quoteCurrency = appSession.getPreferredCurrency();
                    amount = NumberFormatter.convert(amount,exchangeConfig.getQuoteCurrency().getCurrencyType(),quoteCurrency);
                    quotePrecision = exchangeConfig.getBaseCurrency().getQuotePrecision(quoteCurrency);
                }

                // Tells the formatter whether the displayed price is in the session's preferred
                // currency.
                boolean isPreferredCurrency = quoteCurrency.equals(appSession
                        .getSession().getPreferredCurrency());

                buyAmount.setText(NumberFormatter.format(quantity,basePrecision, basePrecision,
                        false, true, exchangeConfig.getBaseCurrency().getCurrencyType()));
                buyPrice.setText(NumberFormatter.format(amount,quotePrecision ,quotePrecision,
                        isPreferredCurrency, true, quoteCurrency));

                // Example: a reference percent of 0.05 on a 540 px maximum gives 0.27, which the
                // cast truncates to 0.
                int bidSpreadLength = (int)(voulmeSpreadLength * orderBook.getReferencePercentBid(position) / 100.0F);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) buyVolumeSpread.getLayoutParams();
                // In ConstraintLayout a width of 0 means match constraints and would stretch the
                // bar, so a visible bar is kept at 1 px or more.
                params.width = bidSpreadLength > 0 ? bidSpreadLength : 1;
                buyVolumeSpread.setLayoutParams(params);
                buyVolumeSpread.setVisibility(View.VISIBLE);
                buyIndicator.setVisibility(bid.hasOpenOrders() ? View.VISIBLE : View.INVISIBLE);
            } else {
                // This row is deeper than the bid list, so the bid half is blanked. Views are
                // recycled, so text, bar and indicator left over from an earlier row have to be
                // cleared here.
                buyAmount.setText("");
                buyPrice.setText("");
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) buyVolumeSpread.getLayoutParams();
                params.width = 0;
                buyVolumeSpread.setLayoutParams(params);
                buyVolumeSpread.setVisibility(View.GONE);
                buyIndicator.setVisibility(View.INVISIBLE);
            }

            // Same steps as the bid side, applied to the ask list at the same index. The two lists
            // can differ in length, so either half may be blank.
            if (position < orderBook.getAsks().size()) {
                OrderBook.OrderBookItem ask = orderBook.getAsks().get(position);
                BigDecimal price = ask.getPrice();
                BigDecimal quantity = ask.getVolume(orderBook.getMode());

                String quoteCurrency = exchangeConfig.getQuoteCurrency().getCurrencyType();
                if (!exchangeConfig.getQuoteCurrency().equals(appSession.getPreferredCurrency()) && convertPrices) {
                    quoteCurrency = appSession.getPreferredCurrency();
                    price = NumberFormatter.convert(price,exchangeConfig.getQuoteCurrency().getCurrencyType(),quoteCurrency);
                    quotePrecision = exchangeConfig.getBaseCurrency().getQuotePrecision(quoteCurrency);
                }

                boolean isPreferredCurrency = quoteCurrency.equals(appSession
                        .getSession().getPreferredCurrency());

                sellAmount.setText(NumberFormatter.format(quantity, basePrecision,basePrecision,
                        false, true, exchangeConfig.getBaseCurrency().getCurrencyType()));
                sellPrice.setText(NumberFormatter.format(price, quotePrecision, quotePrecision,
                        isPreferredCurrency, true, quoteCurrency));

                int askSpreadLength = (int)(voulmeSpreadLength * orderBook.getReferencePercentAsk(position) / 100.0F);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sellVolumeSpread.getLayoutParams();
                // Same 1 px minimum as the bid bar, for the same match-constraints reason.
                params.width = askSpreadLength > 0 ? askSpreadLength : 1;
                sellVolumeSpread.setLayoutParams(params);
                sellVolumeSpread.setVisibility(View.VISIBLE);
                sellIndicator.setVisibility(ask.hasOpenOrders() ? View.VISIBLE : View.INVISIBLE);
            } else {
                sellAmount.setText("");
                sellPrice.setText("");
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sellVolumeSpread.getLayoutParams();
                params.width = 0;
                sellVolumeSpread.setLayoutParams(params);
                sellVolumeSpread.setVisibility(View.GONE);
                sellIndicator.setVisibility(View.INVISIBLE);
            }

        }

        @SuppressWarnings("unused")
        @OnClick(R.id.order_book_item_buy_container)
        void bidItemClicked() {
            // The position is negative while the holder is not bound to an adapter row, and it is
            // past the end of the bid list when the bid half of this row is blank. In both cases
            // the tap is ignored.
            if (getBindingAdapterPosition() < 0 || getBindingAdapterPosition() >= orderBook.getBids().size()) {
                return;
            }
            OrderBook.OrderBookItem bid = orderBook.getBids().get(getBindingAdapterPosition());
            BigDecimal amount = bid.getPrice();
            BigDecimal quantity = bid.getVolume(orderBook.getMode());
            if (listener != null) {
                // Passes the bid's price and its current-mode volume, before any currency
                // conversion done for display.
                listener.onBidClicked(amount, quantity);
            }
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.order_book_item_sell_container)
        void askItemClicked() {
            // The same guard as the bid side, checked against the ask list.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= orderBook.getAsks().size()) {
                return;
            }
            OrderBook.OrderBookItem ask = orderBook.getAsks().get(getAdapterPosition());
            BigDecimal price = ask.getPrice();
            BigDecimal quantity = ask.getVolume(orderBook.getMode());
            if (listener != null) {
                // Reports the unconverted ask price and its current-mode volume.
                listener.onAskClicked(price, quantity);
            }
        }

    }
}
