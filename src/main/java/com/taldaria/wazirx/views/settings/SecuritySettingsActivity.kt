/*
 * Lists security settings: a privacy section with a screen-lock row showing the current lock type,
 * an account-protection section with two-factor, activity-log, active-device and nominee rows, and
 * a delete-account row in danger colours. Every row's listener is built with this activity.
 * onCreate builds the items before it creates the adapter, so the first layout already has rows.
 * After that, refreshAdapter rebuilds the list and pushes it on theme updates, on login and on
 * app-lock state or type changes. Logging out closes the screen instead of rebuilding it.
 */
package com.taldaria.wazirx.views.settings

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader
import unnamed.ActiveDevicesListener
import unnamed.ActivityLogsListener
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.DeleteAccountListener
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.NomineeSettingsListener
import unnamed.Presenter
import unnamed.ScreenLockListener
import unnamed.SecuritySettingsBinding
import unnamed.SecuritySettingsClickListener
import unnamed.ServiceLocator
import unnamed.SettingsAdapter
import unnamed.BackgroundStyler
import androidx.core.graphics.Insets
import java.util.Locale

class SecuritySettingsActivity : BaseActivity() {

    private lateinit var binding: SecuritySettingsBinding

    private var adapter: SettingsAdapter? = null

    private var items = mutableListOf<SettingsItemBase<*>>()

    /**
     * Shorthand getter for binding; reading it before getView has run throws
     * UninitializedPropertyAccessException.
     */
    val b get() = binding

    /**
     * Order matters: buildItems only replaces the items field, so without updateItems the adapter
     * would keep showing the old list.
     */
    private fun refreshAdapter() {
        buildItems()
        adapter?.updateItems(items)
    }

    /**
     * Fills a fresh list without touching the adapter; callers decide whether to push it.
     */
    private fun buildItems() {
        items = mutableListOf()

        items.add(SettingsItemHeader().apply {
            // Locale.ROOT keeps the header independent of device locale, so "i" uppercases to "I"
            // even under a Turkish locale.
            title = getString(R.string.privacy).uppercase(Locale.ROOT)
            bold = false
        })

        items.add(SettingsItemDefault().apply {
            title = getString(R.string.screen_lock)
            accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            // The value text and icon are read from the lock type current at build time, which is
            // why appLockTypeUpdated triggers a rebuild.
            value = ServiceLocator.getInstance().appLockType.DisplayName()
            iconUrl = ServiceLocator.getInstance().appLockType.displayIconUrl(this@SecuritySettingsActivity)
            listener = (ScreenLockListener(this@SecuritySettingsActivity))
        })

        items.add(SettingsItemHeader().apply {
            title = getString(R.string.account_protection).uppercase(Locale.ROOT)
            bold = false
        })

        items.add(SettingsItemDefault().apply {
            title = getString(R.string.two_factor_authentication)
            // Each icon is looked up by the name string passed here, using the png resource type.
            iconUrl = IconResolver.resolveIcon(this@SecuritySettingsActivity, "settings_phone_checked", IconResources.png, "")
            accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            listener = (SecuritySettingsClickListener(this@SecuritySettingsActivity))
        })

        items.add(SettingsItemDefault().apply {
            title = getString(R.string.activity_logs)
            iconUrl = IconResolver.resolveIcon(this@SecuritySettingsActivity, "settings_logs", IconResources.png, "")
            accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            listener = (ActivityLogsListener(this@SecuritySettingsActivity))
        })

        items.add(SettingsItemDefault().apply {
            title = getString(R.string.active_devices)
            iconUrl = IconResolver.resolveIcon(this@SecuritySettingsActivity, "settings_active_devices", IconResources.png, "")
            accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            listener = (ActiveDevicesListener(this@SecuritySettingsActivity))
        })

        items.add(SettingsItemDefault().apply {
            title = getString(R.string.nominee)
            iconUrl = IconResolver.resolveIcon(this@SecuritySettingsActivity, "settings_nominee", IconResources.png, "")
            accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            listener = (NomineeSettingsListener(this@SecuritySettingsActivity))
        })

        // An untitled header separates the delete row from the sections above.
        items.add(SettingsItemHeader())

        items.add(SettingsItemDefault().apply {
            title = getString(R.string.delete_my_account)
            iconUrl = IconResolver.resolveIcon(this@SecuritySettingsActivity, "settings_trash", IconResources.png, "")
            accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
            // The title, icon and accessory all take the danger text colour, so the delete row
            // stands out.
            titleColor = BackgroundStyler.resolveThemeColor(this@SecuritySettingsActivity, R.attr.danger_text_primary)
            iconColor = BackgroundStyler.resolveThemeColor(this@SecuritySettingsActivity, R.attr.danger_text_primary)
            accessoryColor = BackgroundStyler.resolveThemeColor(this@SecuritySettingsActivity, R.attr.danger_text_primary)
            listener = (DeleteAccountListener(this@SecuritySettingsActivity))
        })
    }

    override fun getViewInterface(): BaseView = this
    override fun createPresenter(params: Bundle?): Presenter = BasePresenter()

    override fun getLayoutResourceId(): Int = -1

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<SecuritySettingsBinding>(this, R.layout.activity_security_settings)
        return b.root
    }

    override fun getRootView(): View {
        return b.container
    }

    override fun onCreate(params: Bundle?) {
        super.onCreate(params)
        b.backButton.setOnClickListener { onBackPressed() }

        b.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }

        // Built before the adapter exists so the adapter starts with the full row list rather than
        // an empty one.
        buildItems()

        adapter = SettingsAdapter(items)
        b.recyclerView.adapter = adapter
    }

    override fun updateAppearance() {
        super.updateAppearance()
        b.toolbarTitle.setTextColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)))
        b.backButton.setTextColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)))
        b.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        b.container.setBackgroundColor((BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)))
        b.contentContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        b.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
        // The guard skips the refresh while onCreate has not yet created the adapter.
        if (adapter != null) {
            refreshAdapter()
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        b.toolbarTitle.setText(R.string.security)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // insets.top pads the toolbar and insets.bottom pads the list, and the other paddings are
        // kept, as on the quote screen.
        b.toolbar.setPadding(b.toolbar.paddingLeft, insets.top,
            b.toolbar.paddingRight, b.toolbar.paddingBottom)
        b.recyclerView.setPadding(b.recyclerView.paddingLeft, b.recyclerView.paddingTop,
            b.recyclerView.paddingRight, insets.bottom)
        return true
    }

    override fun userLoggedIn(twoFactorEnabled: Boolean) {
        super.userLoggedIn(twoFactorEnabled)
        // Rebuilt after login so rows read fresh state from ServiceLocator.
        refreshAdapter()
    }

    override fun userLoggedOut() {
        super.userLoggedOut()
        // After logout the screen is closed rather than rebuilt.
        finish()
    }

    override fun appLockStateUpdated() {
        super.appLockStateUpdated()
        // A change in lock state rebuilds the rows so the screen-lock row reflects it.
        refreshAdapter()
    }

    override fun appLockTypeUpdated() {
        super.appLockTypeUpdated()
        // The screen-lock value and icon are derived from appLockType, so they are rebuilt here.
        refreshAdapter()
    }
}
