/*
 * Binds TradesFragment's header, list, container and empty-state fields to the views in the
 * fragment layout, and clears them on unbind. Each lookup throws if its id is missing or, for
 * typed fields, if the view has another type. A binding may be unbound only once.
 */
package com.taldaria.wazirx.views.trading.trades;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public class TradesFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null on unbind and checked there to refuse a second call.
	 */
	private TradesFragment target;

	public TradesFragment_ViewBinding(TradesFragment target, View source) {
		this.target = target;

		target.containerLayout = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'containerLayout'", RelativeLayout.class);
		target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
		target.tradesPriceHeader = Utils.findRequiredViewAsType(source, R.id.trades_header_price_label, "field 'tradesPriceHeader'", TextView.class);
		target.tradesListView = Utils.findRequiredViewAsType(source, R.id.trades_list, "field 'tradesListView'", RecyclerView.class);
		target.tradingOptionBg = Utils.findRequiredView(source, R.id.trading_option_bg, "field 'tradingOptionBg'");
		target.headerSeparator = Utils.findRequiredView(source, R.id.header_separator, "field 'headerSeparator'");
		target.tradesTimeHeader = Utils.findRequiredViewAsType(source, R.id.trades_header_time_label, "field 'tradesTimeHeader'", TextView.class);
		target.tradesVolumeHeader = Utils.findRequiredViewAsType(source, R.id.trades_header_volume, "field 'tradesVolumeHeader'", TextView.class);
	}

	@Override
	public void unbind() {
		TradesFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the fragment's references to the old view tree.
		target.containerLayout = null;
		target.emptyStateView = null;
		target.tradesPriceHeader = null;
		target.tradesListView = null;
		target.tradingOptionBg = null;
		target.headerSeparator = null;
		target.tradesTimeHeader = null;
		target.tradesVolumeHeader = null;
	}
}
