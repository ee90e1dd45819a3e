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
public final class MarketSortClickListener2 implements View.OnClickListener {

    public final int sortOption;
    public final MarketListFragment3 fragment;

    public MarketSortClickListener2(MarketListFragment3 marketListFragment, int i) {
        sortOption = i;
        fragment = marketListFragment;
    }
    @Override
    public void onClick(View view) {
        MarketListSortMode marketListSortMode;
        MarketListFragment3 marketListFragment3 = fragment;
        switch (sortOption) {
            case 0:
                // VOLUME goes to NAME, NAME goes to VOLUME, and any other current mode starts at
                // NAME.
                if (marketListFragment3.getSortMode() == MarketListSortMode.VOLUME) {
                    marketListFragment3.setQuery("Market - Descending");
                    marketListSortMode = MarketListSortMode.NAME;
                    marketListFragment3.setSortMode(marketListSortMode);
                    // presenterHelper may be null. The new mode is still applied to this fragment
                    // through setSortMode.
                    MarketTabsFragment marketTabsFragment2 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment2 != null) {
                        marketTabsFragment2.applySortMode(marketListSortMode);
                    }
                } else if (marketListFragment3.getSortMode() == MarketListSortMode.NAME) {
                    marketListFragment3.setQuery("Volume - Descending");
                    marketListSortMode = MarketListSortMode.VOLUME;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment3 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment3 != null) {
                        marketTabsFragment3.applySortMode(marketListSortMode);
                    }
                } else {
                    marketListFragment3.setQuery("Market - Descending");
                    marketListSortMode = MarketListSortMode.NAME;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment4 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment4 != null) {
                        marketTabsFragment4.applySortMode(marketListSortMode);
                    }
                }
                // The tooltip is dismissed after every sort change, whichever column was tapped.
                ExchangeListAdapter exchangeListAdapter = marketListFragment3.getAdapter();
                if (exchangeListAdapter != null) {
                    exchangeListAdapter.dismissTooltip();
                }
                List list = marketListFragment3.getExchanges();
                // Analytics is sent only for a non-empty list, because the quote currency comes
                // from the first element. That element is cast to FuturesExchange. A null or empty
                // list sends no event.
                if (list != null && list.size() > 0) {
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker mixpanelTracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (mixpanelTracker != null) {
                            mixpanelTracker.trackSortClick(marketListFragment3.getQuery(), ((FuturesExchange) list.get(0)).getQuoteCurrency());
                        }
                    }
                    return;
                }
                return;
            case 1:
                // CHANGE_UP goes to CHANGE_DOWN, CHANGE_DOWN goes to CHANGE_UP, and any other mode
                // starts descending.
                if (marketListFragment3.getSortMode() == MarketListSortMode.CHANGE_UP) {
                    marketListFragment3.setQuery("Change - Descending");
                    marketListSortMode = MarketListSortMode.CHANGE_DOWN;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment5 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment5 != null) {
                        marketTabsFragment5.applySortMode(marketListSortMode);
                    }
                } else if (marketListFragment3.getSortMode() == MarketListSortMode.CHANGE_DOWN) {
                    marketListFragment3.setQuery("Change - Ascending");
                    marketListSortMode = MarketListSortMode.CHANGE_UP;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment6 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment6 != null) {
                        marketTabsFragment6.applySortMode(marketListSortMode);
                    }
                } else {
                    marketListFragment3.setQuery("Change - Descending");
                    marketListSortMode = MarketListSortMode.CHANGE_DOWN;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment7 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment7 != null) {
                        marketTabsFragment7.applySortMode(marketListSortMode);
                    }
                }
                ExchangeListAdapter exchangeListAdapter2 = marketListFragment3.getAdapter();
                if (exchangeListAdapter2 != null) {
                    exchangeListAdapter2.dismissTooltip();
                }
                List list2 = marketListFragment3.getExchanges();
                if (list2 != null && list2.size() > 0) {
                    AnalyticsHolder analyticsHolder2 = AnalyticsHolder.instance;
                    if (analyticsHolder2 != null) {
                        MixpanelTracker mixpanelTracker2 = (MixpanelTracker) analyticsHolder2.tracker;
                        if (mixpanelTracker2 != null) {
                            mixpanelTracker2.trackSortClick(marketListFragment3.getQuery(), ((FuturesExchange) list2.get(0)).getQuoteCurrency());
                        }
                    }
                    return;
                }
                return;
            default:
                // This also covers every sortOption other than 0 and 1. PRICE_UP goes to
                // PRICE_DOWN, PRICE_DOWN goes to PRICE_UP, and any other mode starts descending.
                if (marketListFragment3.getSortMode() == MarketListSortMode.PRICE_UP) {
                    marketListFragment3.setQuery("Price - Descending");
                    marketListSortMode = MarketListSortMode.PRICE_DOWN;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment8 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment8 != null) {
                        marketTabsFragment8.applySortMode(marketListSortMode);
                    }
                } else if (marketListFragment3.getSortMode() == MarketListSortMode.PRICE_DOWN) {
                    marketListFragment3.setQuery("Price - Ascending");
                    marketListSortMode = MarketListSortMode.PRICE_UP;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment9 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment9 != null) {
                        marketTabsFragment9.applySortMode(marketListSortMode);
                    }
                } else {
                    marketListFragment3.setQuery("Price - Descending");
                    marketListSortMode = MarketListSortMode.PRICE_DOWN;
                    marketListFragment3.setSortMode(marketListSortMode);
                    MarketTabsFragment marketTabsFragment10 = marketListFragment3.getPresenterHelper();
                    if (marketTabsFragment10 != null) {
                        marketTabsFragment10.applySortMode(marketListSortMode);
                    }
                }
                ExchangeListAdapter exchangeListAdapter3 = marketListFragment3.getAdapter();
                if (exchangeListAdapter3 != null) {
                    exchangeListAdapter3.dismissTooltip();
                }
                List list3 = marketListFragment3.getExchanges();
                if (list3 != null && list3.size() > 0) {
                    AnalyticsHolder analyticsHolder3 = AnalyticsHolder.instance;
                    if (analyticsHolder3 != null) {
                        MixpanelTracker mixpanelTracker3 = (MixpanelTracker) analyticsHolder3.tracker;
                        if (mixpanelTracker3 != null) {
                            mixpanelTracker3.trackSortClick(marketListFragment3.getQuery(), ((FuturesExchange) list3.get(0)).getQuoteCurrency());
                        }
                    }
                    return;
                }
                return;
        }
    }
}
