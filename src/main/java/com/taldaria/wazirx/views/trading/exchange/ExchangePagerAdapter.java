/*
 * Pages of the market tabs pager, one MarketsFragment per quote currency from the dynamic config.
 * Each page is created once, cached by quote, and filled with that quote's visible spot markets
 * from the store. refresh re-reads the quotes and refills the cached pages. onPageSelected tells
 * the old page it was hidden and the new one it was shown.
 */
package com.taldaria.wazirx.views.trading.exchange;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.views.trading.exchange.marketlist.MarketsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CurrencySettings;
import unnamed.ServiceLocator;

/**
 * The market tabs' pages: one market list per quote currency of the visible spot markets, each
 * filled from the market store. With the tabs hidden only the first page shows.
 */
public class ExchangePagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final MarketsFragment.OnMarketsEventListener listener;
    /**
     * Keyed by quote, not by position, so a page keeps its identity when the quote list is
     * re-read. Only pages created by getItem are here.
     */
    private final Map<String, MarketsFragment<?>> pages = new HashMap<>();
    /**
     * Read once in the constructor and re-read in refresh. getCount, getItem and the page
     * callbacks index into it.
     */
    private List<String> quotes = new ArrayList<>();
    private boolean tabsShown;
    /**
     * Starts at 0, so the first onPageSelected call reports page 0 as hidden when it exists.
     */
    private int selected;

    public ExchangePagerAdapter(FragmentManager fragmentManager, MarketsFragment.OnMarketsEventListener listener) {
        super(fragmentManager);
        this.listener = listener;
        quotes = ServiceLocator.getInstance().dynamicConfig.getExchangeQuoteList();
    }

    @Override
    public int getCount() {
        // With tabs hidden the count is 1 if any quote exists, else 0. For example, quotes inr,
        // usdt, btc give 3 with tabs shown and 1 without; an empty list gives 0 either way.
        return tabsShown ? quotes.size() : Math.min(1, quotes.size());
    }

    @Override
    public Fragment getItem(int position) {
        String quote = quotes.get(position);
        MarketsFragment<?> page = pages.get(quote);
        if (page == null) {
            page = new MarketsFragment<>();
            page.setListener(listener);
            // Positions 1, 3 and so on get the flag set; positions 0, 2 and so on do not.
            page.setAdapterFlag(position % 2 != 0);
            // The list is set only at creation; later market changes reach this page through
            // refresh.
            page.setExchanges(exchanges(quote));
            pages.put(quote, page);
        }
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Locale.ROOT keeps the title's uppercasing the same on every device language.
        return quotes.get(position).toUpperCase(Locale.ROOT);
    }

    /** The spot markets quoted in quote that the config shows, from the store. */
    private static List<Exchange> exchanges(String quote) {
        List<Exchange> exchanges = new ArrayList<>();
        List<MarketExchange> stored = ServiceLocator.getInstance().marketSpotExchanges.get(quote);
        // A quote with no stored markets yields an empty list rather than null.
        if (stored != null) {
            for (MarketExchange exchange : stored) {
                if (exchange.getConfig().isVisible()) {
                    exchanges.add(exchange);
                }
            }
        }
        return exchanges;
    }

    public void setTabsShown(boolean shown) {
        // Notifies only on a real change, so repeated calls with the same value do not rebuild the
        // pages.
        if (tabsShown != shown) {
            tabsShown = shown;
            notifyDataSetChanged();
        }
    }

    /** Shows or ends each page's loading indicator. */
    public void setLoading(boolean loading) {
        // Affects only pages already created; pages made later start in their own default state.
        for (MarketsFragment<?> page : pages.values()) {
            if (loading) {
                page.showLoading(true);
            } else {
                page.onLoadComplete();
            }
        }
    }

    /** Gives every page the store's markets again (new tickers, rates or quotes). */
    public void refresh() {
        quotes = ServiceLocator.getInstance().dynamicConfig.getExchangeQuoteList();
        // Every cached page is refilled by its own key, including any whose quote is gone from the
        // re-read list.
        for (Map.Entry<String, MarketsFragment<?>> page : pages.entrySet()) {
            page.getValue().setExchanges(exchanges(page.getKey()));
        }
        notifyDataSetChanged();
    }

    /** A sort chosen on one page sorts the others the same way. */
    public void setSortOrder(CurrencySettings.SortOrder sortOrder) {
        for (MarketsFragment<?> page : pages.values()) {
            // Pages not currently attached are skipped, so this never reaches one without a host.
            if (page.isAdded()) {
                page.applySortOrder(sortOrder);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check covers the quote list shrinking after refresh. If selected now points
        // past its end, no page is told it was hidden.
        MarketsFragment<?> hidden = selected < quotes.size() ? pages.get(quotes.get(selected)) : null;
        if (hidden != null) {
            hidden.onListHidden();
        }
        selected = position;
        // A selected page that getItem has not created yet is not in the map, so nothing is told
        // it was shown.
        MarketsFragment<?> shown = position < quotes.size() ? pages.get(quotes.get(position)) : null;
        if (shown != null) {
            shown.onListShown();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
