/*
 * Shows a list of orders under a header row that holds a cancel-all button. Position 0 is always
 * the header (view type 1), and position n is order n-1 (view type 2); onCreateViewHolder and
 * onBindViewHolder both branch on this split. Each order row is filled with its side, amounts,
 * prices, progress and a state-dependent button, and its click handlers are wired up. Paging is
 * driven from binding: a row five from the end triggers a request for 30 older orders through the
 * fragment's presenter, guarded by loadingMore. appendOrders then adds the page, clears
 * loadingMore and updates hasMore.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ExchangeInfo;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.views.custom.CircularProgressView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class OrderListAdapter extends BaseRecyclerAdapter {
    /**
     * Orders in display order; row n+1 shows element n. It must be non-null before the adapter is
     * queried, because getItemCount reads its size.
     */
    public ArrayList orders;
    /**
     * When true, the header binding hides the cancel-all button; when false, it shows it.
     */
    public boolean hasCancelAll;
    /**
     * Set from whether the last appended page was non-empty; once an empty page arrives, no
     * further page is requested.
     */
    public boolean hasMore;
    /**
     * Prevents duplicate page requests: it is set just before a request is made and cleared only
     * in appendOrders.
     */
    public boolean loadingMore;
    /**
     * Start of the chain used to reach the presenter that fetches more pages; if any link along it
     * is null, no request is sent.
     */
    public RefreshableListFragment fragment;

    /**
     * With 3 orders this returns 4: row 0 is the header and rows 1 to 3 show orders 0 to 2.
     */
    @Override
    public final int getItemCount() {
        // One extra row for the header
        return this.orders.size() + 1;
    }

    /**
     * Type 1 is the header and type 2 an order row; onCreateViewHolder checks for the same value
     * 1, so the two methods must change together.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * The count is taken before adding, so the inserted range starts just after the last existing
     * row. For example, with 10 orders the count is 11, and a page of 30 is reported as rows 11 to
     * 40. An empty page sets hasMore to false and sends no notification.
     */
    public final void appendOrders(List<Order> newOrders) {
        int itemCount = getItemCount();
        this.orders.addAll(newOrders);
        this.loadingMore = false;
        this.hasMore = !newOrders.isEmpty();
        if (!newOrders.isEmpty()) {
            notifyItemRangeInserted(itemCount, newOrders.size());
        }
    }

    /**
     * Row 0 configures the header. Any other position binds orders[position-1]; if getOrNull finds
     * no order at that index, the holder is left untouched.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String exchangeCode;
        MarketExchange marketExchange;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (position == 0) {
            CancelAllViewHolder cancelAllViewHolder = (CancelAllViewHolder) baseViewHolder;
            OrderListAdapter adapter = cancelAllViewHolder.viewModel;
            if (adapter.hasCancelAll) {
                View cancelAllButton = cancelAllViewHolder.binding.cancelAllButton;
                // Any running animation is stopped before the button is removed from layout with
                // GONE.
                cancelAllButton.clearAnimation();
                cancelAllButton.setVisibility(View.GONE);
            } else {
                CancelAllHeaderBinding cancelAllHeaderBinding = cancelAllViewHolder.binding;
                TextView cancelAllButton = cancelAllHeaderBinding.cancelAllButton;
                cancelAllButton.setVisibility(View.VISIBLE);
            }
            // The click listener is reattached on every bind and replaces the previous one.
            cancelAllViewHolder.binding.cancelAllButton.setOnClickListener(new OrderCancelAllClickListener(adapter));
            return;
        }
        Order order = (Order) CollectionsKt.getOrNull(this.orders, position - 1);
        if (order != null) {
            TransactionItemViewHolder transactionItemViewHolder = (TransactionItemViewHolder) baseViewHolder;
            // The paging flags further down are read from the adapter that this holder keeps.
            OrderListAdapter adapter = transactionItemViewHolder.getListener();
            Context context = transactionItemViewHolder.itemView.getContext();
            FuturesTransferBinding futuresTransferBinding = transactionItemViewHolder.getBinding();
            TextView cancelButton = futuresTransferBinding.cancelButton;
            ConstraintLayout stopLimitRow = futuresTransferBinding.stopLimitRow;
            ConstraintLayout detailsRow = futuresTransferBinding.detailsRow;
            TextView volumeText = futuresTransferBinding.volumeText;
            ConstraintLayout card = futuresTransferBinding.card;
            TextView sideText = futuresTransferBinding.sideText;
            CircularProgressView circularProgressView = futuresTransferBinding.progress;
            // New listeners are created on every bind and replace earlier ones, so a recycled row
            // never keeps handlers for an order it no longer shows.
            cancelButton.setOnTouchListener(new PressScaleTouchListener());
            detailsRow.setOnTouchListener(new PressScaleTouchListener());
            ConstraintLayout clickArea = futuresTransferBinding.clickArea;
            // The lambda captures the order for this bind, so pressing the card opens the order
            // the row currently displays.
            CardPressHandler pressHandler = new CardPressHandler(card, () -> {
                TransactionItemViewHolder.openOrderDetailIfFinished(context, order);
                return kotlin.Unit.INSTANCE;
            });
            clickArea.setOnTouchListener(new HoldTouchListener(pressHandler));
            OrderTransactionType transactionType = order.getTransactionType();
            // Both views are made visible first because a recycled row may have hidden them. SELL
            // and BUY colour the side label and the progress ring with the matching theme
            // attribute; any other type hides both.
            sideText.setVisibility(View.VISIBLE);
            circularProgressView.setVisibility(View.VISIBLE);
            switch (transactionType) {
                case SELL:
                    sideText.setText(context.getString(R.string.sell));
                    sideText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                    circularProgressView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                    circularProgressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                    break;
                case BUY:
                    sideText.setText(context.getString(R.string.buy));
                    sideText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    circularProgressView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    circularProgressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    break;
                default:
                    sideText.setVisibility(View.GONE);
                    circularProgressView.setVisibility(View.GONE);
                    break;
            }
            ExchangeInfo spotExchangeInfo = order.getSpotExchangeInfo();
            // precision is the base currency's own decimal count and is used for volumes.
            // quotePrecision is the base currency's precision for its quote currency type and is
            // used for prices.
            int precision = spotExchangeInfo.getBaseCurrency().getPrecision();
            int quotePrecision = spotExchangeInfo.getBaseCurrency().getQuotePrecision(spotExchangeInfo.getQuoteCurrency().getCurrencyType());
            TextView dateText = futuresTransferBinding.dateText;
            dateText.setText(order.getDisplayDate());
            TextView baseCurrencyText = futuresTransferBinding.baseCurrencyText;
            // The base currency symbol is uppercased using the device's default locale.
            baseCurrencyText.setText(spotExchangeInfo.getBaseCurrency().getCurrencyType().toUpperCase(Locale.getDefault()));
            TextView quoteCurrencyText = futuresTransferBinding.quoteCurrencyText;
            String quoteCurrencyFormat = GeneralUtils.getStringFromView(transactionItemViewHolder.itemView, R.string.variable_market_currency_sub);
            Object[] quoteCurrencyArgs = new Object[1];
            quoteCurrencyArgs[0] = CurrencyFormatter.toUpperCaseDefault(spotExchangeInfo.getQuoteCurrency().getCurrencyType());
            TextFormatter.setFormattedText(quoteCurrencyArgs, 1, quoteCurrencyFormat, quoteCurrencyText);
            TextView amountText = futuresTransferBinding.amountText;
            String amountFormat = context.getString(R.string.variable_amount);
            // The amount field shows the executed volume at base precision.
            TextFormatter.setFormattedText(new Object[]{NumberFormatUtil.formatCurrency(order.getExecutedVolume(), 0, precision, false, true, spotExchangeInfo.getBaseCurrency())}, 1, amountFormat, amountText);
            TextView priceText = futuresTransferBinding.priceText;
            // The price is formatted at quote precision and placed in the same variable_amount
            // format.
            priceText.setText(String.format(GeneralUtils.getStringFromTextView(volumeText, R.string.variable_amount), Arrays.copyOf(new Object[]{NumberFormatUtil.formatCurrency(order.getPrice(), 0, quotePrecision, true, true, spotExchangeInfo.getQuoteCurrency())}, 1)));
            // The total volume gets a leading slash, so a formatted 2.5 is shown as /2.5.
            String totalVolume = String.format("/%s", Arrays.copyOf(new Object[]{NumberFormatUtil.formatCurrency(order.getVolume(), 0, precision, false, true, spotExchangeInfo.getBaseCurrency())}, 1));
            volumeText.setText(totalVolume);
            // Only STOP_LIMIT orders show the stop price row. Every other type hides it, so a
            // recycled row cannot show an old stop price.
            if (order.getOrderType() == Order.OrderType.STOP_LIMIT) {
                TextView stopPriceText = futuresTransferBinding.stopPriceText;
                String stopFormat = GeneralUtils.getStringFromTextView(volumeText, R.string.variable_amount);
                TextFormatter.setFormattedText(new Object[]{NumberFormatUtil.formatCurrency(order.getStopPrice(), 0, quotePrecision, true, true, spotExchangeInfo.getQuoteCurrency())}, 1, stopFormat, stopPriceText);
                stopLimitRow.setVisibility(View.VISIBLE);
            } else {
                stopLimitRow.setVisibility(View.GONE);
            }
            // The value is an amount in quote currency, so it uses the quote currency's own
            // precision rather than quotePrecision.
            int valuePrecision = spotExchangeInfo.getQuoteCurrency().getPrecision();
            TextView valueText = futuresTransferBinding.valueText;
            valueText.setText(String.format(context.getString(R.string.variable_amount), Arrays.copyOf(new Object[]{NumberFormatUtil.formatCurrency(order.getValue(), 0, valuePrecision, true, true, spotExchangeInfo.getQuoteCurrency())}, 1)));
            circularProgressView.setProgress(order.getPercentCompleted());
            // A null state gives an empty, disabled button. Any other state enables the button and
            // picks its label: IDLE and WAIT show cancel in the accent colour, DONE shows
            // completed, and CANCEL with executed volume above zero shows partially completed.
            // Every remaining case, including CANCEL with zero executed volume, shows cancelled.
            // These last three use the label colour, and every label is uppercased with the
            // default locale.
            if (order.getState() == null) {
                cancelButton.setText("");
                Resources.Theme theme = context.getTheme();
                Lazy lazy = AppSessionManager.lazyHolder;
                cancelButton.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
                cancelButton.setEnabled(false);
            } else {
                if (order.getState() == Order.OrderState.IDLE) {
                    String label = GeneralUtils.getStringFromTextView(cancelButton, R.string.cancel);
                    Locale locale = Locale.getDefault();
                    String upperLabel = label.toUpperCase(locale);
                    cancelButton.setText(upperLabel);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = AppSessionManager.lazyHolder;
                    cancelButton.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
                } else if (order.getState() == Order.OrderState.WAIT) {
                    String label = context.getString(R.string.cancel);
                    Locale locale = Locale.getDefault();
                    String upperLabel = label.toUpperCase(locale);
                    cancelButton.setText(upperLabel);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = AppSessionManager.lazyHolder;
                    cancelButton.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
                } else if (order.getState() == Order.OrderState.DONE) {
                    String label = context.getString(R.string.completed);
                    Locale locale = Locale.getDefault();
                    String upperLabel = label.toUpperCase(locale);
                    cancelButton.setText(upperLabel);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = AppSessionManager.lazyHolder;
                    cancelButton.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                } else if (order.getState() == Order.OrderState.CANCEL && order.getExecutedVolume().compareTo(BigDecimal.ZERO) > 0) {
                    String label = context.getString(R.string.partially_completed);
                    Locale locale = Locale.getDefault();
                    String upperLabel = label.toUpperCase(locale);
                    cancelButton.setText(upperLabel);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = AppSessionManager.lazyHolder;
                    cancelButton.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                } else {
                    String label = context.getString(R.string.cancelled);
                    Locale locale = Locale.getDefault();
                    String upperLabel = label.toUpperCase(locale);
                    cancelButton.setText(upperLabel);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = AppSessionManager.lazyHolder;
                    cancelButton.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                }
                // Every non-null state enables the button, finished ones included, so the click
                // listener set below can still fire.
                cancelButton.setEnabled(true);
            }
            // Request the next page once the list is scrolled close to its end
            if (adapter.hasMore && !adapter.loadingMore && transactionItemViewHolder.getBindingAdapterPosition() == adapter.getItemCount() - 5) {
                // The position must equal itemCount minus 5 exactly: with 41 items, only binding
                // row 36 triggers a request. loadingMore is set first, so rebinding that row
                // cannot send a second request.
                adapter.loadingMore = true;
                // The last loaded order's id serves as the cursor, and the request starts at that
                // id minus 1; a last id of 1000 asks from 999.
                Order lastOrder = (Order) CollectionsKt.lastOrNull(adapter.orders);
                if (lastOrder != null) {
                    long id = lastOrder.getId();
                    RefreshableListFragment refreshableListFragment = adapter.fragment;
                    if (refreshableListFragment != null) {
                        MyOrdersFragment listHelper = refreshableListFragment.listHelper;
                        if (listHelper != null) {
                            OrderBookPresenter presenter = listHelper.presenter;
                            if (presenter != null) {
                                // An exchange code is sent only when exchange mode is enabled and
                                // a market exchange is set; otherwise null is passed.
                                if (!presenter.isExchangeEnabled || (marketExchange = presenter.marketExchange) == null) {
                                    exchangeCode = null;
                                } else {
                                    exchangeCode = marketExchange.getExchangeCode();
                                }
                                ArrayList states = new ArrayList();
                                // Futures mode requests IDLE and WAIT orders; any other mode
                                // requests CANCEL and DONE orders.
                                if (presenter.isFuturesMode) {
                                    states.add(Order.OrderState.IDLE);
                                    states.add(Order.OrderState.WAIT);
                                } else {
                                    states.add(Order.OrderState.CANCEL);
                                    states.add(Order.OrderState.DONE);
                                }
                                // The request asks for pages of 30 orders, and both its success
                                // and failure callbacks are bound to the presenter.
                                new OpenOrdersRequest().fetchOrders(false, states, exchangeCode, 30, id - 1, new OrderBookConsumer(presenter, 1), new OrdersPageFailureCallback(presenter));
                            }
                        }
                    }
                }
            }
            cancelButton.setOnClickListener(new OrderCancelConfirmClickListener(order, adapter, context));
            // A corner radius of 10 dp is converted to pixels, so density 2.0 gives 20. All eight
            // entries get that value, which makes every corner the same.
            int radius = (int) (10.0f * StringUtils2.getDisplayMetrics(transactionItemViewHolder.itemView).density);
            float[] radii = {(float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius};
            BackgroundStyler.applyBackgroundWithRadii(card, R.attr.main_bg_primary, -1, radii);
            card.setOutlineProvider(new RoundedOutlineProvider(radii));
            // Clipping to the outline makes the card's children respect the rounded corners.
            card.setClipToOutline(true);
            // The card and the details row share a handler class, told apart by the last argument,
            // 0 or 1.
            card.setOnClickListener(new OrderClickHandler(transactionItemViewHolder, context, order, 0));
            detailsRow.setOnClickListener(new OrderClickHandler(transactionItemViewHolder, context, order, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 builds the header from list_item_order_header; any other value builds an
        // order row.
        if (viewType == 1) {
            View view = LayoutInflaterHelper.inflate(parent, R.layout.list_item_order_header, parent, false);
            int missingId = R.id.order_cancel_all_button;
            // The cancel-all button is required. If it is missing, ErrorHelper.fail receives the
            // id's resource name and null is returned.
            TextView cancelAllButton = (TextView) ViewFinder.findById(view, R.id.order_cancel_all_button);
            if (cancelAllButton != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                // The header holder receives this adapter, and its binding reads hasCancelAll from
                // it.
                return new CancelAllViewHolder(this, new CancelAllHeaderBinding(rootLayout, cancelAllButton, rootLayout, 2));
            }
            ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return null;
        }
        FuturesTransferBinding binding = FuturesTransferBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new TransactionItemViewHolder(this, binding);
    }
}
