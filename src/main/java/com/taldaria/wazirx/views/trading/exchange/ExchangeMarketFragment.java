/*
 * Hosts the market pages in a ViewPager with matching tabs and a status banner, with a presenter
 * that loads markets and decides what is shown. onCreateView binds the views, builds the pager
 * adapter and registers four local broadcast receivers, and onDestroyView unregisters them through
 * the shared receivers list, so the two calls must stay paired. Each broadcast action maps to one
 * presenter callback, and the presenter answers through the view methods (showStatus, showTabs,
 * selectTab, setPagerLoading, refreshPages). Refresh and sort events from the market lists arrive
 * through OnMarketsEventListener and go to the presenter or the pager adapter.
 */
package com.taldaria.wazirx.views.trading.exchange;

import unnamed.PopupState;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import unnamed.CurrencySettings;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.StatusInfo;
import com.taldaria.wazirx.views.base.BaseActivity;
import com.taldaria.wazirx.views.custom.StatusInfoView;
import com.taldaria.wazirx.views.home.BasePresenterFragment;
import com.taldaria.wazirx.views.trading.exchange.marketlist.MarketsFragment;

public class ExchangeMarketFragment extends
        BasePresenterFragment<ExchangeMarketPresenter> implements
        ExchangeMarketPresenter.ExchangeView, MarketsFragment.OnMarketsEventListener{

    @Bind(R.id.exchange_view_pager)
    protected ViewPager viewPager;

    @Bind(R.id.exchange_tab)
    protected TabLayout tabLayout;

    @Bind(R.id.app_status_view)
    protected StatusInfoView statusInfoView;

    private ExchangePagerAdapter pagerAdapter;

    /**
     * Holds every receiver registered for the current view so onDestroyView can unregister each
     * one; clearing it there keeps a recreated view from adding a second set of four.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public void onRefresh() {
        // A swipe-to-refresh on any market list lands here and only asks the presenter to reload
        // markets; the spinner is cleared later, when the list's onLoadComplete runs.
        loadStatus();
    }

    private void loadStatus() {
        getPresenter().loadMarkets(true);
    }

    /**
     * Each register method creates its own MarketChangeReceiver for a single action, so each
     * instance only receives broadcasts carrying that action.
     */
    private void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter("app_status_updated");
        MarketChangeReceiver myReceiver = new MarketChangeReceiver();
        receivers.add(myReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver, intentFilter);
    }

    private void registerRateReceiver() {
        IntentFilter intentFilter = new IntentFilter("Market_Exchange_Rate_Updated");
        MarketChangeReceiver myReceiver = new MarketChangeReceiver();
        receivers.add(myReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver, intentFilter);
    }

    private void registerExchangeReceiver() {
        IntentFilter intentFilter = new IntentFilter("Market_Exchange_Updated");
        MarketChangeReceiver myReceiver = new MarketChangeReceiver();
        receivers.add(myReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver, intentFilter);
    }

    private void registerSTExchangeReceiver() {
        IntentFilter intentFilter = new IntentFilter("Market_ST_Exchange_Updated");
        MarketChangeReceiver myReceiver = new MarketChangeReceiver();
        receivers.add(myReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(myReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_exchange, container, false);
        // Binding has to come before setupPager, because viewPager and tabLayout are still null
        // until ButterKnife fills them.
        ButterKnife.bind(this, contentView);
        setupPager();
        registerExchangeReceiver();
        registerSTExchangeReceiver();
        registerRateReceiver();
        registerStatusReceiver();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        for (BroadcastReceiver receiver : receivers) {
            // Runs before super.onDestroyView while the fragment is still attached, so getContext
            // still yields the context used for registration.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroyView();
    }

    private void setupPager() {
        pagerAdapter = new ExchangePagerAdapter(getChildFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 4, the pager keeps up to four pages on each side of the current one
        // alive, so switching tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
        // The adapter is also a page-change listener, so it learns about every page switch in
        // addition to supplying the pages.
        viewPager.addOnPageChangeListener(pagerAdapter);
        // Builds the tabs from the adapter's pages and keeps tab selection and the current page in
        // step in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void showError(PopupState error) {
        ((BaseActivity)getActivity()).showWebServiceError(error);
    }

    @Override
    protected ExchangeMarketPresenter createPresenter(Bundle savedInstanceState) {
        return new ExchangeMarketPresenter<>();
    }

    @Override
    public void showStatus(StatusInfo statusInfo) {
        // A new StatusInfoListener is attached on every call, replacing the previous one, and the
        // banner stays visible after it is first shown.
        statusInfoView.setStatusInfo(statusInfo, null);
        statusInfoView.setExpandViewIcon(getString(R.string.icon_arrowhead_up));
        statusInfoView.setVisibility(View.VISIBLE);
        statusInfoView.setListener(new StatusInfoListener(this));
    }

    @Override
    public void showTabs(boolean shown) {
        // The tab bar is only ever made visible here, and only when it has more than one tab;
        // nothing in this class hides it again, even if shown is later false.
        pagerAdapter.setTabsShown(shown);
        if (tabLayout.getTabCount() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectTab(int index) {
        // Nothing happens when tabLayout.getTabAt(index) yields null.
        if (tabLayout.getTabAt(index) != null) {
            tabLayout.getTabAt(index).select();
        }
    }

    @Override
    public void setPagerLoading(boolean loading) {
        pagerAdapter.setLoading(loading);
    }

    @Override
    public void refreshPages() {
        if (getActivity() != null) {
            // The refresh always runs on the UI thread, whatever thread calls this; when no
            // activity is attached, the refresh is dropped.
            getActivity().runOnUiThread(() -> pagerAdapter.refresh());
        }
    }

    @Override
    public void onSortChanged(CurrencySettings.SortOrder sortOrder) {
        // Passes the order chosen in one market list to the pager adapter.
        pagerAdapter.setSortOrder(sortOrder);
    }

    /**
     * Every instance checks all four known actions, and each match calls exactly one presenter
     * method; an intent with a null or unknown action does nothing.
     */
    private class MarketChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null && intent.getAction().equals("Market_Exchange_Updated")) {
                getPresenter().onExchangesUpdated();
            }

            if (intent.getAction() != null && intent.getAction().equals("Market_ST_Exchange_Updated")) {
                getPresenter().onSTExchangesUpdated();
            }

            if (intent.getAction() != null && intent.getAction().equals("Market_Exchange_Rate_Updated")) {
                getPresenter().onRatesUpdated();
            }

            if (intent.getAction() != null && intent.getAction().equals("app_status_updated")) {
                getPresenter().onAppStatusUpdated();
            }
        }
    }
}
