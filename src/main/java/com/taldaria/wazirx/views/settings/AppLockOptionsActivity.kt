/*
 * Shows the screen-lock choices as a list: no lock, biometric when the device can authenticate,
 * and passcode, with the current lock type marked as selected. buildItems creates the rows from
 * the lock type held by ServiceLocator, and each row gets a listener built with this activity and
 * that row. changeLockType turns a chosen row's type into a ChangeAppLockTypeAction. refreshItems
 * rebuilds the rows and pushes them to the adapter; it runs when the lock state or type, the login
 * or the appearance changes. Logging out closes the screen.
 */
package com.taldaria.wazirx.views.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ChangeAppLockTypeAction
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemFooter
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader
import com.taldaria.wazirx.models.settings.item.SettingsItemScreenLock
import unnamed.AppLockClickListener
import unnamed.AppLockItemListener
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.BasePresenter3
import unnamed.BiometricPromptCompat
import unnamed.LockType
import unnamed.Presenter2
import unnamed.SecuritySettingsBinding
import unnamed.ServiceLocator
import unnamed.SettingsAdapter
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil

class AppLockOptionsActivity: BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: SecuritySettingsBinding

    var adapter: SettingsAdapter? = null

    /**
     * Only replaced as a whole by buildItems; the adapter receives each new list through
     * refreshItems or its constructor in onCreate.
     */
    var items: ArrayList<SettingsItemBase<*>> = ArrayList()

    // Builds the items for adapter
    fun buildItems() {
        // Rows go header, no-lock, biometric if available, passcode, footer. The list is assigned
        // to items only once it is complete.
        val currentItems = ArrayList<SettingsItemBase<*>>()

        currentItems.add(SettingsItemHeader())

        val nonLockOption = SettingsItemScreenLock().apply {
            type = LockType.OFF
            listener = (AppLockItemListener(this@AppLockOptionsActivity, this))
        }

        val passcodeOption = SettingsItemScreenLock().apply {
            type = LockType.PASSCODE
            listener = (AppLockClickListener(this@AppLockOptionsActivity, this))
        }

        // Created before the availability check so that the when below can mark it selected. It
        // gets its type and listener only if the device supports biometrics.
        val biometricOption = SettingsItemScreenLock()
        val userLockType = ServiceLocator.getInstance().appLockType
        // Exactly one row is marked from the stored lock type. If the stored type is BIO_METRIC
        // but the device cannot authenticate, the marked row is left out, so no visible row is
        // selected.
        when (userLockType) {
            LockType.OFF -> {
                nonLockOption.selected = true
            }
            LockType.BIO_METRIC -> {
                biometricOption.selected = true
            }
            LockType.PASSCODE -> {
                passcodeOption.selected = true
            }
        }

        currentItems.add(nonLockOption)

        // Add bio metric option only if biometric prompt is
        // available on the device
        if (BiometricPromptCompat.canAuthenticate(this@AppLockOptionsActivity, false)) {
            biometricOption.run {
                type = LockType.BIO_METRIC
                listener = (AppLockItemListener(this@AppLockOptionsActivity, this))
            }
            currentItems.add(biometricOption)
        }

        currentItems.add(passcodeOption)

        val footer = SettingsItemFooter().apply {
            title = getString(R.string.screen_lock_footer)
        }

        currentItems.add(footer)

        items = currentItems
    }

    // Refresh the adapter
    fun refreshItems() {
        // Rebuilding replaces items with a new list, so the adapter must be handed it again to
        // show the change.
        buildItems()
        adapter?.updateItems(items)
    }

    override fun appLockStateUpdated() {
        super.appLockStateUpdated()
        refreshItems()
    }

    override fun appLockTypeUpdated() {
        super.appLockTypeUpdated()
        refreshItems()
    }

    override fun createPresenter(params: Bundle?): Presenter2 {
        return BasePresenter3()
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun getRootView(): View {
        return binding.container
    }

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<SecuritySettingsBinding>(this, R.layout.activity_security_settings)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(this@AppLockOptionsActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        // Rows are built before the adapter is created, so the list is complete from the first
        // layout.
        buildItems()

        adapter = SettingsAdapter(items)
        binding.recyclerView.adapter = adapter

        binding.backButton.setOnClickListener { finish() }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // update views here
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.backButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.container.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)

        // Rows are rebuilt only once the adapter exists, so appearance changes after onCreate
        // re-render every row.
        adapter?.run {
            refreshItems()
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarTitle.setText(R.string.screen_lock)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        binding.toolbar.updatePadding(
            top = insets.top
        )
        binding.recyclerView.updatePadding(
            bottom = insets.bottom
        )
        return true
    }

    override fun userLoggedIn(fromLogin: Boolean) {
        super.userLoggedIn(fromLogin)
        refreshItems()
    }

    override fun userLoggedOut() {
        super.userLoggedOut()
        // Close the activity if user logs out
        finish()
    }

    // Triggers a change of the app lock type to the item's type
    fun changeLockType(item: SettingsItemScreenLock) {
        // Passes the row's type and null as the second argument to trigger. The list is not
        // rebuilt here; that happens when appLockTypeUpdated or appLockStateUpdated runs.
        val action = ChangeAppLockTypeAction(item.type)
        action.trigger(this@AppLockOptionsActivity, null)
    }
}
