/*
 * Shows a settings list with one selectable row per preferred quote currency from the dynamic
 * config, a toggle for the quote helper and a reset row, all rendered by SettingsAdapter in a
 * vertical RecyclerView. buildItems rebuilds the whole list from ServiceLocator state and pushes
 * it to the adapter. It runs on every onResume, on theme updates once the adapter exists, and on
 * preferredCurrencyUpdated. onCreate creates the adapter with the still-empty items list, so rows
 * first appear when onResume calls buildItems.
 */
package com.taldaria.wazirx.views.settings

import androidx.databinding.DataBindingUtil
import unnamed.ThemeUtils
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader
import com.taldaria.wazirx.models.settings.item.SettingsItemSelection
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.PreferredQuoteSettingsBinding
import unnamed.Presenter
import unnamed.QuoteSettingClickListener
import unnamed.ResetQuoteListener
import unnamed.ServiceLocator
import unnamed.SettingsAdapter
import unnamed.BackgroundStyler
import androidx.core.graphics.Insets
import java.util.Locale

class PreferredQuoteSettingsActivity : BaseActivity() {

    private lateinit var binding: PreferredQuoteSettingsBinding

    private var adapter: SettingsAdapter? = null

    /**
     * Replaced with a new list on each build rather than cleared; the adapter only sees the new
     * list through updateItems.
     */
    private var items = mutableListOf<SettingsItemBase<*>>()

    /**
     * Builds, in order, a titled header, one selection row per currency, an untitled header, a
     * trading header, the toggle, another untitled header and the reset row. For example, if the
     * config returns ["inr", "usdt"] and preferredQuote is "usdt", the list shows INR unselected
     * and USDT selected.
     */
    fun buildItems() {
        items = mutableListOf()

        val currenciesHeader = SettingsItemHeader().apply {
            title = getString(R.string.preferred_quote_settings_currencies_header)
            // The colour is resolved against the theme id currently held in ServiceLocator, so a
            // rebuild after a theme change picks up the new colour.
            titleColor = ThemeUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
        }

        items.add(currenciesHeader)

        val preferredQuote = ServiceLocator.getInstance().preferredQuote

        for (favoriteCurrency in ServiceLocator.getInstance().dynamicConfig.getPreferredQuoteCurrencies()) {
            items.add(SettingsItemSelection().apply {
                // Uppercasing uses the default locale, so under a Turkish locale "inr" becomes
                // "İNR".
                title = favoriteCurrency.uppercase(Locale.getDefault())
                // Exact string equality: if preferredQuote differs in case or is not in the
                // configured list, no row is selected.
                selected = favoriteCurrency == preferredQuote
                listener = (QuoteSettingClickListener(this@PreferredQuoteSettingsActivity, favoriteCurrency))
            })
        }

        items.add(SettingsItemHeader())

        val tradingHelperHeader = SettingsItemHeader().apply {
            title = getString(R.string.preferred_quote_settings_trading_header)
            titleColor = ThemeUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0)
        }

        items.add(tradingHelperHeader)

        // The toggle starts from the stored quoteHelperEnabled value, and each change is written
        // straight back to ServiceLocator.
        val toggleSetting = SettingsItemBoolean(ServiceLocator.getInstance().quoteHelperEnabled).apply {
            title = getString(R.string.preferred_quote_settings_trading_item)
            listener = (object : SettingsItemBoolean.SettingsListener {
                // Clicks do nothing extra; changes arrive through settingsChanged.
                override fun itemClicked() { }

                override fun settingsChanged(newValue: Boolean) {
                    ServiceLocator.getInstance().quoteHelperEnabled = newValue
                }
            })
        }

        items.add(toggleSetting)

        items.add(SettingsItemHeader())

        val resetButton = SettingsItemDefault().apply {
            title = getString(R.string.reset)
            // The reset title uses the danger text colour, resolved the same way as the header
            // colours.
            titleColor = ThemeUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.danger_text_primary), 0, 0)
            listener = (ResetQuoteListener(this@PreferredQuoteSettingsActivity))
        }

        items.add(resetButton)

        // The safe call skips the push while the adapter has not been created yet.
        adapter?.updateItems(items)
    }

    override fun getViewInterface(): BaseView = this
    override fun createPresenter(params: Bundle?): Presenter = BasePresenter()

    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<PreferredQuoteSettingsBinding>(this, R.layout.activity_preferred_quote_settings)
        return binding.root
    }

    override fun getRootView(): View {
        return binding.container
    }

    override fun onCreate(params: Bundle?) {
        super.onCreate(params)
        binding.backButton.setOnClickListener { onBackPressed() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }

        // The adapter receives the items list as it is at this moment; later builds reach it only
        // through updateItems.
        adapter = SettingsAdapter(items)
        binding.recyclerView.adapter = adapter
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarTitle.setTextColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)))
        binding.backButton.setTextColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.container.setBackgroundColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)))
        binding.contentContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        // The guard stops a rebuild while the adapter is still null.
        if (adapter != null) {
            buildItems()
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarTitle.setText(R.string.currency)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on each resume shows changes made elsewhere, such as a new preferred quote or
        // config currencies.
        buildItems()
    }

    override fun preferredCurrencyUpdated() {
        super.preferredCurrencyUpdated()
        buildItems()
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // insets.top becomes the toolbar's top padding and insets.bottom the list's bottom padding; the
        // other paddings are kept.
        binding.toolbar.setPadding(binding.toolbar.paddingLeft, insets.top,
            binding.toolbar.paddingRight, binding.toolbar.paddingBottom)
        binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight, insets.bottom)
        return true
    }

    companion object {
        /** The intent flags the decompiled listeners read (none). */
        const val DEFAULT_FLAGS = 0
    }
}
