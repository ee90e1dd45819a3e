/*
 * Click handler for the market list sort headers. sortType picks the header, and each click moves
 * the fragment's sort mode to the other member of that header's pair. Each click stores a label in
 * fragment.pendingQuery, calls fragment.setSortMode, notifies the optional sortHelper and
 * dismisses the adapter tooltip. It then reports the label through the shared tracker. The
 * listener keeps only the header kind and the fragment.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.enums.MarketListSortMode;

import java.util.List;

public final class MarketSortClickListener  implements View.OnClickListener {

    /**
     * 0 pairs VOLUME with NAME, 1 pairs CHANGE_UP with CHANGE_DOWN, and every other value,
     * negatives included, pairs PRICE_UP with PRICE_DOWN.
     */
    public final int sortType;
    /**
     * Held strongly for the listener's lifetime. Its sortMode, pendingQuery, sortHelper, adapter
     * and exchangeList are used on each click.
     */
    public final SpotMarketListFragment fragment;

    // View.OnClickListener on market list sort headers
    @Override
    public final void onClick(View v) {

        switch (sortType) {

            case 0: {
                // The previous mode is read once, so the branch is chosen before setSortMode runs.
                MarketListSortMode prevMode = fragment.sortMode;
                MarketListSortMode VOLUME = MarketListSortMode.VOLUME;
                // VOLUME goes to NAME and NAME to VOLUME. Any other mode, such as another header's
                // or null, starts at NAME. In each branch the label is stored before setSortMode,
                // and the tracking below reads it back from the fragment.
                if (prevMode == VOLUME) {
                    fragment.pendingQuery = "Market - Descending";
                    MarketListSortMode newMode = MarketListSortMode.NAME;
                    fragment.setSortMode(newMode);
                    MarketSortHelper sortHelper = fragment.sortHelper;
                    // A null sortHelper only skips the notification; the fragment's mode has
                    // already changed.
                    if (sortHelper != null) {
                        sortHelper.onSortModeChanged(newMode);
                    }
                } else {
                    MarketListSortMode NAME = MarketListSortMode.NAME;
                    if (prevMode == NAME) {
                        fragment.pendingQuery = "Volume - Descending";
                        fragment.setSortMode(VOLUME);
                        MarketSortHelper sortHelper = fragment.sortHelper;
                        if (sortHelper != null) {
                            sortHelper.onSortModeChanged(VOLUME);
                        }
                    } else {
                        fragment.pendingQuery = "Market - Descending";
                        fragment.setSortMode(NAME);
                        MarketSortHelper sortHelper = fragment.sortHelper;
                        if (sortHelper != null) {
                            sortHelper.onSortModeChanged(NAME);
                        }
                    }
                }
                // The tooltip is dismissed whichever mode was chosen, before any reporting.
                ExchangeListAdapter exchangeListAdapter = fragment.adapter;
                if (exchangeListAdapter != null) {
                    exchangeListAdapter.dismissTooltip();
                }
                List<MarketExchange> marketExchanges = fragment.exchangeList;
                // Reporting needs a first element for its quote currency, so a null or empty list
                // skips it after the mode has already changed.
                if (marketExchanges != null && marketExchanges.size() > 0) {
                    // The holder and its tracker may both be null. The cast throws
                    // ClassCastException if the installed tracker is not a MixpanelTracker.
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker tracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (tracker != null) {
                            // Example: sorted by NAME, a click here sends Volume - Descending with
                            // the first exchange's quote currency.
                            tracker.trackSortClick(fragment.pendingQuery, ((MarketExchange)marketExchanges.get(0)).getQuoteCurrency());
                        }
                    }
                }

            }
            // Case 0 ends with break, case 1 with return and the default by running off the
            // switch; none does further work after its reporting.
            break;

            case 1: {
                MarketListSortMode prevMode = fragment.sortMode;
                MarketListSortMode CHANGE_UP = MarketListSortMode.CHANGE_UP;
                // CHANGE_UP goes to CHANGE_DOWN with Change - Descending, and CHANGE_DOWN goes to
                // CHANGE_UP with Change - Ascending.
                if (prevMode == CHANGE_UP) {
                    fragment.pendingQuery = "Change - Descending";
                    MarketListSortMode newMode = MarketListSortMode.CHANGE_DOWN;
                    fragment.setSortMode(newMode);
                    MarketSortHelper sortHelper = fragment.sortHelper;
                    if (sortHelper != null) {
                        sortHelper.onSortModeChanged(newMode);
                    }
                } else {
                    MarketListSortMode CHANGE_DOWN = MarketListSortMode.CHANGE_DOWN;
                    if (prevMode == CHANGE_DOWN) {
                        fragment.pendingQuery = "Change - Ascending";
                        fragment.setSortMode(CHANGE_UP);
                        MarketSortHelper sortHelper = fragment.sortHelper;
                        if (sortHelper != null) {
                            sortHelper.onSortModeChanged(CHANGE_UP);
                        }
                    } else {
                        // Coming from another header starts at CHANGE_DOWN, with the same label as
                        // the CHANGE_UP case.
                        fragment.pendingQuery = "Change - Descending";
                        fragment.setSortMode(CHANGE_DOWN);
                        MarketSortHelper sortHelper = fragment.sortHelper;
                        if (sortHelper != null) {
                            sortHelper.onSortModeChanged(CHANGE_DOWN);
                        }
                    }
                }
                ExchangeListAdapter exchangeListAdapter = fragment.adapter;
                if (exchangeListAdapter != null) {
                    exchangeListAdapter.dismissTooltip();
                }
                // Same gates as case 0: a non-empty list, then a non-null holder and tracker.
                List<MarketExchange> marketExchanges = fragment.exchangeList;
                if (marketExchanges != null && marketExchanges.size() > 0) {
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker tracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (tracker != null) {
                            tracker.trackSortClick(fragment.pendingQuery, ((MarketExchange)marketExchanges.get(0)).getQuoteCurrency());
                        }
                    }
                }
                return;
            }

            default: {
                MarketListSortMode prevMode = fragment.sortMode;
                MarketListSortMode PRICE_UP = MarketListSortMode.PRICE_UP;
                // Trace: sorted by NAME, a click gives PRICE_DOWN with Price - Descending. If
                // setSortMode stores that in sortMode, the next click gives PRICE_UP with Price -
                // Ascending.
                if (prevMode == PRICE_UP) {
                    fragment.pendingQuery = "Price - Descending";
                    MarketListSortMode newMode = MarketListSortMode.PRICE_DOWN;
                    fragment.setSortMode(newMode);
                    MarketSortHelper sortHelper = fragment.sortHelper;
                    if (sortHelper != null) {
                        sortHelper.onSortModeChanged(newMode);
                    }
                } else {
                    MarketListSortMode PRICE_DOWN = MarketListSortMode.PRICE_DOWN;
                    if (prevMode == PRICE_DOWN) {
                        fragment.pendingQuery = "Price - Ascending";
                        fragment.setSortMode(PRICE_UP);
                        MarketSortHelper sortHelper = fragment.sortHelper;
                        if (sortHelper != null) {
                            sortHelper.onSortModeChanged(PRICE_UP);
                        }
                    } else {
                        fragment.pendingQuery = "Price - Descending";
                        fragment.setSortMode(PRICE_DOWN);
                        MarketSortHelper sortHelper = fragment.sortHelper;
                        if (sortHelper != null) {
                            sortHelper.onSortModeChanged(PRICE_DOWN);
                        }
                    }
                }
                // Dismissal and reporting repeat the other two cases step for step, so changes to
                // this sequence must be made in all three.
                ExchangeListAdapter exchangeListAdapter = fragment.adapter;
                if (exchangeListAdapter != null) {
                    exchangeListAdapter.dismissTooltip();
                }
                List<MarketExchange> marketExchanges = fragment.exchangeList;
                if (marketExchanges != null && marketExchanges.size() > 0) {
                    AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
                    if (analyticsHolder != null) {
                        MixpanelTracker tracker = (MixpanelTracker) analyticsHolder.tracker;
                        if (tracker != null) {
                            tracker.trackSortClick(fragment.pendingQuery, ((MarketExchange) marketExchanges.get(0)).getQuoteCurrency());
                        }
                    }
                }

            }
        }
    }

    /**
     * fragment is not checked for null; a null one fails on the first click, when sortMode is
     * read.
     */
    public MarketSortClickListener(final SpotMarketListFragment fragment, int sortType) {
        this.sortType = sortType;
        this.fragment = fragment;
    }

}
