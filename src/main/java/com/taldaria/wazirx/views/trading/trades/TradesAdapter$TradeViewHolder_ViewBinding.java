/*
 * Wires a TradeViewHolder's view fields to the views in the inflated row, and sends clicks on the
 * row background to tradeItemClicked. unbind undoes this. The constructor looks up each view by id
 * and fails if one is missing, and unbind may run only once.
 */
package com.taldaria.wazirx.views.trading.trades;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class TradesAdapter$TradeViewHolder_ViewBinding implements Unbinder {
	private TradesAdapter.TradeViewHolder target;

	/**
	 * Kept so unbind can remove the click listener after the target's fields are cleared.
	 */
	private View clickableBackground;

	public TradesAdapter$TradeViewHolder_ViewBinding(final TradesAdapter.TradeViewHolder target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.trade_item_bg, "field 'background' and method 'tradeItemClicked'");
		target.background = view;
		clickableBackground = view;
		// ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double
		// tap leads to a single selection.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.tradeItemClicked();
			}
		});
		target.highlightBackground = Utils.findRequiredView(source, R.id.trade_item_highlight_bg, "field 'highlightBackground'");
		target.volume = Utils.findRequiredViewAsType(source, R.id.trade_item_volume, "field 'volume'", TextView.class);
		target.price = Utils.findRequiredViewAsType(source, R.id.trade_item_price, "field 'price'", TextViewPlus.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.trade_item_time, "field 'time'", TextView.class);
	}

	@Override
	public void unbind() {
		TradesAdapter.TradeViewHolder target = this.target;
		// A second unbind finds target null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.background = null;
		target.highlightBackground = null;
		target.volume = null;
		target.price = null;
		target.time = null;

		// The listener is removed from the saved view because target.background has already been
		// nulled above.
		clickableBackground.setOnClickListener(null);
		clickableBackground = null;
	}
}
