/*
 * Handles a tap on a sort header of the futures market list. It picks the next sort mode from the
 * column index and the fragment's current mode, stores a readable label as the fragment's query,
 * and applies the mode to the fragment and, when present, to the tabs fragment. It then dismisses
 * the adapter's tooltip and sends a sort-click event with that label and the first exchange's
 * quote currency. All state lives in the fragment: getSortMode is read before setSortMode writes,
 * and getQuery is read after setQuery, so the event carries the label chosen by this tap.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.enums.MarketListSortMode;
import com.taldaria.wazirx.models.futures.FuturesExchange;

import java.util.List;

/**
 * sortOption 0 toggles between volume and name, 1 toggles the change direction, and any other
 * value toggles the price direction. Each tap sets the query field, which is the label sent with
 * the analytics event.
 */
public final class FuturesMarketSortClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a given listener always sorts by the same column.
     */
    public final int sortOption;
    /**
     * The listener keeps no state of its own, so each tap reads the fragment's current mode
     * afresh.
     */
    public final FuturesMarketListFragment fragment;

    public FuturesMarketSortClickListener(FuturesMarketListFragment marketListFragment, int option) {
        sortOption = option;
        fragment = marketListFragment;
    }
    @Override
    public void onClick(View view) {
        // Each branch assigns this once and passes the same value to both setSortMode and
        // applySortMode, so the fragment and the tabs fragment get the same mode.
        MarketListSortMode marketListSortMode;
        FuturesMarketListFragment listFragment = fragment;
        // Every case ends in a return, so no case falls through into the next.
        switch (sortOption) {
            case 0:
                // VOLUME goes to NAME, NAME goes to VOLUME, and any other current mode starts at
                // NAME.
                if (listFragment.getSortMode() == MarketListSortMode.VOLUME) {
                    // Worked example: with the mode at VOLUME, a tap on this column stores the
                    // label "Market - Descending" and switches the mode to NAME.
                    listFragment.setQuery("Market - Descending");
                    marketListSortMode = MarketListSortMode.NAME;
                    // The fragment's own mode is set before the tabs fragment is told, so the next
                    // tap reads NAME even when the tabs fragment is absent.
                    listFragment.setSortMode(marketListSortMode);
                    // presenterHelper may be null. The new mode is still applied to this fragment
                    // through setSortMode.
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                } else if (listFragment.getSortMode() == MarketListSortMode.NAME) {
                    // A second tap from NAME stores the label "Volume - Descending" and goes back
                    // to VOLUME.
                    listFragment.setQuery("Volume - Descending");
                    marketListSortMode = MarketListSortMode.VOLUME;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                } else {
                    // For example, coming from CHANGE_UP, the first tap here gives NAME with the
                    // same label as the VOLUME case.
                    listFragment.setQuery("Market - Descending");
                    marketListSortMode = MarketListSortMode.NAME;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                }
                // The tooltip is dismissed after every sort change, whichever column was tapped.
                ExchangeListAdapter nameSortAdapter = listFragment.getAdapter();
                if (nameSortAdapter != null) {
                    nameSortAdapter.dismissTooltip();
                }
                // The list is read after the sort change, and only its first element is used, for
                // its quote currency.
                List nameSortExchanges = listFragment.getExchanges();
                // Analytics is sent only for a non-empty list, because the quote currency comes
                // from the first element. That element is cast to FuturesExchange. A null or empty
                // list sends no event.
                if (nameSortExchanges != null && nameSortExchanges.size() > 0) {
                    // If the holder or its tracker is null, the event is skipped, but the sort
                    // change above still stands.
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker mixpanelTracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (mixpanelTracker != null) {
                            // getQuery returns the label set earlier in this same tap, so the
                            // event's label always matches the new mode.
                            mixpanelTracker.trackSortClick(listFragment.getQuery(), ((FuturesExchange) nameSortExchanges.get(0)).getQuoteCurrency());
                        }
                    }
                    return;
                }
                return;
            // Uses the same steps as the name column (label, mode, tabs fragment, tooltip,
            // analytics), with the change modes instead.
            case 1:
                // CHANGE_UP goes to CHANGE_DOWN, CHANGE_DOWN goes to CHANGE_UP, and any other mode
                // starts descending.
                if (listFragment.getSortMode() == MarketListSortMode.CHANGE_UP) {
                    // Worked example: from CHANGE_UP a tap gives "Change - Descending" and
                    // CHANGE_DOWN, and a second tap gives "Change - Ascending" and CHANGE_UP.
                    listFragment.setQuery("Change - Descending");
                    marketListSortMode = MarketListSortMode.CHANGE_DOWN;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                } else if (listFragment.getSortMode() == MarketListSortMode.CHANGE_DOWN) {
                    listFragment.setQuery("Change - Ascending");
                    marketListSortMode = MarketListSortMode.CHANGE_UP;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                } else {
                    // For example, coming from NAME or any price mode, the first tap on this
                    // column sorts by change descending.
                    listFragment.setQuery("Change - Descending");
                    marketListSortMode = MarketListSortMode.CHANGE_DOWN;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                }
                // Dismissed after the change sort as well, on the same terms as the name column.
                ExchangeListAdapter changeSortAdapter = listFragment.getAdapter();
                if (changeSortAdapter != null) {
                    changeSortAdapter.dismissTooltip();
                }
                List changeSortExchanges = listFragment.getExchanges();
                // The same rule as the name column applies: no event is sent for a null or empty
                // list.
                if (changeSortExchanges != null && changeSortExchanges.size() > 0) {
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker mixpanelTracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (mixpanelTracker != null) {
                            mixpanelTracker.trackSortClick(listFragment.getQuery(), ((FuturesExchange) changeSortExchanges.get(0)).getQuoteCurrency());
                        }
                    }
                    return;
                }
                return;
            default:
                // This also covers every sortOption other than 0 and 1. PRICE_UP goes to
                // PRICE_DOWN, PRICE_DOWN goes to PRICE_UP, and any other mode starts descending.
                if (listFragment.getSortMode() == MarketListSortMode.PRICE_UP) {
                    // Worked example: from VOLUME the first tap gives PRICE_DOWN, "Price -
                    // Descending"; the next gives PRICE_UP, "Price - Ascending"; a third returns
                    // to PRICE_DOWN.
                    listFragment.setQuery("Price - Descending");
                    marketListSortMode = MarketListSortMode.PRICE_DOWN;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                } else if (listFragment.getSortMode() == MarketListSortMode.PRICE_DOWN) {
                    listFragment.setQuery("Price - Ascending");
                    marketListSortMode = MarketListSortMode.PRICE_UP;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                } else {
                    // This branch covers any mode outside the price pair, so a new price sort
                    // always starts descending.
                    listFragment.setQuery("Price - Descending");
                    marketListSortMode = MarketListSortMode.PRICE_DOWN;
                    listFragment.setSortMode(marketListSortMode);
                    MarketTabsFragment tabsFragment = listFragment.getPresenterHelper();
                    if (tabsFragment != null) {
                        tabsFragment.applySortMode(marketListSortMode);
                    }
                }
                // Dismissed after the price sort, as for the other two columns.
                ExchangeListAdapter priceSortAdapter = listFragment.getAdapter();
                if (priceSortAdapter != null) {
                    priceSortAdapter.dismissTooltip();
                }
                List priceSortExchanges = listFragment.getExchanges();
                // As with the other two columns, an empty or null list skips the event.
                if (priceSortExchanges != null && priceSortExchanges.size() > 0) {
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker mixpanelTracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (mixpanelTracker != null) {
                            // For example, the event sent here could carry "Price - Ascending"
                            // together with the quote currency of the list's first exchange.
                            mixpanelTracker.trackSortClick(listFragment.getQuery(), ((FuturesExchange) priceSortExchanges.get(0)).getQuoteCurrency());
                        }
                    }
                    return;
                }
                // The method returns here even when no event was sent; the new sort mode is
                // already applied at this point.
                return;
        }
    }
}
