/*
 * Renders one futures order book row for a fixed index on one side, reading its entry from the
 * FuturesTradeOrderBook held as the data provider. bind fills the price with exchangeInfo
 * precision and the volume with the book's exchange quantity precision, then calls
 * updateBackground to paint a depth bar from the book's reference percent, and finally sets the
 * open-order indicator and the corner outline from the first and last flags. applyPressedState
 * switches the row to a highlighted look on press and, on release, back to the same styles and
 * side colours that onOverlayShow sets. The setters only store values, so nothing changes on
 * screen until the next bind or background update.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;


import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.FuturesOrderBook;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * One order-book row for a fixed index on one side. It shows price, volume, a depth bar, an
 * open-order indicator and corner rounding for the first and last rows.
 */
public final class FuturesOrderBookRowView extends LoadingOverlayLayout {
   /**
    * Every read casts this to FuturesTradeOrderBook, so it must be one.
    */
   public OrderBookDataProvider itemDataProvider;
   /**
    * False by default, so a row nobody flags gets no rounded top corners.
    */
   public boolean first;
   @NotNull
   public FuturesExchangeInfo exchangeInfo;
   @NotNull
   public OrderTransactionType orderBookSide;
   /**
    * Position in the side's list, fixed for the row's life; getOrNull keeps an index past the list
    * end from throwing in the open-order and depth checks.
    */
   public final int index;
   public boolean last;
   /**
    * Assigned in the constructor only after super returns, so the null checks in bind,
    * updateBackground, onOverlayShow and applyPressedState matter only for calls made before that,
    * such as from the superclass constructor.
    */
   public final OrderBookRowBinding binding;
   /**
    * Whole pixels stored as a float; for example, a density of 2.625 gives 26.25, truncated to
    * 26.0.
    */
   public final float cornerRadius;
   /**
    * Kept in a field so onDetachedFromWindow removes exactly the object that onAttachedToWindow
    * added.
    */
   private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener(this, 2);

   /**
    * The data provider arrives typed as FuturesTradeOrderBook but is stored as the wider
    * OrderBookDataProvider; index and side together decide which book entry this row shows.
    */
   public FuturesOrderBookRowView(@NotNull Context context, int index, @NotNull FuturesExchangeInfo exchangeInfo, @NotNull OrderTransactionType orderBookSide, @NotNull FuturesTradeOrderBook itemDataProvider) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(exchangeInfo, "exchangeInfo");
      Intrinsics.checkNotNullParameter(orderBookSide, "orderBookSide");
      this.index = index;
      this.exchangeInfo = exchangeInfo;
      this.orderBookSide = orderBookSide;
      this.itemDataProvider = itemDataProvider;
      // 10dp, rounded down to whole pixels
      this.cornerRadius = (float)((int)((float)10 * context.getResources().getDisplayMetrics().density));
      this.binding = OrderBookRowBinding.inflate(LayoutInflater.from(this.getContext()), (ViewGroup)this);
      this.addView(this.binding.root);
      this.setOnTouchListener(new GestureHandler(new OrderBookRow2PressListener(this), 3));
      this.onOverlayChanged();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
   }

   @Override
   public void onDetachedFromWindow() {
      // Removed before super.onDetachedFromWindow so the tree observer no longer calls back into a
      // row that has left the window.
      this.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
      super.onDetachedFromWindow();
   }

   /**
    * Static entry point that repaints the depth bar of the given row through the same
    * updateBackground that bind calls.
    */
   public static void updateBackgroundOf(FuturesOrderBookRowView view) {
      setupView$lambda$1(view);
   }

   // Highlights the row while it is pressed and restores the side colours afterwards
   public static final void applyPressedState(FuturesOrderBookRowView view, boolean pressed) {
      OrderBookRowBinding binding = view.binding;
      if (binding != null) {
         TextView volumeText = binding.volumeValue;
         TextView priceText = binding.rateValue;
         OrderBookDataProvider provider = view.itemDataProvider;
         int index = view.index;
         OrderTransactionType side = view.orderBookSide;
         FuturesTradeOrderBook book = (FuturesTradeOrderBook)provider;
         // Calling getClass() on the book and on the side throws NullPointerException if either is
         // null, before any lookup.
         book.getClass();
         side.getClass();
         // The item is fetched on every press, so a press on a row whose price has since gone away
         // is ignored.
         FuturesOrderBook.OrderBookItem item = book.getOrderBookItem(index, side);
         // Rows with no item or no price ignore presses; a release always restores the row.
         if (!pressed || (item != null ? item.getPrice() : null) != null) {
            View highlight = binding.bookHighlighter;
            if (pressed) {
               // Colours stay 0 when there is no context.
               int volumeColor = 0;
               // 0 is View.VISIBLE.
               highlight.setVisibility(View.VISIBLE);
               // While pressed, both texts use the bold style and the main_text_primary colour,
               // replacing the side colour on the price.
               priceText.setTextAppearance(R.style.small_bold);
               volumeText.setTextAppearance(R.style.small_bold);
               Context context = view.getContext();
               int priceColor;
               if (context == null) {
                  priceColor = 0;
               } else {
                  Resources.Theme theme = context.getTheme();
                  Lazy lazyHolder = AppSessionManager.lazyHolder;
                  priceColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
               }
               priceText.setTextColor(priceColor);
               Context volumeContext = view.getContext();
               if (volumeContext != null) {
                  Resources.Theme theme = volumeContext.getTheme();
                  Lazy lazyHolder = AppSessionManager.lazyHolder;
                  volumeColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
               }
               volumeText.setTextColor(volumeColor);
               return;
            }

            // 8 is View.GONE. Release restores the same text styles and colours that onOverlayShow
            // sets.
            highlight.setVisibility(View.GONE);
            priceText.setTextAppearance(R.style.small_semi_bold);
            volumeText.setTextAppearance(R.style.small_medium);
            volumeText.setTextColor(BackgroundStyler.resolveColor(view.getContext(), R.attr.main_text_secondary));
            // Any side other than SELL or BUY ends in noBranchMatched.
            switch (view.orderBookSide) {
               case SELL:
                  priceText.setTextColor(BackgroundStyler.resolveColor(view.getContext(), R.attr.sell));
                  return;
               case BUY:
                  priceText.setTextColor(BackgroundStyler.resolveColor(view.getContext(), R.attr.buy));
                  return;
               default:
                  WhenErrors.noBranchMatched();
                  return;
            }
         }
      }
   }

   private static final void setupView$lambda$1(FuturesOrderBookRowView view) {
      view.updateBackground();
   }

   @NotNull
   public final FuturesExchangeInfo getExchangeInfo() {
      return this.exchangeInfo;
   }

   public final int getIndex() {
      return this.index;
   }

   @NotNull
   public final OrderBookDataProvider getItemDataProvider() {
      return this.itemDataProvider;
   }

   @NotNull
   public final OrderTransactionType getOrderBookSide() {
      return this.orderBookSide;
   }

   @Override
   public final void onOverlayShow() {
      OrderBookRowBinding binding = this.binding;
      if (binding != null) {
         View highlight = binding.bookHighlighter;
         View indicator = binding.rateHighlighter;
         TextView volumeText = binding.volumeValue;
         TextView priceText = binding.rateValue;
         priceText.setTextAppearance(R.style.small_semi_bold);
         volumeText.setTextAppearance(R.style.small_medium);
         volumeText.setTextColor(BackgroundStyler.resolveColor(this.getContext(), R.attr.main_text_secondary));
         switch (this.orderBookSide) {
            case SELL:
               priceText.setTextColor(BackgroundStyler.resolveColor(this.getContext(), R.attr.sell));
               BackgroundStyler.applyBackgroundColor(indicator, R.attr.sell);
               BackgroundStyler.applyBackgroundColor(highlight, R.attr.sell);
               break;
            case BUY:
               priceText.setTextColor(BackgroundStyler.resolveColor(this.getContext(), R.attr.buy));
               BackgroundStyler.applyBackgroundColor(indicator, R.attr.buy);
               BackgroundStyler.applyBackgroundColor(highlight, R.attr.buy);
               break;
            default:
               WhenErrors.noBranchMatched();
               break;
         }
      }
   }

   /**
    * Fills price and volume, showing "--" when absent, then redraws the depth bar, shows the
    * indicator when there are open orders and sets the corner rounding.
    */
   public final void bind() {
      OrderBookRowBinding binding = this.binding;
      if (binding != null) {
         TextView priceText = binding.rateValue;
         // Price precision comes from this row's exchangeInfo field, which setExchangeInfo can
         // replace.
         int pricePrecision = this.exchangeInfo.getPricePrecision();
         FuturesTradeOrderBook book = (FuturesTradeOrderBook)this.itemDataProvider;
         OrderTransactionType side = this.orderBookSide;
         book.getClass();
         side.getClass();
         FuturesOrderBook.OrderBookItem item = book.getOrderBookItem(this.index, side);
         String volume = null;
         BigDecimal price;
         if (item != null) {
            price = item.getPrice();
         } else {
            price = null;
         }

         if (price != null) {
            // Exchange price precision is passed as both precision arguments.
            priceText.setText((CharSequence)FuturesMiscUtilsKt.toNonExponentialString(price, Integer.valueOf(pricePrecision), Integer.valueOf(pricePrecision)));
            // Only this branch sets VISIBLE; the "--" branch leaves the price's visibility as it
            // was.
            priceText.setVisibility(View.VISIBLE);
         } else {
            priceText.setText((CharSequence)"--");
         }

         FuturesTradeOrderBook volumeBook = (FuturesTradeOrderBook)this.itemDataProvider;
         OrderTransactionType volumeSide = this.orderBookSide;
         volumeBook.getClass();
         volumeSide.getClass();
         FuturesOrderBook.OrderBookItem volumeItem = volumeBook.getOrderBookItem(this.index, volumeSide);
         if (volumeItem != null) {
            // Volume precision comes from the book's exchange config, not from exchangeInfo.
            // Without that config, volume shows "--".
            FuturesExchange exchange = volumeBook.getExchange();
            if (exchange != null) {
               FuturesExchangeInfo config = exchange.getConfig();
               if (config != null) {
                  // The figure depends on the book's current orderBookMode, so switching the mode
                  // and binding again changes what is shown.
                  BigDecimal amount = volumeItem.getVolume(volumeBook.orderBookMode);
                  // small volumes are shown with the full quantity precision
                  if (amount.compareTo(new BigDecimal("1000")) < 0) {
                     int quantityPrecision = config.getQuantityPrecision();
                     volume = FuturesMiscUtilsKt.toNonExponentialString(amount, quantityPrecision, quantityPrecision);
                  } else {
                     // Amounts of 1000 or more use the item's own volume string; exactly 1000
                     // lands here because compareTo returns 0, while 999.99 takes the precision
                     // path above.
                     volume = volumeItem.getVolumeString(volumeBook.orderBookMode);
                  }
               }
            }
         }

         TextView volumeText = binding.volumeValue;
         // A null volume comes from a missing item as well as from a missing exchange or config.
         if (volume != null) {
            volumeText.setText((CharSequence)volume);
         } else {
            volumeText.setText((CharSequence)"--");
         }

         // Repainted on every bind so the depth bar follows the current book and mode.
         this.updateBackground();
         View indicator = binding.rateHighlighter;
         FuturesTradeOrderBook ordersBook = (FuturesTradeOrderBook)this.itemDataProvider;
         OrderTransactionType ordersSide = this.orderBookSide;
         ordersBook.getClass();
         ordersSide.getClass();
         // This stays false when the book, the list or the entry at this index is missing.
         boolean hasOpenOrders = false;
         // Open orders are read straight from the book's ask or bid list rather than through
         // getOrderBookItem.
         switch (ordersSide) {
            case SELL:
               {
                  FuturesOrderBook orderBook = ordersBook.orderBook;
                  if (orderBook != null) {
                     List<FuturesOrderBook.OrderBookItem> asks = orderBook.getAsks();
                     if (asks != null) {
                        // SELL reads asks and BUY reads bids.
                        FuturesOrderBook.OrderBookItem askItem = CollectionsKt.getOrNull(asks, this.index);
                        if (askItem != null) {
                           hasOpenOrders = askItem.hasOpenOrders();
                        }
                     }
                  }
                  break;
               }
            case BUY:
               {
                  FuturesOrderBook orderBook = ordersBook.orderBook;
                  if (orderBook != null) {
                     List<FuturesOrderBook.OrderBookItem> bids = orderBook.getBids();
                     if (bids != null) {
                        FuturesOrderBook.OrderBookItem bidItem = CollectionsKt.getOrNull(bids, this.index);
                        if (bidItem != null) {
                           hasOpenOrders = bidItem.hasOpenOrders();
                        }
                     }
                  }
                  break;
               }
            default:
               WhenErrors.noBranchMatched();
               return;
         }

         // 4 is View.INVISIBLE, which keeps the indicator's space so the layout does not shift.
         indicator.setVisibility(hasOpenOrders ? View.VISIBLE : View.INVISIBLE);
         float radius = this.cornerRadius;
         float[] radii;
         // only the first row rounds its top corners and only the last row its bottom corners
         if (this.first) {
            radii = new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F};
         } else if (this.last) {
            radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, radius, radius, radius, radius};
         } else {
            radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
         }

         // A new outline provider is built on every bind, so changes made through setFirst or
         // setLast appear at the next bind.
         this.setOutlineProvider(new RoundedOutlineProvider(radii));
         // Clips the background and children to the rounded outline.
         this.setClipToOutline(true);
      }
   }

   /**
    * Paints the container with a depth bar sized from the book's reference percent for this row,
    * using 0 when the row is missing.
    */
   public final void updateBackground() {
      OrderBookRowBinding binding = this.binding;
      if (binding != null) {
         FuturesTradeOrderBook book = (FuturesTradeOrderBook)this.itemDataProvider;
         OrderTransactionType side = this.orderBookSide;
         book.getClass();
         side.getClass();
         // Stays 0 when the book, the list or the entry at this index is missing, which gives a
         // fraction of 0.
         float percent = 0.0F;
         // Ordinal 0 is treated as the ask side and 1 as the bid side. Reordering
         // OrderTransactionType changes which list is read.
         switch (side.ordinal()) {
            case 0:
               {
                  FuturesOrderBook orderBook = book.orderBook;
                  if (orderBook != null) {
                     List<FuturesOrderBook.OrderBookItem> asks = orderBook.getAsks();
                     // getOrNull makes an index past the list end read as missing instead of
                     // throwing.
                     if (asks != null && CollectionsKt.getOrNull(asks, this.index) != null) {
                        FuturesOrderBook currentBook = book.orderBook;
                        if (currentBook != null) {
                           // The percent is read for the book's current orderBookMode, so the bar
                           // width follows the mode.
                           percent = currentBook.getReferencePercentAsk(this.index, book.orderBookMode);
                        }
                     }
                  }
                  break;
               }
            case 1:
               {
                  FuturesOrderBook orderBook = book.orderBook;
                  if (orderBook != null) {
                     List<FuturesOrderBook.OrderBookItem> bids = orderBook.getBids();
                     if (bids != null && CollectionsKt.getOrNull(bids, this.index) != null) {
                        FuturesOrderBook currentBook = book.orderBook;
                        if (currentBook != null) {
                           percent = currentBook.getReferencePercentBid(this.index, book.orderBookMode);
                        }
                     }
                  }
                  break;
               }
            default:
               WhenErrors.noBranchMatched();
               return;
         }

         // For example, 37.5 percent gives 0.375.
         float fraction = percent / 100.0F;
         // Stays 0 when there is no context.
         int color = 0;
         // The bar colour is the side's chart_20 theme colour.
         switch (this.orderBookSide) {
            case SELL:
               {
                  Context context = this.getContext();
                  if (context == null) {
                     break;
                  }
                  Resources.Theme theme = context.getTheme();
                  Lazy lazyHolder = AppSessionManager.lazyHolder;
                  color = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.sell_chart_20}, 0, 0);
                  break;
               }
            case BUY:
               {
                  Context context = this.getContext();
                  if (context == null) {
                     break;
                  }
                  Resources.Theme theme = context.getTheme();
                  Lazy lazyHolder = AppSessionManager.lazyHolder;
                  color = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy_chart_20}, 0, 0);
                  break;
               }
            default:
               WhenErrors.noBranchMatched();
               return;
         }

         // A new drawable replaces the background on every call.
         SplitBarDrawable background = new SplitBarDrawable(fraction, color);
         // Only the inner contentLayout gets the bar; the row's own background is left alone.
         binding.contentLayout.setBackground(background);
      }
   }

   /**
    * Read only by bind, for price precision. Takes effect on the next bind.
    */
   public final void setExchangeInfo(@NotNull FuturesExchangeInfo exchangeInfo) {
      // The null check runs before the assignment, so a null argument leaves the field unchanged.
      Intrinsics.checkNotNullParameter(exchangeInfo, "<set-?>");
      this.exchangeInfo = exchangeInfo;
   }

   /**
    * Read only by bind. Takes effect on the next bind.
    */
   public final void setFirst(boolean first) {
      this.first = first;
   }

   /**
    * Every later read casts the new provider to FuturesTradeOrderBook, so any other type throws
    * ClassCastException at the next bind, press or background update.
    */
   public final void setItemDataProvider(@NotNull OrderBookDataProvider itemDataProvider) {
      Intrinsics.checkNotNullParameter(itemDataProvider, "<set-?>");
      this.itemDataProvider = itemDataProvider;
   }

   /**
    * Read only by bind. Takes effect on the next bind.
    */
   public final void setLast(boolean last) {
      this.last = last;
   }

   /**
    * Takes effect at the next bind, updateBackground, onOverlayShow or press, which all read the
    * side again.
    */
   public final void setOrderBookSide(@NotNull OrderTransactionType orderBookSide) {
      Intrinsics.checkNotNullParameter(orderBookSide, "<set-?>");
      this.orderBookSide = orderBookSide;
   }
}
