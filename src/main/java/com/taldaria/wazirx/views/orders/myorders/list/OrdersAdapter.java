/*
 * Feeds a RecyclerView with one header row followed by one row per order, so adapter position p
 * shows the order at list index p-1. The order list, the paging flags and the cancel-all flag live
 * on the adapter and are read by the two inner holders. The header holder shows or hides the
 * cancel-all button. The row holder fills in an order's fields, asks for the next page as the list
 * nears its end, and sends clicks to the listener or to navigation actions. Callers change the
 * list through the insert, append, replace, update and remove methods, and each of these notifies
 * the matching shifted positions.
 */
package com.taldaria.wazirx.views.orders.myorders.list;

import unnamed.BaseViewHolder;
import unnamed.NumberFormatter;
import unnamed.ThemeUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ExchangeConfig;
import com.taldaria.wazirx.models.SpotExchangeInfo;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction;
import com.taldaria.wazirx.models.action.OpenSpotOrderDetailAction;
import com.taldaria.wazirx.views.custom.CircularProgressView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

import unnamed.ButtonStyler;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order rows in display order; position 0 is the header, so each list index is shown one
     * position later.
     */
    private List<Order> orders;
    /**
     * Set when a row holder requests the next page and cleared by appendOrders, so the request
     * fires once per page.
     */
    private boolean loadingMore = false;
    /**
     * Becomes false once an appended page is empty, which stops further next-page requests.
     */
    private boolean hasMore = true;
    /**
     * May be null; the click and paging paths check it before calling it.
     */
    private OrderActionListener listener;
    /**
     * Read by the header holder on each bind; changing it goes through setCancelAllVisible so the
     * header is rebound.
     */
    private boolean cancelAllVisible;

    public OrdersAdapter() {
        super();

        this.orders = new ArrayList<>();
    }

    /**
     * The extra 1 is the header row, so an empty list still shows one row.
     */
    @Override
    public int getItemCount() {
        if (this.orders != null) {
            return 1 + this.orders.size();
        } else {
            return 1;
        }
    }

    /**
     * Inserts at list index index, which is adapter position index+1. The change range then covers
     * the new row and every row after it. For example, with 3 orders, inserting at 1 gives 4
     * orders and a count of 5, so positions 2 through 4 (5-1-1 = 3 rows) are marked changed.
     */
    void insertOrder(int index, Order n) {
        this.orders.add(index, n);
        this.notifyItemRangeInserted(index + 1, 1);
        this.notifyItemRangeChanged(index + 1, this.getItemCount() - index - 1);
    }

    /**
     * The offset is read before adding, so it is the position of the first new row. For example,
     * 10 orders give a count of 11, so the new rows start at position 11. An empty page adds
     * nothing, sends no insert notice and sets hasMore to false; any page also clears loadingMore.
     */
    void appendOrders(List<Order> orders) {
        int offset = this.getItemCount();
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        this.orders.addAll(orders);
        this.loadingMore = false;
        this.hasMore = orders.size() != 0;

        if (orders.size() > 0) {
            this.notifyItemRangeInserted(offset, orders.size());
        }
    }

    public List<Order> getOrders() {
        return this.orders;
    }

    /**
     * An index at or past the end of the list is ignored; otherwise the removed order's row is at
     * position index+1.
     */
    void removeOrderAt(int index) {
        if (this.orders.size() > index) {
            this.orders.remove(index);

            this.notifyItemRemoved(index + 1);
        }
    }

    /**
     * Finds the order by equals, so only the first matching entry is removed; an order not in the
     * list changes nothing.
     */
    void removeOrder(Order order) {
        int index = this.orders.indexOf(order);
        if (index >= 0) {
            this.removeOrderAt(index);
        }
    }

    /**
     * Position 0 is the header, so only that row is rebound to pick up the new flag.
     */
    public void setCancelAllVisible(boolean cancelAllVisible) {
        this.cancelAllVisible = cancelAllVisible;
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // View type 1 is the header at position 0; every other position maps to the order at
        // position-1.
        if (this.getItemViewType(position) == 1) {
            ((OrdersHeaderViewHolder) holder).updateView();
        } else {
            ((OrdersViewHolder) holder).bindOrder(this.orders.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout and holder class; any type other than 1 is treated as an
        // order row.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_order_header, parent, false);
            return new OrdersHeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_order, parent, false);
            return new OrdersViewHolder(itemView);
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }


    /**
     * The offset is the number of order rows, which sit at positions 1 through offset. For
     * example, with 7 orders the count is 8, so positions 1 to 7 are removed. After that,
     * appendOrders sees a count of 1, inserts the new orders from position 1 and resets both
     * paging flags.
     */
    public void replaceOrders(List<Order> orders) {
        int offset = this.getItemCount() - 1;

        this.orders = new ArrayList<>();

        if (offset > 0) {
            this.notifyItemRangeRemoved(1, offset);
        }
        this.appendOrders(orders);
    }

    /**
     * An index past the end is ignored; the order's row is rebound at position index+1.
     */
    void updateOrder(int index, Order order) {
        if (index < this.orders.size()) {
            this.orders.set(index, order);
            this.notifyItemRangeChanged(index + 1, 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 1); all other positions are order rows (type 2).
        return position == 0 ? 1 : 2;
    }

    /**
     * View holder for a single order row.
     */
    public class OrdersViewHolder extends BaseViewHolder {
        @BindView(R.id.order_item_bg)
        View orderItemBackground;
        @BindView(R.id.item_separator)
        View itemSeparator;
        @BindView(R.id.transaction_type_label)
        TextView transactionTypeLabel;
        @BindView(R.id.transaction_timestamp)
        TextView transactionTimestamp;
        @BindView(R.id.transaction_item_exchange_title)
        TextView transactionExchangeTitle;
        @BindView(R.id.transaction_item_exchange_subtitle)
        TextView transactionExchangeSubTitle;
        @BindView(R.id.transaction_item_amount_done)
        TextView transactionAmountDone;
        @BindView(R.id.transaction_item_amount)
        TextView transactionAmount;
        @BindView(R.id.transaction_item_stop_price_container)
        View transactionStopPriceContainer;
        @BindView(R.id.transaction_item_stop_price)
        TextView transactionStopPrice;
        @BindView(R.id.transaction_item_price)
        TextView transactionPrice;
        @BindView(R.id.transaction_item_value)
        TextView transactionValue;
        @BindView(R.id.transaction_item_progress)
        CircularProgressView transactionProgress;
        @BindView(R.id.transaction_action_button)
        TextView transactionCancelLabel;
        @BindView(R.id.transaction_item_market)
        View transactionMarketView;
        @BindView(R.id.transaction_item_market_bg)
        View transactionMarketBgView;
        @BindView(R.id.item_accessory)
        TextViewPlus itemAccessory;
        @BindView(R.id.transaction_item_amount_label)
        TextView amountTitle;
        @BindView(R.id.transaction_item_stop_price_label)
        TextView stopPriceTitle;
        @BindView(R.id.transaction_item_price_label)
        TextView priceTitle;
        @BindView(R.id.transaction_item_value_label)
        TextView totalTitle;

        /**
         * Binding the fields here makes every view reference available before applyTheme or
         * bindOrder runs.
         */
        OrdersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets colours from theme attributes and text styles for each view of the row; the
         * order-dependent colours for the type label, the progress text and the finished stroke
         * are set in bindOrder instead.
         */
        @Override
        public void applyTheme() {
            super.applyTheme();
            TextView txtExchangeTitle = this.transactionExchangeTitle;
            txtExchangeTitle.setTextColor(ThemeUtils.getColor(R.attr.colorListItemTitle,
                    txtExchangeTitle.getContext()));
            TextView txtExchangeSubTitle = this.transactionExchangeSubTitle;
            txtExchangeSubTitle.setTextColor(ThemeUtils.getColor(R.attr.colorTextSecondaryLight,
                    txtExchangeSubTitle.getContext()));
            TextViewPlus itemAccessory = this.itemAccessory;
            itemAccessory.setTextColor(ThemeUtils.getColor(R.attr.colorLabel,
                    itemAccessory.getContext()));
            TextView transactionTimestamp = this.transactionTimestamp;
            transactionTimestamp.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle,
                    transactionTimestamp.getContext()));
            TextView amountTitle = this.amountTitle;
            amountTitle.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle,
                    amountTitle.getContext()));
            TextView transactionAmountDone = this.transactionAmountDone;
            transactionAmountDone.setTextColor(ThemeUtils.getColor(R.attr.colorListItemTitle,
                    transactionAmountDone.getContext()));
            TextView transactionAmount = this.transactionAmount;
            transactionAmount.setTextColor(ThemeUtils.getColor(R.attr.colorLabel,
                    transactionAmount.getContext()));
            TextView stopPriceTitle = this.stopPriceTitle;
            stopPriceTitle.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle,
                    stopPriceTitle.getContext()));
            TextView transactionStopPrice = this.transactionStopPrice;
            transactionStopPrice.setTextColor(ThemeUtils.getColor(R.attr.colorListItemTitle,
                    transactionStopPrice.getContext()));
            TextView priceTitle = this.priceTitle;
            priceTitle.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle,
                    priceTitle.getContext()));
            TextView transactionPrice = this.transactionPrice;
            transactionPrice.setTextColor(ThemeUtils.getColor(R.attr.colorListItemTitle,
                    transactionPrice.getContext()));
            TextView totalTitle = this.totalTitle;
            totalTitle.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle,
                    totalTitle.getContext()));
            TextView transactionValue = this.transactionValue;
            transactionValue.setTextColor(ThemeUtils.getColor(R.attr.colorLabel,
                    transactionValue.getContext()));
            orderItemBackground.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhite,
                    orderItemBackground.getContext()));
            itemSeparator.setBackgroundColor(ThemeUtils.getColor(R.attr.separator,
                    itemSeparator.getContext()));

            transactionTypeLabel.setTextAppearance(transactionTypeLabel.getContext(), R.style.small_bold);
            transactionTimestamp.setTextAppearance(transactionTimestamp.getContext(), R.style.small_medium);
            transactionExchangeTitle.setTextAppearance(transactionExchangeTitle.getContext(), R.style.small_bold);
            transactionExchangeSubTitle.setTextAppearance(transactionExchangeSubTitle.getContext(), R.style.small_bold);
            itemAccessory.setTextAppearance(itemAccessory.getContext(), R.style.large_regular);
            amountTitle.setTextAppearance(amountTitle.getContext(), R.style.base_medium);
            transactionAmountDone.setTextAppearance(transactionAmountDone.getContext(), R.style.base_semi_bold);
            transactionAmount.setTextAppearance(transactionAmount.getContext(), R.style.xsmall_semi_bold);
            stopPriceTitle.setTextAppearance(stopPriceTitle.getContext(), R.style.base_medium);
            transactionStopPrice.setTextAppearance(transactionStopPrice.getContext(), R.style.base_semi_bold);
            priceTitle.setTextAppearance(priceTitle.getContext(), R.style.base_medium);
            transactionPrice.setTextAppearance(transactionPrice.getContext(), R.style.base_semi_bold);
            totalTitle.setTextAppearance(totalTitle.getContext(), R.style.base_semi_bold);
            transactionValue.setTextAppearance(transactionValue.getContext(), R.style.base_semi_bold);
            transactionCancelLabel.setTextAppearance(transactionCancelLabel.getContext(), R.style.small_bold);
            ThemeUtils.setBackgroundAttr(transactionMarketView, R.attr.colorStepperBackground);
            // Only the unfinished part of the ring is themed here; the finished part follows the
            // buy or sell colour in bindOrder.
            transactionProgress.setUnfinishedStrokeColor(
                    ThemeUtils.getColor(
                            R.attr.colorControlBackground,
                            transactionProgress.getContext()));
        }


        /**
         * Only the static field captions are set here; every value text comes from the order in
         * bindOrder.
         */
        @Override
        public void applyStrings() {
            super.applyStrings();
            this.amountTitle.setText(R.string.transaction_item_field_amount);
            this.stopPriceTitle.setText(R.string.transaction_item_field_stop_price);
            this.priceTitle.setText(R.string.transaction_item_field_price);
            this.totalTitle.setText(R.string.transaction_item_field_total);
        }

        /**
         * Only finished orders (DONE or CANCEL) open the detail screen; any other state does
         * nothing. The id is passed as its decimal string, together with the order's exchange.
         */
        void openOrderDetail(Order order) {
            Order.OrderState state = order.getState();
            if (state == Order.OrderState.DONE || state == Order.OrderState.CANCEL) {
                new OpenSpotOrderDetailAction(
                        String.valueOf(order.getId()),
                        order.getExchangeConfig().getExchange()).trigger(this.orderItemBackground.getContext(), null);
            }
        }

        /**
         * Nothing happens without a listener, even for finished orders. IDLE and WAIT orders are
         * handed to the listener to cancel; other states go to openOrderDetail, which acts only
         * for DONE or CANCEL.
         */
        private void onCancelClicked(Order order, View view) {
            Order.OrderState state = order.getState();

            if (OrdersAdapter.this.listener != null) {
                if (state != Order.OrderState.IDLE && state != Order.OrderState.WAIT) {
                    this.openOrderDetail(order);
                } else {
                    OrdersAdapter.this.listener.onCancelOrder(order);
                }
            }
        }

        private void onItemClicked(Order order, View view) {
            OrdersViewHolder.this.openOrderDetail(order);
        }

        private void onMarketClicked(Order order, View view) {
            OrdersViewHolder.this.openExchange(order);
        }

        /**
         * Holders are recycled, so each bind must reset every view and listener for this order. If
         * the exchange config is null, only the type label and progress colours are updated, the
         * click listeners are cleared, and the rest of the row keeps what the holder showed before.
         */
        public void bindOrder(Order order) {

            // The press effects and the market press listener are set again on every bind, before
            // the null-config check, so a recycled row always gets a listener built for this
            // order.
            ButtonStyler.applyPressEffect(this.transactionCancelLabel);
            ButtonStyler.applyPressEffect(this.transactionMarketView);
            ButtonStyler.setPressListener(transactionMarketBgView, new ButtonStyler.PressListener() {
                @Override
                public void onClick() {
                    // The market view is released before navigating, which undoes the press shown
                    // by onPress.
                    ButtonStyler.release(OrdersViewHolder.this.transactionMarketView);
                    OrdersViewHolder.this.openExchange(order);
                }

                @Override
                public void onPress() {
                    ButtonStyler.press(OrdersViewHolder.this.transactionMarketView);
                }
            });

            // Only SELL and BUY set the label and ring colours; any other type leaves them as the
            // recycled holder last showed them.
            switch (order.getTransactionType()) {
                case SELL:
                    this.transactionTypeLabel
                            .setText(this.transactionTypeLabel.getContext().getString(R.string.sell));
                    this.transactionTypeLabel
                            .setTextColor(ThemeUtils.getColor(
                                    R.attr.sell,
                                    this.transactionTypeLabel.getContext()));
                    this.transactionProgress.setTextColor(ThemeUtils.getColor(R.attr.sell, this.transactionProgress.getContext()));
                    this.transactionProgress.setFinishedStrokeColor(ThemeUtils.getColor(R.attr.sell, this.transactionProgress.getContext()));
                    break;
                case BUY:
                    this.transactionTypeLabel
                            .setText(this.transactionTypeLabel.getContext().getString(R.string.buy));
                    this.transactionTypeLabel
                            .setTextColor(ThemeUtils.getColor(
                                    R.attr.buy,
                                    this.transactionTypeLabel.getContext()));
                    this.transactionProgress.setTextColor(ThemeUtils.getColor(R.attr.buy, this.transactionProgress.getContext()));
                    this.transactionProgress.setFinishedStrokeColor(ThemeUtils.getColor(R.attr.buy, this.transactionProgress.getContext()));
                    break;
            }
            // With no exchange config the row clears its three click listeners and stops here. The
            // texts, stop-price visibility, progress, action label and paging check keep the
            // values from the holder's last bind.
            SpotExchangeInfo exchangeConfig = order.getExchangeConfig();
            if (exchangeConfig == null) {
                this.transactionCancelLabel.setOnClickListener(null);
                this.orderItemBackground.setOnClickListener(null);
                this.transactionMarketView.setOnClickListener(null);
                return;
            }

            // Volumes use the base currency's precision. Prices use the base currency's precision
            // for this quote currency, and the value below repeats that same lookup.
            int tradePrecision = exchangeConfig.getBaseCurrency().getPrecision();
            int pricePrecision = exchangeConfig.getBaseCurrency()
                    .getQuotePrecision(exchangeConfig.getQuoteCurrency().getCurrencyType());

            this.transactionTimestamp.setText(order.getDisplayDate());
            this.transactionExchangeTitle.setText(exchangeConfig
                    .getBaseCurrency().getCurrencyType().toUpperCase());
            this.transactionExchangeSubTitle
                    .setText(String.format(this.itemView.getContext()
                                    .getString(R.string.variable_market_currency_sub),
                            exchangeConfig.getQuoteCurrency().getCurrencyType().toUpperCase()));

            // Executed volume goes into the main amount text, and total volume goes into the
            // smaller text after it as a slash followed by the number, so the row reads as
            // executed out of total.
            this.transactionAmountDone.setText(
                    String.format(this.transactionAmount.getContext().getString(R.string.variable_amount),
                            NumberFormatter.format(order.getExecutedVolume(), 0, tradePrecision, false, true, exchangeConfig.getBaseCurrency().getCurrencyType())));
            this.transactionPrice.setText(
                    String.format(this.transactionAmount.getContext().getString(R.string.variable_amount),
                            NumberFormatter.format(order.getPrice(), 0, pricePrecision, true, true, exchangeConfig.getQuoteCurrency().getCurrencyType())));
            this.transactionAmount.setText(String.format("/%s",
                            NumberFormatter.format(order.getVolume(), 0, tradePrecision, false, true, exchangeConfig.getBaseCurrency().getCurrencyType())));
            order.getOrderType();
            // The stop-price container is set on every bind, either shown with its value or gone,
            // so a recycled row never keeps a stale stop price.
            if (order.getOrderType() == Order.OrderType.STOP_LIMIT) {
                this.transactionStopPrice
                        .setText(String.format(this.transactionAmount.getContext().getString(R.string.variable_amount),
                                NumberFormatter.format(order.getStopPrice(), 0, pricePrecision, true, true, exchangeConfig.getQuoteCurrency().getCurrencyType())));
                this.transactionStopPriceContainer.setVisibility(View.VISIBLE);
            } else {
                this.transactionStopPriceContainer.setVisibility(View.GONE);
            }
            int valuePrecision = exchangeConfig.getBaseCurrency()
                    .getQuotePrecision(exchangeConfig.getQuoteCurrency().getCurrencyType());
            this.transactionValue
                    .setText(String.format(this.transactionAmount.getContext().getString(R.string.variable_amount),
                            NumberFormatter.format(order.getValue(), 0, valuePrecision, true, true, exchangeConfig.getQuoteCurrency().getCurrencyType())));
            transactionProgress.setProgress(order.getPercentCompleted());

            // A null state leaves an empty, disabled action label; every non-null state enables
            // it.
            if (order.getState() == null) {
                this.transactionCancelLabel.setText("");
                this.transactionCancelLabel.setTextColor(ThemeUtils.getColor(
                        R.attr.colorAccent,
                        this.transactionCancelLabel.getContext()));
                this.transactionCancelLabel.setEnabled(false);
            } else {
                // IDLE and WAIT show an upper-cased cancel label in the accent colour. DONE shows
                // completed. CANCEL with an executed volume above zero shows partially completed.
                // CANCEL with zero executed, or any other state, shows cancelled.
                if (order.getState() == Order.OrderState.IDLE) {
                    this.transactionCancelLabel.setText(this.transactionCancelLabel.getContext().getString(R.string.cancel).toUpperCase());
                    this.transactionCancelLabel.setTextColor(ThemeUtils.getColor(R.attr.colorAccent, this.transactionCancelLabel.getContext()));
                } else if (order.getState() == Order.OrderState.WAIT) {
                    this.transactionCancelLabel.setText(this.transactionCancelLabel.getContext().getString(R.string.cancel).toUpperCase());
                    this.transactionCancelLabel.setTextColor(ThemeUtils.getColor(R.attr.colorAccent, this.transactionCancelLabel.getContext()));
                } else if (order.getState() == Order.OrderState.DONE) {
                    this.transactionCancelLabel.setText(this.transactionCancelLabel.getContext().getString(R.string.completed).toUpperCase());
                    this.transactionCancelLabel.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, this.transactionCancelLabel.getContext()));
                } else if (order.getState() == Order.OrderState.CANCEL
                        && order.getExecutedVolume().compareTo(BigDecimal.ZERO) > 0) {
                    this.transactionCancelLabel.setText(this.transactionCancelLabel.getContext().getString(R.string.partially_completed).toUpperCase());
                    this.transactionCancelLabel.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, this.transactionCancelLabel.getContext()));
                } else {
                    this.transactionCancelLabel.setText(this.transactionCancelLabel.getContext().getString(R.string.cancelled).toUpperCase());
                    this.transactionCancelLabel.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, this.transactionCancelLabel.getContext()));
                }
                this.transactionCancelLabel.setEnabled(true);
            }

            // Request the next page when the row five items from the end is bound
            if (OrdersAdapter.this.hasMore
                    && !OrdersAdapter.this.loadingMore
                    && this.getAdapterPosition() == OrdersAdapter.this.getItemCount() - 5) {
                // The flag is set before calling the listener, so rebinding the same row cannot
                // request the page twice. It stays set until appendOrders runs, even when no
                // listener is present. The trigger needs an exact position match: with 20 orders
                // the count is 21 and it fires at position 16. With 4 or fewer orders the target
                // is the header or a negative position, so no request is made.
                OrdersAdapter.this.loadingMore = true;

                if (OrdersAdapter.this.listener != null) {
                    // The next page is keyed by the id of the order now last in the list.
                    OrdersAdapter.this.listener.loadMoreAfter(
                            OrdersAdapter.this.orders.get(OrdersAdapter.this.orders.size() - 1).getId());
                }
            }

            // The listeners capture this bind's order, so each rebind replaces them with ones for
            // the order now shown.
            this.transactionCancelLabel.setOnClickListener(view -> OrdersViewHolder.this.onCancelClicked(order, view));
            this.orderItemBackground.setOnClickListener(view -> OrdersViewHolder.this.onItemClicked(order, view));
            this.transactionMarketView.setOnClickListener(view -> OrdersViewHolder.this.onMarketClicked(order, view));
        }

        /**
         * The service locator's spot index is set to 0 before the spot exchange action opens this
         * order's exchange.
         */
        void openExchange(Order order) {
            ServiceLocator.getInstance()
                    .setSpotIndex(0);
            new OpenSpotExchangeAction(order.getExchangeConfig().getExchange(), null)
                    .trigger(this.transactionMarketView.getContext(), null);
        }
    }

    /**
     * View holder for the header with the cancel-all button.
     */
    public class OrdersHeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.order_filter_container)
        View orderFilterBgView;
        @BindView(R.id.order_cancel_all_button)
        TextView cancelAllButton;

        /**
         * The press effect is applied once here, because the header's button is the same view on
         * every bind.
         */
        public OrdersHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ButtonStyler.applyPressEffect(cancelAllButton);
        }

        /**
         * Themes the cancel-all button's colour and style and the filter container's background.
         */
        @Override
        public void applyTheme() {
            super.applyTheme();
            cancelAllButton.setTextColor(ThemeUtils.getColor(R.attr.colorAccent, cancelAllButton.getContext()));
            orderFilterBgView.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundPrimary, orderFilterBgView.getContext()));
            cancelAllButton.setTextAppearance(cancelAllButton.getContext(), R.style.small_bold);
        }

        @Override
        public void applyStrings() {
            super.applyStrings();
            cancelAllButton.setText(R.string.cancel_all);
        }

        /**
         * Does nothing when no listener is set.
         */
        private void onCancelAllClicked(View view) {
            if (OrdersAdapter.this.listener != null) {
                OrdersAdapter.this.listener.onCancelAll();
            }
        }

        /**
         * A true flag hides the button and clears any running animation on it; false shows it. The
         * click listener is set again on every bind.
         */
        public void updateView() {
            if (OrdersAdapter.this.cancelAllVisible) {
                cancelAllButton.clearAnimation();
                cancelAllButton.setVisibility(View.GONE);
            } else {
                cancelAllButton.setVisibility(View.VISIBLE);
            }

            cancelAllButton.setOnClickListener(view -> onCancelAllClicked(view));
        }
    }

    /**
     * Implemented by the screen that owns the adapter; every call comes from a holder's bind or
     * click path.
     */
    public interface OrderActionListener {
        /**
         * Receives the id of the last order in the list when the row five positions from the end
         * is bound; the reply is expected through appendOrders.
         */
        void loadMoreAfter(long orderId);

        /**
         * Called when the header's cancel-all button is clicked.
         */
        void onCancelAll();

        /**
         * Called only for orders in IDLE or WAIT state when their action label is clicked.
         */
        void onCancelOrder(Order order);
    }
}
