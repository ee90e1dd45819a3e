/*
 * Collects the amount for a gift. The amount is typed in the default currency and converted into
 * the chosen source currency. updateConvertedAmount parses amountInput, stores the result in
 * amount, refreshes the converted line and the summary, and then starts a wallet check through
 * GiftAmountCheck. setSourceCurrency records the currency and requests its wallet. Each button
 * click goes through SendGiftAmountClickListener, told apart by an index from 0 to 5, and the text
 * watcher and currency picker callback are also built around this activity. binding is lateinit
 * and is set in getView, so the other hooks depend on getView having run first.
 */
package com.taldaria.wazirx.views.gifts.send

import com.bumptech.glide.signature.ObjectKey

import unnamed.TextFormatter

import androidx.activity.result.contract.ActivityResultContracts

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.gifts.GiftConfig
import java.math.BigDecimal
import unnamed.BackgroundStyler
import unnamed.BaseView2
import unnamed.GiftSourceCurrencyResultCallback
import unnamed.DelegatingTextWatcher
import unnamed.GiftAmountFormBinding
import unnamed.GiftRepository
import unnamed.GiftRepositoryCallback
import unnamed.GiftStepActivity
import unnamed.ImageLoader
import unnamed.NumberFormatUtil
import unnamed.PressScaleTouchListener
import unnamed.SendGiftAmountClickListener
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.StringUtils3
import unnamed.GiftSourceWalletCallback
import unnamed.GiftAmountCheck
import unnamed.SwitchedImageTarget
import androidx.core.graphics.Insets

class SendGiftAmountActivity : GiftStepActivity() {

    /**
     * Starts null, and updateConvertedAmount does nothing until it holds a value.
     */
    var giftConfig: GiftConfig? = null
    /**
     * Looked up once, when the activity is constructed; if the dynamic config has no entry for the
     * default type, this stays null and updateConvertedAmount returns early.
     */
    var defaultCurrency: CurrencyConfig? = ServiceLocator.get().dynamicConfig.getCurrency(ServiceLocator.get().defaultCurrencyType)
    /**
     * Holds the last parsed amount in the source currency's units, and it is what the summary line
     * shows.
     */
    var amount: BigDecimal = BigDecimal.ZERO
    var isAmountEdited = false

    /**
     * The setter is private, so the value changes only through setSourceCurrency.
     */
    var sourceCurrency: CurrencyConfig? = null
        private set
    lateinit var amountWatcher: DelegatingTextWatcher

    lateinit var binding: GiftAmountFormBinding

    /**
     * Registered in a property initializer, which meets the AndroidX rule that result launchers be
     * registered before the activity is started.
     */
    val currencyPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GiftSourceCurrencyResultCallback(this),
        )

    /**
     * Returns without changing anything if the source currency, the default currency or the gift
     * config is missing. The default currency's icon is reloaded at size 21, and the Glide
     * signature is built from the theme mode and URL so that an icon cached for one theme is not
     * reused for another.
     */
    fun updateConvertedAmount() {
        val source = sourceCurrency ?: return
        val defaultCurrency = defaultCurrency ?: return
        val config = giftConfig ?: return
        val iconUrl = defaultCurrency.getIconUrl(21)
        // Clears the old bitmap so that only the placeholder shows while the new icon loads.
        binding.currencyIcon.setImageBitmap(null)
        val request = Glide.with(this).load(iconUrl)
        val signature = StringUtils.themedImageKey(ServiceLocator.get().themeMode, iconUrl)
        val iconRequest = request.signature(ObjectKey(signature)).placeholder(R.drawable.image_loading_bg)
        iconRequest.into(SwitchedImageTarget(8, this, defaultCurrency))
        val precision = source.precision
        if (defaultCurrency == source) {
            // Same currency on both sides: show an approximate value in the quote currency instead
            val displayPrecision = ServiceLocator.get().dynamicConfig.getCurrency(ServiceLocator.get().defaultCurrencyType)?.precision ?: 4
            val input = binding.amountInput.getText().toString()
            // No conversion is needed here, because the typed currency and the source currency are
            // the same.
            amount = NumberFormatUtil.parseLocalizedDecimal(input, defaultCurrency.locale)

            val formattedAmount = NumberFormatUtil.formatCurrency(
                NumberFormatUtil.convertValue(defaultCurrency.currencyType, ServiceLocator.get().quoteCurrency(), amount),
                0,
                displayPrecision,
                true,
                true,
                ServiceLocator.get().quoteCurrencyConfig(),
            )
            TextFormatter.setFormattedText(arrayOf<Any?>(formattedAmount), 1, "≈ %s", binding.convertedAmountText)
        } else {
            val input = binding.amountInput.getText().toString()
            // The input is always parsed with the default currency's locale, because that is the
            // currency the user types in.
            val parsed = NumberFormatUtil.parseLocalizedDecimal(input, defaultCurrency.locale)
            // The parsed value is converted from the default currency into the source currency, so
            // amount ends up in source units.
            amount =
                NumberFormatUtil.convertValue(defaultCurrency.currencyType, source.currencyType, parsed)

            binding.convertedAmountText.setText(NumberFormatUtil.formatCurrency(amount, 0, precision, true, true, source))
        }
        // In both branches amount is in source units, because in the first branch source equals
        // the default currency; the summary therefore always uses the source precision.
        val summary =
            getString(R.string.send_gift_amount_summary)
        binding.summaryText.setText(
            String.format(
                summary,
                NumberFormatUtil.formatCurrency(amount, 0, precision, true, true, source),
            ),
        )
        // Hides any earlier error and its action button before the new wallet check runs for this
        // amount.
        binding.errorText.setVisibility(View.GONE)
        binding.errorActionButton.setVisibility(View.GONE)
        ServiceLocator.get().getWallet(source.currencyType, GiftAmountCheck(this, source, defaultCurrency, config))
    }

    /**
     * A null currency clears sourceCurrency and does nothing else. A non-null currency triggers a
     * wallet request. If it is also the quote currency, the swap button and the converted line are
     * hidden with INVISIBLE, which keeps their layout space. Nothing in this method shows them
     * again.
     */
    fun setSourceCurrency(currency: CurrencyConfig?) {
        sourceCurrency = currency
        currency?.let {
            ServiceLocator.get().getWallet(it.currencyType, GiftSourceWalletCallback(this))
            sourceCurrency?.let {
                if (it.currencyType == ServiceLocator.get().quoteCurrency()) {
                    // Stops any running animation first, so the button does not keep animating
                    // while invisible.
                    binding.swapCurrencyButton.clearAnimation()
                    binding.swapCurrencyButton.setVisibility(View.INVISIBLE)
                    binding.convertedAmountText.setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    override fun getView(): View {
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_send_gift_amount,
            )
        // Returns rootLayout, the same view that getRootView gives, rather than binding.root.
        return binding.rootLayout
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The press-scale touch listeners are added alongside the click listeners set below.
        binding.nextButton.setOnTouchListener(PressScaleTouchListener())
        binding.closeButton.setOnTouchListener(PressScaleTouchListener())
        binding.swapCurrencyButton.setOnTouchListener(PressScaleTouchListener())
        binding.currencySelector.setOnTouchListener(PressScaleTouchListener())
        binding.currencySelector.setWalletSelected(true)
        ImageLoader.loadIcon(binding.swapCurrencyButton, "gift_currency_swap", StringUtils3.themedColors(theme,
            ServiceLocator.get().themeMode, intArrayOf(R.attr.main_text_secondary), 0, 0), null)
        // Starts loading gifts with the flag false and passes the result to a callback that holds
        // this activity.
        GiftRepository.getInstance().loadGifts(false, GiftRepositoryCallback(this))
        // One listener class serves all six views, and the index tells them apart: 0 navigation, 1
        // close, 2 swap, 3 error action, 4 next and 5 currency selector.
        binding.navigationButton.setOnClickListener(SendGiftAmountClickListener(this, 0))
        binding.closeButton.setOnClickListener(SendGiftAmountClickListener(this, 1))
        binding.swapCurrencyButton.setOnClickListener(SendGiftAmountClickListener(this, 2))
        binding.errorActionButton.setOnClickListener(SendGiftAmountClickListener(this, 3))
        binding.nextButton.setOnClickListener(SendGiftAmountClickListener(this, 4))
        binding.currencySelector.setOnClickListener(SendGiftAmountClickListener(this, 5))

        // Kept as a field so the same watcher instance stays available after it is attached to
        // amountInput.
        amountWatcher = DelegatingTextWatcher(this, 16)
        binding.amountInput.addTextChangedListener(amountWatcher)
    }

    override fun onResume() {
        super.onResume()
        // Asks for focus on every resume, not just the first, so the amount field is focused again
        // when the user returns to this screen.
        binding.amountInput.requestFocus()
    }

    /**
     * The insets replace the toolbar's top padding and the bottom container's bottom padding
     * rather than adding to them, so repeated calls do not pile up. With a top inset of 24 px, the
     * toolbar's top padding becomes exactly 24. Returning true reports the insets as handled here.
     */
    override fun updateWindowsInsets(
        view: View,
        insets: Insets,
    ): Boolean {
        binding.toolbar.setPadding(
            binding.toolbar.getPaddingLeft(),
            insets.top,
            binding.toolbar.getPaddingRight(),
            binding.toolbar.getPaddingBottom(),
        )
        binding.bottomContainer.setPadding(
            binding.bottomContainer.getPaddingLeft(),
            binding.bottomContainer.getPaddingTop(),
            binding.bottomContainer.getPaddingRight(),
            insets.bottom,
        )
        return true
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.titleText.setText(R.string.send_gift_card_amount)
        binding.closeButton.setText(R.string.close)
        binding.amountLabel.setText(R.string.enter_amount)
        binding.nextButton.setText(R.string.next)
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.navigationButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.closeButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.amountLabel.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.amountInput.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.convertedAmountText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
        binding.errorActionButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.infoText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.summaryText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
        binding.nextButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        binding.errorText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.danger_text_primary))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_bg_surface,
            ),
        )
        binding.divider.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_text_tertiary,
            ),
        )
        binding.bottomContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_bg_primary,
            ),
        )
        binding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.closeButton.setTextAppearance(R.style.base_regular)
        binding.amountLabel.setTextAppearance(R.style.large_medium)
        binding.amountInput.setTextAppearance(R.style.heading_1_semi_bold)
        binding.errorText.setTextAppearance(R.style.small_semi_bold)
        binding.convertedAmountText.setTextAppearance(R.style.small_semi_bold)
        binding.errorActionButton.setTextAppearance(R.style.small_bold)
        binding.infoText.setTextAppearance(R.style.small_medium)
        binding.summaryText.setTextAppearance(R.style.small_semi_bold)
        binding.nextButton.setTextAppearance(R.style.large_bold)

        // Backgrounds are filled from theme attributes, so they follow the current theme and are
        // reapplied each time this method runs.
        BackgroundStyler.applyBackgroundColor(binding.nextButton, R.attr.brand_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.swapCurrencyButton, R.attr.main_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.noticeContainer, R.attr.warning_bg_muted)
        // The border is one dp rounded to whole pixels, and the radius multiplies by 10 before
        // dividing. At 480 dpi this gives 3 and 30 pixels, and at 240 dpi 2 and 15.
        BackgroundStyler.applyBackgroundColors(binding.currencySelector,
            R.attr.main_bg_primary,
            -1,
            Math.round(resources.displayMetrics.density),
            resources.displayMetrics.densityDpi * 10 / 160)

        // Runs after the selector's background is set, so its text styling comes last in the
        // appearance pass.
        binding.currencySelector.applyTextStyles()
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }
}
