/*
 * Builds the rows of a RecyclerView for the trade screen's info area, showing either open orders
 * or wallet funds depending on which tab is selected. getItemCount and getItemViewType keep one
 * empty-state row when the active list is empty. onCreateViewHolder makes one of three holder
 * kinds for each view type, and onBindViewHolder fills a holder according to its class. The public
 * fields tab, orders and wallets are set from outside and shared by all these methods. Whichever
 * list tab selects must be non-null, and its size must not change between counting and binding,
 * because positions index it directly.
 */
package com.taldaria.wazirx.views.exchange.spot.trade;

import unnamed.BaseViewHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ExchangeInfo;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.custom.CircularProgressView;
import com.taldaria.wazirx.views.custom.WalletBalanceView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import unnamed.SpotOrderRowClickListener;
import unnamed.ActionClickListener5;
import unnamed.BackgroundStyler;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonHelpers;
import unnamed.CommonUtils2;
import unnamed.CurrencyFormatter;
import unnamed.EmptyStateViewHolder;
import unnamed.ErrorReporter;
import unnamed.FuturesTransferBinding;
import unnamed.GeneralUtils;
import unnamed.ImageLoader;
import unnamed.LayoutInflaterHelper;
import unnamed.EmptyStateItemBinding;
import unnamed.NumberFormatUtil;
import unnamed.PressScaleTouchListener;
import unnamed.TradeWalletBinding;
import unnamed.RoundedOutlineProvider;
import unnamed.ServiceLocator;
import unnamed.StringUtils2;
import unnamed.CardPressHandler;
import unnamed.TransactionItemViewHolder;
import unnamed.HoldTouchListener;
import unnamed.WalletRowActionListener;
import unnamed.ViewFinder;
import unnamed.WalletBalanceViewHolder;
import unnamed.SpotOpenOrderViewHolder;

// Adapter for rendering open orders and funds of the trade screen.
public final class TradeAdapter extends BaseRecyclerAdapter {

    /**
     * View type codes: 0 is the single empty-state row, 1 is an open order and 2 is a wallet. Any
     * other code falls through to the plain TextView holder in onCreateViewHolder.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_OPEN_ORDER = 1;
    private static final int TYPE_FUND = 2;

    public TradeFragment fragment;
    /**
     * Chooses which list backs the adapter. When it is null, getItemCount reports no rows and
     * empty-state rows get no icon or text.
     */
    public TradeFragment.InfoTab tab;
    /**
     * Read only while tab is OPEN_ORDERS. Each adapter position is used directly as an index into
     * this list.
     */
    public List<Order> orders;
    /**
     * Read only while tab is FUNDS. A null entry is allowed and binds as a separator row instead
     * of a balance.
     */
    public List<Wallet> wallets;

    @Override
    public int getItemCount() {
        // An empty list still counts as one row so that the empty-state message appears. For
        // example, 0 orders gives 1 row and 3 orders give 3 rows.
        if (tab == null) return 0;

        switch (tab) {
            case OPEN_ORDERS:
                return orders.isEmpty() ? 1 : orders.size();
            case FUNDS:
                return wallets.isEmpty() ? 1 : wallets.size();
            default:
                return 0;
        }
    }

    /**
     * Returns the type the current tab needs. Position 0 of an empty list is the empty state, and
     * any position inside the list gets that list's item type. Everything else goes to the
     * superclass default.
     */
    @Override
    public int getItemViewType(int position) {
        if (tab == TradeFragment.InfoTab.OPEN_ORDERS) {
            if (orders.isEmpty() && position == 0) return TYPE_EMPTY;

            if (position < orders.size()) return TYPE_OPEN_ORDER;
        }

        if (tab == TradeFragment.InfoTab.FUNDS) {
            if (wallets.isEmpty() && position == 0) return TYPE_EMPTY;

            if (position < wallets.size()) return TYPE_FUND;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // Throws NullPointerException here if holder is null, before any binding starts.
        baseHolder.getClass();

        // Handle empty state
        EmptyStateViewHolder emptyHolder =
                baseHolder instanceof EmptyStateViewHolder ? (EmptyStateViewHolder) baseHolder : null;
        if (emptyHolder != null) {
            TradeFragment.InfoTab infoTab = tab;

            // The icon and message both come from the tab itself, so each tab can show its own
            // empty state.
            if (infoTab != null) {
                String icon = infoTab.emptyStateIcon();
                String text = infoTab.emptyStateText();
                EmptyStateItemBinding emptyBinding = emptyHolder.binding;
                ImageLoader.loadImage(emptyBinding.iconView, icon, null);
                emptyBinding.messageView.setText(text);
            }
        }

        // Handle open order item
        SpotOpenOrderViewHolder orderHolder =
                baseHolder instanceof SpotOpenOrderViewHolder
                        ? (SpotOpenOrderViewHolder) baseHolder : null;

        if (orderHolder != null) {
            // Position maps straight to an order, which is only valid because getItemViewType gave
            // this row the open-order type.
            Order order = orders.get(position);
            order.getClass();

            Context context = orderHolder.itemView.getContext();
            FuturesTransferBinding binding = orderHolder.binding;

            TextView statusLabel = binding.statusButton;
            View cardView = binding.stopPriceContainer;
            View container = binding.actionContainer;
            TextView amountLabel = binding.totalVolumeText;
            View statusDivider = binding.cardContainer;
            TextView orderTypeLabel = binding.sideText;
            CircularProgressView progressView = binding.progressView;

            statusLabel.setOnTouchListener(new PressScaleTouchListener());
            container.setOnTouchListener(new PressScaleTouchListener());

            ConstraintLayout content = binding.touchContainer;
            // Touches on the content area go through a CardPressHandler that works on the card
            // container view. Its callback calls openOrderDetailIfFinished with this row's context
            // and order.
            content.setOnTouchListener(new HoldTouchListener(
                    new CardPressHandler(statusDivider, () -> { TransactionItemViewHolder.openOrderDetailIfFinished(context, order); return kotlin.Unit.INSTANCE; })
            ));

            OrderTransactionType transactionType = order.getTransactionType();

            // BUY rows get the success text colour on the side label and the progress ring, and
            // SELL rows get the danger colour. Any other type hides both views.
            switch (transactionType) {
                case BUY:
                    orderTypeLabel.setText(context.getString(R.string.buy));

                    orderTypeLabel.setTextColor(BackgroundStyler.resolveThemeColor(
                            context, R.attr.success_text_primary));

                    progressView.setTextColor(BackgroundStyler.resolveThemeColor(
                            context, R.attr.success_text_primary));

                    progressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(
                            context, R.attr.success_text_primary));
                    break;
                case SELL:
                    orderTypeLabel.setText(context.getString(R.string.sell));

                    orderTypeLabel.setTextColor(BackgroundStyler.resolveThemeColor(
                            context, R.attr.danger_text_primary));

                    progressView.setTextColor(BackgroundStyler.resolveThemeColor(
                            context, R.attr.danger_text_primary));

                    progressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(
                            context, R.attr.danger_text_primary));
                    break;
                default:
                    orderTypeLabel.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    break;
            }

            ExchangeInfo exchangeInfo = order.getSpotExchangeInfo();

            // Base precision formats the volumes. Price precision is looked up on the base
            // currency using the quote currency's type.
            int basePrecision = exchangeInfo.getBaseCurrency().getPrecision();
            int quotePrecision = exchangeInfo.getBaseCurrency()
                    .getQuotePrecision(exchangeInfo.getQuoteCurrency().getCurrencyType());

            TextView dateLabel = binding.dateText;
            dateLabel.setText(order.getDisplayDate());

            TextView baseCurrencyLabel = binding.baseCurrencyText;
            String baseCurrencyType = exchangeInfo.getBaseCurrency().getCurrencyType();
            Locale locale = Locale.getDefault();
            String baseCurrency = baseCurrencyType.toUpperCase(locale);
            baseCurrencyLabel.setText(baseCurrency);

            TextView quoteCurrencyLabel = binding.quoteCurrencyText;

            String quoteSubString = GeneralUtils.getStringFromView(
                    orderHolder.itemView, R.string.variable_market_currency_sub);

            String quoteCurrency = CurrencyFormatter.toUpperCaseDefault(
                    exchangeInfo.getQuoteCurrency().getCurrencyType());

            // Fills the market sub-label by passing the upper-cased quote currency as the single
            // format argument.
            CommonHelpers.setFormattedText(
                    new Object[] {quoteCurrency}, 1,
                    quoteSubString,
                    quoteCurrencyLabel);

            TextView volumeLabel = binding.executedVolumeText;
            String amountString = context.getString(R.string.variable_amount);
            amountString.getClass();

            CommonHelpers.setFormattedText(
                    new Object[] {
                            NumberFormatUtil.formatCurrency(
                                    order.getExecutedVolume(), 0, basePrecision,
                                    false, true,
                                    exchangeInfo.getBaseCurrency()
                            )
                    }, 1,
                    amountString, volumeLabel);

            TextView priceLabel = binding.priceText;
            // The price reuses the variable_amount format, read through amountLabel, and is
            // formatted with the quote currency at the price precision.
            String priceFormat = GeneralUtils.getStringFromTextView(
                    amountLabel, R.string.variable_amount);

            String formattedPrice = NumberFormatUtil.formatCurrency(
                    order.getPrice(), 0, quotePrecision,
                    true, true,
                    exchangeInfo.getQuoteCurrency()
            );

            priceLabel.setText(String.format(priceFormat, formattedPrice));

            String totalVolume = NumberFormatUtil.formatCurrency(
                    order.getVolume(), 0, basePrecision,
                    false, true,
                    exchangeInfo.getBaseCurrency());

            // The total volume gets a leading slash so that it reads after the executed volume.
            // For example, executed 0.5 and total 2 show as "0.5" and "/2".
            amountLabel.setText(String.format("/%s", totalVolume));

            // Only STOP_LIMIT orders show the stop-price row. The else branch must set GONE
            // because a recycled holder may still show it from an earlier stop-limit order.
            if (order.getOrderType() == Order.OrderType.STOP_LIMIT) {
                TextView stopPriceLabel = binding.stopPriceText;
                String stopPriceFormat =
                        GeneralUtils.getStringFromTextView(
                                amountLabel, R.string.variable_amount);

                String formattedStopPrice = NumberFormatUtil.formatCurrency(
                        order.getStopPrice(), 0, quotePrecision,
                        true, true,
                        exchangeInfo.getQuoteCurrency()
                );

                CommonHelpers.setFormattedText(
                        new Object[] {formattedStopPrice}, 1,
                        stopPriceFormat, stopPriceLabel
                );

                cardView.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.GONE);
            }

            // The order value uses the quote currency's own precision, not the price precision
            // computed above.
            int valuePrecision = exchangeInfo.getQuoteCurrency().getPrecision();

            TextView totalLabel = binding.valueText;
            String totalFormat = context.getString(R.string.variable_amount);
            totalFormat.getClass();

            totalLabel.setText(String.format(totalFormat,
                    NumberFormatUtil.formatCurrency(
                            order.getValue(), 0, valuePrecision,
                            true, true,
                            exchangeInfo.getQuoteCurrency()
                    )));

            progressView.setProgress(order.getPercentCompleted());


            // When there is no state, the status button is blank and disabled.
            if (order.getState() == null) {
                statusLabel.setText("");

                statusLabel.setTextColor(CommonUtils2.getThemeColor(
                        context.getTheme(), ServiceLocator.get().themeResId,
                        new int[]{R.attr.danger_text_primary}, 0, 0));

                statusLabel.setEnabled(false);
            } else {
                // IDLE and WAIT both offer CANCEL in the danger colour, and DONE shows COMPLETED.
                // CANCEL with some executed volume shows PARTIALLY COMPLETED, for example executed
                // 0.3 of 1. CANCEL with zero executed volume, and any other state, shows
                // CANCELLED. Every label is upper-cased with the default locale.
                if (order.getState() == Order.OrderState.IDLE) {
                    String cancelLabel = GeneralUtils.getStringFromTextView(
                            statusLabel, R.string.cancel);
                    Locale label = Locale.getDefault();
                    label.getClass();

                    String upperLabel = cancelLabel.toUpperCase(label);
                    upperLabel.getClass();
                    statusLabel.setText(upperLabel);

                    statusLabel.setTextColor(CommonUtils2.getThemeColor(
                            context.getTheme(), ServiceLocator.get().themeResId,
                            new int[]{R.attr.danger_text_primary}, 0, 0));
                } else if (order.getState() == Order.OrderState.WAIT) {
                    String cancelLabel = context.getString(R.string.cancel);

                    Locale label = Locale.getDefault();
                    label.getClass();

                    String upperLabel = cancelLabel.toUpperCase(label);
                    upperLabel.getClass();
                    statusLabel.setText(upperLabel);

                    statusLabel.setTextColor(CommonUtils2.getThemeColor(
                            context.getTheme(), ServiceLocator.get().themeResId,
                            new int[]{R.attr.danger_text_primary}, 0, 0));
                } else if (order.getState() == Order.OrderState.DONE) {
                    String completedLabel = context.getString(R.string.completed);
                    completedLabel.getClass();

                    Locale label = Locale.getDefault();
                    label.getClass();

                    String upperLabel = completedLabel.toUpperCase(label);
                    upperLabel.getClass();
                    statusLabel.setText(upperLabel);

                    statusLabel.setTextColor(CommonUtils2.getThemeColor(
                            context.getTheme(), ServiceLocator.get().themeResId,
                            new int[]{R.attr.main_text_secondary}, 0, 0));
                } else if (order.getState() == Order.OrderState.CANCEL && order.getExecutedVolume()
                        .compareTo(BigDecimal.ZERO) > 0) {
                    String partialLabel = context.getString(R.string.partially_completed);

                    Locale label = Locale.getDefault();
                    label.getClass();

                    String upperLabel = partialLabel.toUpperCase(label);
                    upperLabel.getClass();
                    statusLabel.setText(upperLabel);

                    statusLabel.setTextColor(CommonUtils2.getThemeColor(
                            context.getTheme(), ServiceLocator.get().themeResId,
                            new int[]{R.attr.main_text_secondary}, 0, 0));
                } else {
                    String cancelledLabel = context.getString(R.string.cancelled);

                    Locale label = Locale.getDefault();
                    label.getClass();

                    String upperLabel = cancelledLabel.toUpperCase(label);
                    upperLabel.getClass();
                    statusLabel.setText(upperLabel);

                    statusLabel.setTextColor(CommonUtils2.getThemeColor(
                            context.getTheme(), ServiceLocator.get().themeResId,
                            new int[]{R.attr.main_text_secondary}, 0, 0));
                }

                // The button is enabled for every non-null state, including finished ones.
                statusLabel.setEnabled(true);
            }

            // This listener uses the constructor that takes the code 5 with the order and holder.
            // The card click below uses a different constructor.
            statusLabel.setOnClickListener(
                    new ActionClickListener5(5, order, orderHolder));

            float density = StringUtils2.getDisplayMetrics(orderHolder.itemView).density;

            // Converts 10dp to pixels and truncates to a whole number. For example, a density of
            // 2.75 gives 27.5, which becomes 27.
            float cornerRadius = (int) (10.0F * density);
            // Eight radius values, all equal, so every corner of the card is rounded alike.
            float[] cornerRadii = {
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
            };

            statusDivider.getClass();
            BackgroundStyler.applyBackgroundWithRadii(
                    statusDivider, R.attr.main_bg_primary, -1, cornerRadii);

            statusDivider.setOutlineProvider(new RoundedOutlineProvider(
                    cornerRadii));
            // Clipping to the rounded outline keeps the card's children inside its rounded
            // corners.
            statusDivider.setClipToOutline(true);

            statusDivider.setOnClickListener(
                    new ActionClickListener5(orderHolder, context, order));

            container.setOnClickListener(
                    new SpotOrderRowClickListener(
                            orderHolder, context, order));
        }

        // Fund item
        WalletBalanceViewHolder walletHolder =
                baseHolder instanceof WalletBalanceViewHolder ? (WalletBalanceViewHolder) baseHolder : null;
        if (walletHolder != null) {
            // Rows are indexed by position alone. The isFirst and isLast flags decide which
            // corners are rounded and whether the divider shows. With a single wallet both flags
            // are true.
            Wallet wallet = wallets.get(position);
            boolean isFirst = position == 0;
            boolean isLast = position == wallets.size() - 1;

            TradeWalletBinding binding = walletHolder.binding;
            WalletBalanceView walletView = binding.balanceView;
            View separator = binding.emptyView;

            // Selection state is cleared on every bind, so a recycled view never shows the
            // selection of its previous wallet.
            walletView.setSelectionMode(false);
            walletView.setWalletSelected(false);

            // A null wallet shows only the separator and returns before any listener, label or
            // styling is set.
            if (wallet == null) {
                walletView.setVisibility(View.GONE);
                separator.setVisibility(View.VISIBLE);
                return;
            }

            walletView.setVisibility(View.VISIBLE);
            separator.setVisibility(View.GONE);

            walletView.setWallet(wallet);
            walletView.setListener(new WalletRowActionListener(walletHolder, wallet));

            walletView.setWalletActionLabel(
                    walletHolder.itemView.getContext().getString(R.string.funds_action_deposit));
            walletView.setWalletActionButtonColor(R.attr.success_bg_primary);
            walletView.setWalletActionTextColor(R.attr.success_text_onPrimary);

            float density = StringUtils2.getDisplayMetrics(walletHolder.itemView).density;
            // Only the first row rounds its top corners and only the last rounds its bottom
            // corners. Middle rows stay square, so the list looks like one card. With density 2,
            // an edge radius is 20px.
            float topRadius = isFirst ? (int) (10.0F * density) : 0.0F;
            float bottomRadius = isLast ? (int) (10.0F * density) : 0.0F;

            float[] cornerRadii = {
                    topRadius, topRadius, topRadius, topRadius,
                    bottomRadius, bottomRadius, bottomRadius, bottomRadius
            };

            BackgroundStyler.applyBackgroundWithRadii(
                    walletView, R.attr.main_bg_primary, -1, cornerRadii);
            walletView.setOutlineProvider(new RoundedOutlineProvider(cornerRadii));
            walletView.setClipToOutline(true);

            // The divider sits between rows, so the first row has none above it.
            binding.divider.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws NullPointerException if parent is null.
        parent.getClass();

        if (viewType == TYPE_EMPTY) {
            EmptyStateItemBinding binding =
                    EmptyStateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new EmptyStateViewHolder(binding);
        } else if (viewType == TYPE_OPEN_ORDER) {
            FuturesTransferBinding binding =
                     FuturesTransferBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

            return new SpotOpenOrderViewHolder(binding, this);
        } else if (viewType == TYPE_FUND) {
            // The fund row is inflated by hand, and each child view it needs is checked before the
            // binding is built.
            View view = LayoutInflaterHelper.inflate(
                    parent, R.layout.list_item_trade_wallet, parent, false);

            // Tracks which child view was not found, for the error message below
            int missingViewId = R.id.empty_wallet_view;
            // missingViewId moves forward with each successful lookup. When a lookup fails, it
            // still names that view for the report below.
            View emptyView = ViewFinder.findChildViewById(view, R.id.empty_wallet_view);
            if (emptyView != null) {
                missingViewId = R.id.wallet_balance_view;
                WalletBalanceView walletBalanceView =
                        (WalletBalanceView) ViewFinder.findChildViewById(view, R.id.wallet_balance_view);
                if (walletBalanceView != null) {
                    missingViewId = R.id.wallet_item_separator;
                    View separator = ViewFinder.findChildViewById(view, R.id.wallet_item_separator);
                    if (separator != null) {
                        TradeWalletBinding binding =
                                new TradeWalletBinding(
                                        (ConstraintLayout) view,
                                        emptyView, walletBalanceView, separator);

                        // The adapter itself is passed as the holder's second constructor
                        // argument.
                        Object dateFormatter = this;

                        return new WalletBalanceViewHolder(binding, dateFormatter);
                    }
                }
            }

            // The first child view that could not be found is reported by its resource name, and
            // null is returned instead of a holder.
            ErrorReporter.report("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(missingViewId)));
            return null;
        } else {
            // Unknown view types get a bare TextView holder, which none of the binding branches
            // above recognise.
            TextView fallback = new TextView(parent.getContext());
            return new BaseViewHolder(fallback);
        }
    }
}
