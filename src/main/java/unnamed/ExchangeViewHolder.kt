/*
 * Binds one spot market row to a MarketExchange and keeps its look in step with the current theme.
 * bindColors sets text colours, text styles and the type tag's background from theme attributes.
 * bindExchange fills the row, or blanks it for a null market, wires the click and long-click
 * listeners and, when asked, sizes the row against the screen width. flashTrend, called from
 * bindExchange, colours the price by the market's trend and fades a highlight once; the market's
 * isTrendAnimated flag, set on the shared market object, keeps that fade from replaying when the
 * same object is bound again.
 */
package unnamed

import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.MarketExchange
import java.math.BigDecimal
import java.util.Locale

/**
 * A spot market row: icon, base and quote codes, name, last price, change and favourite mark. A
 * long click reports the market to [listener] when long clicks are enabled for the bind.
 */
class ExchangeViewHolder(
    @JvmField val binding: SpotExchangeItemBinding,
    @JvmField val matchScreenWidth: Boolean,
    @JvmField val useDensityPadding: Boolean,
    @JvmField val scaleWidth: Int,
    @JvmField val listener: MarketExchangeListener?
) : BaseViewHolder(binding.root) {

    /**
     * Colours are resolved from theme attributes each time this runs, so calling it again after a
     * theme change recolours the row.
     */
    override fun bindColors() {
        val context = itemView.context
        binding.marketCurrencyTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.marketCurrencyTitleSub.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.marketCurrencySubtitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        (binding.marketCurrencyPrice as TextView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        (binding.marketCurrencyPriceQuote as TextView).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        binding.marketTypeTag.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
        binding.itemSeparator.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.separator))
        binding.marketCurrencyTitle.setTextAppearance(R.style.large_bold)
        binding.marketCurrencyTitleSub.setTextAppearance(R.style.small_semi_bold)
        binding.marketCurrencySubtitle.setTextAppearance(R.style.small_semi_bold)
        binding.marketCurrencyPrice.setTextAppearance(R.style.large_semi_bold)
        binding.marketCurrencyPriceQuote.setTextAppearance(R.style.small_semi_bold)
        (binding.marketCurrencyTrendPercentValue as TextView).setTextAppearance(R.style.small_bold)
        binding.marketTypeTag.setTextAppearance(R.style.xsmall_regular)
        // The tag's background is built from the transparent and tertiary-background attributes
        // with 1 dp and 4 dp, both converted to pixels for this screen's density.
        BackgroundStyler.applyBackgroundColors(binding.marketTypeTag, R.attr.transparent, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1.0f), DimensionUtils.dpToPx(context, 4.0f))
    }

    override fun unbind() {
    }

    /**
     * Shows [exchange], or clears the row when it is null. [showFavorite] shows the favourite mark
     * of a favourite market, [showTag] the market type tag, [longClickEnabled] lets a long click
     * reach the listener; [itemCount] sizes the row when it must fit the screen width.
     */
    fun bindExchange(exchange: MarketExchange?, showFavorite: Boolean, showTag: Boolean, longClickEnabled: Boolean, itemCount: Int) {
        // A row view with no context is left untouched.
        val context = itemView.context ?: return
        val icon = binding.marketCurrencyIcon as ImageView
        if (exchange != null) {
            val baseCurrency = exchange.config.baseCurrency
            val quoteCurrency = exchange.config.quoteCurrency
            val iconUrl = baseCurrency.getIconUrl(21)
            // The old bitmap is cleared first so a recycled row does not show the previous
            // market's icon while Glide loads; the placeholder covers the wait. The signature key
            // is built from the theme id and the URL, so a cached icon is tied to both.
            icon.setImageBitmap(null)
            Glide.with(context)
                .load(iconUrl)
                .signature(ObjectKey(CurrencyUtils.iconCacheKey(ServiceLocator.getInstance().themeResId, iconUrl)))
                .placeholder(R.drawable.image_loading_bg)
                .into(icon)
            binding.marketCurrencyTitle.text = baseCurrency.currencyType.uppercase(Locale.getDefault())
            binding.marketCurrencyTitleSub.text = String.format(
                context.getString(R.string.variable_market_currency_sub),
                CurrencyUtils.toUpperCaseDefault(quoteCurrency.currencyType)
            )
            binding.marketCurrencySubtitle.text = baseCurrency.name
            // Precision depends on the quote currency as well as the base, so one coin can show
            // different digits in different markets.
            val precision = baseCurrency.getQuotePrecision(quoteCurrency.currencyType)
            (binding.marketCurrencyPrice as TextView).text = String.format(
                context.getString(R.string.variable_amount),
                NumberFormatter.format(exchange.last, precision, precision, false, true, quoteCurrency)
            )
            (binding.marketCurrencyPriceQuote as TextView).visibility = View.GONE
            val changeText = binding.marketCurrencyTrendPercentValue as TextView
            val arrow = binding.marketCurrencyTrendPercentArrow as ImageView
            // Zero counts as up; the text shows the absolute value and the colour and arrow carry the sign.
            val labelColor = if (exchange.changePercent.compareTo(BigDecimal.ZERO) < 0) {
                arrow.setImageResource(R.drawable.change_down)
                R.attr.sell
            } else {
                arrow.setImageResource(R.drawable.change_up)
                R.attr.buy
            }
            // Example: a change of -3.456 takes the sell colour and down arrow, then abs gives
            // 3.456 and HALF_UP at scale 2 gives "3.46 %". A change of exactly 0 shows "0.00 %"
            // with the buy colour.
            changeText.text = exchange.changePercent.abs().setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + " %"
            // The label is drawn in the buy or sell colour, with 8 dp converted by the display
            // density.
            BackgroundStyler.applyBackgroundColors(binding.marketCurrencyTrendPercent, labelColor, -1, 0, (8.0f * context.resources.displayMetrics.density).toInt())
            binding.marketCurrencyTrendPercent.visibility = View.VISIBLE
            // Runs on every bind of a real market and also sets the price colour.
            flashTrend(exchange)
            // The favourite state is read once here and handed to the long-click listener, which
            // therefore acts on the state as it was at bind time.
            val isFavorite = ServiceLocator.getInstance().isFavorite(exchange)
            binding.favImageView.visibility = if (showFavorite && isFavorite) View.VISIBLE else View.GONE
            // INVISIBLE keeps the tag's space so the row does not shift; the null branch uses
            // GONE.
            binding.marketTypeTag.visibility = if (showTag) View.VISIBLE else View.INVISIBLE
            itemView.isLongClickable = true
            itemView.setOnLongClickListener(ExchangeLongClickListener(longClickEnabled, this, exchange, isFavorite, 1))
        } else {
            // A null market clears every text and the icon so a recycled row keeps nothing of its
            // earlier market; the trend label stays INVISIBLE to hold its space.
            binding.favImageView.visibility = View.GONE
            binding.marketTypeTag.visibility = View.GONE
            itemView.isLongClickable = false
            binding.marketCurrencyTitle.text = ""
            binding.marketCurrencyTitleSub.text = ""
            binding.marketCurrencySubtitle.text = ""
            icon.setImageBitmap(null)
            (binding.marketCurrencyPrice as TextView).text = ""
            (binding.marketCurrencyPriceQuote as TextView).text = ""
            binding.marketCurrencyTrendPercent.visibility = View.INVISIBLE
        }
        // Set in both branches, so the click listener may receive a null market.
        itemView.setOnClickListener(SpotExchangeRowClickListener(exchange, this))
        // Example: a 1080 px wide screen with scaleWidth 16 gives (1080 - 32) * 0.9 = 943.2, so
        // 943 px when several rows are shown and 1048 px for a single row.
        if (matchScreenWidth) {
            // Two or more rows side by side each take 90% of the usable width; a single row takes all of it.
            val fraction = if (itemCount == 1) 1.0f else 0.9f
            val display = (context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            display.getSize(point)
            itemView.layoutParams.width = ((point.x - scaleWidth * 2) * fraction).toInt()
        }
    }

    /** Flashes the row once in the trend colour per price update. */
    private fun flashTrend(exchange: MarketExchange) {
        val context = itemView.context
        val highlight = binding.marketCurrencyRowHighlight
        val price = binding.marketCurrencyPrice as TextView
        // -1 stands for "no trend colour" for any trend other than UP or DOWN.
        val color = when (exchange.marketTrend) {
            Exchange.Trend.UP -> BackgroundStyler.resolveThemeColor(context, R.attr.buy)
            Exchange.Trend.DOWN -> BackgroundStyler.resolveThemeColor(context, R.attr.sell)
            else -> -1
        }
        // The price colour is reset on every bind, so a recycled row does not keep an earlier
        // trend colour.
        price.setTextColor(if (color == -1) BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary) else color)
        // The highlight is hidden first and shown again only for a trend that has not yet been
        // animated.
        highlight.visibility = View.INVISIBLE
        if (color != -1 && !exchange.isTrendAnimated) {
            highlight.setBackgroundColor(color)
            highlight.visibility = View.VISIBLE
            // Opacity fades from full to zero over 300 ms, slowing as it ends.
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 300L
            animation.setInterpolator(context, android.R.anim.decelerate_interpolator)
            animation.setAnimationListener(VisibilityAnimationListener(this, 2))
            highlight.startAnimation(animation)
            // Rebinding the same market object, as on a scroll or a full list redraw, therefore
            // does not replay the flash.
            exchange.isTrendAnimated = true
        }
    }
}
