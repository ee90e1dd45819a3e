/*
 * Shows a form for saving a wallet address for one currency, taken from the launching intent's
 * "currency" extra, and passes that currency to an AddWalletPresenter when it is present. getView
 * binds the layout into the binding field. onCreate, the appearance methods and setSelectedNetwork
 * all read that field, so getView must run before any of them. Taps on the form's buttons and
 * fields go to AddressActionListener instances told apart by an integer code, and results from
 * launched screens come back through ActivityResultHandler instances or onActivityResult.
 * setSelectedNetwork updates the network, memo and save button views after a choice, and
 * twoFACompleted shows a success message only when the two-factor step succeeds.
 */
package com.taldaria.wazirx.views.wallet.addressbook

import androidx.activity.result.contract.ActivityResultContracts

import unnamed.ThemeUtils
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.WalletProvider
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.util.Locale
import unnamed.ActivityResultHandler
import unnamed.AddWalletAddressBinding
import unnamed.AddWalletPresenter
import unnamed.AddWalletView
import unnamed.AddressActionListener
import unnamed.ServiceLocator
import unnamed.UniversalAddressCheckListener
import unnamed.BaseActivity
import unnamed.BaseView
import unnamed.DialogDismissHandler
import unnamed.LayoutBinder
import unnamed.PressScaleTouchListener
import unnamed.Presenter
import unnamed.ThemeStyler

/**
 * Acts as its own AddWalletView: getViewInterface returns this activity, so view callbacks from
 * the base class land here.
 */
class AddWalletAddressActivity : BaseActivity(), AddWalletView {

    var walletProvider: WalletProvider? = null
    /**
     * Assigned only in getView; reading it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    lateinit var binding: AddWalletAddressBinding
    /**
     * Set in createPresenter from the intent extras; it stays null when the extra or the extras
     * bundle is missing.
     */
    @JvmField
    var currency: String? = null
    /**
     * Null until setSelectedNetwork runs; after that it holds the last network passed in.
     */
    @JvmField
    var selectedNetwork: BlockchainNetwork.Network? = null

    // Activity Result API
    val qrScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * Like the other launchers, this one is registered in a property initializer, so registration
     * happens while the activity is being constructed, before it can reach STARTED as the Activity
     * Result API requires. The integer given to ActivityResultHandler (0, 1 or 2) is what tells
     * the three launchers' results apart.
     */
    val networkSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    val dialogResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    override fun createPresenter(savedInstanceState: Bundle?): Presenter? {
        // Safe calls turn missing extras into a null currency instead of a crash.
        currency = intent.getExtras()?.getString("currency")
        // With no currency, no presenter is created and null is returned to the base class.
        return currency?.let { AddWalletPresenter(it) }
    }

    override fun getRootView(): View = binding.rootLayout

    override fun getView(): View {
        // The cast ties this activity to the binding type generated for
        // activity_add_wallet_address; the field must be set here because every later use of
        // binding reads it.
        binding = LayoutBinder.bindContentView(this, R.layout.activity_add_wallet_address) as AddWalletAddressBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    override fun getLayoutResourceId(): Int = -1

    /**
     * Handles results delivered through the older request-code path, which is separate from the
     * three launchers above.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is used; a cancelled result or any other code
        // leaves the address field unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // If the extra is absent this is null, and TextView.setText treats null as empty, so
            // the address field is cleared.
            val scannedCode = data?.getStringExtra("scanned_qr_code")
            // Handle the scanned code
            binding.addressInput.setText(scannedCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, by which point binding must already hold the inflated layout
        // for the listener setup below.
        ButterKnife.bind(this)

        binding.saveButton.setOnTouchListener(
            PressScaleTouchListener()
        )

        // The second argument selects which action the shared listener runs
        binding.saveButton.setOnClickListener(
            AddressActionListener(this, 4)
        )

        (binding.toolbarInclude.rightButton as TextViewPlus).setOnClickListener(
            AddressActionListener(this, 5)
        )

        // The destination field takes a click action like a button, using code 6.
        binding.destinationInput.setOnClickListener(
            AddressActionListener(this, 6)
        )

        binding.networkField.setOnClickListener(
            AddressActionListener(this, 7)
        )

        binding.scanButton.setOnClickListener(
            AddressActionListener(this, 8)
        )

        binding.pasteButton.setOnClickListener(
            AddressActionListener(this, 9)
        )

        binding.contactButton.setOnClickListener(
            AddressActionListener(this, 0)
        )

        binding.qrButton.setOnClickListener(
            AddressActionListener(this, 1)
        )

        binding.networkArrow.setOnClickListener(
            AddressActionListener(this, 2)
        )

        binding.tooltipButton.setOnClickListener(
            AddressActionListener(this, 3)
        )

        // Universal address checkbox
        binding.universalCheckBox.setOnCheckedChangeListener(
            UniversalAddressCheckListener(this)
        )
    }

    /**
     * The title is the add_wallet_address format filled with the currency in upper case, for
     * example "btc" shown as "BTC". A null currency leaves the title text null.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()

        (binding.toolbarInclude.titleView as TextView).text = currency?.let {
            String.format(getString(R.string.add_wallet_address), it.uppercase(Locale.getDefault())) }
        binding.destinationLabel.text= getString(R.string.wallet_withdrawal_label_destination)
        binding.addressLabel.text = getString(R.string.wallet_withdrawal_label_address)
        binding.memoLabel.text=getString(R.string.memo)
        binding.networkLabel.text=getString(R.string.wallet_withdrawal_label_network)
        binding.labelTitle.text=getString(R.string.label_text)
        binding.pasteButton.text=getString(R.string.paste)
        binding.destinationInput.hint =getString(R.string.wallet_withdrawal_label_destination_placeholder)
        binding.addressInput.hint = getString(R.string.wallet_withdrawal_label_address_placeholder)
        binding.networkField.hint =getString(R.string.wallet_withdrawal_label_network_placeholder)
        binding.memoInput.hint=getString(R.string.memo_hint)
        binding.labelInput.hint=getString(R.string.label_hint)
        binding.universalNote.text=getString(R.string.set_as_universal_not_as_coin_specific)
        // Unlike the title, the save button label uses currency as given, without upper-casing.
        // setSelectedNetwork may later replace this label with the network's short name.
        binding.saveButton.text = String.format(getString(R.string.save_address), currency)
    }

    /**
     * The base class runs first; the success message appears only when success is true, and a
     * failure adds nothing beyond the base handling.
     */
    override fun twoFACompleted(success: Boolean, errorMessage: String?) {
        super.twoFACompleted(success, errorMessage)
        if (success) {
            showSuccessMessage(getString(R.string.address_created), DialogDismissHandler(this, 3)) }
    }

    /**
     * Selecting a network enables the universal checkbox, so the checkbox can only be used once
     * some network has been chosen.
     */
    fun setSelectedNetwork(network: BlockchainNetwork.Network) {
        selectedNetwork = network
        binding.universalCheckBox.setEnabled(true)

        binding.networkField.setText(network.name)
        // The text is set to the primary colour explicitly so the chosen name looks like entered
        // text rather than the tertiary hint colour.
        binding.networkField.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))

        // The memo section is shown only for networks that report a memo; its label falls back to
        // an empty string when memo or its label is null.
        if (network.hasMemo()) {
            binding.memoLabel.text = network.memo?.label ?: ""
            binding.memoContainer.visibility = View.VISIBLE
        } else binding.memoContainer.visibility = View.GONE

        // Only when the universal checkbox is already checked does the save button switch to the
        // buy colour and show the network's short name instead of the currency. Nothing here
        // restores the earlier colour or label when it is unchecked.
        if (binding.universalCheckBox.isChecked == true) {
            ThemeStyler.applyBackgroundColor(binding.saveButton, R.attr.buy)
            binding.saveButton.text = String.format(getString(R.string.save_address), network.shortName) } }

    /**
     * Applies theme colours, backgrounds and text styles to every view. Each colour is resolved
     * again through ThemeStyler on every call, so calling this again after a theme change repaints
     * the screen.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        // ===== TEXT COLORS =====
        // Toolbar
        (binding.toolbarInclude.titleView as TextView).setTextColor(ThemeStyler.resolveColor(this, R.attr.main_navigation_onNavigation))
        (binding.toolbarInclude.rightButton as TextViewPlus).setTextColor(ThemeStyler.resolveColor(this, R.attr.main_navigation_onNavigation))

        // Destination
        binding.destinationLabel.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.contactButton.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.destinationInput.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))

        // Address
        binding.addressHint.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.addressLabel.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.addressInput.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))
        binding.pasteButton.setTextColor(ThemeStyler.resolveColor(this, R.attr.brand_alt_text_primary))
        binding.scanButton.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))

        // Network
        binding.networkLabel.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.networkArrow.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.networkField.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))

        // Memo
        binding.memoSubtitle.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.memoLabel.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.qrButton.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.memoInput.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))

        // Label
        binding.labelTitle.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))
        binding.labelInput.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))
        binding.universalCheckBox.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))
        binding.universalNote.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_primary))
        binding.tooltipButton.setTextColor(ThemeStyler.resolveColor(this, R.attr.main_text_secondary))

        // Save button
        binding.saveButton.setTextColor(ThemeStyler.resolveColor(this, R.attr.brand_alt_text_onPrimary))

        // ===== BACKGROUNDS =====
        (binding.toolbarInclude.toolbar as Toolbar).setBackgroundColor(ThemeStyler.resolveColor(this, R.attr.main_navigation_bg))

        binding.rootLayout.setBackgroundColor(ThemeStyler.resolveColor(this, R.attr.main_navigation_bg))
        binding.contentContainer.setBackgroundColor(ThemeStyler.resolveColor(this, R.attr.main_bg_surface))
        binding.bottomBar.setBackgroundColor(ThemeStyler.resolveColor(this, R.attr.main_bg_tertiary))

        // ===== TEXT APPEARANCES =====
        // Header
        (binding.toolbarInclude.titleView as TextView).setTextAppearance(R.style.heading_5_bold)

        // Destination
        binding.destinationLabel.setTextAppearance(R.style.small_semi_bold)
        binding.destinationInput.setTextAppearance(R.style.large_regular)

        // Address
        binding.addressLabel.setTextAppearance(R.style.small_semi_bold)
        binding.addressInput.setTextAppearance(R.style.large_regular)
        binding.pasteButton.setTextAppearance(R.style.small_semi_bold)

        // Network
        binding.networkLabel.setTextAppearance(R.style.small_semi_bold)
        binding.networkField.setTextAppearance(R.style.large_regular)

        // Memo
        binding.memoLabel.setTextAppearance(R.style.small_semi_bold)
        binding.memoInput.setTextAppearance(R.style.large_regular)

        // Label
        binding.labelTitle.setTextAppearance( R.style.small_semi_bold)
        binding.labelInput.setTextAppearance(R.style.large_regular)

        // Universal checkbox note
        binding.universalNote.setTextAppearance(R.style.small_regular)

        // Save button
        binding.saveButton.setTextAppearance(R.style.large_bold)

        // getHintTextColors builds a new ColorStateList for each field, so no state list object is
        // shared between the inputs.
        binding.destinationInput.setHintTextColor(getHintTextColors())
        binding.addressInput.setHintTextColor(getHintTextColors())
        binding.networkField.setHintTextColor(getHintTextColors())
        binding.memoInput.setHintTextColor(getHintTextColors())
        binding.labelInput.setHintTextColor(getHintTextColors())

        // The checkbox background and its button tint are set separately; the tint comes from a
        // checked-state colour list built by ThemeStyler.
        ThemeStyler.applyBackgroundColor(binding.universalCheckBox, R.attr.main_text_primary)
        ThemeStyler.applyBackgroundColor(binding.saveButton, R.attr.brand_alt_bg_primary)
        binding.universalCheckBox.buttonTintList = ThemeStyler.createCheckedColorListPrimary(this)
    }

    /**
     * A ColorStateList picks the first state set that matches, so the focused entry must come
     * before the empty set, which matches every state. Both entries resolve main_text_tertiary, so
     * hint colour is the same whether or not the field has focus.
     */
    fun getHintTextColors(): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_focused),    // When focused (has cursor)
            intArrayOf()                                 // Default state (not focused)
        ),
        intArrayOf(
            ThemeUtils.resolveThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_text_tertiary), 0, 0),
            ThemeUtils.resolveThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_text_tertiary), 0, 0)
        )
    )

    /**
     * Builds a new Balloon on every call, with its arrow at the bottom and its text and background
     * colours taken from the current theme style.
     */
    fun showTooltip(anchorView: TextViewPlus?,message: String) {

        // setLifecycleOwner(this) ties the balloon to this activity's lifecycle, so the library
        // dismisses it when the activity is destroyed.
        val balloon = Balloon.Builder(this)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setPadding(10)
            .setTextSize(12f)
            .setArrowPosition(0.17f)
            .setCornerRadius(4f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setWidth(BalloonSizeSpec.WRAP)
            .setArrowSize(10)
            .setTextGravity(android.view.Gravity.CENTER)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(true)
            .setIsVisibleArrow(true)
            .setText(message)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setTextColor(
                ThemeUtils.resolveThemeColor(
                    theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_text_primary), 0, 0
                )
            )
            .setBackgroundColor(
                ThemeUtils.resolveThemeColor(theme, ServiceLocator.getInstance().themeStyle, intArrayOf(R.attr.main_bg_tertiary), 0, 0)
            )
            .setLifecycleOwner(this)
            .build()

        // With a null anchor the balloon is built but never shown; otherwise it appears above the
        // anchor, which matches the bottom-facing arrow.
        anchorView?.let { balloon.showAlignTop(it) }
    }
    companion object {
        const val DEFAULT_VALUE=0
    }
}
