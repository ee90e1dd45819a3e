/*
 * Drives the user's orders screen, split into open and past tabs with an optional market filter,
 * as the view of MyOrdersPresenter and the listener of a child OrderListFragment. Button taps,
 * list events and screen lifecycle callbacks go to the presenter, which reaches the screen back
 * through the MyOrdersView methods. Most of those methods pass straight on to the child list held
 * in orderListFragment. The child is created in onCreateView after ButterKnife binding, so every
 * method that touches it assumes onCreateView has already run.
 */
package com.taldaria.wazirx.views.orders.myorders;

import unnamed.GsonUtils;
import unnamed.ThemeUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.action.AuthenticationAction;
import com.taldaria.wazirx.models.action.AuthenticationResponse;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.PlaceOrderAction;
import unnamed.BaseActivity;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.orders.myorders.list.OrderListFragment;


import mvp.BaseMvpFragment;

import java.util.List;

import unnamed.ServiceLocator;

import unnamed.ButtonStyler;

public class MyOrdersFragment extends BaseMvpFragment<MyOrdersPresenter>
        implements MyOrdersPresenter.MyOrdersView, OrderListFragment.OrderListListener {

    /**
     * Child list that renders the orders; a new one is built by setupOrderList on every
     * onCreateView, and it is null before the first one.
     */
    private OrderListFragment orderListFragment;

    @BindView(R.id.order_tab_open)
    protected TextView openOrdersButton;

    @BindView(R.id.order_tab_past)
    protected TextView pastOrdersButton;

    @BindView(R.id.orders_market_filter_button)
    protected TextViewPlus marketFilterBtn;

    @Override
    protected MyOrdersPresenter createPresenter() {
        // With no arguments bundle the presenter gets a null market. Otherwise the stored string,
        // or an empty one when the key is absent, goes through GsonUtils.fromJsonMap.
        Bundle bundle = getArguments();
        MarketExchange marketExchange = null;
        if (bundle != null) {
            String dataStr = bundle.getString("market_exchange", "");
            marketExchange = MarketExchange.Companion.init(GsonUtils.fromJsonMap(dataStr));
        }
        return new MyOrdersPresenter(marketExchange);
    }

    @Override
    public MarketExchange getSelectedMarket() {
        // Reads the market from the presenter each time instead of caching it here, so the value
        // follows whatever the presenter currently holds.
        return this.getPresenter().getActiveMarket();
    }

    @Override
    public void onOrdersLoaded(List orders, boolean cancelledOrders) {
        // Nothing is shown until the exchange configs are available
        if (ServiceLocator.getInstance().getConfig().getExchangeConfigs().size() == 0) {
            return;
        }
        // cancelledOrders does not change what is passed on: open and past orders reach the list
        // through the same call.
        orderListFragment.setOrders(orders);
    }

    @Override
    public void updateMarketFilter(boolean userSelectedMarket, boolean marketSelected) {
        // Three outcomes: with no market selected the button is hidden; with a market the user
        // chose, the label carries that market's base currency in upper case (a base currency
        // "btc" fills the format string with "BTC"); otherwise it shows the all-orders label.
        // userSelectedMarket is only read when marketSelected is true.
        if (marketSelected) {
            marketFilterBtn.setVisibility(View.VISIBLE);
            if (userSelectedMarket) {
                String defaultText = getResources().getString(R.string.orders_toggle_market_orders);
                // Reads the presenter's marketExchange field directly rather than getActiveMarket,
                // so that field must be non-null on this path.
                marketFilterBtn.setText(String.format(defaultText, getPresenter().marketExchange.getBaseCurrency().toUpperCase()));
            } else {
                marketFilterBtn.setText(getResources().getString(R.string.orders_toggle_all_orders));
            }
        } else {
            marketFilterBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_my_orders, parent, false);
        // Sets the three button fields and their click handlers through
        // MyOrdersFragment_ViewBinding before the superclass call and setupOrderList, so the
        // fields are filled before anything else runs.
        ButterKnife.bind(this, view);
        // The view returned by the superclass is discarded; the inflated fragment_my_orders layout
        // is what this method returns.
        super.onCreateView(inflater, parent, state);
        setupOrderList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onViewDestroyed();
    }

    @OnClick(R.id.order_tab_open)
    public void openOrdersClicked() {
        // true means the open tab and false the past tab, the same meaning the flag has in
        // selectOpenTab.
        getPresenter().selectTab(true);
    }

    @OnClick(R.id.order_tab_past)
    public void pastOrdersClicked() {
        getPresenter().selectTab(false);
    }

    @OnClick(R.id.orders_market_filter_button)
    public void marketOrderFilterBtnClicked() {
        getPresenter().toggleMarketFilter();
    }

    @Override
    public void onRefreshRequested() {
        // Only pull-to-refresh passes true; lifecycle reloads and reloadOrders pass false.
        getPresenter().loadOrders(true);
    }

    @Override
    public void requestAuthentication(String navigationSource) {
        // The presenter supplies the navigation source, and the flow is started from the host
        // activity with null as the second trigger argument.
        BaseAction<AuthenticationResponse> authenticationAction = new AuthenticationAction(false);
        authenticationAction.setSource(navigationSource);
        authenticationAction.trigger(getActivity(), null);
    }

    @Override
    public void loginClicked() {
        getPresenter().onLoginClicked();
    }

    public void setupOrderList() {
        // The new child goes into a child fragment manager transaction together with the
        // orders_list_container id, so it is tied to this fragment rather than to the activity.
        orderListFragment = new OrderListFragment();
        // Registers this fragment so that list events (refresh, login, order changes, volume
        // changes, time updates, cancel-all) come back through the OrderListListener methods.
        orderListFragment.setListener(this);

        FragmentTransaction transaction = getChildFragmentManager().n();
        transaction.b(R.id.orders_list_container, orderListFragment);
        transaction.j();
    }

    @Override
    public void updateOrders(List orders) {
        orderListFragment.updateItems(orders);
    }

    @Override
    public void refreshOrders() {
        orderListFragment.refreshList();
    }

    @Override
    public List getOrders() {
        return orderListFragment.getItems();
    }

    @Override
    public void insertOrderAsync(final int index, final Order order) {
        // Callers may be on another thread, so the list change is posted to the UI thread through
        // the host activity; getActivity() is null once the fragment is detached, so these async
        // calls need an attached fragment.
        getActivity().runOnUiThread(() -> insertOrderItem(index, order));

    }

    @Override
    public void updateOrderAsync(final int index, final Order order) {
        getActivity().runOnUiThread(() -> updateOrderItem(index, order));
    }

    @Override
    public void removeOrderAsync(final int index) {
        getActivity().runOnUiThread(() -> removeOrderAt(index));
    }

    private void updateOrderItem(int index, Order order) {
        orderListFragment.updateOrderAt(index, order);
    }

    private void removeOrderAt(int index) {
        orderListFragment.onOrderRemoved(index);
    }

    private void insertOrderItem(int index, Order order) {
        orderListFragment.insertOrderAt(index, order);
    }

    @Override
    public void showEmptyList() {
        orderListFragment.showEmptyState();
    }

    @Override
    public void hideLoading() {
        orderListFragment.hideLoadingIndicator();
    }

    @Override
    public void hideOrderList() {
        orderListFragment.hideList();
    }

    /**
     * applyTheme sets both tab backgrounds to colorCardButton and overwrites what this method
     * sets, so the highlight only holds when this runs after applyTheme.
     */
    @Override
    public void selectOpenTab(boolean open) {
        if (open) {
            ThemeUtils.setBackgroundColor(openOrdersButton, R.attr.colorSegmentSelected);
            openOrdersButton.setTextColor(ThemeUtils.getColor(R.attr.colorListItemTitle, openOrdersButton.getContext()));
            ThemeUtils.setBackgroundColor(pastOrdersButton, R.attr.colorSegmentDefault);
            pastOrdersButton.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle, pastOrdersButton.getContext()));
        } else {
            ThemeUtils.setBackgroundColor(openOrdersButton, R.attr.colorSegmentDefault);
            openOrdersButton.setTextColor(ThemeUtils.getColor(R.attr.colorListItemSubtitle, openOrdersButton.getContext()));
            ThemeUtils.setBackgroundColor(pastOrdersButton, R.attr.colorSegmentSelected);
            pastOrdersButton.setTextColor(ThemeUtils.getColor(R.attr.colorListItemTitle, pastOrdersButton.getContext()));
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The refreshing flag is handed to onLoadFinished unchanged.
        orderListFragment.onLoadFinished(refreshing);
    }

    @Override
    public void clearOrderList() {
        orderListFragment.clearItems();
    }

    @Override
    public void onOrderVolumeChanged(Order order) {
        PlaceOrderAction placeOrderAction = new PlaceOrderAction(order);
        // A volume change from the list reopens the place-order flow for that order instead of
        // going to the presenter.
        placeOrderAction.trigger(getContext(), null);

    }

    @Override
    public void onTimeUpdated(long timeMillis) {
        getPresenter().updateTime(timeMillis);
    }

    @Override
    public void setLoadingDialog(boolean state) {
        if (state) {
            // Both branches cast the host activity to BaseActivity, so this fragment must be
            // hosted by one.
            orderListFragment.showLoadingDialog((BaseActivity) getActivity(), true);
        } else {
            orderListFragment.showLoadingDialog((BaseActivity) getActivity(), false);
        }
    }

    @Override
    public void onCancelAllConfirmed(boolean isOpen) {
        getPresenter().cancelAllOrders(isOpen);
    }

    @Override
    public void resetListFilter() {
        orderListFragment.resetFilter();
    }

    @Override
    public void clearSelection() {
        orderListFragment.clearSelectedItems();
    }

    public void reloadOrders() {
        getPresenter().loadOrders(false);
    }

    @Override
    public void onOrderChanged(Order order) {
        getPresenter().handleOrderChange(order);
    }

    @Override
    public void showPlaceholder() {
        orderListFragment.showNoOpenOrders();
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        // Each screen lifecycle callback, pause and stop included, runs the superclass handling
        // first and then asks the presenter for a non-refresh load.
        getPresenter().loadOrders(false);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        getPresenter().loadOrders(false);
    }

    @Override
    public void onScreenPaused() {
        super.onScreenPaused();
        getPresenter().loadOrders(false);
    }

    @Override
    public void onScreenStopped() {
        super.onScreenStopped();
        getPresenter().loadOrders(false);
    }

    // Theme / Language

    @Override
    public void applyTheme() {
        super.applyTheme();

        // Text colors and appearances are set first, then ButtonStyler, then the backgrounds; the
        // presenter is told only after all of these defaults are in place.
        marketFilterBtn.setTextColor(ThemeUtils.getColor(R.attr.colorButtonDarkText, marketFilterBtn.getContext()));
        openOrdersButton.setTextAppearance(openOrdersButton.getContext(), R.style.small_semi_bold);
        pastOrdersButton.setTextAppearance(pastOrdersButton.getContext(), R.style.small_semi_bold);
        marketFilterBtn.setTextAppearance(marketFilterBtn.getContext(), R.style.base_semi_bold);

        ButtonStyler.applyStyle(marketFilterBtn);

        ThemeUtils.setBackgroundColor(marketFilterBtn, R.attr.colorButtonDark);
        ThemeUtils.setBackgroundColor(openOrdersButton, R.attr.colorCardButton);
        ThemeUtils.setBackgroundColor(pastOrdersButton, R.attr.colorCardButton);
        getPresenter().onThemeApplied();
    }

    @Override
    public void applyStrings() {
        super.applyStrings();
        // Only the tab labels are set here; the filter button's text comes from
        // updateMarketFilter.
        openOrdersButton.setText(R.string.orders_tab_open_orders);
        pastOrdersButton.setText(R.string.orders_tab_history);
    }
}
