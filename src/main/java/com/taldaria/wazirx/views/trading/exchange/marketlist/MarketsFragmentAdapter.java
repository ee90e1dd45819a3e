/*
 * Displays a sortable, searchable list of exchange markets in a RecyclerView, one row per
 * Exchange. setExchanges stores the full list, and filter narrows it into a visible list using
 * each Exchange's own search match. Both end in sortExchanges, which orders the visible list by
 * the current sort order and asks the host's activity to refresh the list on its UI thread. Each
 * row holder fills in the currency icon, the names, the price in the quote currency and in the
 * main currency, the change badge and a one-time trend flash, and it reports clicks back to the
 * host. setHost should be called before data arrives, because without a host the sorted data is
 * never announced to the RecyclerView.
 */
package com.taldaria.wazirx.views.trading.exchange.marketlist;

import unnamed.ThemeUtils;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.CurrencySettings;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Currency;
import com.taldaria.wazirx.models.Exchange;
import unnamed.AmountFormatter;
import com.taldaria.wazirx.utilities.IconTintTransformation;
import unnamed.StringUtils;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketsFragmentAdapter<T extends MarketsFragmentAdapter.AdapterHost> extends RecyclerView.Adapter


{
    /**
     * Receives row clicks and supplies the activity whose UI thread runs list refreshes. It stays
     * null until setHost is called, and while it is null clicks are ignored and refreshes are
     * skipped.
     */
    protected T host;

    public interface AdapterHost
    {
        void onItemClicked(Exchange exchangeObj);

        Activity getActivity();
    }

    /**
     * Holders are recycled across positions, so bind sets every visibility, text and colour it
     * touches on each call instead of relying on state left from an earlier row.
     */
    public class MarketRowViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.list_item_container)
        View itemContainer;

        @Bind(R.id.market_currency_row_highlight)
        View itemBackground;

        @Bind(R.id.item_separator)
        View itemSeparator;

        @Bind(R.id.market_currency_icon)
        ImageView icon;

        @Bind(R.id.market_currency_icon_bg)
        View iconBg;

        @Bind(R.id.market_currency_title)
        TextView title;

        @Bind(R.id.market_currency_title_sub)
        TextView titleSub;

        @Bind(R.id.market_currency_subtitle)
        TextView subtitle;

        @Bind(R.id.market_currency_price)
        TextViewPlus currentPrice;

        @Bind(R.id.market_currency_trend_percent)
        TextViewPlus currentTrendPercent;

        @Bind(R.id.market_currency_price_quote)
        TextViewPlus currentQuotePrice;

        MarketRowViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ThemeUtils.applyBackgroundAttr(iconBg, R.attr.transparent);
        }

        public void bind(Exchange exchangeObj)
        {
            // Both currencies are resolved from the shared CurrencySettings by the exchange's
            // codes. The base currency drives the icon, title and name; the quote currency drives
            // the price formatting.
            Currency baseCurrency = CurrencySettings.getInstance().getCurrency(exchangeObj.getBaseCurrency());
            Currency quoteCurrency = CurrencySettings.getInstance().getCurrency(exchangeObj.getQuoteCurrency());
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(icon.getContext())
                            .load(baseCurrency.
                                    getIconUrl(21));

            // Glide keys its cache on this signature. Changing the settings' icon cache suffix
            // therefore makes the same URL load fresh instead of reusing the cached icon.
            requestBuilder = requestBuilder.signature(new ObjectKey(baseCurrency.
                    getIconUrl(21) +
                    CurrencySettings.getInstance().getIconCacheSuffix()));

            requestBuilder = requestBuilder.placeholder(R.drawable.image_loading_bg);
            // Tints the icon with the list subtitle colour, passing the inverse of the currency's
            // skip-tint flag.
            requestBuilder = requestBuilder.transform(new Transformation[]{new IconTintTransformation(icon.getContext(),
                    ThemeUtils.getAttrColor(R.attr.colorListItemSubtitle, icon.getContext()),
                    !baseCurrency.isSkipIconTint())});
            requestBuilder.into(icon);

            title.setText(baseCurrency.getShortName().toUpperCase());
            // The quote currency's short name is upper-cased and placed into the localized
            // sub-title format, so a quote named usdt shows as USDT.
            String titleSubtext = String.format(itemView.getContext().
                    getString(R.string.variable_market_currency_sub),
                    quoteCurrency.getShortName().toUpperCase());
            titleSub.setText(titleSubtext);
            subtitle.setText(baseCurrency.getName());

            int digitsDecLimit = CurrencySettings.getInstance().getDecimalDigits(baseCurrency,
                    quoteCurrency);

            //quote or base currency is the main currency
            if (quoteCurrency.
                    equals(CurrencySettings.getInstance().getMainCurrency()) ||
                    baseCurrency.
                            equals(CurrencySettings.getInstance().getMainCurrency()))
            {
                // The main currency is one side of this pair, so no converted line is shown under
                // the price. The decimal limit is passed in both digit arguments.
                currentPrice.setText(String.format(itemView.getContext().
                                getString(R.string.variable_amount),
                        AmountFormatter.formatAmount(exchangeObj.getPrice(),
                                digitsDecLimit, digitsDecLimit,
                                quoteCurrency.isFiat(), true,
                                quoteCurrency))
                );
                currentQuotePrice.setVisibility(View.GONE);
            }
            else
            {
                // For other pairs the second digit argument is 0 instead of the limit, and a value
                // converted to the main currency may be shown under the price.
                currentPrice.setText(String.format(itemView.getContext().
                                getString(R.string.variable_amount),
                        AmountFormatter.formatAmount(exchangeObj.getPrice(),
                                0, digitsDecLimit,
                                quoteCurrency.isFiat(), true,
                                quoteCurrency))
                );

                int quoteRateDigitsDecLimit = CurrencySettings.getInstance().getDecimalDigits(
                        baseCurrency,
                        CurrencySettings.getInstance().getMainCurrency());
                // Only a positive converted value is shown. Zero or negative hides the second
                // line, so a recycled row never keeps another market's value.
                BigDecimal quotePrice = AmountFormatter.convertAmount(exchangeObj.getPrice(),
                        quoteCurrency,
                        CurrencySettings.getInstance().getMainCurrency());

                //check if a converted price exists for the main currency
                if (quotePrice.compareTo(BigDecimal.ZERO) > 0)
                {
                    currentQuotePrice.setText(String.format(itemView.getContext().
                                    getString(R.string.variable_approximate_value),
                            AmountFormatter.formatAmount(quotePrice,
                                    quoteRateDigitsDecLimit, quoteRateDigitsDecLimit, true, true,
                                    CurrencySettings.getInstance().getMainCurrency()))
                    );
                    currentQuotePrice.setVisibility(View.VISIBLE);
                }
                else
                {
                    currentQuotePrice.setVisibility(View.GONE);
                }
            }

            // The badge background is a GradientDrawable whose fill colour is changed in place on
            // each bind.
            GradientDrawable bgShape = (GradientDrawable) currentTrendPercent.getBackground();
            // A negative change uses the down text and the sell colour; zero and positive use the
            // up text and the buy colour. The sign lives in the chosen string, so only the
            // absolute value is formatted: -2.35 is passed as "2.35".
            if (exchangeObj.getChangePercent().compareTo(BigDecimal.ZERO) < 0)
            {
                String trendPercentText = String.format(itemView.getContext().
                                getString(R.string.market_currency_item_growth_down),
                        String.valueOf(exchangeObj.getChangePercent().abs())
                );
                currentTrendPercent.setText(trendPercentText);
                bgShape.setColor(ThemeUtils.getAttrColor(R.attr.sell,
                        currentPrice.getContext()));
            }
            else
            {
                String trendPercentText = String.format(itemView.getContext().
                                getString(R.string.market_currency_item_growth_up),
                        String.valueOf(exchangeObj.getChangePercent().abs())
                );
                currentTrendPercent.setText(trendPercentText);
                bgShape.setColor(ThemeUtils.getAttrColor(R.attr.buy,
                        currentPrice.getContext()));
            }
            currentTrendPercent.setTextColor(ThemeUtils.getAttrColor(R.attr.colorTextPrimary,
                    currentTrendPercent.getContext()));
            currentTrendPercent.setBackgroundDrawable(bgShape);

            // Hidden by default so that a recycled row does not show a leftover flash.
            itemBackground.setVisibility(View.INVISIBLE);
            // A null or zero trend restores the normal title colour and skips the flash. Comparing
            // double values treats 0 and 0.00 alike.
            if (exchangeObj.getTrend() != null &&
                    exchangeObj.getTrend().
                            doubleValue() != BigDecimal.ZERO.doubleValue())
            {
                int highlightColor;
                // Colours the price text by the sign of the trend. This happens on every bind,
                // unlike the flash.
                if (exchangeObj.getTrend().compareTo(BigDecimal.ZERO) >= 0)
                {
                    highlightColor = ThemeUtils.getAttrColor(R.attr.buy,
                            currentPrice.getContext());
                }
                else
                {
                    highlightColor = ThemeUtils.getAttrColor(R.attr.sell,
                            currentPrice.getContext());
                }

                currentPrice.setTextColor(highlightColor);

                //Highlight the row background only if it has not been animated yet
                if (!exchangeObj.isTrendAnimated())
                {
                    // The flash plays once per Exchange object. After it starts, the object is
                    // marked as animated, so later rebinds from scrolling or re-sorting only
                    // recolour the price text while that flag stays set.
                    if (exchangeObj.getTrend().compareTo(BigDecimal.ZERO) >= 0)
                    {
                        highlightColor = ThemeUtils.getAttrColor(R.attr.buy,
                                itemBackground.getContext());
                    }
                    else
                    {
                        highlightColor = ThemeUtils.getAttrColor(R.attr.sell,
                                currentPrice.getContext());
                    }

                    itemBackground.setBackgroundColor(highlightColor);
                    itemBackground.setVisibility(View.VISIBLE);
                    // Fades the highlight from fully opaque to transparent over 300 ms, slowing
                    // toward the end. onAnimationEnd then hides the highlight so it does not stay
                    // in place after the fade.
                    final AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
                    fadeOutAnim.setDuration(300);
                    fadeOutAnim.setInterpolator(itemBackground.getContext(),
                            android.R.anim.decelerate_interpolator);
                    fadeOutAnim.setAnimationListener(
                            new Animation.AnimationListener()
                            {
                                @Override
                                public void onAnimationStart(Animation animation)
                                {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation)
                                {
                                    itemBackground.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation)
                                {
                                }
                            }
                    );
                    itemBackground.startAnimation(fadeOutAnim);
                    exchangeObj.setTrendAnimated(true);
                }
            }
            else
            {
                currentPrice.setTextColor(ThemeUtils.getAttrColor(R.attr.colorListItemTitle,
                        currentPrice.getContext()));
            }

            //alternate row colours; reverse striping swaps the order
            int stripeColor;
            // Stripes rows by adapter position. Normally even positions (0, 2, …) get
            // colorBackgroundWhite and odd positions get the secondary colour. Reverse striping
            // swaps this, so position 0 becomes the secondary colour.
            if (reverseStriping)
            {
                if (getAdapterPosition() % 2 != 0)
                {
                    stripeColor = ThemeUtils
                            .getAttrColor(R.attr.colorBackgroundWhite,
                                    itemContainer.getContext());
                }
                else
                {
                    stripeColor = ThemeUtils
                            .getAttrColor(R.attr.colorBackgroundWhiteSecondary,
                                    itemContainer.getContext());
                }
            }
            else
            {
                if (getAdapterPosition() % 2 == 0)
                {
                    stripeColor = ThemeUtils
                            .getAttrColor(R.attr.colorBackgroundWhite,
                                    itemContainer.getContext());
                }
                else
                {
                    stripeColor = ThemeUtils
                            .getAttrColor(R.attr.colorBackgroundWhiteSecondary,
                                    itemContainer.getContext());
                }
            }
            itemContainer.setBackgroundColor(stripeColor);
        }

        @OnClick(R.id.list_item_container)
        void itemClicked()
        {
            // getAdapterPosition is negative when the holder is not tied to a current position,
            // such as during removal. In that case the click is dropped instead of indexing into
            // the list.
            if (host == null || getAdapterPosition() < 0)
            {
                return;
            }

            // The item comes from the visible list, so after filtering or sorting the click maps
            // to the market actually shown in this row.
            host.onItemClicked(getItem(getAdapterPosition()));
        }
    }

    /**
     * The full list as last given to setExchanges. Filtering never changes which items it holds.
     */
    private List<Exchange> allExchanges;
    /**
     * What the adapter shows: either the same list object as allExchanges or a new filtered list.
     * When it is the same object, sorting also reorders allExchanges and the caller's list.
     */
    private List<Exchange> visibleExchanges;
    /**
     * Read on each bind. Changing it does not refresh rows that are already shown.
     */
    private boolean reverseStriping = false;
    /**
     * The order applied on every refresh. It defaults to base-currency name.
     */
    private CurrencySettings.SortOrder sortOrder = CurrencySettings.SortOrder.NAME;

    public void setHost(T host)
    {
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params from the row's root apply.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout
                        .list_item_market_currency,
                        parent, false);
        return new MarketRowViewHolder(v);
    }

    /**
     * Shows the whole list with no filter, even if a search was active before, then sorts and
     * refreshes it.
     */
    void setExchanges(List<Exchange> exchanges)
    {
        allExchanges = exchanges;
        visibleExchanges = allExchanges;
        sortExchanges();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((MarketRowViewHolder) holder).bind(getItem(position));
    }

    @Override
    public int getItemViewType(int position)
    {
        // There is only one row type, so the value means nothing beyond being the same for every
        // row.
        return 1;
    }

    public Exchange getItem(int position)
    {
        // Throws if called before setExchanges or with a position outside the visible list.
        return visibleExchanges.get(position);
    }

    void setSortOrder(CurrencySettings.SortOrder order)
    {
        // Without data the order is only stored. It is applied by the next setExchanges or filter
        // call.
        sortOrder = order;
        if (allExchanges != null)
        {
            sortExchanges();
        }
    }

    void setReverseStriping(boolean isReverseStriping)
    {
        // Takes effect only when rows are next bound.
        reverseStriping = isReverseStriping;
    }

    void filter(String searchString)
    {
        // An empty search restores the full list and sorts it again. Before any data exists, this
        // only resets the visible list.
        if (StringUtils.isEmpty(searchString))
        {
            visibleExchanges = allExchanges;
            if (allExchanges != null)
            {
                sortExchanges();
            }
            return;
        }

        // A non-empty search before any data has arrived leaves the visible list unchanged.
        if (allExchanges == null)
        {
            return;
        }

        // Builds a fresh list so the full list is not shrunk. Each Exchange decides whether it
        // matches: a search that matches three of ten markets leaves three rows, which are then
        // sorted by the current order.
        visibleExchanges = new ArrayList<>();
        for (Exchange obj : allExchanges)
        {
            if (obj.matchesSearchString(searchString))
            {
                visibleExchanges.add(obj);
            }
        }
        sortExchanges();
    }

    private void sortExchanges()
    {
        // NAME sorts by base currency ascending and VOLUME by volume descending. CHANGE_UP puts
        // the smallest change first and CHANGE_DOWN puts the largest first.
        switch (sortOrder)
        {
            case NAME:
                Collections.sort(visibleExchanges, (o1, o2) ->
                        o1.getBaseCurrency().compareTo(o2.getBaseCurrency()));
                break;
            case VOLUME:
                Collections.sort(visibleExchanges, (o1, o2) ->
                        o2.getVolumeValue().compareTo(o1.getVolumeValue()));
                break;
            case CHANGE_UP:
                Collections.sort(visibleExchanges, (o1, o2) ->
                        o1.getChangePercent().compareTo(o2.getChangePercent()));
                break;
            case CHANGE_DOWN:
                Collections.sort(visibleExchanges, (o1, o2) ->
                        o2.getChangePercent().compareTo(o1.getChangePercent()));
                break;
            case PRICE_UP:
                // Prices quoted in different currencies are compared after each is converted to
                // the main currency. The conversion is redone for every comparison.
                Collections.sort(visibleExchanges, (o1, o2) ->
                {
                    BigDecimal value1 = AmountFormatter.convertAmount(o1.getPrice(),
                            CurrencySettings.getInstance().getCurrency(o1.getQuoteCurrency()),
                            CurrencySettings.getInstance().getMainCurrency());
                    BigDecimal value2 = AmountFormatter.convertAmount(o2.getPrice(),
                            CurrencySettings.getInstance().getCurrency(o2.getQuoteCurrency()),
                            CurrencySettings.getInstance().getMainCurrency());
                    return value1.compareTo(value2);
                });
                break;
            case PRICE_DOWN:
                Collections.sort(visibleExchanges, (o1, o2) ->
                {
                    BigDecimal value1 = AmountFormatter.convertAmount(o1.getPrice(),
                            CurrencySettings.getInstance().getCurrency(o1.getQuoteCurrency()),
                            CurrencySettings.getInstance().getMainCurrency());
                    BigDecimal value2 = AmountFormatter.convertAmount(o2.getPrice(),
                            CurrencySettings.getInstance().getCurrency(o2.getQuoteCurrency()),
                            CurrencySettings.getInstance().getMainCurrency());
                    return value2.compareTo(value1);
                });
                break;
        }
        if (host != null)
        {
            // runOnUiThread runs the refresh at once when already on the UI thread and posts it
            // otherwise, so the refresh reaches the RecyclerView on whichever thread the sort ran.
            host.getActivity().runOnUiThread(() -> notifyDataSetChanged());
        }
    }

    @Override
    public int getItemCount()
    {
        // Returns zero before setExchanges, so the list shows empty instead of failing.
        return visibleExchanges != null ? visibleExchanges.size() : 0;
    }
}
