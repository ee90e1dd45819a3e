/*
 * Builds RemoteViews rows for a home-screen collection widget of favorite markets. The constructor
 * and onDataSetChanged each ask ServiceLocator's singleton for the favorites, passing a
 * FavoriteWidgetSortCallback tied to this factory. getCount and getViewAt then read the exchanges
 * list: one row per MarketExchange, or a single empty-state row when the list is empty. A row
 * shows base and quote codes, last price and the change with arrow and colour. Depending on
 * variant it can also show an icon, loaded synchronously through Glide. Its fill-in intent opens
 * the row's spot exchange.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.action.BaseActionHandler;
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction;
import com.taldaria.wazirx.views.widget.favoriteWidget.FavoriteWidget;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import kotlin.Lazy;

/**
 * Supplies the rows of the favorite markets widget. {@code variant} selects the flavour:
 * 0 uses the large item layout with icon and trend background, 1 the small layout with icon,
 * any other value the small layout without icon.
 */
public final class FavoriteWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final int variant;
    public final Context context;
    /**
     * Raw list read by getCount and getViewAt; getViewAt casts each element to MarketExchange, so
     * it must hold only that type.
     */
    public ArrayList exchanges;

    public FavoriteWidgetViewsFactory(Context context, int variant) {
        this.variant = variant;
        this.context = context;
        this.exchanges = new ArrayList<>();
        Lazy instanceDelegate = ServiceLocator.lazyInstance;
        // The callback tag follows variant: 1 gives 5, 2 gives 6, and any other value, including
        // 0, gives 4.
        switch (variant) {
            case 1:
                ServiceLocator.getInstance().requestFavorites(new FavoriteWidgetSortCallback(this, 5));
                return;
            case 2:
                ServiceLocator.getInstance().requestFavorites(new FavoriteWidgetSortCallback(this, 6));
                return;
            default:
                ServiceLocator.getInstance().requestFavorites(new FavoriteWidgetSortCallback(this, 4));
                return;
        }
    }

    private final void initAnalytics() {
    }

    private final void initCache() {
    }

    private final void initLayout() {
    }

    private final void initPrefs() {
    }

    private final void initSync() {
    }

    private final void initTimer() {
    }

    @Override
    public int getCount() {
        // An empty list still shows one placeholder row
        return !this.exchanges.isEmpty() ? this.exchanges.size() : 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions; hasStableIds returns false, so the host does not rely on
        // them across refreshes.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // The loading placeholder always uses the large layout, whatever the variant, with blank
        // icon text and empty market codes.
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_favorites_item_l);
        ArrayList items = FavoriteWidget.Companion.getRemoteViews();
        Context context = this.context;
        // The size is multiplied before the integer division by 160. At 480 dpi it is 72 px, and
        // at 420 dpi 63 px.
        remoteViews.setImageViewBitmap(R.id.widget_ticker_item_icon, ViewHelper.renderTextBitmap(context, "", 18.0f, context.getColor(android.R.color.white), 24 * context.getResources().getDisplayMetrics().densityDpi / 160, 24 * context.getResources().getDisplayMetrics().densityDpi / 160));
        remoteViews.setTextViewText(R.id.widget_ticker_item_base_market, "");
        remoteViews.setTextViewText(R.id.widget_ticker_item_quote_market, "");
        String priceFormat = this.context.getString(R.string.variable_amount);
        BigDecimal zeroAmount = BigDecimal.ZERO;
        Lazy instanceDelegate = ServiceLocator.lazyInstance;
        // Price shows zero formatted with the globally configured quote currency rather than any
        // row's own currency.
        remoteViews.setTextViewText(R.id.widget_ticker_item_price, String.format(priceFormat, NumberFormatUtil.formatCurrency(zeroAmount, 0, 2, true, true, ServiceLocator.getInstance().quoteCurrencyConfig())));
        String percentFormat = this.context.getString(R.string.variable_percent);
        // The percent format is filled with 0 as a Float.
        remoteViews.setTextViewText(R.id.widget_ticker_item_trend, String.format(percentFormat, Float.valueOf(zeroAmount.floatValue())));
        return remoteViews;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews remoteViews;
        // Positions past the list's end fall through to the empty-state layout. An example is
        // position 0 when the list is empty and getCount reports one row.
        if (this.exchanges.size() > position) {
            remoteViews = new RemoteViews(this.context.getPackageName(), this.variant == 0 ? R.layout.widget_favorites_item_l : R.layout.widget_favorites_item_s);
            MarketExchange marketExchange = (MarketExchange) this.exchanges.get(position);
            CurrencyConfig baseCurrency = marketExchange.getConfig().getBaseCurrency();
            // The precision for this row's quote currency comes from the base currency config and
            // sets the price digits below.
            int quotePrecision = baseCurrency.getQuotePrecision(marketExchange.getQuoteCurrency());
            // Only variants 0 and 1 show the icon; other variants skip the Glide load entirely.
            if (this.variant == 0 || this.variant == 1) {
                String iconUrl = baseCurrency.getIconUrl(21);
                Context context = this.context;
                RequestBuilder<Drawable> request = Glide.with(context).load(iconUrl);
                WazirApp app = WazirApp.getInstance();
                // Width and height are both 24 times the density bucket, so the icon is requested
                // square.
                int width = AppContextProvider.get().getDensityBucket() * 24;
                int height = AppContextProvider.get().getDensityBucket() * 24;
                FutureTarget<Drawable> target = request.submit(width, height);
                try {
                    // Blocks until the icon has been loaded
                    Object drawable = target.get();
                    remoteViews.setImageViewBitmap(R.id.widget_ticker_item_icon, ImageLoader.tint((BitmapDrawable) drawable, this.context.getColor(R.color.widget_icon_color), true));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } finally {
                    // Clearing the target in finally releases the Glide request whether loading
                    // succeeded or failed.
                    Glide.with(context).clear(target);
                }
            }
            String currencyType = baseCurrency.getCurrencyType();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps upper-casing independent of the device language.
            String baseCode = currencyType.toUpperCase(locale);
            remoteViews.setTextViewText(R.id.widget_ticker_item_base_market, baseCode);
            String quoteFormat = this.context.getString(R.string.variable_market_currency_sub);
            String quoteCode = marketExchange.getQuoteCurrency().toUpperCase(locale);
            remoteViews.setTextViewText(R.id.widget_ticker_item_quote_market, String.format(quoteFormat, quoteCode));
            String priceFormat = this.context.getString(R.string.variable_amount);
            remoteViews.setTextViewText(R.id.widget_ticker_item_price, String.format(priceFormat, NumberFormatUtil.formatCurrency(marketExchange.getLast(), 0, quotePrecision, true, true, marketExchange.getConfig().getQuoteCurrency())));
            // The absolute value leaves the sign to the arrow. For example, a change of -2.5
            // yields a down arrow, the formatted 2.5 and a percent sign.
            String noFormattingAmount = NumberFormatUtil.formatCurrency(marketExchange.getChangePercent().abs(), 0, 2, false, false, marketExchange.getConfig().getQuoteCurrency());
            BigDecimal changePercent = marketExchange.getChangePercent();
            BigDecimal zero = BigDecimal.ZERO;
            remoteViews.setTextViewText(R.id.widget_ticker_item_trend, changePercent.compareTo(zero) >= 0 ? "\u2191 " + noFormattingAmount + "%" : "\u2193 " + noFormattingAmount + "%");
            // Zero counts as a gain and gets the up arrow and up colour. The gain or loss
            // background is set only for variant 0, the large layout.
            if (marketExchange.getChangePercent().compareTo(zero) < 0) {
                remoteViews.setTextColor(R.id.widget_ticker_item_trend, this.context.getColor(R.color.widget_item_price_down));
                if (this.variant == 0) {
                    remoteViews.setInt(R.id.widget_ticker_item_trend, "setBackgroundResource", R.drawable.widget_price_loss);
                }
            } else {
                remoteViews.setTextColor(R.id.widget_ticker_item_trend, this.context.getColor(R.color.widget_item_price_up));
                if (this.variant == 0) {
                    remoteViews.setInt(R.id.widget_ticker_item_trend, "setBackgroundResource", R.drawable.widget_price_gain);
                }
            }
            // The click fill-in intent is attached to the item container, so the whole row is
            // clickable.
            Intent fillInIntent = new Intent();
            // The fill-in intent names the row's market as the action the launcher screen runs
            // (HomeActivity reads it under "action"). On click it is merged into the click
            // template set on the collection view.
            fillInIntent.putExtra(BaseActionHandler.PARAM_EXTRA_ACTION, GsonUtils.toJson(new OpenSpotExchangeAction(marketExchange.getExchangeCode(), null).toAttributes()));
            remoteViews.setOnClickFillInIntent(R.id.widget_ticker_item_container, fillInIntent);
        } else {
            // Empty-state row, with no text, icon or click intent set.
            remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_favorites_empty_item);
        }
        return remoteViews;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        Lazy instanceDelegate = ServiceLocator.lazyInstance;
        // Here the tag follows variant differently: 0 gives 4, 1 gives 5, and any other value
        // gives 6.
        switch (this.variant) {
            case 0:
                ServiceLocator.getInstance().requestFavorites(new FavoriteWidgetSortCallback(this, 4));
                return;
            case 1:
                ServiceLocator.getInstance().requestFavorites(new FavoriteWidgetSortCallback(this, 5));
                return;
            default:
                ServiceLocator.getInstance().requestFavorites(new FavoriteWidgetSortCallback(this, 6));
                return;
        }
    }

    @Override
    public void onDestroy() {
    }
}
