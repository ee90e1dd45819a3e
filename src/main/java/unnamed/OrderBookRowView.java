/*
 * One row of an order book list, showing a single price level's rate and volume for the buy or
 * sell side over a bar whose fill follows that level's reference percentage. The row holds no data
 * of its own: each update looks up the item through the provider by index and side. So
 * updateContent, which also redraws the background, marker and corner outline, must run after the
 * provider's data or any setter changes. A global layout listener is added while the row is
 * attached and removed on detach. onOverlayShow and the static highlight helper switch the text
 * styling between the overlay, highlighted and normal looks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;


import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.ExchangeInfo;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.OrderBook;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.SpotExchangeInfo;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeOrderBook;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class OrderBookRowView extends LoadingOverlayLayout {
    public final OrderBookRowBinding binding;
    /**
     * Ten density-independent pixels, truncated to whole pixels before being stored as a float. A
     * density of 2.75 gives 27.5, which is stored as 27.0.
     */
    public final float cornerRadius;
    /**
     * Position of this row's level in the order book. The provider lookups, the open-order marker
     * and the reference percentage all use this position.
     */
    public final int index;
    /**
     * isFirst and isLast are read only by updateContent when it builds the outline, so changing
     * them has no visible effect until the next updateContent.
     */
    public boolean isFirst;
    public boolean isLast;
    /**
     * Typed as ThemeAware, but every data lookup in this class casts it to TradeOrderBook. Any
     * other implementation therefore fails with ClassCastException on the first update.
     */
    public ThemeAware itemDataProvider;
    public OrderTransactionType orderBookSide;
    public SpotExchangeInfo spotExchangeInfo;
    /**
     * A single listener instance is kept so that the exact object added on attach can be removed
     * on detach.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener(this, 3);

    public OrderBookRowView(Context context, int index, SpotExchangeInfo spotExchangeInfo, OrderTransactionType orderBookSide, TradeOrderBook itemDataProvider) {
        super(context);
        this.index = index;
        this.spotExchangeInfo = spotExchangeInfo;
        this.orderBookSide = orderBookSide;
        this.itemDataProvider = itemDataProvider;
        this.cornerRadius = (float) ((int) (context.getResources().getDisplayMetrics().density * 10.0f));
        this.binding = OrderBookRowBinding.inflate(LayoutInflater.from(getContext()), this);
        addView(this.binding.root);
        setOnTouchListener(new GestureHandler(new OrderBookRowPressListener(this), 3));
        onOverlayChanged();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so each attach adds one registration
        // and each detach drops it.
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * A static entry point that redraws only the background bar of the given row, through
     * updateBackground.
     */
    public static void onLayoutChanged(OrderBookRowView orderBookRowView) {
        setupView$lambda$1(orderBookRowView);
    }

    /**
     * Switches the row between highlighted and normal styling. Rows whose item has no price are
     * never highlighted. Highlighted means bold text in the primary colour with the highlighter
     * visible. Normal means regular text, a secondary volume colour, a rate in the side's colour
     * and the highlighter gone.
     */
    public static final void onOverlayShow$lambda$5$lambda$0(OrderBookRowView orderBookRowView, boolean highlighted) {
        OrderBookRowBinding binding = orderBookRowView.binding;
        if (binding != null) {
            TextView tvVolumeValue = binding.volumeValue;
            TextView tvRateValue = binding.rateValue;
            ThemeAware themeAware = orderBookRowView.itemDataProvider;
            int rowIndex = orderBookRowView.index;
            OrderTransactionType orderTransactionType = orderBookRowView.orderBookSide;
            OrderBook.OrderBookItem orderBookItem = ((TradeOrderBook) themeAware).getOrderBookItem(rowIndex, orderTransactionType);
            // A missing item or price blocks only the highlighted case; turning the highlight off
            // goes ahead even when the row has no data. The item is fetched fresh on every call.
            if (!highlighted || (orderBookItem != null ? orderBookItem.getPrice() : null) != null) {
                View viewBookHiglighter = binding.bookHighlighter;
                if (highlighted) {
                    int volumeColor = 0;
                    viewBookHiglighter.setVisibility(View.VISIBLE);
                    tvRateValue.setTextAppearance(R.style.small_bold);
                    tvVolumeValue.setTextAppearance(R.style.small_bold);
                    Context context = orderBookRowView.getContext();
                    int rateColor;
                    // Without a context the rate colour stays 0, a fully transparent colour int;
                    // the volume colour below falls back the same way.
                    if (context == null) {
                        rateColor = 0;
                    } else {
                        Resources.Theme theme = context.getTheme();
                        Lazy themeLazy = ServiceLocator.lazyInstance;
                        // Resolves main_text_primary through ThemeUtils using the context theme
                        // together with the themeResId held by the ServiceLocator instance.
                        rateColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
                    }
                    tvRateValue.setTextColor(rateColor);
                    Context context2 = orderBookRowView.getContext();
                    if (context2 != null) {
                        Resources.Theme theme = context2.getTheme();
                        Lazy themeLazy = ServiceLocator.lazyInstance;
                        volumeColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
                    }
                    tvVolumeValue.setTextColor(volumeColor);
                    return;
                }
                viewBookHiglighter.setVisibility(View.GONE);
                tvRateValue.setTextAppearance(R.style.small_regular);
                tvVolumeValue.setTextAppearance(R.style.small_regular);
                tvVolumeValue.setTextColor(BackgroundStyler.resolveThemeColor(orderBookRowView.getContext(), R.attr.main_text_secondary));
                // The normal look colours the rate by side, sell or buy, while the volume always
                // takes the secondary text colour.
                switch (orderBookRowView.orderBookSide) {
                    case SELL:
                        tvRateValue.setTextColor(BackgroundStyler.resolveThemeColor(orderBookRowView.getContext(), R.attr.sell));
                        return;
                    case BUY:
                        tvRateValue.setTextColor(BackgroundStyler.resolveThemeColor(orderBookRowView.getContext(), R.attr.buy));
                        return;
                    default:
                        // Only SELL and BUY are handled; any other side goes to
                        // WhenBranches.noMatch and the rate keeps its previous colour.
                        WhenBranches.noMatch();
                        return;
                }
            }
        }
    }

    private static final void setupView$lambda$1(OrderBookRowView orderBookRowView) {
        orderBookRowView.updateBackground();
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final ThemeAware getItemDataProvider() {
        return this.itemDataProvider;
    }

    @NotNull
    public final OrderTransactionType getOrderBookSide() {
        return this.orderBookSide;
    }

    @NotNull
    public final SpotExchangeInfo getSpotExchangeInfo() {
        return this.spotExchangeInfo;
    }

    /**
     * The overlay look uses regular text and the secondary volume colour, and tints the rate and
     * book highlighters with the side's colour. It never changes the highlighters' visibility,
     * which updateContent and the highlight helper control.
     */
    @Override
    public final void onOverlayShow() {
        OrderBookRowBinding binding = this.binding;
        if (binding != null) {
            View viewBookHiglighter = binding.bookHighlighter;
            View viewRateHiglighter = binding.rateHighlighter;
            TextView tvVolumeValue = binding.volumeValue;
            TextView tvRateValue = binding.rateValue;
            tvRateValue.setTextAppearance(R.style.small_regular);
            tvVolumeValue.setTextAppearance(R.style.small_regular);
            tvVolumeValue.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
            switch (this.orderBookSide) {
                case SELL:
                    tvRateValue.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.sell));
                    BackgroundStyler.applyBackgroundColor(viewRateHiglighter, R.attr.sell);
                    BackgroundStyler.applyBackgroundColor(viewBookHiglighter, R.attr.sell);
                    return;
                case BUY:
                    tvRateValue.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.buy));
                    BackgroundStyler.applyBackgroundColor(viewRateHiglighter, R.attr.buy);
                    BackgroundStyler.applyBackgroundColor(viewBookHiglighter, R.attr.buy);
                    return;
                default:
                    WhenBranches.noMatch();
                    return;
            }
        }
    }

    /**
     * Rebinds the rate text, volume text, background bar, open-order marker and corner outline
     * from the provider's current data for this index and side. A null binding makes the whole
     * method a no-op.
     */
    public final void updateContent() {
        OrderBookRowBinding binding = this.binding;
        if (binding != null) {
            TextView tvRateValue = binding.rateValue;
            String volumeText = null;
            boolean hasOpenOrders;
            // The rate precision comes from the base currency, keyed by the quote currency's type.
            int quotePrecision = this.spotExchangeInfo.getBaseCurrency().getQuotePrecision(this.spotExchangeInfo.getQuoteCurrency().getCurrencyType());
            ThemeAware themeAware = this.itemDataProvider;
            int rowIndex = this.index;
            OrderTransactionType orderTransactionType = this.orderBookSide;
            OrderBook.OrderBookItem orderBookItem = ((TradeOrderBook) themeAware).getOrderBookItem(rowIndex, orderTransactionType);
            BigDecimal price = orderBookItem != null ? orderBookItem.getPrice() : null;
            if (price != null) {
                // The quote precision is passed as both precision arguments, and the quote
                // currency is passed for formatting.
                tvRateValue.setText(NumberFormatUtil.formatCurrency(price, quotePrecision, quotePrecision, false, true, this.spotExchangeInfo.getQuoteCurrency()));
                tvRateValue.setVisibility(View.VISIBLE);
            } else {
                // Visibility is left as it was in this branch, so only the price branch makes the
                // rate visible.
                tvRateValue.setText("--");
            }
            ThemeAware themeAware2 = this.itemDataProvider;
            OrderTransactionType orderTransactionType2 = this.orderBookSide;
            TradeOrderBook tradeOrderBook2 = (TradeOrderBook) themeAware2;
            // The item is looked up a second time with the same index and side as above.
            OrderBook.OrderBookItem orderBookItem2 = tradeOrderBook2.getOrderBookItem(rowIndex, orderTransactionType2);
            // volumeText stays null, and "--" is shown, when the item, the market exchange or its config
            // is missing.
            if (orderBookItem2 != null) {
                MarketExchange marketExchange = tradeOrderBook2.getExchange();
                if (marketExchange != null) {
                    ExchangeInfo config = marketExchange.getConfig();
                    if (config != null) {
                        BigDecimal volume = orderBookItem2.getVolume(tradeOrderBook2.getOrderBookMode());
                        // Volumes below 1000 are formatted with the base currency's precision.
                        // From 1000 up, 1500 for example, the item's own volume string for the
                        // current order book mode is shown instead.
                        if (volume.compareTo(new BigDecimal("1000")) < 0) {
                            int precision = config.getBaseCurrency().getPrecision();
                            volumeText = NumberFormatUtil.formatCurrency(volume, precision, precision, false, true, config.getBaseCurrency());
                        } else {
                            volumeText = orderBookItem2.getVolumeString(tradeOrderBook2.getOrderBookMode());
                        }
                    }
                }
            }
            TextView tvVolumeValue = binding.volumeValue;
            if (volumeText != null) {
                tvVolumeValue.setText(volumeText);
            } else {
                tvVolumeValue.setText("--");
            }
            // Redrawing the bar here means every content refresh also refreshes the depth fill.
            updateBackground();
            View viewRateHiglighter = binding.rateHighlighter;
            ThemeAware themeAware3 = this.itemDataProvider;
            OrderTransactionType orderTransactionType3 = this.orderBookSide;
            TradeOrderBook tradeOrderBook3 = (TradeOrderBook) themeAware3;
            // The open-order marker shows only if the line item at index exists, has an item on
            // this side, and that item reports open orders. Otherwise hasOpenOrders is false.
            switch (orderTransactionType3) {
                case SELL: {
                    OrderBook orderBook = tradeOrderBook3.getOrderBook();
                    if (orderBook != null) {
                        List<OrderBook.OrderBookLineItem> orderBookItems = orderBook.getOrderBookItems();
                        if (orderBookItems != null) {
                            // getOrNull returns null for an index past the end of the list, so
                            // such a row gets no marker instead of throwing.
                            OrderBook.OrderBookLineItem orderBookLineItem = CollectionsKt.getOrNull(orderBookItems, rowIndex);
                            if (orderBookLineItem != null) {
                                OrderBook.OrderBookItem askItem = orderBookLineItem.getAskItem();
                                if (askItem != null) {
                                    hasOpenOrders = askItem.hasOpenOrders();
                                    break;
                                }
                            }
                        }
                    }
                    hasOpenOrders = false;
                    break;
                }
                case BUY: {
                    OrderBook orderBook = tradeOrderBook3.getOrderBook();
                    if (orderBook != null) {
                        List<OrderBook.OrderBookLineItem> orderBookItems = orderBook.getOrderBookItems();
                        if (orderBookItems != null) {
                            OrderBook.OrderBookLineItem orderBookLineItem = CollectionsKt.getOrNull(orderBookItems, rowIndex);
                            if (orderBookLineItem != null) {
                                OrderBook.OrderBookItem bidItem = orderBookLineItem.getBidItem();
                                if (bidItem != null) {
                                    hasOpenOrders = bidItem.hasOpenOrders();
                                    break;
                                }
                            }
                        }
                    }
                    hasOpenOrders = false;
                    break;
                }
                default:
                    WhenBranches.noMatch();
                    return;
            }
            // INVISIBLE rather than GONE keeps the marker's space in the layout when there are no
            // open orders.
            viewRateHiglighter.setVisibility(hasOpenOrders ? View.VISIBLE : View.INVISIBLE);
            // Round the top corners of the first row and the bottom corners of the last row
            setOutlineProvider(new RoundedOutlineProvider(this.isFirst ? new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f} : this.isLast ? new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius} : new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}));
            // Clipping to the outline makes the rounded corners cut both the content and the
            // background. A row that is both first and last rounds only its top corners, because
            // isFirst is tested first.
            setClipToOutline(true);
        }
    }

    /**
     * Draws the depth bar behind the row. The side's reference percentage for this index is
     * divided by 100 and becomes the fill fraction of a new SplitBarDrawable, drawn in the side's
     * chart colour attribute.
     */
    public final void updateBackground() {
        OrderBookRowBinding binding = this.binding;
        if (binding != null) {
            ThemeAware themeAware = this.itemDataProvider;
            OrderTransactionType orderTransactionType = this.orderBookSide;
            TradeOrderBook tradeOrderBook = (TradeOrderBook) themeAware;
            int barColor = 0;
            float referencePercent = 0.0f;
            // The data switch uses ordinals, 0 for ask and 1 for bid, while the colour switch
            // below matches SELL and BUY by name. The two agree only while SELL and BUY are
            // declared first and second in OrderTransactionType.
            switch (orderTransactionType.ordinal()) {
                case 0: {
                    OrderBook orderBook = tradeOrderBook.getOrderBook();
                    if (orderBook != null) {
                        List<OrderBook.OrderBookLineItem> orderBookItems = orderBook.getOrderBookItems();
                        if (orderBookItems != null) {
                            OrderBook.OrderBookLineItem orderBookLineItem = CollectionsKt.getOrNull(orderBookItems, this.index);
                            if (orderBookLineItem != null && orderBookLineItem.getAskItem() != null) {
                                OrderBook orderBook2 = tradeOrderBook.getOrderBook();
                                if (orderBook2 != null) {
                                    // The percentage stays 0 when the book, its list, the line
                                    // item or this side's item is missing, which gives a fill
                                    // fraction of 0.
                                    referencePercent = orderBook2.getReferencePercentAsk(this.index, tradeOrderBook.getOrderBookMode());
                                }
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    OrderBook orderBook = tradeOrderBook.getOrderBook();
                    if (orderBook != null) {
                        List<OrderBook.OrderBookLineItem> orderBookItems = orderBook.getOrderBookItems();
                        if (orderBookItems != null) {
                            OrderBook.OrderBookLineItem orderBookLineItem = CollectionsKt.getOrNull(orderBookItems, this.index);
                            if (orderBookLineItem != null && orderBookLineItem.getBidItem() != null) {
                                OrderBook orderBook2 = tradeOrderBook.getOrderBook();
                                if (orderBook2 != null) {
                                    referencePercent = orderBook2.getReferencePercentBid(this.index, tradeOrderBook.getOrderBookMode());
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    WhenBranches.noMatch();
                    return;
            }
            // A reference percentage of 37.5 gives a fraction of 0.375.
            float fillFraction = referencePercent / 100.0f;
            switch (this.orderBookSide) {
                case SELL: {
                    Context context = getContext();
                    // Without a context barColor stays 0, a transparent colour, yet the drawable
                    // is still installed below.
                    if (context == null) {
                        break;
                    }
                    Resources.Theme theme = context.getTheme();
                    Lazy themeLazy = ServiceLocator.lazyInstance;
                    barColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell_chart_20}, 0, 0);
                    break;
                }
                case BUY: {
                    Context context = getContext();
                    if (context == null) {
                        break;
                    }
                    Resources.Theme theme = context.getTheme();
                    Lazy themeLazy = ServiceLocator.lazyInstance;
                    barColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy_chart_20}, 0, 0);
                    break;
                }
                default:
                    WhenBranches.noMatch();
                    return;
            }
            // A new drawable is created on every call instead of the previous one being updated.
            binding.contentLayout.setBackground(new SplitBarDrawable(fillFraction, barColor));
        }
    }

    /**
     * The setters only store the value; call updateContent afterwards to show the change.
     */
    public final void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * The value must in practice be a TradeOrderBook, because of the casts in the update methods.
     */
    public final void setItemDataProvider(@NotNull ThemeAware itemDataProvider) {
        this.itemDataProvider = itemDataProvider;
    }

    public final void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public final void setOrderBookSide(@NotNull OrderTransactionType orderBookSide) {
        this.orderBookSide = orderBookSide;
    }

    public final void setSpotExchangeInfo(@NotNull SpotExchangeInfo spotExchangeInfo) {
        this.spotExchangeInfo = spotExchangeInfo;
    }
}
