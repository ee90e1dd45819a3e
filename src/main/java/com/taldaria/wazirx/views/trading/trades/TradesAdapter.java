/*
 * Fills a RecyclerView with recent trades, newest first. Each row shows its volume and time, and
 * its price is styled with the buy or sell theme attributes by tick direction. New trades arrive
 * through addTrades, which skips duplicates, prepends, caps the list at 50 and refreshes on the
 * host activity's UI thread. setTrades instead swaps the whole list. Each bind fetches the
 * exchange's precisions, compares the row's price with the next older differing price to choose up
 * or down styling, and flashes a newly added row once. Row taps go to the TradeSelectionListener,
 * which also supplies the activity used for UI-thread posts.
 */
package com.taldaria.wazirx.views.trading.trades;

import unnamed.BaseViewHolder;
import unnamed.NumberFormatter;
import unnamed.ThemeUtils;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.SpotExchangeInfo;
import com.taldaria.wazirx.models.Trade;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;


public class TradesAdapter extends RecyclerView.Adapter {

	public interface TradeSelectionListener {
		void onTradeSelected(Trade trade);

		Activity getHostActivity();
	}

	/**
	 * Ordered newest first. Index 0 is the latest trade, and isUpTick compares each entry with the
	 * one after it.
	 */
	private List<Trade> trades = new ArrayList<>();
	private TradeSelectionListener listener;
	/**
	 * Passed to the exchange manager on every bind to fetch precisions and currency types.
	 */
	private String exchangeCode;

	public TradesAdapter(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	// Skips over following trades with the same price to decide the tick direction
	private boolean isUpTick(int position) {
		// The last row, or any position past it, has no older trade to compare with, so it counts
		// as an up tick.
		if (trades == null || position >= trades.size() - 1) {
			return true;
		}

		Trade t = trades.get(position);

		Trade nextTrade = trades.get(position + 1);
		// Equal prices take the direction of the next differing older price. For prices 10, 10, 9
		// at positions 0, 1, 2, position 0 recurses to 1, where 10 > 9 gives an up tick.
		if (nextTrade.getPrice().equals(t.getPrice())) {
			return isUpTick(position + 1);
		}

		// It is an up tick only when the price is strictly higher than the older one; a lower
		// price gives a down tick.
		return t.getPrice().compareTo(nextTrade.getPrice()) > 0;
	}

	@Override
	public int getItemCount() {
		return trades != null ? trades.size() : 0;
	}

	/**
	 * Incoming trades are prepended one at a time, so the batch's last trade ends up at index 0.
	 * For example, adding [a, b] to [c] gives [b, a, c].
	 */
	public void addTrades(List<Trade> trades) {
		for (Trade t : trades) {
			// A stream's state sent again (another listener's subscribe, a reconnect) holds trades already listed.
			if (this.trades.contains(t)) continue;
			// Only trades not already listed are flagged, so bindTrade flashes each new row once.
			t.setNeedsAnimation(true);
			this.trades.add(0, t);
		}

		// Keeps the 50 newest entries, copying the sublist into a fresh ArrayList so the result
		// does not remain a view of the longer list.
		if (this.trades.size() > 50) {
			this.trades = new ArrayList<>(this.trades.subList(0, 50));
		}

		// Without a listener or attached activity no refresh is sent, but the trades are still
		// stored.
		if (listener != null && listener.getHostActivity() != null) {
			listener.getHostActivity().runOnUiThread(this::notifyDataSetChanged);
		}
	}

	public void setListener(TradeSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the caller's list reference and notifies on the calling thread. No duplicate check,
	 * cap or animation flag is applied here.
	 */
	public void setTrades(List<Trade> trades) {
		this.trades = trades;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		((TradeViewHolder) holder).bindTrade(trades.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_trade_row, parent, false);

		return new TradeViewHolder(itemView);
	}

	protected class TradeViewHolder extends BaseViewHolder {

		@BindView(R.id.trade_item_volume)
		protected TextView volume;

		@BindView(R.id.trade_item_price)
		protected TextViewPlus price;

		@BindView(R.id.trade_item_time)
		protected TextView time;

		@BindView(R.id.trade_item_bg)
		protected View background;

		@BindView(R.id.trade_item_highlight_bg)
		protected View highlightBackground;

		TradeViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

		@OnClick(R.id.trade_item_bg)
		public void tradeItemClicked() {
			// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
			// valid position, so such a tap is ignored.
			if (listener != null && getAdapterPosition() >= 0) {
				listener.onTradeSelected(trades.get(getAdapterPosition()));
			}
		}

		public void bindTrade(Trade trade) {
			SpotExchangeInfo exchangeConfig = ServiceLocator.getInstance()
					.getExchangeManager().getExchangeConfig(exchangeCode);

			// Without an exchange config there are no precisions or currency types to format with,
			// so nothing is written to the row.
			if (exchangeConfig == null) return;

			int textColor;

			// Resting colors are captured once here so the fade's end callback can restore them.
			final int titleColor = ThemeUtils.getColor(R.attr.colorTitle, volume.getContext());
			final int labelColor = ThemeUtils.getColor(R.attr.colorLabel, time.getContext());

			// Volume uses the base currency's precision. Price uses the base currency's quote
			// precision for this market's quote currency type.
			int tradePrecision = exchangeConfig.getBaseCurrency().getPrecision();
			int pricePrecision = exchangeConfig.getBaseCurrency().getQuotePrecision(
					exchangeConfig.getQuoteCurrency().getCurrencyType());

			volume.setText(NumberFormatter.format(trade.getVolume(), 0, tradePrecision,
					false, true, exchangeConfig.getBaseCurrency().getCurrencyType()));

			volume.setTextColor(titleColor);
			time.setText(trade.getDisplayDate());
			time.setTextColor(labelColor);

			// Direction comes from the holder's current adapter position, compared against the
			// next older trade.
			final boolean isUpTick = isUpTick(getAdapterPosition());

			if (isUpTick) {
				highlightBackground.setBackgroundColor(ThemeUtils.getColor(R.attr.buy, highlightBackground.getContext()));
				background.setBackgroundColor(ThemeUtils.getColor(R.attr.buy_trades, background.getContext()));
				price.setText(String.format(price.getContext().getString(R.string.variable_trade_change),
						price.getContext().getString(R.string.icon_arrow_up),
						NumberFormatter.format(trade.getPrice(), pricePrecision,
								pricePrecision, false, true, exchangeConfig.getQuoteCurrency().getCurrencyType())));

				textColor = ThemeUtils.getColor(R.attr.buy, price.getContext());
				price.setTextColor(textColor);
			} else {
				highlightBackground.setBackgroundColor(ThemeUtils.getColor(R.attr.sell, highlightBackground.getContext()));
				background.setBackgroundColor(ThemeUtils.getColor(R.attr.sell_trades, background.getContext()));
				price.setText(String.format(price.getContext().getString(R.string.variable_trade_change),
						price.getContext().getString(R.string.icon_arrow_down),
						NumberFormatter.format(trade.getPrice(), pricePrecision,
								pricePrecision, false, true, exchangeConfig.getQuoteCurrency().getCurrencyType())));

				textColor = ThemeUtils.getColor(R.attr.sell, price.getContext());
				price.setTextColor(textColor);
			}

			// Rows already shown just keep the highlight hidden. New rows briefly switch all text
			// to the primary color while the highlight fades.
			if (!trade.isNeedsAnimation()) {
				highlightBackground.setVisibility(View.INVISIBLE);
			} else {
				volume.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, volume.getContext()));
				time.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, time.getContext()));
				price.setTextColor(ThemeUtils.getColor(R.attr.colorTextPrimary, price.getContext()));

				highlightBackground.setVisibility(View.VISIBLE);
				final int originalPriceColor = textColor;

				// Fades the highlight from opaque to transparent over 300 ms, slowing toward the
				// end.
				Animation animation = new AlphaAnimation(1f, 0f);
				animation.setDuration(300);
				animation.setInterpolator(highlightBackground.getContext(), android.R.anim.decelerate_interpolator);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Hides the highlight and restores the resting colors, including the buy
						// or sell price color chosen above.
						highlightBackground.setVisibility(View.INVISIBLE);

						price.setTextColor(originalPriceColor);
						volume.setTextColor(titleColor);
						time.setTextColor(labelColor);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				highlightBackground.startAnimation(animation);
			}

			// Cleared on every bind, so the next notifyDataSetChanged, which rebinds all rows,
			// does not flash this trade again.
			trade.setNeedsAnimation(false);
		}

		@Override
		public void updateLabels() {

		}

		@Override
		public void applyTheme() {
			time.setTextAppearance(time.getContext(), R.style.base_medium);
			price.setTextAppearance(price.getContext(), R.style.base_semi_bold);
			volume.setTextAppearance(volume.getContext(), R.style.base_medium);
		}
	}
}
