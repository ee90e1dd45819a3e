/*
 * Lets the user pick a withdrawal mode from a list that can be refreshed by pulling, then returns
 * the choice to the caller. The screen is the WithdrawModesView of a WithdrawModesPresenter and
 * receives failures or empty results through showState. Once withdrawMode holds a mode, the next
 * button turns its attributes into JSON and finishes with RESULT_OK. That result is what the
 * launcher in FiatWithdrawalLandingActivity receives.
 */
package com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.WithdrawMode

import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.FiatWithdrawModesBinding
import unnamed.FiatWithdrawalModesAdapter
import unnamed.FiatWithdrawalModesListener
import unnamed.GsonUtils
import unnamed.LayoutInflaterHelper
import unnamed.Presenter
import unnamed.PopupState
import unnamed.WithdrawModesPresenter
import unnamed.WithdrawModesView

class FiatWithdrawalModesActivity : BaseActivity(), WithdrawModesView {
    lateinit var binding: FiatWithdrawModesBinding
    /**
     * Stays null until a mode is chosen, and while it is null the next button does nothing.
     */
    var withdrawMode: WithdrawMode? = null
    var modesAdapter: FiatWithdrawalModesAdapter? = null

    override fun getView(): View {
        binding = BindingUtils.inflate(this, R.layout.activity_fiat_withdraw_modes)
        return binding.root
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }


    override fun createPresenter(bundle: Bundle?): Presenter {
        return WithdrawModesPresenter()
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            backButton.setOnClickListener { v -> finish() }
            nextButton.setOnClickListener { v ->
                withdrawMode?.let { setResult(RESULT_OK, Intent().putExtra("data", GsonUtils.toJson(it.toAttributes()))); finish() }
            }
            // Pull-to-refresh uses FiatWithdrawalModesListener, the same type that is wired to the
            // retry actions in showState.
            swipeRefresh.setOnRefreshListener(FiatWithdrawalModesListener(this@FiatWithdrawalModesActivity))
        }

    }


    override fun showState(status: PopupState?) {

        binding?.apply {
            // Both the loading view and the list are hidden first, so neither stays on screen
            // whichever branch runs below.
            loadingView.setVisibility(View.GONE)
            listContainer.setVisibility(View.GONE)
            if (status != null) {
                showWebServiceError(status)
                // A non-null status is shown as an error through showWebServiceError. The retry on
                // the state view calls a new listener's onResult with null.
                stateView.bindState(status) { FiatWithdrawalModesListener(this@FiatWithdrawalModesActivity).onResult(null) }
            } else {
                // A null status is shown as an empty result: the empty-withdrawals title and
                // message, the sad icon, and a visible retry button wired to a new listener.
                stateView.setTitle(getString(R.string.withdrawals_empty_title))
                stateView.setMessage(getString(R.string.withdrawals_empty_desc))
                stateView.setIcon(getString(R.string.icon_sad))
                stateView.setActionButtonVisible(true)
                stateView.setButtonText(getString(R.string.retry), true)
                stateView.setListener(FiatWithdrawalModesListener(this@FiatWithdrawalModesActivity))
                stateView.setVisibility(View.VISIBLE)
            }
        }
    }



    override fun updateAppearance() {
        super.updateAppearance()
        LayoutInflaterHelper.applyTextColor(binding.title, R.attr.main_navigation_onNavigation)
        binding.title.setTextAppearance(R.style.heading_5_bold)
        LayoutInflaterHelper.applyTint(binding.backButton, R.attr.main_navigation_onNavigation)
        binding.rootLayout
            .setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentView.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        binding.listContainer.apply {
            setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface))
        }
        binding.nextButton.apply {
            BackgroundStyler.applyBackgroundColor(this, R.attr.brand_alt_bg_primary)
            setTextColor(BackgroundStyler.resolveThemeColor(this@FiatWithdrawalModesActivity, R.attr.brand_alt_text_onPrimary))
            setTextAppearance(R.style.large_bold)
        }

        binding.stateView.onOverlayChanged()

    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Both texts are set here rather than only in the layout, so they are applied again each
        // time updateTextAppearance runs.
        binding.title.setText(R.string.withdraw_inr)
        binding.nextButton.setText(com.taldaria.wazirx.R.string.next)
    }

companion object{
    const val  INITIAL_CODE  = 0
}
}
