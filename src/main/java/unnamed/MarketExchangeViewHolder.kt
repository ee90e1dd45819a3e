/*
 * Binds one row of a futures market list. bindColors applies theme colours, text styles and label
 * backgrounds. bindExchange fills the icon, names, leverage, price, approximate value, volume,
 * change percent, trend flash, favourite mark, tag and click handlers from a FuturesExchange, or
 * blanks the row when it is null. Session values such as the currency code, theme and favourites
 * are read through ServiceLocator.session() on each bind. After either branch, the background,
 * corner radius, click listener and optional width are applied, so a recycled row has them
 * refreshed every time.
 */
package unnamed

import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.models.futures.FuturesExchange
import java.math.BigDecimal
import java.util.Locale

/**
 * matchScreenWidth turns on the width override at the end of bindExchange, and useDensityPadding
 * turns on the density-based corner radius. scaleWidth is subtracted once for each side of the
 * screen width.
 */
class MarketExchangeViewHolder(
    @JvmField val binding: ListItemFuturesMarketBinding,
    @JvmField val matchScreenWidth: Boolean,
    @JvmField val useDensityPadding: Boolean,
    @JvmField val scaleWidth: Int,
    @JvmField val listener: FuturesExchangeListener?
) : BaseViewHolder(binding.root) {

    /**
     * Colours are resolved from theme attributes on the item's context at each call, so calling it
     * again after a theme change restyles the row.
     */
    override fun bindColors() {
        val context = itemView.context
        val fragmentMarketListBinding = this.binding
        fragmentMarketListBinding.baseCurrencyText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        fragmentMarketListBinding.quoteCurrencyText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        fragmentMarketListBinding.volumeText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        fragmentMarketListBinding.tagText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary))
        fragmentMarketListBinding.leverageText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onMuted))
        fragmentMarketListBinding.priceText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        fragmentMarketListBinding.approxValueText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary))
        fragmentMarketListBinding.separator.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.separator))
        fragmentMarketListBinding.baseCurrencyText.setTextAppearance(R.style.large_bold)
        fragmentMarketListBinding.quoteCurrencyText.setTextAppearance(R.style.small_semi_bold)
        fragmentMarketListBinding.volumeText.setTextAppearance(R.style.small_semi_bold)
        fragmentMarketListBinding.leverageText.setTextAppearance(R.style.xsmall_semi_bold)
        fragmentMarketListBinding.tagText.setTextAppearance(R.style.xsmall_regular)
        fragmentMarketListBinding.priceText.setTextAppearance(R.style.large_semi_bold)
        fragmentMarketListBinding.approxValueText.setTextAppearance(R.style.small_semi_bold)
        fragmentMarketListBinding.changePercentText.setTextAppearance(R.style.small_bold)
        BackgroundStyler.applyBackgroundColor(fragmentMarketListBinding.itemContainer, R.attr.transparent)
        BackgroundStyler.applyBackgroundColors(fragmentMarketListBinding.leverageText, R.attr.brand_bg_muted, -1, 0, DimensionUtils.dpToPx(context, 4.0f))
        BackgroundStyler.applyBackgroundColors(fragmentMarketListBinding.tagText, R.attr.transparent, R.attr.main_bg_tertiary, DimensionUtils.dpToPx(context, 1.0f), DimensionUtils.dpToPx(context, 4.0f))
    }

    /**
     * Nothing is released here; the click listeners set in bindExchange are replaced on the next
     * bind.
     */
    override fun unbind() {
    }

    fun bindExchange(futuresExchange: FuturesExchange?, showFavorite: Boolean, showTag: Boolean, longClickFlag: Boolean, itemCount: Int) {
        val context = itemView.context
        // With no context, the whole method returns without touching the row.
        if (context != null) {
            // Stays empty when reading iconURL_21 throws NullPointerException, and the row still
            // requests a load with it.
            var str = ""
            val fragmentMarketListBinding = this.binding
            if (futuresExchange != null) {
                val baseCurrency = futuresExchange.config.baseCurrency
                val quoteCurrency = futuresExchange.config.quoteCurrency
                try {
                    str = futuresExchange.config.iconURL_21.orEmpty()
                } catch (e: NullPointerException) {
                }
                // Clearing first keeps a recycled row from showing the previous market's icon
                // while the new one loads.
                fragmentMarketListBinding.currencyIcon.setImageBitmap(null)
                val requestBuilder = Glide.with(context).load(str)
                ServiceLocator.lazyInstance
                // The cache signature is built from the theme id together with the URL, not from
                // the URL alone.
                val iconKey = StringUtils.themedImageKey(ServiceLocator.session().themeResId, str)
                val request = requestBuilder.signature(ObjectKey(iconKey)).placeholder(R.drawable.image_loading_bg)
                request.into(ImageLoadListener(context, fragmentMarketListBinding.currencyIcon, 3))
                fragmentMarketListBinding.baseCurrencyText.text = baseCurrency.uppercase(Locale.getDefault())
                // A maxLeverage of 20 shows as 20x.
                fragmentMarketListBinding.leverageText.text = futuresExchange.config.maxLeverage.toString() + "x"
                fragmentMarketListBinding.quoteCurrencyText.text = String.format(
                    GeneralUtils.getStringFromView(itemView, R.string.variable_market_currency_sub),
                    CurrencyUtils.toUpperCaseDefault(quoteCurrency)
                )
                val pricePrecision = futuresExchange.config.pricePrecision
                fragmentMarketListBinding.priceText.text = String.format(
                    GeneralUtils.getStringFromView(itemView, R.string.variable_amount),
                    NumberFormatter.formatCryptoDecimal(futuresExchange.price, pricePrecision, pricePrecision)
                )
                // The approximate value appears only when the session currency is neither the
                // quote nor the base currency and the converted amount is above zero. For example,
                // a BTC market quoted in USDT with session currency INR is converted, while an
                // INR-quoted market hides the line.
                if (quoteCurrency != ServiceLocator.session().currencyCode() && baseCurrency != ServiceLocator.session().currencyCode()) {
                    val quotePrecision = futuresExchange.config.quotePrecision(ServiceLocator.session().currencyCode())
                    val convertToMarginCurrency = convertToMarginCurrency(
                        futuresExchange.config.quoteCurrency,
                        futuresExchange.price,
                        ServiceLocator.session().currencyCode(),
                        futuresExchange.config.marginCurrency
                    )
                    if (convertToMarginCurrency.compareTo(BigDecimal.ZERO) > 0) {
                        fragmentMarketListBinding.approxValueText.text = String.format(
                            GeneralUtils.getStringFromView(itemView, R.string.variable_approximate_value),
                            NumberFormatUtil.formatCurrency(convertToMarginCurrency, quotePrecision, quotePrecision, true, true, ServiceLocator.session().getCurrencyConfig())
                        )
                        fragmentMarketListBinding.approxValueText.visibility = View.VISIBLE
                    } else {
                        fragmentMarketListBinding.approxValueText.visibility = View.GONE
                    }
                } else {
                    fragmentMarketListBinding.approxValueText.visibility = View.GONE
                }
                // Volumes under 1000 are formatted with 0 and quantityPrecision passed as the
                // precision bounds; 1000 and above use the exchange's readableVolume text.
                if (futuresExchange.volume.compareTo(BigDecimal("1000")) < 0) {
                    val quantityPrecision = futuresExchange.config.quantityPrecision
                    fragmentMarketListBinding.volumeText.text = "Vol " + NumberFormatter.formatCryptoDecimal(futuresExchange.volume, 0, quantityPrecision)
                } else {
                    fragmentMarketListBinding.volumeText.text = "Vol " + futuresExchange.readableVolume
                }
                val labelColor: Int
                // Only the absolute value is printed, so the direction shows through colour and
                // arrow alone. A change of exactly zero takes the rising branch, with the success
                // colour and the R.attr.buy label.
                if (futuresExchange.changePercent.compareTo(BigDecimal.ZERO) < 0) {
                    fragmentMarketListBinding.changePercentText.text = NumberFormatUtil.formatDecimal(futuresExchange.changePercent.abs(), 2, false, null) + " %"
                    fragmentMarketListBinding.changePercentText.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.session().themeResId, intArrayOf(R.attr.danger_text_onPrimary), 0, 0))
                    fragmentMarketListBinding.changeArrowIcon.setImageResource(R.drawable.change_down)
                    fragmentMarketListBinding.changeArrowIcon.setColorFilter(CommonUtils2.getThemeColor(context.theme, ServiceLocator.session().themeResId, intArrayOf(R.attr.danger_text_onPrimary), 0, 0))
                    labelColor = R.attr.sell
                } else {
                    fragmentMarketListBinding.changePercentText.text = NumberFormatUtil.formatDecimal(futuresExchange.changePercent.abs(), 2, false, null) + " %"
                    fragmentMarketListBinding.changePercentText.setTextColor(CommonUtils2.getThemeColor(context.theme, ServiceLocator.session().themeResId, intArrayOf(R.attr.success_text_onPrimary), 0, 0))
                    fragmentMarketListBinding.changeArrowIcon.setImageResource(R.drawable.change_up)
                    fragmentMarketListBinding.changeArrowIcon.setColorFilter(CommonUtils2.getThemeColor(context.theme, ServiceLocator.session().themeResId, intArrayOf(R.attr.success_text_onPrimary), 0, 0))
                    labelColor = R.attr.buy
                }
                // The label radius is 8 dp worked out inline: density 2.0 gives 16, and density
                // 1.5 gives 12.
                BackgroundStyler.applyBackgroundColors(fragmentMarketListBinding.llLabel, labelColor, -1, 0, (8.0f * context.resources.displayMetrics.density).toInt())
                fragmentMarketListBinding.llLabel.visibility = View.VISIBLE
                // Hidden on every bind and shown again only when a flash is started below.
                fragmentMarketListBinding.trendFlashView.visibility = View.INVISIBLE
                // STABLE yields -1, which the check below treats as no flash. UP and DOWN yield
                // the resolved buy or sell colour, which is also used for the price text.
                val trendColor = when (futuresExchange.marketTrend) {
                    Exchange.Trend.STABLE -> {
                        fragmentMarketListBinding.priceText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
                        -1
                    }
                    Exchange.Trend.UP -> {
                        fragmentMarketListBinding.priceText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy))
                        BackgroundStyler.resolveThemeColor(context, R.attr.buy)
                    }
                    Exchange.Trend.DOWN -> {
                        fragmentMarketListBinding.priceText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell))
                        BackgroundStyler.resolveThemeColor(context, R.attr.sell)
                    }
                }
                // Flash the trend colour once per exchange update.
                if (trendColor != -1 && !futuresExchange.isTrendAnimated) {
                    fragmentMarketListBinding.trendFlashView.setBackgroundColor(trendColor)
                    fragmentMarketListBinding.trendFlashView.visibility = View.VISIBLE
                    val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                    animation.duration = 300L
                    animation.setInterpolator(fragmentMarketListBinding.trendFlashView.context, android.R.anim.decelerate_interpolator)
                    animation.setAnimationListener(TrendFlashEndListener(this))
                    fragmentMarketListBinding.trendFlashView.startAnimation(animation)
                    // The flag is stored on the model, so rebinding the same FuturesExchange
                    // object, as when the row scrolls back into view, does not replay the flash.
                    futuresExchange.isTrendAnimated = true
                }
                val isFavorite = ServiceLocator.session().isFavorite(futuresExchange)
                // The star needs both the caller's showFavorite flag and the session reporting the
                // market as a favourite.
                if (showFavorite && isFavorite) {
                    fragmentMarketListBinding.favoriteIcon.visibility = View.VISIBLE
                } else {
                    fragmentMarketListBinding.favoriteIcon.visibility = View.GONE
                }
                fragmentMarketListBinding.tagText.visibility = if (showTag) View.VISIBLE else View.INVISIBLE
                // Long click is enabled only for SPOT markets, though the listener is attached for
                // every type; it captures isFavorite as read during this bind.
                fragmentMarketListBinding.vMarketBackground.isLongClickable = futuresExchange.type == Exchange.MarketExchangeType.SPOT
                fragmentMarketListBinding.vMarketBackground.setOnLongClickListener(ExchangeLongClickListener(longClickFlag, this, futuresExchange, isFavorite, 0))
            } else {
                // With no exchange, the texts, icon, favourite mark, tag and label are cleared or
                // hidden, but the shared steps after this branch still run.
                fragmentMarketListBinding.favoriteIcon.visibility = View.GONE
                fragmentMarketListBinding.tagText.visibility = View.GONE
                fragmentMarketListBinding.vMarketBackground.isLongClickable = false
                fragmentMarketListBinding.baseCurrencyText.text = ""
                fragmentMarketListBinding.quoteCurrencyText.text = ""
                fragmentMarketListBinding.volumeText.text = ""
                fragmentMarketListBinding.currencyIcon.setImageBitmap(null)
                fragmentMarketListBinding.priceText.text = ""
                fragmentMarketListBinding.approxValueText.text = ""
                fragmentMarketListBinding.llLabel.visibility = View.INVISIBLE
            }
            // Even positions use main_bg_primary and odd ones main_bg_secondary. NO_POSITION (-1)
            // gives -1 % 2 = -1 and so takes secondary.
            val backgroundAttr = if (bindingAdapterPosition % 2 != 0) R.attr.main_bg_secondary else R.attr.main_bg_primary
            // This multiplies before the integer division. densityDpi 160 gives 10, 240 gives 15,
            // and 480 gives 30.
            val cornerRadius = if (this.useDensityPadding) StringUtils2.getDisplayMetrics(itemView).densityDpi * 10 / 160 else 0
            val vMarketBackground = fragmentMarketListBinding.vMarketBackground
            val root = fragmentMarketListBinding.root
            BackgroundStyler.applyBackgroundColors(vMarketBackground, backgroundAttr, 0, 0, cornerRadius)
            // Set in both branches, so a row without an exchange still gets a click listener
            // holding null.
            fragmentMarketListBinding.vMarketBackground.setOnClickListener(FuturesMarketClickListener(this, futuresExchange))
            if (this.matchScreenWidth) {
                // For a 1080 px screen and a scaleWidth of 20, availableWidth is 1040, giving 1040
                // for a single item and 936 when there are more.
                val f = if (itemCount == 1) 1.0f else 0.9f
                // "window" is the WINDOW_SERVICE name; getSize fills point with the default
                // display's size in pixels.
                val systemService = root.context.getSystemService("window")
                val defaultDisplay = (systemService as WindowManager).defaultDisplay
                val point = Point()
                defaultDisplay.getSize(point)
                val availableWidth = point.x - this.scaleWidth * 2
                root.layoutParams.width = (availableWidth * f).toInt()
            }
        }
    }
}
