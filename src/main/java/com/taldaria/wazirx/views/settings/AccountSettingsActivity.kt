/*
 * Shows the account screen as a vertical list of settings rows: a profile row, a header and, when
 * the GSTIN feature is enabled, a GSTIN row followed by a footer. onCreate attaches a
 * SettingsAdapter to the RecyclerView. Each onResume shows a progress view and requests the
 * account settings with a callback bound to this activity. buildItems turns the current gstinInfo
 * into rows and hands them to the adapter, and userLoggedIn and userProfileUpdated call it again.
 * Logging out closes the screen.
 */
package com.taldaria.wazirx.views.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.models.settings.item.SettingsItemFooter
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader
import com.taldaria.wazirx.models.settings.item.SettingsItemProfile
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AccountSettingsBinding
import unnamed.AccountSettingsClickListener
import unnamed.BackgroundStyler
import unnamed.BasePresenter3
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.AccountSettingsProfileCallback
import unnamed.GstinClickListener
import unnamed.IconResolver
import unnamed.IconResources
import unnamed.ListUtils
import unnamed.Presenter2
import unnamed.ServiceLocator
import unnamed.SettingsAdapter
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil

class AccountSettingsActivity: BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in getView. onCreate, getRootView and the styling and inset methods all read it, and
     * because it is lateinit, reading it before getView has run throws.
     */
    lateinit var binding: AccountSettingsBinding

    var adapter: SettingsAdapter? = null

    /**
     * GSTIN details read by buildItems; while null, the GSTIN row is shown blank with a disclosure
     * arrow and the generic footer text.
     */
    var gstinInfo: UserGSTIN? = null

    /**
     * Starts empty, so the adapter created in onCreate shows nothing until buildItems replaces
     * this list and pushes it to the adapter.
     */
    var items: ArrayList<SettingsItemBase<*>> = ArrayList()

    // Builds the items for adapter
    fun buildItems() {
        // The new list is published to items before it is filled, so the emptiness check at the
        // end sees every row added below. Rows go profile, header, then GSTIN row and footer.
        val currentItems = ArrayList<SettingsItemBase<*>>()
        this.items = currentItems

        // The profile row and header are added unconditionally, so the finished list is never
        // empty.
        val profileItem = SettingsItemProfile().apply {
            listener = (AccountSettingsClickListener(this@AccountSettingsActivity))
        }
        currentItems.add(profileItem)

        currentItems.add(SettingsItemHeader().apply {
            bold = false
        })

        if (ServiceLocator.getInstance().isGstinEnabled()) {
            val gstinItem = SettingsItemDefault().apply {
                title = getString(R.string.gstin)
                iconUrl = IconResolver.getIconUrl(this@AccountSettingsActivity, "settings_gstin", IconResources.png, "")
                listener = (GstinClickListener(this@AccountSettingsActivity))
            }

            // Building the footer also sets the GSTIN row's value and accessory, so the row's
            // final look is decided inside this block even though the row was created above.
            val gstinFooter = SettingsItemFooter().apply {
                gstinInfo?.run {
                    // A VERIFIED status shows the GSTIN number with no accessory. Any other status
                    // shows an empty value with a disclosure arrow. With a submitted date, the
                    // footer shows the added-on label with day, short month and year.
                    if (status == UserGSTIN.Status.VERIFIED) {
                        gstinItem.value = gstinNumber
                        gstinItem.accessoryType = SettingsItemDefault.AccessoryType.NONE
                    }
                    else {
                        gstinItem.value = ""
                        gstinItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
                    }
                    lastSubmittedDate?.let {
                        val format = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                        title = String.format(
                            getString(R.string.gstin_added_on_label),
                            format.format(it) ?: ""
                        )
                    } ?: run {
                        // A missing submitted date overrides the status branch above, so even a
                        // VERIFIED entry falls back to an empty value, a disclosure arrow and the
                        // generic footer.
                        gstinItem.value = ""
                        gstinItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
                        title = getString(R.string.gstin_settings_footer)
                    }
                } ?: run {
                    // Same fallback as a missing date, used when no GSTIN details are held.
                    gstinItem.value = ""
                    gstinItem.accessoryType = SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
                    title = getString(R.string.gstin_settings_footer)
                }
            }

            currentItems.add(gstinItem)
            currentItems.add(gstinFooter)
        }

        // This passes whenever buildItems runs, because the profile row and header are always
        // present. While adapter is still null, before onCreate creates it, nothing is pushed.
        if (ListUtils.isNotEmpty(items)) {
            adapter?.updateItems(items)
        }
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
        binding = DataBindingUtil.setContentView<AccountSettingsBinding>(this, R.layout.activity_account_settings)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(this@AccountSettingsActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        adapter = SettingsAdapter(items)
        binding.recyclerView.adapter = adapter

        binding.backButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // The recycler view is covered by the progress view on every resume, before the account
        // settings fetch below starts.
        showProgressView(binding.contentContainer, listOf(binding.recyclerView), true)

        // Fetch account settings before load.
        ServiceLocator.getInstance().fetchAccountSettings(true, AccountSettingsProfileCallback(this))
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // update views here
        binding.toolbarTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.backButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.container.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.toolbarTitle.setTextAppearance(R.style.heading_5_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.toolbarTitle.setText(R.string.account)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // The toolbar takes the top inset and the list the bottom inset, so content clears the
        // system bars at both edges.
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
        buildItems()
        if (ListUtils.isNotEmpty(items)) {
            adapter?.updateItems(items)
        }
    }

    override fun userLoggedOut() {
        super.userLoggedOut()
        // Close the activity if user logs out
        finish()
    }

    override fun userProfileUpdated() {
        super.userProfileUpdated()
        buildItems()
        if (ListUtils.isNotEmpty(items)) {
            adapter?.updateItems(items)
        }
    }
}
