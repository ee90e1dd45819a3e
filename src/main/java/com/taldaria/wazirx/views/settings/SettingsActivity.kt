/*
 * Shows the settings screen as a vertical RecyclerView list of typed settings items, rebuilt from
 * current app state whenever that state may have changed. buildItems makes a new list in a fixed
 * order: an optional update entry, the profile entry, gift cards when present, the sections from
 * appSettings, a logout block when logged in, and a closing app-info item. refreshAdapter rebuilds
 * that list and hands it to the adapter. onResume, appearance changes and the login, signup,
 * logout and profile callbacks each trigger a refresh. binding is assigned only in getView, so
 * every member that reads binding depends on getView having run first.
 */
package com.taldaria.wazirx.views.settings

import unnamed.ServiceLocator
import androidx.databinding.DataBindingUtil
import unnamed.ThemeUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.models.settings.AppSettings
import com.taldaria.wazirx.models.settings.item.SettingsItemAppInfo
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemButton
import com.taldaria.wazirx.models.settings.item.SettingsItemCard
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.models.settings.item.SettingsItemFooter
import com.taldaria.wazirx.models.settings.item.SettingsItemGiftCard
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader
import com.taldaria.wazirx.models.settings.item.SettingsItemName

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AppContextProvider
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.CommonUtils2
import unnamed.LanguageUpdateReceiver
import unnamed.GiftCardClickHandler
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.LogoutClickHandler
import unnamed.PreferenceStore
import unnamed.AppPreferenceStore
import unnamed.PresentableActivity
import unnamed.Presenter
import unnamed.ProfileClickHandler
import unnamed.SettingsAdapter
import unnamed.SettingsBinding
import unnamed.SettingsPresenter
import unnamed.UpdateClickHandler
import androidx.core.graphics.Insets

open class SettingsActivity : BaseActivity(), PresentableActivity {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Registered for a local broadcast in onCreate and unregistered in onDestroy, so it receives
     * only while the activity exists.
     */
    val languageReceiver = LanguageUpdateReceiver(this)
    /**
     * Stays null until onCreate wires the RecyclerView; callers use ?.let so a refresh before that
     * only rebuilds items.
     */
    var adapter: SettingsAdapter? = null
    lateinit var binding: SettingsBinding
    /**
     * buildItems replaces this with a new list each time, so the adapter sees later contents only
     * through updateItems, not through the instance it was built with.
     */
    var items = arrayListOf<SettingsItemBase<*>>()
    /**
     * The size check counts every element, but only the Gift elements are passed on to the gift
     * item.
     */
    var giftCards: List<Any> = ArrayList()
    /**
     * While null, buildItems adds no server-defined sections.
     */
    var appSettings: AppSettings? = null

    /**
     * The rebuild must come first so that updateItems receives the new list rather than the
     * replaced one.
     */
    fun refreshAdapter() {
        buildItems()
        adapter?.let {
            it.updateItems(items)
        }
    }

    fun showProgress() {
        val views: MutableList<View> = ArrayList()
        views.add(binding.settingsRecyclerView)
        showProgressView(binding.contentLayout, views, true)
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter {
        return SettingsPresenter()
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // This is the only place binding is assigned; it inflates the layout and sets it as the
        // content view in one call.
        binding = DataBindingUtil.setContentView<SettingsBinding>(this, R.layout.activity_settings)
        return binding.layoutRoot
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    /**
     * Waits 100 ms on the main thread before rebuilding. The coroutine belongs to lifecycleScope,
     * so it is cancelled if the activity is destroyed before the delay ends. The other account
     * callbacks below follow the same pattern.
     */
    override fun logInSuccessful() {
        super.logInSuccessful()
        lifecycleScope.launch (Dispatchers.Main){
            delay(100L)
            refreshAdapter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.settingsRecyclerView.layoutManager = linearLayoutManager
        // The adapter gets whatever items holds at this point, which is the initial empty list
        // unless buildItems ran earlier.
        adapter = SettingsAdapter(items)
        binding.settingsRecyclerView.adapter = adapter
        // The action string must match the sender's string exactly, character for character, or
        // the receiver never fires.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(languageReceiver, IntentFilter("current_language_udpated"))

        binding.navigationButton.setOnClickListener({
          finish()
        })
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(languageReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ServiceLocator.getInstance().fetchAccountSettings(false, null)
        // Rebuilds at once from the state already stored, so settings that arrive later show up
        // only on a later refresh.
        refreshAdapter()
    }

    override fun signupSuccessful() {
        super.signupSuccessful()
        lifecycleScope.launch (Dispatchers.Main){
            delay(100L)
            refreshAdapter()
        }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.titleText.setTextColor(ThemeUtils.resolveThemeColor(binding.titleText.context, R.attr.main_navigation_onNavigation))
        binding.navigationButton.setTextColor(ThemeUtils.resolveThemeColor(binding.navigationButton.context, R.attr.main_navigation_onNavigation))
        binding.navigationBar.setBackgroundColor(ThemeUtils.resolveThemeColor(binding.navigationBar.context, R.attr.main_navigation_bg))
        binding.rootLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.titleText.setTextAppearance(binding.titleText.context, R.style.heading_5_bold)
        // Skips the rebuild if the adapter is not yet created, for example when appearance is
        // applied before onCreate has finished wiring the list.
        adapter?.let {
            refreshAdapter()
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.titleText.setText(R.string.settings)
    }

    override fun updateWindowsInsets(view: View, ld: Insets): Boolean {
        binding.navigationBar.setPadding(binding.navigationBar.paddingLeft, ld.top, binding.navigationBar.paddingRight, binding.navigationBar.paddingBottom)
        // The top inset goes to the navigation bar and the bottom inset to the list; the other
        // padding sides keep their current values.
        binding.settingsRecyclerView.setPadding(binding.settingsRecyclerView.paddingLeft, binding.settingsRecyclerView.paddingTop, binding.settingsRecyclerView.paddingRight, ld.bottom)
        return true
    }

    override fun userLoggedIn(firstTime: Boolean) {
        super.userLoggedIn(firstTime)
        lifecycleScope.launch (Dispatchers.Main){
            delay(100L)
            refreshAdapter()
        }
    }

    override fun userLoggedOut() {
        super.userLoggedOut()
        lifecycleScope.launch (Dispatchers.Main){
            delay(100L)
            refreshAdapter()
        }
    }

    override fun userProfileUpdated() {
        super.userProfileUpdated()
        lifecycleScope.launch (Dispatchers.Main){
            delay(100L)
            refreshAdapter()
        }
    }

    /**
     * Example: logged out, no update flag, no gifts and appSettings null gives exactly two items,
     * the profile item then the app-info item. Logged in with the update flag set gives header,
     * update, profile, any sections, then header, logout, header, and app info.
     */
    open fun buildItems() {
        items = ArrayList()
        // The flag is stored as text; parseBoolean gives true only for "true" in any letter case,
        // so a missing value or any other text hides the update entry.
        val shouldUpdate = AppPreferenceStore.getString("Wazirx_App_Update_Available")
        val isUpdateAvailable = java.lang.Boolean.parseBoolean(shouldUpdate)
        if (isUpdateAvailable) {
            // update related item
            items.add(SettingsItemHeader())
            val updateItem = SettingsItemDefault()
            updateItem.title = getString(R.string.update_settings_title)
            updateItem.iconUrl = (IconResolver.resolve(this, "settings_phone_download", IconResources.png, ""))
            updateItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            updateItem.listener = UpdateClickHandler(this)
            updateItem.titleColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.brand_text_primary), 0, 0)
            items.add(updateItem)
        }
        val userProfileItem = SettingsItemName()
        userProfileItem.iconUrl = (IconResolver.resolve(this, "settings_profile", IconResources.png, ""))
        userProfileItem.listener = ProfileClickHandler(this)
        items.add(userProfileItem)
        if (giftCards.size > 0) {
            val giftItem = SettingsItemGiftCard()
            giftItem.listener = GiftCardClickHandler(this)
            giftItem.receivedGifts = giftCards.filterIsInstance<Gift>()
            items.add(giftItem)
        }
        if (appSettings != null) {
            for (section in appSettings!!.settings.sections) {
                // Whether a section counts as a card section depends only on its first item.
                val isCard = section.items[0] is SettingsItemCard
                // card sections only get a header when they have a non-blank title
                if (!isCard || !section.title?.trim { it <= ' ' }.isNullOrEmpty()) {
                    items.add(SettingsItemHeader())
                }
                for (`object` in section.items) {
                    // Unsupported items are dropped, but the section's header and footer are still
                    // added.
                    if (`object`.isSupported) {
                        items.add(`object`)
                    }
                }
                // A null footer makes isNullOrEmpty true, so no footer item is added.
                if (!section.footerText?.trim { it <= ' ' }.isNullOrEmpty()) {
                    val item: SettingsItemBase<*> = SettingsItemFooter()
                    item.title = section.footerText
                    items.add(item)
                }
            }
        }
        // The logout button sits between two headers and appears only for a logged-in user.
        if (ServiceLocator.getInstance().isLoggedIn()) {
            items.add(SettingsItemHeader())
            val logoutItem = SettingsItemButton()
            logoutItem.title = getString(R.string.logout)
            logoutItem.listener = LogoutClickHandler(this)
            logoutItem.titleColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.sell), 0, 0)
            items.add(logoutItem)
            items.add(SettingsItemHeader())
        }

        val magApplication = AppContextProvider.getInstance()
        val applicationInfo = magApplication.applicationInfo
        val labelRes = applicationInfo.labelRes
        // A labelRes of 0 means the application has no label resource, so the name comes from the
        // plain label text instead.
        val magAppName = if (labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            magApplication.getString(labelRes)
        }
        val magAppVersion = "Version - " + AppContextProvider.getInstance().getVersionName()
        var magAppFooter = getString(R.string.indian_string)
        try {
            magAppFooter = "\uD83C\uDDEE\uD83C\uDDF3 $magAppFooter"
        } catch (e: Exception) {
            Log.e("Settings", "Indian flag emoji not supported.")
        }
        // The app-info item is added on every path and is always the last item.
        val appInfoItem = SettingsItemAppInfo(magAppName, magAppVersion, magAppFooter)
        items.add(appInfoItem)
    }
}
