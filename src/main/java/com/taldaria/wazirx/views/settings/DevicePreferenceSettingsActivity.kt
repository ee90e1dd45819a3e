/*
 * Builds and shows the device preferences screen as a vertical list of settings rows, and rebuilds
 * that list on every resume and on each appearance update once the adapter exists. onCreate wires
 * the back button and creates the adapter, and buildSettingsItems then assembles a fresh list and
 * hands it to that adapter. Each row's current value comes from ServiceLocator, AppSessionManager
 * or AppPreferenceStore. Each row gets a listener that handles its taps or toggles. The exchange
 * rows appear only when exchange is enabled, and the futures rows only when futures is also
 * flagged on.
 */
package com.taldaria.wazirx.views.settings

import androidx.core.graphics.Insets

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader
import java.util.Locale
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import unnamed.AppearanceSettingsListener
import unnamed.AutoTopUpListener
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.CurrencySettingsListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.HapticsSettingsListener
import unnamed.IconResources
import unnamed.LanguageSettingsListener
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.IconResolver
import unnamed.SettingsAdapter
import unnamed.SettingsTrackingListener
import unnamed.ShowAutoTopUpListener
import unnamed.SimplePresenter
import unnamed.SkipFuturesConfirmListener
import unnamed.StyleUtils
import unnamed.ThemeColors
import unnamed.ToolbarPreferencesBinding
import unnamed.ViewStyleUtils

class DevicePreferenceSettingsActivity : BaseActivity() {

    /**
     * Holds the rows from the last buildSettingsItems call; each rebuild replaces it with a new
     * list rather than editing the old one.
     */
    var items: ArrayList<SettingsItemBase<*>>? = null
    lateinit var binding: ToolbarPreferencesBinding
    /**
     * Stays null until onCreate creates it; updateAppearance checks it to decide whether a rebuild
     * is worth doing.
     */
    var adapter: SettingsAdapter? = null

    override fun createPresenter(savedInstanceState: Bundle?): BasePresenter = SimplePresenter()

    override fun getRootView() = binding.rootLayout

    override fun getView(): View {
        // Inflates the layout and sets it as the content view through data binding, so binding
        // must be assigned here before onCreate or any other method touches its views.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this@DevicePreferenceSettingsActivity, R.layout.activity_device_preferences) as ToolbarPreferencesBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    /**
     * The content view is set in getView through data binding rather than from a layout id.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.preferencesList.layoutManager = manager
        // No list has been built by this class yet at this point; the rows reach the adapter
        // later, when onResume calls buildSettingsItems and it calls updateItems.
        adapter = SettingsAdapter(items)
        binding.preferencesList.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on each resume picks up changes made on the screens the rows open, such as a
        // new currency, language or theme.
        buildSettingsItems()
    }

    override fun updateAppearance() {
        super.updateAppearance()
        ViewStyleUtils.applyTextColor(binding.titleText, R.attr.main_navigation_onNavigation)
        ViewStyleUtils.applyIconTint(binding.backButton, R.attr.main_navigation_onNavigation)
        binding.toolbar.setBackgroundColor(ThemeColors.resolveThemeColor(binding.toolbar.context, R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(ThemeColors.resolveThemeColor(binding.rootLayout.context, R.attr.main_navigation_bg))
        binding.preferencesList.setBackgroundColor(ThemeColors.resolveThemeColor(binding.rootLayout.context, R.attr.main_bg_surface))
        binding.titleText.setTextAppearance(binding.titleText.context, R.style.heading_5_bold)
        // The rebuild is skipped until onCreate has made the adapter. After that, it refreshes
        // theme-dependent values such as the appearance row's label and the auto top-up icon
        // colour.
        if (adapter != null) {
            buildSettingsItems()
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.titleText.setText(R.string.preferences_settings_title)
    }

    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        // Moves the toolbar below the top inset and pads the list above the bottom inset, keeping
        // each view's other paddings unchanged.
        binding.toolbar.setPadding(binding.toolbar.paddingLeft, windowInsets.top, binding.toolbar.paddingRight, binding.toolbar.paddingBottom)
        binding.preferencesList.setPadding(binding.preferencesList.paddingLeft, binding.preferencesList.paddingTop, binding.preferencesList.paddingRight, windowInsets.bottom)
        return true
    }
    
    fun buildSettingsItems() {
        items = ArrayList<SettingsItemBase<*>>()

        // General settings header
        var item = SettingsItemHeader()
        // Locale.ROOT keeps the upper-casing independent of the device language, so
        // locale-specific case rules do not change the header text.
        item.title = getString(R.string.preferences_settings_general).uppercase(Locale.ROOT)
        item.bold = false
        items?.add(item)

        // Currency settings item
        val currencySettingsItem = SettingsItemDefault()
        currencySettingsItem.title = getString(R.string.currency)
        // Reads the config holder's static field, which initialises that class
        AppSessionManager.lazyHolder
        // The stored currency code is shown upper-cased, so a stored "inr" displays as "INR".
        currencySettingsItem.value = ServiceLocator.getInstance().currencyCode.uppercase(Locale.ROOT)
        currencySettingsItem.iconUrl = IconResolver.getIconUrl(
            this@DevicePreferenceSettingsActivity,
            "settings_rupee",
            IconResources.png,
            "",
        )
        currencySettingsItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
        currencySettingsItem.listener = CurrencySettingsListener(this@DevicePreferenceSettingsActivity)
        items?.add(currencySettingsItem)

        
        // Language settings item
        val languageSettingsItem = SettingsItemDefault()
        languageSettingsItem.title = getString(R.string.language_settings_title)
        val s = ServiceLocator.getInstance().languageCode
        // Only the English and Hindi codes are mapped to display names; any other language code
        // leaves this row's value unset.
        if (s == getString(R.string.language_settings_item_english_val)) {
            languageSettingsItem.value = getString(R.string.language_settings_item_english)
        } else if (s == getString(R.string.language_settings_item_hindi_val)) {
            languageSettingsItem.value = getString(R.string.language_settings_item_hindi)
        }
        languageSettingsItem.iconUrl = IconResolver.getIconUrl(
            this@DevicePreferenceSettingsActivity,
            "settings_language",
            IconResources.png,
            "",
        )
        languageSettingsItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
        languageSettingsItem.listener = LanguageSettingsListener(this@DevicePreferenceSettingsActivity)
        items?.add(languageSettingsItem)

        // Appearance settings
        val appearanceSettingsItem = SettingsItemDefault()
        appearanceSettingsItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
        appearanceSettingsItem.title = getString(R.string.appearance_settings_title)
        // The when has no else branch, so a theme id other than these two leaves the row's value
        // unset.
        when (ServiceLocator.getInstance().themeResId) {
            R.style.AppThemeBase_AppThemeDarkKnight -> appearanceSettingsItem.value = getString(R.string.appearance_settings_item_midnight_blue)
            R.style.AppThemeBase_AppThemeWhiteKnight -> appearanceSettingsItem.value = getString(R.string.appearance_settings_item_default)
        }
        appearanceSettingsItem.iconUrl = IconResolver.getIconUrl(
            this@DevicePreferenceSettingsActivity,
            "settings_dark_mode",
            IconResources.png,
            "",
        )
        appearanceSettingsItem.listener = AppearanceSettingsListener(this@DevicePreferenceSettingsActivity)
        items?.add(appearanceSettingsItem)

        // Haptics settings
        var isHapticsEnabled = AppPreferenceStore.get("Wazirx_Ticker_Haptics_Enabled")?.toBoolean()
        if (isHapticsEnabled == null) {
            isHapticsEnabled = true
        }
        val hapticsSettingsItem = SettingsItemBoolean(isHapticsEnabled)
        hapticsSettingsItem.title = getString(R.string.preferences_haptics_title)
        hapticsSettingsItem.subtitle = getString(R.string.preferences_haptics_subtitle)
        hapticsSettingsItem.iconUrl = IconResolver.getIconUrl(
            this@DevicePreferenceSettingsActivity,
            "settings_haptics",
            IconResources.png,
            "",
        )
        hapticsSettingsItem.listener = HapticsSettingsListener()
        items?.add(hapticsSettingsItem)

        // Everything after the general section depends on this flag. Futures rows are nested
        // inside it, so they need both the exchange flag and the futures flag.
        if (ServiceLocator.getInstance().isExchangeEnabled) {

            // Exchange settings header
            val exchangeSettingsHeader = SettingsItemHeader()
            exchangeSettingsHeader.title = getString(R.string.preferences_settings_exchange)
            items?.add(exchangeSettingsHeader)

            // Skip Confirmation dialog
            val skipOrderConfirmation = SettingsItemBoolean(!AppSessionManager.isSkipBuySellConfirm())
            skipOrderConfirmation.title = getString(R.string.trade_setting_skip_spot_order_confirmation)
            skipOrderConfirmation.subtitle = getString(R.string.trade_setting_skip_spot_order_confirmation_info)
            skipOrderConfirmation.iconUrl = IconResolver.getIconUrl(
                this@DevicePreferenceSettingsActivity, "settings_skip_confirmation",
                IconResources.png,
                "",
            )
            skipOrderConfirmation.listener = SettingsTrackingListener()
            items?.add(skipOrderConfirmation)

            if (ServiceLocator.getInstance().isFuturesFlagEnabled()) {
                // Futures settings header
                val futuresSettingsHeader = SettingsItemHeader()
                futuresSettingsHeader.title = getString(R.string.preferences_settings_futures)
                items?.add(futuresSettingsHeader)

                // Skip Confirmation dialog
                var skipFuturesOrderConfirmation =
                    SettingsItemBoolean(!AppSessionManager.isSkipFuturesBuySellConfirm())
                skipFuturesOrderConfirmation.title =
                    getString(R.string.trade_setting_skip_futures_order_confirmation)
                skipFuturesOrderConfirmation.subtitle =
                    getString(R.string.trade_setting_skip_futures_order_confirmation_info)
                skipFuturesOrderConfirmation.iconUrl = IconResolver.getIconUrl(
                    this@DevicePreferenceSettingsActivity, "settings_skip_confirmation",
                    IconResources.png,
                    "",
                )
                skipFuturesOrderConfirmation.listener = SkipFuturesConfirmListener()
                items?.add(skipFuturesOrderConfirmation)
                // Auto Top Up Margin Settings
                var autoTopUpMargin = ServiceLocator.getInstance().isFuturesAutoTopUpEnabled()
                var autoTopUpMarginSettings =
                    SettingsItemBoolean(autoTopUpMargin)
                autoTopUpMarginSettings.title = getString(R.string.futures_auto_top_up_title)
                autoTopUpMarginSettings.subtitle =
                    getString(R.string.futures_auto_top_up_subtitle)
                autoTopUpMarginSettings.iconUrl =IconResolver.getIconUrl(this@DevicePreferenceSettingsActivity,"icon_shield",IconResources.png,"")
                // Resolves the main_text_secondary attribute against the current theme id to tint
                // this row's icon, which is why the row must be rebuilt after a theme change.
                autoTopUpMarginSettings.iconColor = StyleUtils.getThemeColor(theme,ServiceLocator.getInstance().themeResId,intArrayOf(R.attr.main_text_secondary),0,0)

                autoTopUpMarginSettings.info = SettingsItemBoolean.TitlePopupInfo(
                    getString(R.string.auto_margin_top_up),
                    getString(R.string.futures_auto_top_up_info_message),
                    StyleUtils.toUpperCaseDefault(getString(R.string.got_it))
                )
                // The listener gets the row itself as well as the activity.
                autoTopUpMarginSettings.listener = AutoTopUpListener(this@DevicePreferenceSettingsActivity,autoTopUpMarginSettings)
                items?.add(autoTopUpMarginSettings)

                //Show Auto Top Up Confirmation Settings
                var showAutoTopUpConfirmation = SettingsItemBoolean(AppPreferenceStore.get("Show_Auto_Top_Up_Confirmation")?.toBoolean()?: true)
                showAutoTopUpConfirmation.title = getString(R.string.futures_show_auto_top_up_confirmation_title)
                showAutoTopUpConfirmation.subtitle = getString(R.string.futures_show_auto_top_up_confirmation_subtitle)
                showAutoTopUpConfirmation.iconUrl = IconResolver.getIconUrl(
                    this@DevicePreferenceSettingsActivity, "settings_skip_confirmation", IconResources.png, "")
                showAutoTopUpConfirmation.listener =
                    ShowAutoTopUpListener(this@DevicePreferenceSettingsActivity)
                items?.add(showAutoTopUpConfirmation)
            }
        }
        // Passes the whole new list to the adapter. The order of the add calls above is the order
        // the rows appear on screen.
        adapter?.updateItems(items)
    }
}
