/*
 * Feeds a RecyclerView with a futures trade history: an optional header row (view type 1) showing
 * the selected pair and side filter controls, followed by one row per trade (view type 2). When
 * the header is shown, every trade sits one adapter position below its list index, and
 * getItemCount, getItemViewType and onBindViewHolder all apply that same shift through hasHeader.
 * onCreateViewHolder inflates either the header binding or the trade row layout, checking every
 * required child view. onBindViewHolder fills the row's prices, fee and realized profit, colouring
 * by side and by gain, and splits values into margin and quote lines unless the pair is an INR
 * quote market. Binding the row five positions before the end also starts the next page request,
 * guarded by the shared hasMorePages and loadingMore flags.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.MyFuturesTrade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FuturesTradeHistoryAdapter extends BaseRecyclerAdapter {

    /**
     * Raw list whose elements are cast to MyFuturesTrade when bound; a trade's list index equals
     * its adapter position minus one whenever the header is shown.
     */
    public ArrayList trades;
    /**
     * Pair chosen in the filter; null means all pairs and gives the "all pairs" header title, and
     * together with an empty list and no side filter it hides the header.
     */
    public FuturesExchangeInfo exchangeInfo;
    /**
     * Null and BOTH are both treated as "no side filter" by hasHeader.
     */
    public OrderSideFilter sideFilter;
    /**
     * Fragment whose presenter issues the next-page request; when it or its presenter is null, no
     * page is fetched.
     */
    public TradeHistoryFragment listener;

    public HintSpinnerAdapter displayConfig;
    /**
     * Must be true for a bind to start a page request.
     */
    public boolean hasMorePages;
    /**
     * Set to true when a page request starts so later binds don't start a second one; nothing in
     * this class sets it back to false.
     */
    public boolean loadingMore;

    /**
     * The header counts as one extra row, e.g. 20 trades with the header shown gives 21.
     */
    @Override
    public final int getItemCount() {
        int size = trades.size();
        return (hasHeader() ? 1 : 0) + size;
    }

    /**
     * Only position 0 can be the header, and only while hasHeader holds; these two values are the
     * ones onCreateViewHolder switches on.
     */
    @Override
    public final int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return 1;
        }
        return 2;
    }

    // The header row is hidden only when there are no trades and no pair or side filter is applied.
    public final boolean hasHeader() {
        // Example: an empty list with exchangeInfo null and side filter SELL still shows the
        // header, giving a count of one; an empty list with the filter null or BOTH gives a count
        // of zero.
        if (trades.isEmpty() && exchangeInfo == null) {
            OrderSideFilter orderSideFilter = this.sideFilter;
            if (orderSideFilter == null || orderSideFilter == OrderSideFilter.BOTH) {
                return false;
            }
        }
        return true;
    }

    /**
     * Header and trade rows take separate paths; a trade row looks up its trade by shifted
     * position and then uses its holder's adapter for the pagination check.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        baseHolder.getClass();
        if (getItemViewType(position) == 1) {
            TransactionTypeViewHolder headerViewHolder = (TransactionTypeViewHolder) baseHolder;
            FuturesExchangeInfo selectedExchange = this.exchangeInfo;
            Context context = headerViewHolder.itemView.getContext();
            FuturesHistoryHeaderBinding listItemHeaderBinding = headerViewHolder.binding;
            TextView titleText = listItemHeaderBinding.symbolText;
            View selectorLayout = listItemHeaderBinding.sideContainer;
            String title;
            // A selected pair gives an upper-cased "BASE / QUOTE" title; without one the all-pairs
            // string resource is used.
            if (selectedExchange != null) {
                title = GeneralUtils.concatThree(CurrencyFormatter.toUpperCaseDefault(selectedExchange.getBaseCurrency()), " / ", CurrencyFormatter.toUpperCaseDefault(selectedExchange.getQuoteCurrency()));
            } else {
                title = context.getString(R.string.all_pairs);
                title.getClass();
            }
            titleText.setText(title);
            View actionLayout = listItemHeaderBinding.symbolContainer;
            FuturesTradeHistoryAdapter futuresTradeHistoryAdapter = headerViewHolder.adapterHost;
            // Tapping the symbol area hands the holder's adapter to
            // TradeHistoryFilterClickListener.
            actionLayout.setOnClickListener(new TradeHistoryFilterClickListener(futuresTradeHistoryAdapter));
            // Tapping anywhere on the side container is forwarded to the spinner as its own click.
            selectorLayout.setOnClickListener(v -> headerViewHolder.binding.sideSpinner.performClick());
            selectorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SpinnerDropdownAligner(headerViewHolder.binding.sideSpinner, false, false));
            return;
        }
        // With the header shown, position 1 maps to index 0; getOrNull returns null for an index
        // outside the list, so such a position binds nothing.
        MyFuturesTrade myFuturesTrade = (MyFuturesTrade) CollectionsKt.getOrNull(trades, hasHeader() ? position - 1 : position);
        if (myFuturesTrade != null) {
            FuturesTradeViewHolder futuresTradeViewHolder;
            // A holder of any other type is left unbound.
            if (baseHolder instanceof FuturesTradeViewHolder) {
                futuresTradeViewHolder = (FuturesTradeViewHolder) baseHolder;
            } else {
                futuresTradeViewHolder = null;
            }
            if (futuresTradeViewHolder != null) {
                // The adapter stored in the holder is the one that created it (passed as this in
                // onCreateViewHolder), and its flags and trades drive pagination below.
                FuturesTradeHistoryAdapter ownerAdapter = futuresTradeViewHolder.rowData;
                Context context = futuresTradeViewHolder.itemView.getContext();
                FuturesExchangeInfo exchangeConfig = myFuturesTrade.getExchangeConfig();
                // Precisions come from the trade's own exchange config rather than the adapter's
                // selected pair, so in all-pairs mode each row formats with its own pair's
                // precision.
                int quantityPrecision = exchangeConfig.getQuantityPrecision();
                int pricePrecision = exchangeConfig.getPricePrecision();
                FuturesExchangeInfo pairConfig = myFuturesTrade.getExchangeConfig();
                FuturesTradeHistoryRowBinding listItemFuturesTradeHistoryBinding = futuresTradeViewHolder.views;
                TextView exchangeTitle = listItemFuturesTradeHistoryBinding.transactionItemExchangeTitle;
                TextView valueLabel = listItemFuturesTradeHistoryBinding.transactionItemValueLabel;
                TextView profitLossQuoteValue = listItemFuturesTradeHistoryBinding.transactionProfitLossQuoteCurrencyValue;
                TextView profitLossMarginValue = listItemFuturesTradeHistoryBinding.transactionProfitLossMarginCurrencyValue;
                TextView feeQuoteValue = listItemFuturesTradeHistoryBinding.transactionFeeQuoteCurrencyValue;
                TextView typeLabel = listItemFuturesTradeHistoryBinding.transactionTypeLabel;
                TextView sideLabel = listItemFuturesTradeHistoryBinding.transactionSideLabel;
                String baseCurrency = pairConfig.getBaseCurrency();
                Locale locale = Locale.getDefault();
                locale.getClass();
                // Upper-cased with the device's default locale.
                String upperCase = baseCurrency.toUpperCase(locale);
                upperCase.getClass();
                exchangeTitle.setText(upperCase);
                TextView exchangeSubtitle = listItemFuturesTradeHistoryBinding.transactionItemExchangeSubtitle;
                String stringFromView = GeneralUtils.getStringFromView(futuresTradeViewHolder.itemView, R.string.variable_market_currency_sub);
                // The subtitle string resource takes one argument, the upper-cased quote currency.
                CommonHelpers.setFormattedText(new Object[]{CurrencyFormatter.toUpperCaseDefault(pairConfig.getQuoteCurrency())}, 1, stringFromView, exchangeSubtitle);
                listItemFuturesTradeHistoryBinding.transactionTimestamp.setText(myFuturesTrade.getDisplayDate());
                // Volume is formatted with the quantity precision and price with the price
                // precision, both in LONG style.
                listItemFuturesTradeHistoryBinding.transactionItemAmount.setText(NumberFormatter.format(myFuturesTrade.getVolume(), pairConfig.getBaseCurrency(), FormatStyle.LONG, 0, Integer.valueOf(quantityPrecision)));
                listItemFuturesTradeHistoryBinding.transactionItemPrice.setText(NumberFormatter.format(myFuturesTrade.getPrice(), pairConfig.getQuoteCurrency(), FormatStyle.LONG, 0, Integer.valueOf(pricePrecision)));
                MyFuturesTrade.TradeRole tradeRole = myFuturesTrade.getTradeRole();
                // The fee label depends on whether the trade was taker or maker; any other role
                // reports through Errors.noWhenBranchMatched and returns, leaving the rest of the
                // row unbound.
                switch (tradeRole) {
                    case TAKER:
                        valueLabel.setText(R.string.taker_fee);
                        break;
                    case MAKER:
                        valueLabel.setText(R.string.maker_fee);
                        break;
                    default:
                        Errors.noWhenBranchMatched();
                        return;
                }
                // The fee in quote currency uses the quote margin currency precision, and a null
                // result from the formatter shows "--".
                String formattedFee = NumberFormatter.format(myFuturesTrade.getFee(), exchangeConfig.getQuoteCurrency(), FormatStyle.SHORT, 0, exchangeConfig.getQuoteMarginCurrencyConfig().getPrecision());
                if (formattedFee == null) {
                    formattedFee = "--";
                }
                TextView feeTextView = listItemFuturesTradeHistoryBinding.transactionFeeMarginCurrencyValue;
                // An INR quote market shows a single fee value and hides the quote line; other
                // markets show the margin amount from formatMargin plus an approximate quote
                // value. Visibility is set in both branches because recycled holders keep whatever
                // the previous trade left.
                if (exchangeConfig.isInrQuoteMarket()) {
                    feeTextView.setText(formattedFee);
                    feeQuoteValue.setVisibility(View.GONE);
                } else {
                    feeTextView.setText(FuturesTradeViewHolder.formatMargin(myFuturesTrade, myFuturesTrade.getFee()));
                    feeQuoteValue.setVisibility(View.VISIBLE);
                    feeQuoteValue.setText(context.getString(R.string.variable_approximate_quote_value, formattedFee));
                }
                OrderTransactionType transactionType = myFuturesTrade.getTransactionType();
                // SELL uses the danger colour and BUY the success colour, each read from a theme
                // attribute under the current theme resource id; any other type returns early like
                // the role switch.
                switch (transactionType) {
                    case SELL: {
                        sideLabel.setText(context.getString(R.string.sell));
                        Resources.Theme theme = context.getTheme();
                        sideLabel.setTextColor(ColorUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.danger_text_onMuted}, 0, 0));
                        break;
                    }
                    case BUY: {
                        sideLabel.setText(context.getString(R.string.buy));
                        Resources.Theme theme = context.getTheme();
                        sideLabel.setTextColor(ColorUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.success_text_onMuted}, 0, 0));
                        break;
                    }
                    default:
                        Errors.noWhenBranchMatched();
                        return;
                }
                String quoteCurrency = exchangeConfig.getQuoteCurrency();
                // Zero counts as a gain for colour (>= 0), while "+" is added only for strictly
                // positive values, so 0 shows as unsigned text in the success colour; negative
                // values get no prefix here.
                boolean isGain = myFuturesTrade.getRealizedProfit().compareTo(BigDecimal.ZERO) >= 0;
                String sign;
                if (myFuturesTrade.getRealizedProfit().compareTo(BigDecimal.ZERO) > 0) {
                    sign = "+";
                } else {
                    sign = "";
                }
                int profitColorAttr = isGain ? R.attr.success_text_primary : R.attr.danger_text_primary;
                // A null context yields colour 0 instead of a theme lookup.
                profitLossMarginValue.setTextColor(context == null ? 0 : ColorUtils.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{profitColorAttr}, 0, 0));
                profitLossMarginValue.setVisibility(View.VISIBLE);
                // Profit follows the same INR split as the fee: one quote-currency value, or a
                // margin value plus an approximate quote line with "--" for a null format.
                if (exchangeConfig.isInrQuoteMarket()) {
                    profitLossMarginValue.setText(sign + NumberFormatter.format(myFuturesTrade.getRealizedProfit(), quoteCurrency, FormatStyle.SHORT, 0, Integer.valueOf(exchangeConfig.getQuoteMarginCurrencyConfig().getPrecision())));
                    profitLossQuoteValue.setVisibility(View.GONE);
                } else {
                    profitLossMarginValue.setText(sign.concat(FuturesTradeViewHolder.formatMargin(myFuturesTrade, myFuturesTrade.getRealizedProfit())));
                    profitLossQuoteValue.setVisibility(View.VISIBLE);
                    String formattedProfit = NumberFormatter.format(myFuturesTrade.getRealizedProfit(), quoteCurrency, FormatStyle.SHORT, 0, exchangeConfig.getQuoteMarginCurrencyConfig().getPrecision());
                    profitLossQuoteValue.setText(context.getString(R.string.variable_approximate_quote_value, formattedProfit == null ? "--" : formattedProfit));
                }
                // The icon URL comes from iconURL with argument 21 and is loaded through Glide
                // into ImageLoadListener.
                RequestBuilder<Drawable> imageRequest = Glide.with(context).load(exchangeConfig.iconURL((short) 21));
                String iconUrl = exchangeConfig.iconURL((short) 21);
                String cacheKey = TextExtensionsKt.appendIntToString(ServiceLocator.getInstance().themeResId, iconUrl);
                // The Glide signature combines the theme resource id with the URL, so each theme
                // keeps its own cached icon.
                RequestBuilder<Drawable> imageRequestBuilder = imageRequest.signature(new ObjectKey(cacheKey));
                imageRequestBuilder.into(new ImageLoadListener(context, listItemFuturesTradeHistoryBinding.currencyIcon, 10));
                // Equality is exact, so only binding the row at position itemCount - 5 can start a
                // load. Example: header plus 20 trades gives 21 rows, so the row at position 16
                // triggers it.
                if (ownerAdapter.hasMorePages && !ownerAdapter.loadingMore && futuresTradeViewHolder.getBindingAdapterPosition() == ownerAdapter.getItemCount() - 5) {
                    // The flag is set before the request so binds that follow, until it is
                    // cleared, don't start another.
                    ownerAdapter.loadingMore = true;
                    // The next page is keyed by the id of the last trade in the list; an empty
                    // list sends no request.
                    MyFuturesTrade lastTrade = (MyFuturesTrade) CollectionsKt.lastOrNull(ownerAdapter.trades);
                    if (lastTrade != null) {
                        int id = lastTrade.getId();
                        TradeHistoryFragment bulletinFragmentBase = ownerAdapter.listener;
                        if (bulletinFragmentBase != null) {
                            FuturesExchangeViewModel futuresExchangeViewModel = bulletinFragmentBase.presenter;
                            if (futuresExchangeViewModel != null) {
                                FuturesExchangeInfo viewModelExchange = futuresExchangeViewModel.exchangeInfo;
                                String exchange;
                                // The exchange comes from the presenter's exchangeInfo and falls
                                // back to defaultExchange when that info or its exchange is null.
                                if (viewModelExchange == null || (exchange = viewModelExchange.getExchange()) == null) {
                                    exchange = futuresExchangeViewModel.defaultExchange;
                                }
                                // Both the success and error handlers receive the presenter
                                // together with the value 1.
                                new TradeHistoryRequest().fetch(futuresExchangeViewModel.loader, exchange, id, new TradeHistoryResponseHandler(futuresExchangeViewModel, 1), new TradeHistoryErrorHandler(futuresExchangeViewModel, 1));
                            }
                        }
                    }
                }
                String displayType = myFuturesTrade.getDisplayType();
                // A null or whitespace-only display type clears the label and removes it from
                // layout; otherwise the text is shown.
                if (displayType != null && !StringsKt.isBlank(displayType)) {
                    typeLabel.setText(myFuturesTrade.getDisplayType());
                    typeLabel.setVisibility(View.VISIBLE);
                } else {
                    typeLabel.setText("");
                    typeLabel.setVisibility(View.GONE);
                }
                // Tapping the details area passes the holder and this trade to
                // TradeItemClickListener.
                listItemFuturesTradeHistoryBinding.transactionItemDetails.setOnClickListener(new TradeItemClickListener(0, futuresTradeViewHolder, myFuturesTrade));
            }
        }
    }

    /**
     * View type 1 builds the header holder; any other type inflates the trade row and requires
     * every child it looks up before building the row binding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        if (viewType == 1) {
            FuturesHistoryHeaderBinding listItemHeaderBinding = FuturesHistoryHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new TransactionTypeViewHolder(this, listItemHeaderBinding);
        }
        int layoutId = R.layout.list_item_futures_trade_history;
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflaterHelper.inflate(parent, layoutId, parent, false);
        // missingId always holds the ID being looked up, so when the chain stops, the error below names
        // the first missing child view.
        int missingId = R.id.currency_icon;
        ImageView currencyIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.currency_icon);
        if (currencyIcon != null) {
            missingId = R.id.order_item_bg;
            ConstraintLayout orderItemBg = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.order_item_bg);
            if (orderItemBg != null) {
                // The inflated root is cast to ConstraintLayout and becomes the root of the row
                // binding.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                missingId = R.id.transaction_fee_margin_currency_value;
                TextView feeMarginValue = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_fee_margin_currency_value);
                if (feeMarginValue != null) {
                    missingId = R.id.transaction_fee_quote_currency_value;
                    TextView feeQuoteValue = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_fee_quote_currency_value);
                    if (feeQuoteValue != null) {
                        missingId = R.id.transactionItemAmount;
                        TextView amountText = (TextView) ViewFinder.findChildViewById(view, R.id.transactionItemAmount);
                        if (amountText != null) {
                            missingId = R.id.transaction_item_amount_container;
                            // Some containers are only checked for presence and are not passed
                            // into the binding.
                            if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_amount_container)) != null) {
                                missingId = R.id.transaction_item_amount_label;
                                TextView amountLabel = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_item_amount_label);
                                if (amountLabel != null) {
                                    missingId = R.id.transaction_item_details;
                                    ConstraintLayout itemDetails = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_details);
                                    if (itemDetails != null) {
                                        missingId = R.id.transaction_item_exchange_subtitle;
                                        TextView exchangeSubtitle = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_item_exchange_subtitle);
                                        if (exchangeSubtitle != null) {
                                            missingId = R.id.transaction_item_exchange_title;
                                            TextView exchangeTitle = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_item_exchange_title);
                                            if (exchangeTitle != null) {
                                                missingId = R.id.transaction_item_fields;
                                                if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_fields)) != null) {
                                                    missingId = R.id.transaction_item_labels_separator;
                                                    View separator = ViewFinder.findChildViewById(view, R.id.transaction_item_labels_separator);
                                                    if (separator != null) {
                                                        missingId = R.id.transaction_item_market;
                                                        if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_market)) != null) {
                                                            missingId = R.id.transaction_item_market_bg;
                                                            if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_market_bg)) != null) {
                                                                missingId = R.id.transaction_item_order_details;
                                                                if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_order_details)) != null) {
                                                                    missingId = R.id.transaction_item_price;
                                                                    TextView priceText = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_item_price);
                                                                    if (priceText != null) {
                                                                        missingId = R.id.transaction_item_price_container;
                                                                        if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_price_container)) != null) {
                                                                            missingId = R.id.transaction_item_price_label;
                                                                            TextView priceLabel = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_item_price_label);
                                                                            if (priceLabel != null) {
                                                                                missingId = R.id.transaction_item_value_container;
                                                                                if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_item_value_container)) != null) {
                                                                                    missingId = R.id.transaction_item_value_label;
                                                                                    TextView valueLabel = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_item_value_label);
                                                                                    if (valueLabel != null) {
                                                                                        missingId = R.id.transaction_profit_loss_margin_currency_value;
                                                                                        TextView profitLossMarginValue = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_profit_loss_margin_currency_value);
                                                                                        if (profitLossMarginValue != null) {
                                                                                            missingId = R.id.transaction_profit_loss_quote_currency_value;
                                                                                            TextView profitLossQuoteValue = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_profit_loss_quote_currency_value);
                                                                                            if (profitLossQuoteValue != null) {
                                                                                                missingId = R.id.transaction_side_label;
                                                                                                TextView sideLabel = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_side_label);
                                                                                                if (sideLabel != null) {
                                                                                                    missingId = R.id.transaction_timestamp;
                                                                                                    TextView timestampText = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_timestamp);
                                                                                                    if (timestampText != null) {
                                                                                                        missingId = R.id.transaction_type_container;
                                                                                                        if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.transaction_type_container)) != null) {
                                                                                                            missingId = R.id.transaction_type_label;
                                                                                                            TextView typeLabel = (TextView) ViewFinder.findChildViewById(view, R.id.transaction_type_label);
                                                                                                            if (typeLabel != null) {
                                                                                                                return new FuturesTradeViewHolder(this, new FuturesTradeHistoryRowBinding(rootLayout, currencyIcon, orderItemBg, feeMarginValue, feeQuoteValue, amountText, amountLabel, itemDetails, exchangeSubtitle, exchangeTitle, separator, priceText, priceLabel, valueLabel, profitLossMarginValue, profitLossQuoteValue, sideLabel, timestampText, typeLabel));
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the error names that view's resource, and if
        // ErrorReporter.raise returns, null is returned as the holder.
        String resourceName = view.getResources().getResourceName(missingId);
        ErrorReporter.raise("Missing required view with ID: ".concat(resourceName));
        return null;
    }
}
