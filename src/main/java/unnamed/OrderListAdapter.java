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

/**
 * Adapter position 0 is the cancel-all header and position p above 0 shows orders at index p - 1.
 * Counts and positions are therefore always one more than orders.size().
 */
public final class OrderListAdapter extends BaseRecyclerAdapter {
    public ArrayList orders;
    public boolean hasCancelAll;
    public boolean hasMore;
    public boolean loadingMore;
    public RefreshableListFragment fragment;

    @Override
    public final int getItemCount() {
        // One extra row for the header
        return this.orders.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 is the header and 2 is an order row; onCreateViewHolder relies on the same
        // numbers.
        if (i == 0) {
            return 1;
        }
        return 2;
    }

    public final void appendOrders(List<Order> list) {
        // Read before adding: the old count, header included, is the adapter position of the first
        // new order. With 10 orders the count is 11, so three appended orders land at 11 to 13.
        int itemCount = getItemCount();
        this.orders.addAll(list);
        this.loadingMore = false;
        // An empty page sets hasMore false, which ends paging. loadingMore is cleared either way
        // so that a later page can still be requested.
        this.hasMore = !list.isEmpty();
        if (!list.isEmpty()) {
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String str;
        MarketExchange marketExchange;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (i == 0) {
            CancelAllViewHolder cancelAllViewHolder = (CancelAllViewHolder) baseViewHolder;
            OrderListAdapter order_list_adapter = cancelAllViewHolder.viewModel;
            if (order_list_adapter.hasCancelAll) {
                View view = cancelAllViewHolder.binding.cancelAllButton;
                view.clearAnimation();
                view.setVisibility(View.GONE);
            } else {
                CancelAllHeaderBinding cancelAllHeaderBinding = cancelAllViewHolder.binding;
                TextView textView = cancelAllHeaderBinding.cancelAllButton;
                textView.setVisibility(View.VISIBLE);
            }
            cancelAllViewHolder.binding.cancelAllButton.setOnClickListener(new OrderCancelAllClickListener(order_list_adapter));
            return;
        }
        // Shift by one to skip the header row; a null result leaves the row unbound.
        Order order = (Order) CollectionsKt.getOrNull(this.orders, i - 1);
        if (order != null) {
            TransactionItemViewHolder transactionItemViewHolder = (TransactionItemViewHolder) baseViewHolder;
            OrderListAdapter order_list_adapter2 = transactionItemViewHolder.getListener();
            Context context = transactionItemViewHolder.itemView.getContext();
            FuturesTransferBinding futuresTransferBinding = transactionItemViewHolder.getBinding();
            TextView textView2 = futuresTransferBinding.cancelButton;
            ConstraintLayout constraintLayout = futuresTransferBinding.stopLimitRow;
            ConstraintLayout constraintLayout2 = futuresTransferBinding.detailsRow;
            TextView textView3 = futuresTransferBinding.volumeText;
            ConstraintLayout constraintLayout3 = futuresTransferBinding.card;
            TextView textView4 = futuresTransferBinding.sideText;
            CircularProgressView circularProgressView = futuresTransferBinding.progress;
            textView2.setOnTouchListener(new PressScaleTouchListener());
            constraintLayout2.setOnTouchListener(new PressScaleTouchListener());
            ConstraintLayout constraintLayout4 = futuresTransferBinding.clickArea;
            CardPressHandler pressHandler = new CardPressHandler(constraintLayout3, () -> {
                TransactionItemViewHolder.openOrderDetailIfFinished(context, order);
                return kotlin.Unit.INSTANCE;
            });
            constraintLayout4.setOnTouchListener(new HoldTouchListener(pressHandler));
            OrderTransactionType transactionType = order.getTransactionType();
            // Only BUY and SELL show the side label and progress ring, tinted with the theme's
            // sell or buy color. Any other type hides both.
            textView4.setVisibility(View.VISIBLE);
            circularProgressView.setVisibility(View.VISIBLE);
            switch (transactionType) {
                case SELL:
                    textView4.setText(context.getString(R.string.sell));
                    textView4.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                    circularProgressView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                    circularProgressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell));
                    break;
                case BUY:
                    textView4.setText(context.getString(R.string.buy));
                    textView4.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    circularProgressView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    circularProgressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy));
                    break;
                default:
                    textView4.setVisibility(View.GONE);
                    circularProgressView.setVisibility(View.GONE);
                    break;
            }
            // Executed and total volume use the base currency precision. Price and stop price use
            // the quote precision the base currency gives for this quote currency. The value below
            // uses the quote currency's own precision.
            ExchangeInfo spotExchangeInfo = order.getSpotExchangeInfo();
            int precision = spotExchangeInfo.getBaseCurrency().getPrecision();
            int quotePrecision = spotExchangeInfo.getBaseCurrency().getQuotePrecision(spotExchangeInfo.getQuoteCurrency().getCurrencyType());
            TextView textView5 = futuresTransferBinding.dateText;
            textView5.setText(order.getDisplayDate());
            TextView textView6 = futuresTransferBinding.baseCurrencyText;
            textView6.setText(spotExchangeInfo.getBaseCurrency().getCurrencyType().toUpperCase(Locale.getDefault()));
            TextView textView7 = futuresTransferBinding.quoteCurrencyText;
            String stringFromView = GeneralUtils.getStringFromView(transactionItemViewHolder.itemView, R.string.variable_market_currency_sub);
            Object[] objArr = new Object[1];
            objArr[0] = CurrencyFormatter.toUpperCaseDefault(spotExchangeInfo.getQuoteCurrency().getCurrencyType());
            TextFormatter.setFormattedText(objArr, 1, stringFromView, textView7);
            TextView textView8 = futuresTransferBinding.amountText;
            String amountFormat = context.getString(R.string.variable_amount);
            TextFormatter.setFormattedText(new Object[]{NumberFormatUtil.formatCurrency(order.getExecutedVolume(), 0, precision, false, true, spotExchangeInfo.getBaseCurrency())}, 1, amountFormat, textView8);
            TextView textView9 = futuresTransferBinding.priceText;
            textView9.setText(String.format(GeneralUtils.getStringFromTextView(textView3, R.string.variable_amount), Arrays.copyOf(new Object[]{NumberFormatUtil.formatCurrency(order.getPrice(), 0, quotePrecision, true, true, spotExchangeInfo.getQuoteCurrency())}, 1)));
            String format = String.format("/%s", Arrays.copyOf(new Object[]{NumberFormatUtil.formatCurrency(order.getVolume(), 0, precision, false, true, spotExchangeInfo.getBaseCurrency())}, 1));
            textView3.setText(format);
            // Rows are reused, so the stop price row is shown only for STOP_LIMIT orders and
            // hidden for every other type.
            if (order.getOrderType() == Order.OrderType.STOP_LIMIT) {
                TextView textView10 = futuresTransferBinding.stopPriceText;
                String stopFormat = GeneralUtils.getStringFromTextView(textView3, R.string.variable_amount);
                TextFormatter.setFormattedText(new Object[]{NumberFormatUtil.formatCurrency(order.getStopPrice(), 0, quotePrecision, true, true, spotExchangeInfo.getQuoteCurrency())}, 1, stopFormat, textView10);
                constraintLayout.setVisibility(View.VISIBLE);
            } else {
                constraintLayout.setVisibility(View.GONE);
            }
            int precision2 = spotExchangeInfo.getQuoteCurrency().getPrecision();
            TextView textView11 = futuresTransferBinding.valueText;
            textView11.setText(String.format(context.getString(R.string.variable_amount), Arrays.copyOf(new Object[]{NumberFormatUtil.formatCurrency(order.getValue(), 0, precision2, true, true, spotExchangeInfo.getQuoteCurrency())}, 1)));
            circularProgressView.setProgress(order.getPercentCompleted());
            // With no state the action label is emptied and disabled; every other branch
            // re-enables it at the end.
            if (order.getState() == null) {
                textView2.setText("");
                Resources.Theme theme = context.getTheme();
                Lazy lazy = UserSessionManager2.lazyHolder;
                textView2.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
                textView2.setEnabled(false);
            } else {
                if (order.getState() == Order.OrderState.IDLE) {
                    String stringFromTextView = GeneralUtils.getStringFromTextView(textView2, R.string.cancel);
                    Locale locale = Locale.getDefault();
                    String upperCase = stringFromTextView.toUpperCase(locale);
                    textView2.setText(upperCase);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = UserSessionManager2.lazyHolder;
                    textView2.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
                } else if (order.getState() == Order.OrderState.WAIT) {
                    String string = context.getString(R.string.cancel);
                    Locale locale2 = Locale.getDefault();
                    String upperCase2 = string.toUpperCase(locale2);
                    textView2.setText(upperCase2);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = UserSessionManager2.lazyHolder;
                    textView2.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
                } else if (order.getState() == Order.OrderState.DONE) {
                    String string2 = context.getString(R.string.completed);
                    Locale locale3 = Locale.getDefault();
                    String upperCase3 = string2.toUpperCase(locale3);
                    textView2.setText(upperCase3);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = UserSessionManager2.lazyHolder;
                    textView2.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                } else if (order.getState() == Order.OrderState.CANCEL && order.getExecutedVolume().compareTo(BigDecimal.ZERO) > 0) {
                    String string3 = context.getString(R.string.partially_completed);
                    Locale locale4 = Locale.getDefault();
                    String upperCase4 = string3.toUpperCase(locale4);
                    textView2.setText(upperCase4);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = UserSessionManager2.lazyHolder;
                    textView2.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                } else {
                    String string4 = context.getString(R.string.cancelled);
                    Locale locale5 = Locale.getDefault();
                    String upperCase5 = string4.toUpperCase(locale5);
                    textView2.setText(upperCase5);
                    Resources.Theme theme = context.getTheme();
                    Lazy lazy = UserSessionManager2.lazyHolder;
                    textView2.setTextColor(CommonUtils2.getThemeColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.colorLabel}, 0, 0));
                }
                textView2.setEnabled(true);
            }
            // Request the next page once the list is scrolled close to its end
            if (order_list_adapter2.hasMore && !order_list_adapter2.loadingMore && transactionItemViewHolder.getBindingAdapterPosition() == order_list_adapter2.getItemCount() - 5) {
                // Set before fetching so later binds don't start a second request; appendOrders
                // clears it. With 30 orders the count is 31, so the fetch fires when position 26
                // binds. If J returns null, or fragment, listHelper or presenter is null, no
                // request is made and the flag stays true, so paging stops.
                order_list_adapter2.loadingMore = true;
                Order order2 = (Order) CollectionsKt.lastOrNull(order_list_adapter2.orders);
                if (order2 != null) {
                    long id = order2.getId();
                    RefreshableListFragment refreshableListFragment = order_list_adapter2.fragment;
                    if (refreshableListFragment != null) {
                        MyOrdersFragment listHelper = refreshableListFragment.listHelper;
                        if (listHelper != null) {
                            OrderBookPresenter presenter = listHelper.presenter;
                            if (presenter != null) {
                                // The exchange code is sent only when the exchange is enabled and
                                // a market exchange is set; otherwise null is sent.
                                if (!presenter.isExchangeEnabled || (marketExchange = presenter.marketExchange) == null) {
                                    str = null;
                                } else {
                                    str = marketExchange.getExchangeCode();
                                }
                                ArrayList arrayList = new ArrayList();
                                // Futures mode pages through IDLE and WAIT orders; otherwise
                                // through CANCEL and DONE.
                                if (presenter.isFuturesMode) {
                                    arrayList.add(Order.OrderState.IDLE);
                                    arrayList.add(Order.OrderState.WAIT);
                                } else {
                                    arrayList.add(Order.OrderState.CANCEL);
                                    arrayList.add(Order.OrderState.DONE);
                                }
                                // Passes 30 and one below the id of the order from J; e.g. id 5000
                                // is sent as 4999.
                                new OpenOrdersRequest().fetchOrders(false, arrayList, str, 30, id - 1, new OrderBookConsumer(presenter, 1), new OrdersPageFailureCallback(presenter));
                            }
                        }
                    }
                }
            }
            textView2.setOnClickListener(new OrderCancelConfirmClickListener(order, order_list_adapter2, context));
            // 10dp converted to pixels and truncated; at density 2.75 this is 27.
            int radius = (int) (10.0f * StringUtils2.getDisplayMetrics(transactionItemViewHolder.itemView).density);
            // Eight entries, an x and a y radius for each of the four corners. The same array
            // feeds both the background and the outline so their shapes match.
            float[] fArr = {(float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius};
            BackgroundStyler.applyBackgroundWithRadii(constraintLayout3, R.attr.main_bg_primary, -1, fArr);
            constraintLayout3.setOutlineProvider(new RoundedOutlineProvider(fArr));
            // Clipping to the outline keeps child views inside the rounded corners.
            constraintLayout3.setClipToOutline(true);
            constraintLayout3.setOnClickListener(new OrderClickHandler(transactionItemViewHolder, context, order, 0));
            constraintLayout2.setOnClickListener(new OrderClickHandler(transactionItemViewHolder, context, order, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Header rows need the cancel-all button; if the layout lacks it, Assertions.fail is
        // called and null is returned.
        if (i == 1) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_order_header, viewGroup, false);
            int i2 = R.id.order_cancel_all_button;
            TextView textView = (TextView) ViewFinder.findById(view, R.id.order_cancel_all_button);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new CancelAllViewHolder(this, new CancelAllHeaderBinding(constraintLayout, textView, constraintLayout, 2));
            }
            ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
            return null;
        }
        // Every view type other than 1 gets an order row.
        FuturesTransferBinding inflate = FuturesTransferBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new TransactionItemViewHolder(this, inflate);
    }
}
