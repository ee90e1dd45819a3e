/*
 * Drives a RecyclerView of past futures orders: an optional header row at position 0 with the pair
 * label and side filter dropdown, then one row per entry in orders. getItemCount, getItemViewType
 * and onBindViewHolder all use shouldShowHeader, which shifts order positions by one while the
 * header is present. Binding an order row styles it by transaction type, state, subtype and
 * leverage. When the row five from the end is bound while hasMore is set and isLoading is not,
 * binding sets isLoading and asks the fragment's presenter for more finished orders, passing the
 * last order's id. onCreateViewHolder builds the header binding by checking each required child
 * view.
 */
package unnamed;

import android.content.Context;
import com.taldaria.wazirx.models.action.OpenFuturesContractAction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.FuturesOrder;
import com.taldaria.wazirx.views.custom.CircularProgressView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class FuturesPastOrdersAdapter extends BaseRecyclerAdapter {

    /**
     * Backing list for the order rows. It must be non-null because getItemCount calls size() on
     * it, and the list index is the position minus one while the header shows.
     */
    public ArrayList<FuturesOrder> orders;

    /**
     * Page requests are sent only when this fragment and its presenter are both non-null.
     */
    public FuturesPastOrdersFragment listener;

    /**
     * A null exchange makes the header show the all-pairs string instead of a currency pair.
     */
    public FuturesExchangeInfo exchangeInfo;

    /**
     * Any value other than BOTH keeps the header visible even when there are no orders.
     */
    public OrderSideFilter sideFilter;

    /**
     * Pagination gates: a request goes out only while hasMore is true and isLoading is false.
     * Sending one sets isLoading, so later binds do not repeat the request until the flag is
     * cleared.
     */
    public boolean hasMore;
    public boolean isLoading;

    @Override
    public int getItemCount() {
        // Example: 10 orders with the header shown give 11 items, while an empty list with no
        // exchange and the BOTH filter gives 0.
        return (shouldShowHeader() ? 1 : 0) + orders.size();
    }

    public boolean shouldShowHeader() {
        // The header hides only when all three hold (no orders, no exchange and the BOTH filter),
        // so a filtered empty list still shows its filter controls.
        return !orders.isEmpty() || exchangeInfo != null || sideFilter != OrderSideFilter.BOTH;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and 2 an order row; onCreateViewHolder branches on the same two
        // numbers.
        if (shouldShowHeader() && position == 0) return 1;
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // The header reads exchangeInfo and sideFilter at bind time, so changes to them show only
        // after position 0 is bound again.
        if (getItemViewType(position) == 1) {
            HeaderViewHolder header = (HeaderViewHolder) viewHolder;
            FuturesExchangeInfo info = exchangeInfo;
            OrderSideFilter filter = sideFilter;

            // Set pair text
            FuturesPastOrderHeaderBinding b = header.binding;
            Context ctx = header.itemView.getContext();
            String pairText;
            if (info != null) {
                // The label is the base code, " / " and the quote code; without an exchange the
                // all_pairs string is used instead.
                pairText = GeneralUtils.concatThree(
                        CurrencyFormatter.toUpperCaseDefault(info.getBaseCurrency()),
                        " / ",
                        CurrencyFormatter.toUpperCaseDefault(info.getQuoteCurrency()));
            } else {
                pairText = ctx.getString(R.string.all_pairs);
            }
            b.symbolValue.setText(pairText);

            // Click listeners
            FuturesPastOrdersAdapter parentAdapter = header.owner;
            // The listeners are attached again on every bind and replace any that an earlier bind
            // set on this recycled holder.
            b.orderTypeSwitch.setOnClickListener(new PastOrdersFilterClickListener(parentAdapter));
            // A tap on the symbol area is forwarded to the dropdown's performClick, so it acts
            // like a tap on the dropdown itself.
            b.symbolContainer.setOnClickListener(v -> header.binding.orderTypeDropdown.performClick());

            // Sync filter dropdown
            if (header.selectedFilter != filter) {
                int idx = header.filterOptions.indexOf(filter);
                if (idx >= 0) {
                    b.orderTypeDropdown.setSelection(idx + 1);
                    HintSpinnerAdapter adapter = header.spinnerAdapter;
                    if (adapter != null) adapter.setSelectedItem(filter.displayName());
                    header.selectedFilter = filter;
                }
            }
            return;
        }

        // Transaction item
        int realPosition = shouldShowHeader() ? position - 1 : position;
        // An index outside the list yields null, and the row then keeps whatever an earlier bind
        // put in it.
        final FuturesOrder order = CollectionsKt.getOrNull(orders, realPosition);
        if (order == null) return;

        TransactionViewHolder txnHolder = (TransactionViewHolder) viewHolder;
        FuturesOrderItemBinding b = txnHolder.binding;
        Button actionBtn = (Button) b.actionButton;
        TextView typeLabel = b.typeLabel;
        TextView subTypeText = b.subTypeText;
        TextView leverageText = b.leverageText;
        CircularProgressView progressView = b.progressView;
        ConstraintLayout detailsToggle = b.detailsContainer;
        Button closeBtn = (Button) b.secondaryButton;
        TextView volumeView = b.volumeText;
        View share = b.shareArrowIcon;
        View extra1 = b.extraLabel;
        View extra3 = b.extraIcon;
        View row = b.rowContainer;
        // Pagination below reads and writes hasMore, isLoading and orders through this reference
        // held by the holder.
        FuturesPastOrdersAdapter presenter = txnHolder.callback;

        // Hide some views
        actionBtn.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.GONE);
        extra1.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        extra3.setVisibility(View.GONE);

        Context ctx = txnHolder.itemView.getContext();

        // A fresh touch listener is set on each bind and replaces the one from the holder's
        // previous use.
        closeBtn.setOnTouchListener(new PressScaleTouchListener());
        detailsToggle.setOnTouchListener(new PressScaleTouchListener());

        // The lambda captures this bind's order and context and triggers OpenFuturesContractAction
        // for the order's exchange; it returns Unit to satisfy the Kotlin function type.
        row.setOnTouchListener(new HoldTouchListener(new CardPressHandler(row, () -> {
            new OpenFuturesContractAction(order.getExchangeConfig().getExchange(), null).trigger(ctx, null);
            return kotlin.Unit.INSTANCE;
        })));

        // Set colors/type
        switch (order.getTransactionType()) {
            case BUY:
                typeLabel.setText(ctx.getString(R.string.buy));
                BackgroundStyler.applyBackgroundColor(typeLabel, R.attr.success_bg_muted);
                typeLabel.setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.success_text_onMuted));
                progressView.setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.success_text_primary));
                progressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.success_bg_primary));
                break;
            case SELL:
                typeLabel.setText(ctx.getString(R.string.sell));
                BackgroundStyler.applyBackgroundColor(typeLabel, R.attr.danger_bg_muted);
                typeLabel.setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.danger_text_onMuted));
                progressView.setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.danger_text_primary));
                progressView.setFinishedStrokeColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.danger_bg_primary));
                break;
            default:
                typeLabel.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                break;
        }

        // Quantity precision is passed to the volume formatting and price precision to the price
        // formatting below.
        FuturesExchangeInfo cfg = order.getExchangeConfig();
        int qtyDec = cfg.getQuantityPrecision();
        int priceDec = cfg.getPricePrecision();

        b.dateText.setText(order.getDisplayDate());
        b.baseCurrencyText.setText(cfg.getBaseCurrency().toUpperCase(Locale.getDefault()));
        String quoteFormat = GeneralUtils.getStringFromView(txnHolder.itemView, R.string.variable_market_currency_sub);
        CommonHelpers.setFormattedText(
                new Object[]{CurrencyFormatter.toUpperCaseDefault(cfg.getQuoteCurrency())},
                1, quoteFormat, b.quoteCurrencyText);
        b.executedVolumeText.setText(NumberFormatter.formatVolume(
                order.getExecutedVolume(), 0, Integer.valueOf(qtyDec)));
        // The formatted price is inserted into the variable_amount string through String.format,
        // so that string must contain a matching format specifier.
        b.priceText.setText(String.format(GeneralUtils.getStringFromTextView(volumeView, R.string.variable_amount),
                NumberFormatter.formatPrice(
                        order.getPrice(), cfg.getQuoteCurrency(),
                        FormatStyle.SHORT, 0, Integer.valueOf(priceDec))));
        // The total volume is shown after a slash, next to the executed volume, giving a pair such
        // as 0.5 and /2.
        b.volumeText.setText(String.format("/%s",
                NumberFormatter.formatVolume(order.getVolume(), 0, Integer.valueOf(qtyDec))));

        // Progress
        progressView.setProgress(order.getPercentCompleted());

        // Status
        if (order.getState() == null) {
            actionBtn.setText("");
            int color = ctx == null ? 0 : CommonUtils2.getThemeColor(
                    ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                    new int[]{R.attr.colorAccent}, 0, 0);
            actionBtn.setTextColor(color);
            actionBtn.setEnabled(false);
        } else {
            FuturesOrder.FuturesOrderState state = order.getState();
            FuturesOrder.FuturesOrderState doneState = FuturesOrder.FuturesOrderState.DONE;
            // INIT and WAIT blank the text but do not set a color, so the text color left by the
            // holder's previous bind stays.
            if (state == FuturesOrder.FuturesOrderState.INIT || state == FuturesOrder.FuturesOrderState.WAIT) {
                actionBtn.setText("");
            } else {
                FuturesOrder.FuturesOrderState idleState = FuturesOrder.FuturesOrderState.IDLE;
                if (state == idleState) {
                    String label = ctx.getString(R.string.waiting);
                    actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    actionBtn.setTextColor(CommonUtils2.getThemeColor(
                            ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                            new int[]{R.attr.colorLabel}, 0, 0));
                } else if (state == doneState) {
                    String label = ctx.getString(R.string.completed);
                    actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    actionBtn.setTextColor(CommonUtils2.getThemeColor(
                            ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                            new int[]{R.attr.colorLabel}, 0, 0));
                } else if (state == FuturesOrder.FuturesOrderState.CANCEL) {
                    // A cancelled order that executed any volume is labelled partially completed:
                    // an executed volume of 0.3 picks partially_completed, and 0 picks cancelled.
                    if (order.getExecutedVolume().compareTo(BigDecimal.ZERO) > 0) {
                        String label = ctx.getString(R.string.partially_completed);
                        actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    } else {
                        String label = ctx.getString(R.string.cancelled);
                        actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    }
                    int color = ctx == null ? 0 : CommonUtils2.getThemeColor(
                            ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                            new int[]{R.attr.colorLabel}, 0, 0);
                    actionBtn.setTextColor(color);
                } else if (state == FuturesOrder.FuturesOrderState.REJECT) {
                    String label = ctx.getString(R.string.rejected);
                    actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    int color = CommonUtils2.getThemeColor(
                            ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                            new int[]{R.attr.colorLabel}, 0, 0);
                    actionBtn.setTextColor(color);
                } else if (state == FuturesOrder.FuturesOrderState.EXPIRE) {
                    String label = ctx.getString(R.string.expired);
                    actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    int color = CommonUtils2.getThemeColor(
                            ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                            new int[]{R.attr.colorLabel}, 0, 0);
                    actionBtn.setTextColor(color);
                } else {
                    String label = ctx.getString(R.string.cancelled);
                    actionBtn.setText(label.toUpperCase(Locale.getDefault()));
                    actionBtn.setTextColor(CommonUtils2.getThemeColor(
                            ctx.getTheme(), ServiceLocator.getInstance().themeResId,
                            new int[]{R.attr.colorLabel}, 0, 0));
                }
            }
            // Every non-null state ends with the button disabled, so the status button never
            // responds to taps.
            actionBtn.setEnabled(false);
        }

        // Sub-type
        int subTypeOrdinal;
        FuturesOrder.FuturesOrderSubType subType = order.getSubType();
        if (subType != null) {
            // PRIMARY maps to 1 and the TP/SL subtypes to 2; a null subtype maps to -1, which
            // falls to the default case and hides the subtype text.
            subTypeOrdinal = subType == FuturesOrder.FuturesOrderSubType.PRIMARY ? 1 : 2;
        } else {
            subTypeOrdinal = -1;
        }
        switch (subTypeOrdinal) {
            case 1:
                // PRIMARY orders show the order type's title rather than a subtype title.
                subTypeText.setText(order.getOrderType().title());
                subTypeText.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                FuturesOrder.FuturesOrderSubType st = order.getSubType();
                // The subtype is read again and null-checked, so a missing title only empties the
                // text.
                String subTypeTitle = (st != null) ? st.title(ctx) : null;
                subTypeText.setText(subTypeTitle);
                subTypeText.setVisibility(View.VISIBLE);
                break;
            default:
                subTypeText.setVisibility(View.GONE);
                break;
        }

        // Leverage
        long leverage = order.getLeverage();
        // Zero or negative leverage hides the label; a leverage of 10 shows "10x".
        if (leverage > 0) {
            leverageText.setText(order.getLeverage() + "x");
            leverageText.setVisibility(View.VISIBLE);
        } else {
            leverageText.setText("");
            leverageText.setVisibility(View.GONE);
        }

        // Pagination
        if (presenter.hasMore && !presenter.isLoading &&
                txnHolder.getBindingAdapterPosition() == presenter.getItemCount() - 5) {
            // The flag is set before the request so that binds during the fetch do not send
            // duplicates.
            presenter.isLoading = true;

            // The last order's id is sent with the request; an empty list sends no request at all.
            FuturesOrder lastOrder = CollectionsKt.lastOrNull(presenter.orders);
            if (lastOrder != null) {
                long lastId = lastOrder.getId();
                FuturesPastOrdersFragment listener = presenter.listener;
                if (listener != null) {
                    FuturesPastOrdersPresenter presenterObj = listener.presenter;
                    if (presenterObj != null) {
                        FuturesExchangeInfo exInfo = presenterObj.exchangeInfo;
                        String exName = exInfo != null ? exInfo.getExchange() : null;

                        // Only finished states are requested: DONE, CANCEL, REJECT and EXPIRE.
                        // INIT, WAIT and IDLE are left out.
                        ArrayList<FuturesOrder.FuturesOrderState> states = new ArrayList<>();
                        states.add(FuturesOrder.FuturesOrderState.DONE);
                        states.add(FuturesOrder.FuturesOrderState.CANCEL);
                        states.add(FuturesOrder.FuturesOrderState.REJECT);
                        states.add(FuturesOrder.FuturesOrderState.EXPIRE);

                        // Both the success and the error callback are bound to the same presenter
                        // object, which handles the reply.
                        new OrderHistoryRequest().fetch(
                                states,
                                exName,
                                presenterObj.orderSideHelper.sideParam(),
                                lastId,
                                new OrderSuccessCallback(presenterObj, 1),
                                new OrderErrorCallback(presenterObj, 1)
                        );
                    }
                }
            }
        }

        // The click listener receives this bind's holder, context and order.
        detailsToggle.setOnClickListener(new FuturesContractClickListener(txnHolder, ctx, order));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header path: each required child is looked up in turn, and missingId tracks the view
        // being checked so the error names the first one that is absent. order_type_arrow,
        // symbol_arrow and symbol_switch are only checked for presence; the binding does not keep
        // them.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_futures_past_order_header, parent, false);
            ConstraintLayout root = (ConstraintLayout) view;
            int missingId = R.id.order_type_arrow;
            if ((TextViewPlus) ViewFinder.findChildViewById(view, R.id.order_type_arrow) != null) {
                missingId = R.id.order_type_dropdown;
                AppCompatSpinner orderTypeDropdown =
                        (AppCompatSpinner) ViewFinder.findChildViewById(view, R.id.order_type_dropdown);
                if (orderTypeDropdown != null) {
                    missingId = R.id.order_type_switch;
                    ConstraintLayout orderTypeSwitch =
                            (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.order_type_switch);
                    if (orderTypeSwitch != null) {
                        missingId = R.id.side_container;
                        ConstraintLayout sideContainer =
                                (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.side_container);
                        if (sideContainer != null) {
                            missingId = R.id.side_title;
                            TextView sideTitle = (TextView) ViewFinder.findChildViewById(view, R.id.side_title);
                            if (sideTitle != null) {
                                missingId = R.id.symbol_arrow;
                                if ((TextViewPlus) ViewFinder.findChildViewById(view, R.id.symbol_arrow) != null) {
                                    missingId = R.id.symbol_container;
                                    ConstraintLayout symbolContainer =
                                            (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.symbol_container);
                                    if (symbolContainer != null) {
                                        missingId = R.id.symbol_switch;
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.symbol_switch) != null) {
                                            missingId = R.id.symbol_title;
                                            TextView symbolTitle =
                                                    (TextView) ViewFinder.findChildViewById(view, R.id.symbol_title);
                                            if (symbolTitle != null) {
                                                missingId = R.id.symbol_value;
                                                TextView symbolValue =
                                                        (TextView) ViewFinder.findChildViewById(view, R.id.symbol_value);
                                                if (symbolValue != null) {
                                                    FuturesPastOrderHeaderBinding binding = new FuturesPastOrderHeaderBinding(root, orderTypeDropdown,
                                                            orderTypeSwitch, sideContainer, sideTitle, symbolContainer,
                                                            symbolTitle, symbolValue);
                                                    return new HeaderViewHolder(this, binding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup failed; if raise returns, the method returns null
            // as the holder.
            ErrorReporter.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            return null;
        } else {
            // Any view type other than 1 inflates an order row.
            FuturesOrderItemBinding binding =
                    FuturesOrderItemBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent);
            return new TransactionViewHolder(this, binding);
        }
    }
}
