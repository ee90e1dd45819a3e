/*
 * Shows the user's pending deposits in a vertical list and reloads them from the wallets assistant
 * each time the screen resumes. The binding is created in getView and then read by every other
 * method: the theming passes in updateAppearance and updateTextAppearance, and the listeners
 * registered in onCreate. loadDeposits first switches the views to a loading state, then hands
 * success and failure consumers to loadBuyOrders, so results come back through callbacks rather
 * than a return value. The companion helper converts one deposit's amount into the base currency.
 */
package com.taldaria.wazirx.views.travel_rule

import unnamed.ServiceLocator
import androidx.core.graphics.Insets

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.math.BigDecimal
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView
import unnamed.PendingDepositsRefreshListener
import unnamed.CommonHelpers
import unnamed.LayoutBinder
import unnamed.PendingDepositsCallback
import unnamed.PendingDepositsClickListener
import unnamed.PendingDepositsConsumer
import unnamed.Presenter
import unnamed.PendingDepositsLoadedCallback
import unnamed.SelectTravelRulePendingDepositsBinding

class SelectPendingDepositsActivity : BaseActivity(), PendingDepositsCallback {

  companion object {
    const val defaultIndex = 0

    @JvmStatic
    fun getAmountInBaseCurrency(deposit: Deposit): BigDecimal {
      val amount = deposit.amount
      val currency = deposit.currency

      val baseCurrency = ServiceLocator.getInstance().getBaseCurrencyC()

      // compareTo ignores scale, so an amount of 0.00 counts as zero and skips the rate lookup,
      // which equals would not do; a null amount also yields BigDecimal.ZERO.
      return if (amount != null && amount.compareTo(BigDecimal.ZERO) != 0) {
        CommonHelpers.multiplyByRate(currency, baseCurrency, amount)
      } else {
        BigDecimal.ZERO
      }
    }
  }

  /**
   * This is assigned only in getView, and every override here reads it; reading it before getView
   * has run throws UninitializedPropertyAccessException.
   */
  lateinit var binding: SelectTravelRulePendingDepositsBinding

  override fun getLayoutResourceId(): Int = -1
  override fun getViewInterface(): BaseView = this
  override fun getRootView(): View = binding.rootLayout
  override fun getView(): View {
      val inflated = LayoutBinder.setContentBinding(this, R.layout.activity_select_travel_rule_pending_deposits)
      binding = inflated as SelectTravelRulePendingDepositsBinding
      return binding.root
    }

  override fun createPresenter(bundle: Bundle?): Presenter {
    return BasePresenter3()
  }

  override fun updateAppearance() {
    super.updateAppearance()
    binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
    val toolbar = (binding.toolbarLayout.toolbar as Toolbar)
    toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
    (binding.toolbarLayout.titleView as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
    (binding.toolbarLayout.backButton as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
    (binding.toolbarLayout.titleView as TextView).setTextAppearance(R.style.heading_5_bold)

    // Header section
    binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
    binding.headerTitle.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
    binding.headerTitle.setTextAppearance(R.style.heading_4_bold)
    binding.headerDescription.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
    binding.headerDescription.setTextAppearance(R.style.small_regular)
    binding.whyNeededText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_primary))
    binding.whyNeededText.setTextAppearance(R.style.small_semi_bold)

    // The last argument is 12 dp converted to whole pixels, for example a density of 2.75 gives
    // 33.0 and so 33.
    BackgroundStyler.applyBackgroundColors(binding.infoCard, R.attr.main_bg_secondary, -1, 0, (12.0F * resources.displayMetrics.density).toInt())
    binding.infoLabel.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary))
    binding.infoLabel.setTextAppearance(R.style.small_medium)

    binding.infoValue.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_text_primary))
    binding.infoValue.setTextAppearance(R.style.heading_4_bold)
    binding.emptyStateView.onOverlayShow()
  }

  override fun updateTextAppearance() {
    super.updateTextAppearance()
    (binding.toolbarLayout.titleView as TextView).setText(getString(R.string.verify_deposits_screen_title))
    binding.headerTitle.setText(getString(R.string.verify_deposits_header_title))
    binding.headerDescription.setText(getString(R.string.verify_deposits_header_description))
    binding.whyNeededText.setText(getString(R.string.verify_deposits_why_needed))
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    (binding.toolbarLayout.backButton as TextViewPlus).setOnClickListener(PendingDepositsClickListener(this, 0))
    val linearLayoutManager = LinearLayoutManager(this)
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
    binding.depositsList.setLayoutManager(linearLayoutManager)
    binding.swipeRefresh.setOnRefreshListener(PendingDepositsRefreshListener(this))
    binding.whyNeededText.setOnClickListener(PendingDepositsClickListener(this, 1))
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, not only after creation, so returning from another screen reloads
    // the list with the full progress view rather than the swipe indicator.
    loadDeposits(false)
  }

  /**
   * refresh only picks the indicator: true turns on the pull-to-refresh spinner, false calls
   * showProgressView on contentLayout with depositsList. The empty state is hidden first, so an
   * earlier empty result does not stay visible during the new load.
   */
  fun loadDeposits(refresh: Boolean) {
    // Show loading
    binding.emptyStateView.setVisibility(View.GONE)
    binding.listContainer.setVisibility(View.VISIBLE)
    if (refresh) {
      binding.swipeRefresh.setRefreshing(true)
    } else {
      showProgressView(binding.contentLayout, arrayListOf<View>(binding.depositsList), true, 0)
    }

    val targetSlots = ServiceLocator.getInstance().getWalletsAssistant()
    val onLoaded = PendingDepositsConsumer(this, 0)
    val onFailed = PendingDepositsConsumer(this, 1)
    // Consumer 0 is wrapped together with the assistant in the loaded callback, and consumer 1 is
    // passed directly as the failure path; the first argument is true whatever refresh is.
    targetSlots.loadBuyOrders(true, PendingDepositsLoadedCallback(onLoaded, targetSlots), onFailed)
  }

  @Override
  override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
    val toolbar = binding.toolbarLayout.toolbar as Toolbar
    val systemBars = insets.top
    toolbar.setPadding(toolbar.paddingLeft, systemBars, toolbar.paddingRight, toolbar.paddingBottom)
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
    return true
  }
}
