/*
 * Styles one coin row of a list from the current theme. applyTheme resolves color attributes
 * against the row's context and applies text colors, backgrounds, text styles and pressed-state
 * tints to views of the bound item layout.
 */
package unnamed;

import android.content.Context;

import com.taldaria.wazirx.R;

public final class CoinRowViewHolder extends BaseViewHolder {
    public final SpotExchangeItemBinding binding;
    public final OrderBookAdapter listener;

    /**
     * The binding's root becomes itemView, so applyTheme resolves attributes against the context
     * that view was inflated with.
     */
    public CoinRowViewHolder(OrderBookAdapter listener, SpotExchangeItemBinding binding) {
        super(binding.rootView);
        this.listener = listener;
        this.binding = binding;
    }

    @Override
    public final void applyTheme() {
        Context context = itemView.getContext();
        binding.marketCurrencySubtitle.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.colorListItemSubtitle));
        binding.marketCurrencyTitle.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.colorListItemTitle));
        binding.marketTypeTag.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.colorListItemTitle));
        binding.marketCurrencyTitleSub.setTextColor(BackgroundStyler.resolveThemeColor(context,R.attr.colorListItemSubtitle));

        binding.marketCurrencyIconBg.setBackgroundColor(BackgroundStyler.resolveThemeColor(context,R.attr.colorBackgroundRow));
        binding.marketCurrencyIcon.setBackgroundColor(BackgroundStyler.resolveThemeColor(context,R.attr.separator));
        binding.marketCurrencyPriceQuote.setBackgroundColor(BackgroundStyler.resolveThemeColor(context,R.attr.buy_order_book));

        binding.favImageView.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell_order_book));

        binding.marketCurrencyIcon.setBackgroundColor(BackgroundStyler.resolveThemeColor(context,R.attr.separator_light));

        // The one-argument setTextAppearance exists from Android API 23 on.
        binding.marketCurrencySubtitle.setTextAppearance( R.style.base_medium);
        binding.marketCurrencyTitle.setTextAppearance( R.style.base_semi_bold);
        binding.marketTypeTag.setTextAppearance( R.style.base_medium);
        binding.marketCurrencyTitleSub.setTextAppearance( R.style.base_semi_bold);

        BackgroundStyler.applyBackgroundColor(binding.itemSeparator, R.attr.buy);
        BackgroundStyler.applyBackgroundColor(binding.marketCurrencyTrendPercentArrow, R.attr.sell);

        // Each row is a state set, and a negated id matches when that state is absent, so the
        // second row covers every unpressed state. In Android state lists the first matching row
        // wins, which is why the pressed row comes first.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // state pressed
                new int[]{-android.R.attr.state_pressed} // state default
        };

        // The attrs follow the order of the state rows: buy when pressed, transparent otherwise.
        int[] buyColor = new int[]{R.attr.buy, R.attr.transparent};

        BackgroundStyler.applyStateTint(binding.marketCurrencyRowHighlight, buyColor, states);

        int[] sellColor = new int[]{R.attr.sell, R.attr.transparent};
        BackgroundStyler.applyStateTint(binding.marketCurrencyTrendPercent, sellColor, states);
    }
}
