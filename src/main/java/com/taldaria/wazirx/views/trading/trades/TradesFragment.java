/*
 * Shows one market's trade history in a list and acts as the view of a TradesPresenter. The market
 * comes from a JSON "market_exchange" argument, which both createPresenter and onCreateView parse;
 * the second parse lets setupList build the adapter with the exchange code. The presenter drives
 * the screen through showProgress and hideProgress, showTrades (appends, posted to the UI thread),
 * updateTrades (replaces the list) and showEmptyState. Tapping a trade builds a buy order at that
 * trade's price and hands it to the hosting SpotExchangeActivity.
 */
package com.taldaria.wazirx.views.trading.trades;

import unnamed.GsonUtils;
import unnamed.ThemeUtils;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.Trade;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.views.base.BaseActivity;
import com.taldaria.wazirx.views.base.BaseFragment;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity;


import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;


public class TradesFragment extends BaseFragment<TradesPresenter>
		implements TradesPresenter.TradesView, TradesAdapter.TradeSelectionListener {

	@BindView(R.id.header_separator)
	protected View headerSeparator;

	@BindView(R.id.trades_list)
	protected RecyclerView tradesListView;

	@BindView(R.id.trades_header_price_label)
	protected TextView tradesPriceHeader;

	@BindView(R.id.trading_option_bg)
	protected View tradingOptionBg;

	@BindView(R.id.trades_header_time_label)
	protected TextView tradesTimeHeader;

	@BindView(R.id.trades_header_volume)
	protected TextView tradesVolumeHeader;

	@BindView(R.id.list_container)
	protected RelativeLayout containerLayout;

	@BindView(R.id.empty_state_view)
	protected EmptyStateView emptyStateView;

	/**
	 * Created in setupList with this fragment as its listener.
	 */
	private TradesAdapter adapter;
	private MarketExchange marketExchange;

	/**
	 * hideProgress posts this to the UI thread, and by the time it runs the fragment may no longer
	 * have an activity.
	 */
	private void hideProgressSpinner() {
		if (getActivity() != null) {
			((BaseActivity) getActivity()).hideProgressView();
		}
	}

	/**
	 * Reveals the list over the empty state before appending, so trades arriving after
	 * showEmptyState are visible.
	 */
	private void displayTrades(List<Trade> trades) {
		emptyStateView.setVisibility(View.INVISIBLE);
		tradesListView.setVisibility(View.VISIBLE);
		adapter.addTrades(trades);
	}

	private void setupList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		tradesListView.setLayoutManager(layoutManager);

		// Depends on marketExchange, which onCreateView parses just before calling this.
		adapter = new TradesAdapter(marketExchange.getExchangeCode());
		adapter.setListener(this);

		tradesListView.setAdapter(adapter);
	}

	@Override
	public void applyTheme() {
		tradesTimeHeader.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, tradesTimeHeader.getContext()));
		tradesVolumeHeader.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, tradesVolumeHeader.getContext()));
		tradesPriceHeader.setTextColor(ThemeUtils.getColor(R.attr.colorLabel, tradesPriceHeader.getContext()));
		tradingOptionBg.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundPrimary, tradingOptionBg.getContext()));
		headerSeparator.setBackgroundColor(ThemeUtils.getColor(R.attr.separator, headerSeparator.getContext()));
		containerLayout.setBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundPrimary, containerLayout.getContext()));

		tradesTimeHeader.setTextAppearance(tradesTimeHeader.getContext(), R.style.small_semi_bold);
		tradesVolumeHeader.setTextAppearance(tradesVolumeHeader.getContext(), R.style.small_semi_bold);
		tradesPriceHeader.setTextAppearance(tradesPriceHeader.getContext(), R.style.small_semi_bold);

		// Rebinds every row so it picks up the current theme's attributes.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		// Lets the empty-state view re-apply its own styling along with the rest of the screen.
		emptyStateView.onOverlayShow();
	}

	@Override
	public void setHeaderLabels() {
		tradesTimeHeader.setText(R.string.time);
		tradesVolumeHeader.setText(R.string.volume);
		tradesPriceHeader.setText(R.string.price);
	}

	@Override
	public void showEmptyState() {
		emptyStateView.setIcon(getString(R.string.icon_warning));
		emptyStateView.setMessage(getString(R.string.error_no_trades));
		emptyStateView.setActionButtonVisible(false);
		emptyStateView.setVisibility(View.VISIBLE);
		tradesListView.setVisibility(View.INVISIBLE);
	}

	/**
	 * The adapter posts its list refreshes through this activity and skips them when it is null.
	 */
	@Override
	public Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public void hideProgress() {
		// View changes must run on the UI thread, so the spinner is hidden through a posted call.
		getActivity().runOnUiThread(this::hideProgressSpinner);
	}

	@Override
	protected TradesPresenter createPresenter() {
		Bundle args = getArguments();
		// Without arguments, or when init yields no market, the presenter gets an empty exchange
		// code.
		String code = "";

		if (args != null) {
			marketExchange = MarketExchange.Companion.init(
					GsonUtils.fromJsonMap(args.getString("market_exchange", "")));

			code = marketExchange != null ? marketExchange.getExchangeCode() : "";
		}

		return new TradesPresenter(code);
	}

	@Override
	public void onTradeSelected(Trade trade) {
		// Always builds a BUY order, priced at the tapped trade. The cast requires the fragment to
		// be hosted by a SpotExchangeActivity.
		Order order = ServiceLocator.getInstance().getSpotOrdersAssistant().createOrder(
				marketExchange.getConfig(), OrderTransactionType.BUY, null);
		order.setPrice(trade.getPrice());

		((SpotExchangeActivity) getActivity()).submitOrder("trade history", order);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragment_trading_trades, container, false);

		ButterKnife.bind(this, root);

		// Parsed here as well, so setupList has the market whether or not createPresenter ran
		// first.
		Bundle args = getArguments();

		if (args != null) {
			marketExchange = MarketExchange.Companion.init(
					GsonUtils.fromJsonMap(args.getString("market_exchange", "")));
		}

		setupList();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Detaches the presenter once the fragment's views are destroyed.
		getPresenter().detach();
	}

	@Override
	public void showProgress() {
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(tradesListView);
		if (getActivity() != null) {
			(((BaseActivity) getActivity())).showProgressView(containerLayout, clickableViews, true);
		}
	}

	@Override
	public void showTrades(List<Trade> trades) {
		// Appending goes through adapter.addTrades, which skips duplicates, prepends and caps the
		// list at 50.
		getActivity().runOnUiThread(() -> this.displayTrades(trades));
	}

	@Override
	public void updateTrades(List<Trade> trades) {
		emptyStateView.setVisibility(View.INVISIBLE);
		tradesListView.setVisibility(View.VISIBLE);
		// Unlike showTrades, this runs on the calling thread and swaps the whole list without
		// duplicate checks or new-row flashing.
		adapter.setTrades(trades);
	}
}
