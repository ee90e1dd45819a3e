/*
 * Lists pending deposits so the user can pick several, starting with any deposits passed in as
 * JSON under PARAM_DEPOSITS already selected. onCreate turns that extra into reference ids in
 * selectedReferenceIds and wires the back and continue buttons to
 * SelectMultiplePendingDepositsClickListener with codes 0 and 1. It also sets up a vertical list
 * and asks the wallets assistant from ServiceLocator to load buy orders, with
 * MultiplePendingDepositsLoadedCallback receiving the outcome. selectedReferenceIds is the shared
 * selection state, and updateContinueButton derives the continue button's state from it. binding
 * is lateinit and set only in getView.
 */
package com.taldaria.wazirx.views.travel_rule

import unnamed.ServiceLocator
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.GsonUtils
import unnamed.PendingDepositsBinding
import unnamed.MultiplePendingDepositsLoadedCallback
import unnamed.PendingDepositsLoadedCallback
import unnamed.TravelRulePendingDepositItem
import unnamed.SelectMultiplePendingDepositsClickListener
import unnamed.AppSessionManager
import androidx.core.graphics.Insets

class SelectMultiplePendingDepositsActivity : BaseActivity() {
    lateinit var binding: PendingDepositsBinding

    override fun getLayoutResourceId(): Int = -1

    var deposits: List<Deposit> = emptyList()
    /** The rows shown, one per loaded pending deposit (filled by MultiplePendingDepositsLoadedCallback). */
    var pendingDepositItems: List<TravelRulePendingDepositItem> = emptyList()
    /**
     * A linked set keeps ids in insertion order and drops duplicates. For example, preselected ids
     * 5, 9, 5 become {5, 9}.
     */
    val selectedReferenceIds: MutableSet<Long> = linkedSetOf()

    /**
     * It only reads the set. An empty set disables the button and dims it to half opacity, and one
     * or more ids enables it at full opacity. Call it again after every change to the set.
     */
    fun updateContinueButton() {
        val empty = selectedReferenceIds.isEmpty()
        binding.continueButton.isEnabled = !empty
        binding.continueButton.alpha = if (!empty) 1.0f else 0.5f
    }

    override fun createPresenter(savedInstanceState: Bundle?) = BasePresenter3()

    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        binding = DataBindingUtil.setContentView<PendingDepositsBinding>(this, R.layout.activity_select_multiple_pending_deposits)
        return binding.root
    }

    /**
     * The return type is inferred as this activity itself.
     */
    override fun getViewInterface() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra or a null result from fromJsonList gives an empty list. Entries that are
        // not maps reach Deposit.init as null, and any entry for which Deposit.init returns null
        // is dropped.
        val preselectedDeposits = intent?.getStringExtra(PARAM_DEPOSITS)?.let { json ->
            GsonUtils.fromJsonList(json)?.mapNotNull { Deposit.init(it as? Map<String, Any?>) } ?: arrayListOf()
        } ?: arrayListOf()
        // The preselection goes into the set before any rows load, and updateContinueButton reads
        // this set, so a non-empty preselection enables the continue button the next time that
        // method runs.
        selectedReferenceIds.addAll(preselectedDeposits.map { it.referenceId.toLong() })

        (binding.includedBinding.backButton as TextViewPlus).setOnClickListener(
            SelectMultiplePendingDepositsClickListener(
                this,
                0
            )
        )

        binding.depositsList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.continueButton.setOnClickListener(
            SelectMultiplePendingDepositsClickListener(this, 1)
        )

        val repository = ServiceLocator.getInstance().getWalletsAssistant()
        val callback = MultiplePendingDepositsLoadedCallback(this)
        // A failed load reaches the same callback without deposits, so the empty state shows.
        repository.loadBuyOrders(false, PendingDepositsLoadedCallback(callback, repository), callback)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface)
        )

        (binding.includedBinding.toolbar as Toolbar).setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )
        (binding.includedBinding.titleView as TextView).setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        )
        (binding.includedBinding.backButton as TextViewPlus).setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation)
        )

        binding.pendingDepositsLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_text_secondary)
        )
        binding.continueButton.setTextColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.brand_text_onPrimary)
        )

        (binding.includedBinding.titleView as TextView).setTextAppearance(R.style.heading_6_semi_bold)
        binding.pendingDepositsLabel.setTextAppearance(R.style.base_semi_bold)
        binding.continueButton.setTextAppearance(R.style.large_bold)

        binding.bottomButtonContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface)
        )

        // The corner value multiplies in floating point and then truncates. Density 2.625 gives
        // 26.25, which becomes 26 px, 3.0 gives 30 px, and 0.75 gives 7.5, which becomes 7 px.
        BackgroundStyler.applyBackgroundColors(
            view = binding.continueButton,
            fillColor = R.attr.brand_bg_primary,
            borderColor = -1,
            borderWidth = 0,
            padding = (10 * resources.displayMetrics.density).toInt()
        )

        binding.emptyStateView.onOverlayShow()
        // This re-derives the continue button's enabled state and opacity from the current
        // selection on every appearance pass.
        updateContinueButton()
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (binding.includedBinding.titleView as TextView).text =
            getString(R.string.select_multiple_deposits_screen_title)

        binding.continueButton.text = getString(R.string.continue_text)
    }

    /**
     * windowInsets.top replaces the toolbar's top padding, and the toolbar's other sides keep
     * their current padding.
     */
    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        val toolbar: View = binding.includedBinding.toolbar as Toolbar
        toolbar.setPadding(toolbar.paddingLeft, windowInsets.top, toolbar.paddingRight, toolbar.paddingBottom)

        // 16dp in pixels; the layout constants -1 and -2 are left unscaled
        var bottomPadding = 16.0f.toInt()
        if (bottomPadding != -2 && bottomPadding != -1) {
            bottomPadding = (16.0f * resources.displayMetrics.density).toInt()
        }

        // The container's bottom padding is the scaled 16 dp plus windowInsets.bottom, for example 44 +
        // 63 = 107 px. It is recomputed from scratch on each call, so it does not accumulate.
        val marginBottom = bottomPadding + windowInsets.bottom
        // Only the bottom padding changes, and the container's left, top and right padding are
        // carried over unchanged.
        binding.bottomButtonContainer.setPadding(
            binding.bottomButtonContainer.paddingLeft,
            binding.bottomButtonContainer.paddingTop,
            binding.bottomButtonContainer.paddingRight,
            marginBottom
        )

        return true
    }

    companion object {
        /**
         * This is the intent extra key whose string value is a JSON list of deposit maps, which
         * onCreate reads to seed the selection.
         */
        const val PARAM_DEPOSITS = "param_preselected_deposits"

        const val DEFAULT_CODE = 0
    }
}
