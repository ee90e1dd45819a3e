/*
 * Shows a list of exchanges in a RecyclerView with pull-to-refresh and a header of sort labels.
 * The list, stripe flag, header visibility and refresh flag can be set before the view exists:
 * they are kept in fields, setupList applies them once the views are bound, and later setter calls
 * also push them straight to the adapter or views. Taps on the header cycle the sort order through
 * applySortOrder, which stores it in CurrencySettings, passes it to the adapter and highlights one
 * label, and the listener is then told. Item taps trigger a spot exchange action or the ST action
 * configured in CurrencySettings. Subclasses can swap the layout and adapter through inflateLayout
 * and createAdapter.
 */
package com.taldaria.wazirx.views.trading.exchange.marketlist;

import unnamed.ThemeUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.CurrencySettings;
import unnamed.CurrencySettings.SortOrder;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.STMarketExchange;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.OpenSTExchangeAction;
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.trading.exchange.BaseMarketsFragment;

import java.util.ArrayList;
import java.util.List;

public class MarketsFragment<L extends MarketsFragmentAdapter.AdapterHost> extends BaseMarketsFragment<MarketsPresenter>
    implements MarketsPresenter.MarketsView, MarketsFragmentAdapter.AdapterHost {

    @Bind(R.id.container_layout)
    protected RelativeLayout containerLayout;

    @Bind(R.id.markets_list_view)
    protected RecyclerView marketsListView;

    @Bind(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.market_list_sort_header)
    protected View marketSortHeader;

    @Bind(R.id.market_list_sort_name)
    protected TextViewPlus sortLabelName;

    @Bind(R.id.market_list_sort_vol)
    protected TextViewPlus sortLabelVol;

    @Bind(R.id.market_list_sort_price)
    protected TextViewPlus sortLabelPrice;

    @Bind(R.id.market_list_sort_change)
    protected TextViewPlus sortLabelChange;

    /**
     * The order last applied, or null before setupList; applySortOrder compares against it to skip
     * repeats, and the toggles read it to choose the next order.
     */
    private SortOrder sortOrder;

    private boolean headerVisible = true;

    private boolean refreshEnabled = true;

    private OnMarketsEventListener listener;
    private MarketsFragmentAdapter adapter;
    /**
     * The list handed to the adapter; upsertExchange changes it in place, and it may be null until
     * setExchanges or upsertExchange sets it.
     */
    private List<Exchange> exchanges;
    /**
     * Kept so a stripe setting made before the adapter exists is still applied in setupList.
     */
    private boolean adapterFlag = false;
    @Override
    protected MarketsPresenter createPresenter(Bundle savedInstanceState) {
        return new MarketsPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An adapter only exists here if a view was built earlier; in that case it is given the
        // stored list again.
        if (isAdded() && adapter != null) {
            adapter.setExchanges(exchanges);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses may return another layout, but it must still contain every id bound in this
        // class, because each binding is required.
        View contentView = inflateLayout(inflater, container);
        ButterKnife.bind(this, contentView);

        setupList();

        return contentView;
    }

    protected MarketsFragmentAdapter<L> createAdapter() {
        return new MarketsFragmentAdapter<L>();
    }

    protected void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        marketsListView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        adapter.setHost(this);
        adapter.setReverseStriping(adapterFlag);
        marketsListView.setAdapter(adapter);
        // A list given before the view existed is shown now; a null list leaves the new adapter
        // empty.
        if (exchanges != null) {
            adapter.setExchanges(exchanges);
        }

        // The gesture is only forwarded. With no listener set, the spinner starts but nothing in
        // this class stops it until onLoadComplete is called.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            }
        });
        // Applies a refresh flag or header visibility that may have been set while no view
        // existed.
        if (refreshEnabled) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }

        marketSortHeader.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        // Applies the stored order once the labels are bound. Since sortOrder is cleared first, this
        // always refreshes the labels and the adapter.
        sortOrder = null;
        applySortOrder(CurrencySettings.getInstance().getSortOrder());
    }

    // Toggles between name and volume sorting
    @OnClick(R.id.market_list_sort_1)
    public void sortNameVolumeClicked() {
        // VOLUME goes to NAME, NAME goes to VOLUME, and any other order, including null or a price
        // order, starts at NAME; the new order therefore always differs from the current one.
        if (sortOrder == SortOrder.VOLUME) {
            sortByName();
        } else if (sortOrder == SortOrder.NAME) {
            sortByVolume();
        } else {
            sortByName();
        }
    }

    @OnClick(R.id.market_list_sort_2)
    public void sortPriceChangeClicked() {
        // CHANGE_UP goes to CHANGE_DOWN and CHANGE_DOWN goes to CHANGE_UP; starting from any other
        // order gives CHANGE_DOWN first.
        if (sortOrder == SortOrder.CHANGE_UP) {
            sortByChangeDown();
        } else if (sortOrder == SortOrder.CHANGE_DOWN) {
            sortByChangeUp();
        } else {
            sortByChangeDown();
        }
    }

    @OnClick(R.id.market_list_sort_3)
    public void sortPriceClicked() {
        // Same cycle for price: PRICE_UP goes to PRICE_DOWN, PRICE_DOWN goes to PRICE_UP, and
        // anything else starts at PRICE_DOWN.
        if (sortOrder == SortOrder.PRICE_UP) {
            sortByPriceDown();
        } else if (sortOrder == SortOrder.PRICE_DOWN) {
            sortByPriceUp();
        } else {
            sortByPriceDown();
        }
    }

    /**
     * Resets all four labels to plain text in the label colour, so that the accent and arrow added
     * afterwards by applySortOrder appear on one label only.
     */
    private void updateSortLabels() {

        sortLabelName.setText(getString(R.string.market_list_sort_name));
        sortLabelName.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, sortLabelName.getContext()));

        sortLabelVol.setText(getString(R.string.market_list_sort_vol));
        sortLabelVol.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, sortLabelVol.getContext()));

        sortLabelChange.setText(getString(R.string.market_list_sort_price_change));
        sortLabelChange.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, sortLabelChange.getContext()));

        sortLabelPrice.setText(getString(R.string.market_list_sort_price));
        sortLabelPrice.setTextColor(ThemeUtils.getAttrColor(R.attr.colorLabel, sortLabelPrice.getContext()));
    }

    public void setAdapterFlag(boolean flag) {
        adapterFlag = flag;
        // The adapter only exists after setupList; before that the flag is just stored.
        if (isAdded() && adapter != null) {
            adapter.setReverseStriping(flag);
        }
    }

    private void sortByChangeUp() {
        // Each sortBy method applies the order first and then tells the listener, so the listener
        // sees an order that is already saved in CurrencySettings and already on this list's
        // adapter.
        SortOrder order = SortOrder.CHANGE_UP;
        applySortOrder(order);
        if (listener != null) {
            listener.onSortChanged(order);
        }
    }

    private void sortByChangeDown() {
        SortOrder order = SortOrder.CHANGE_DOWN;
        applySortOrder(order);
        if (listener != null) {
            listener.onSortChanged(order);
        }
    }

    private void sortByPriceUp() {
        SortOrder order = SortOrder.PRICE_UP;
        applySortOrder(order);
        if (listener != null) {
            listener.onSortChanged(order);
        }
    }

    private void sortByPriceDown() {
        SortOrder order = SortOrder.PRICE_DOWN;
        applySortOrder(order);
        if (listener != null) {
            listener.onSortChanged(order);
        }
    }

    private void sortByName() {
        SortOrder order = SortOrder.NAME;
        applySortOrder(order);
        if (listener != null) {
            listener.onSortChanged(order);
        }
    }

    private void sortByVolume() {
        SortOrder order = SortOrder.VOLUME;
        applySortOrder(order);
        if (listener != null) {
            listener.onSortChanged(order);
        }
    }

    @Override
    public void showLoading(boolean shown) {
        if (isAdded()) {
            // true starts the swipe spinner; false instead shows the base class's loading view
            // over containerLayout, with marketsListView excluded from it.
            if (shown) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                List<View> exceptViews = new ArrayList<>();
                exceptViews.add(marketsListView);
                showLoadingView(containerLayout, exceptViews, true);
            }
        }
    }

    @Override
    public void onLoadComplete() {
        if (isAdded()) {
            // Clears both indicators that showLoading may have started.
            hideLoadingView();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_market_list, container, false);
    }

    @Override
    public void applySortOrder(SortOrder sortOrder) {
        // An order equal to the current one returns before settings, adapter or labels are
        // touched. The adapter is used without a null check, so this must not run before
        // setupList.
        if (this.sortOrder == sortOrder) {
            return;
        }
        this.sortOrder = sortOrder;
        // Saved in the CurrencySettings singleton, so the next setupList, in this list or another,
        // starts from this order.
        CurrencySettings.getInstance().setSortOrder(sortOrder);
        adapter.setSortOrder(sortOrder);
        updateSortLabels();
        // Only one label is highlighted. NAME always gets an up arrow and VOLUME a down arrow,
        // while change and price show the arrow for their direction; for example, CHANGE_DOWN
        // gives the change label the accent colour and the down arrow.
        switch (sortOrder) {
            case NAME:
                sortLabelName.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, sortLabelName.getContext()));
                sortLabelName.setText(String.format("%s%s", getString(R.string.market_list_sort_name), getString(R.string.icon_arrow_up)));
                break;
            case VOLUME:
                sortLabelVol.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, sortLabelVol.getContext()));
                sortLabelVol.setText(String.format("%s%s", getString(R.string.market_list_sort_vol), getString(R.string.icon_arrow_down)));
                break;
            case CHANGE_UP:
                sortLabelChange.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, sortLabelChange.getContext()));
                sortLabelChange.setText(String.format("%s%s", getString(R.string.market_list_sort_price_change), getString(R.string.icon_arrow_up)));
                break;
            case CHANGE_DOWN:
                sortLabelChange.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, sortLabelChange.getContext()));
                sortLabelChange.setText(String.format("%s%s", getString(R.string.market_list_sort_price_change), getString(R.string.icon_arrow_down)));
                break;
            case PRICE_UP:
                sortLabelPrice.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, sortLabelChange.getContext()));
                sortLabelPrice.setText(String.format("%s%s", getString(R.string.market_list_sort_price), getString(R.string.icon_arrow_up)));
                break;
            case PRICE_DOWN:
                sortLabelPrice.setTextColor(ThemeUtils.getAttrColor(R.attr.colorAccent, sortLabelChange.getContext()));
                sortLabelPrice.setText(String.format("%s%s", getString(R.string.market_list_sort_price), getString(R.string.icon_arrow_down)));
                break;
            default:
                break;
        }
    }

    public void setListener(OnMarketsEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClicked(Exchange exchange) {
        // MarketExchange opens a spot exchange for its code. STMarketExchange runs the ST action
        // stored in CurrencySettings, pointed at this market when it is an OpenSTExchangeAction,
        // or does nothing when none is stored. Any other kind of exchange is ignored.
        if (exchange instanceof MarketExchange) {
            new OpenSpotExchangeAction(exchange.getExchangeCode(), null).trigger(getContext());
        } else if (exchange instanceof STMarketExchange) {
            BaseAction action = CurrencySettings.getInstance().getSTExchangeAction();
            if (action != null) {
                if (action instanceof OpenSTExchangeAction) {
                    OpenSTExchangeAction openSTExchangeAction = (OpenSTExchangeAction) action;
                    openSTExchangeAction.setMarket(exchange.getExchangeCode());
                }
                action.trigger(getContext());
            }
        }
    }

    public void setExchanges(List<Exchange> exchanges) {
        this.exchanges = exchanges;
        // Outside that case the list is only stored, and setupList or onAttach hands it over
        // later.
        if (isAdded() && adapter != null) {
            adapter.setExchanges(exchanges);
        }
    }

    public void setRefreshEnabled(boolean refreshListener) {
        refreshEnabled = refreshListener;
        // The view is only updated while the fragment is visible; otherwise the stored flag takes
        // effect at the next setupList.
        if (isVisible()) {
            swipeRefreshLayout.setEnabled(refreshEnabled);
        }
    }

    public void setSortHeaderVisible(boolean isVisible) {
        headerVisible = isVisible;
        if (isVisible()) {
            marketSortHeader.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        }
    }

    // Replaces an equal exchange in place, or appends it if none matches
    public void upsertExchange(Exchange exchange) {
        // Matching uses Exchange.equals, and -1 means no match was found. For example, with [A,
        // B], an exchange equal to B replaces it at index 1, while a new C gives [A, B, C].
        int index = -1;
        if (exchanges != null) {
            for (int i = 0; i < exchanges.size(); i++) {
                if (exchanges.get(i).equals(exchange)) {
                    exchanges.set(i, exchange);
                    index = i;
                    break;
                }
            }
        } else {
            exchanges = new ArrayList<>();
        }

        if (index == -1) {
            exchanges.add(exchange);
        }
        // The adapter gets the whole list again; it is used without a null check, so this relies
        // on the view having been created.
        if (isAdded()) {
            adapter.setExchanges(exchanges);
        }
    }

    public void filterExchanges(String query) {
        // A query given while the fragment is not added is dropped rather than stored.
        if (isAdded()) {
            adapter.filter(query);
        }
    }

    /**
     * Part of the adapter host contract; this class does nothing when the list is shown or hidden.
     */
    @Override
    public void onListShown() {

    }

    @Override
    public void onListHidden() {

    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is detached.
        return getActivity();
    }

    /**
     * Receives a call to onSortChanged after each sort chosen from the header and a call to
     * onRefresh on each pull-to-refresh; ExchangeMarketFragment implements it.
     */
    public interface OnMarketsEventListener {
        void onSortChanged(SortOrder sortOrder);

        void onRefresh();
    }
}
