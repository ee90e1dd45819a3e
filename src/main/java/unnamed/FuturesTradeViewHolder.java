/*
 * Styles and fills one row of the futures trade history list. fetch paints each text with a theme
 * color: primary for titles and values, and secondary for labels, subtitle, status and footer. It
 * then sets text appearances and the tag and container backgrounds. applyStyles sets the fixed
 * amount and price labels, and formatMargin turns an amount into margin currency text or a
 * placeholder.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;


import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.futures.FuturesCurrencyConfig;
import com.taldaria.wazirx.models.futures.MyFuturesTrade;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Lazy;

public final class FuturesTradeViewHolder extends BaseViewHolder {
   public final FuturesTradeHistoryAdapter rowData;
   public final FuturesTradeHistoryRowBinding views;

   public FuturesTradeViewHolder(FuturesTradeHistoryAdapter rowData, FuturesTradeHistoryRowBinding views) {
      super(views.root);
      this.rowData = rowData;
      this.views = views;
   }

   @Override
   public final void fetch() {
      // Colors are resolved against the row's own context, so they follow the theme of the view
      // hierarchy holding it.
      Context context = this.itemView.getContext();
      FuturesTradeHistoryRowBinding views = this.views;
      views.titleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
      TextView subtitleText = views.subtitleText;
      subtitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView statusText = views.statusText;
      statusText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView amountLabel = views.amountLabel;
      amountLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView amountValue = views.amountValue;
      amountValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
      TextView priceLabel = views.priceLabel;
      priceLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView priceValue = views.priceValue;
      priceValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
      TextView detailLabel = views.detailLabel;
      detailLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView detailValue = views.detailValue;
      detailValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
      // The second tag takes the primary color, while the first tag gets no color here, only an
      // appearance and a background.
      TextView secondTag = views.secondTag;
      secondTag.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
      TextView footerText = views.footerText;
      footerText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView footerSubText = views.footerSubText;
      footerSubText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      TextView firstTag = views.firstTag;
      // Appearances are applied after the colors, and a style that sets a text color replaces the
      // one set above, so swapping these two blocks can change the row's colors.
      firstTag.setTextAppearance(R.style.small_medium);
      secondTag.setTextAppearance(R.style.small_medium);
      statusText.setTextAppearance(R.style.small_regular);
      views.titleText.setTextAppearance(R.style.large_semi_bold);
      subtitleText.setTextAppearance(R.style.small_medium);
      amountLabel.setTextAppearance(R.style.small_regular);
      amountValue.setTextAppearance(R.style.small_medium);
      priceLabel.setTextAppearance(R.style.small_regular);
      priceValue.setTextAppearance(R.style.small_medium);
      detailLabel.setTextAppearance(R.style.small_regular);
      detailValue.setTextAppearance(R.style.small_medium);
      footerText.setTextAppearance(R.style.xsmall_medium);
      // The header text only gets an appearance; its color is not set in this method.
      views.headerText.setTextAppearance(R.style.base_semi_bold);
      footerSubText.setTextAppearance(R.style.xsmall_medium);
      // The container and both tags take backgrounds from theme attributes, and the two tags share
      // the tertiary one.
      BackgroundStyler.applyBackgroundColor(views.container, R.attr.main_bg_primary);
      BackgroundStyler.applyBackgroundColor(firstTag, R.attr.main_bg_tertiary);
      BackgroundStyler.applyBackgroundColor(secondTag, R.attr.main_bg_tertiary);
   }

   @Override
   public final void applyStyles() {
      FuturesTradeHistoryRowBinding views = this.views;
      // Only the two labels with fixed wording are set here; the other texts are not set in this
      // method.
      views.amountLabel.setText(R.string.transaction_item_field_amount);
      views.priceLabel.setText(R.string.price);
   }

   /**
    * Returns the amount times the margin conversion rate, formatted in the margin currency.
    * Returns "--" when the rate is not above zero or the formatter returns null.
    */
   public static String formatMargin(MyFuturesTrade trade, BigDecimal amount) {
      // compareTo ignores scale, so a rate of 0.00 also gives the placeholder.
      if (trade.getMarginConversionRate().compareTo(BigDecimal.ZERO) > 0) {
         String marginCurrency = trade.getExchangeConfig().getMarginCurrency();
         Lazy session = ServiceLocator.lazyInstance;
         FuturesCurrencyConfig currencyConfig = ServiceLocator.getInstance().dynamicConfig.getFuturesMarginCurrency(marginCurrency);
         // For example, an amount of 10 at a rate of 0.25 gives 2.50 to format.
         BigDecimal converted = amount.multiply(trade.getMarginConversionRate());
         FormatStyle style = FormatStyle.SHORT;
         Integer minPrecision = 0;
         // The maximum decimals come from the currency's configured precision, or 2 when no config
         // exists for that currency; the minimum is 0.
         Integer maxPrecision = currencyConfig != null ? currencyConfig.getPrecision() : 2;
         String formatted = NumberFormatter.format(converted, marginCurrency, style, minPrecision, maxPrecision);
         if (formatted != null) {
            return formatted;
         }
      }

      return "--";
   }
}
