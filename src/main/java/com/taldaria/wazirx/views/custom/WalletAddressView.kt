/*
 * Renders one saved wallet address as a tappable card. The constructor applies the theme, inflates
 * and binds the layout, wires click and press-scale touch listeners, and styles and captions the
 * texts. Assigning walletAddress then fills in the name, address, memo, network, provider and
 * verification state. The showWarning and readOnlyMode flags are read only while walletAddress is
 * being assigned, so they must be set before it. The two button flags recompute button visibility
 * only when they change, so the verified check in that step sees the address assigned before that
 * point.
 */
package com.taldaria.wazirx.views.custom

import unnamed.ServiceLocator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.AddressBook.VerificationStatus
import unnamed.ErrorReporter
import unnamed.ImageLoader
import unnamed.PressScaleTouchListener
import unnamed.ViewFinder
import unnamed.WalletAddressBinding
import unnamed.WalletAddressListener
import unnamed.applyBackgroundColor
import unnamed.applyBackgroundColors
import unnamed.resolveThemeColor

/**
 * Declares the two-argument constructor that layout inflation calls, so the view can be used
 * directly in XML.
 */
class WalletAddressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init; every setter and helper below reads it, so none of them works until
     * construction has finished.
     */
    private lateinit var binding: WalletAddressBinding
    /**
     * Each click handler reaches it through a safe call, so clicks made before a listener is set
     * do nothing.
     */
    var listener: WalletAddressListener? = null
    /**
     * Has no effect while showChangeButton is true, and is also overridden when verification is
     * enabled and the current address is verified; see updateButtonVisibility.
     */
    var showOptionsButton = false
        set(value) {
            field = value
            updateButtonVisibility()
        }
    /**
     * Takes priority over showOptionsButton: when both are true, only the change button is shown.
     */
    var showChangeButton = false
        set(value) {
            field = value
            updateButtonVisibility()
        }
    /**
     * Read only inside the walletAddress setter, so changing it later has no effect until an
     * address is assigned again.
     */
    var showWarning = false
    /**
     * Besides toggling the card's press-scale effect, it decides at the next address assignment
     * whether the missing-info banner is hidden and whether unverified or rejected addresses get
     * an inline tag instead of a banner.
     */
    var readOnlyMode = false
        set(value) {
            field = value
            if (field) {
                // Only the touch listener is removed; the click listener set in init stays, so
                // taps still reach onAddressClick.
                binding.containerView.setOnTouchListener(null)
            } else {
                binding.containerView.setOnTouchListener(PressScaleTouchListener())
            }
        }

    init {
        // The theme is applied to the context before inflation, so attributes resolved by the
        // layout and by applyTheme come from that theme.
        context.setTheme(ServiceLocator.getInstance().themeResId)
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false and the view is added on the next line, so the inflated
        // ConstraintLayout becomes this frame's only child.
        val view = inflater.inflate(R.layout.view_wallet_address, this, false)
        addView(view)

        // Looks up a required child view and fails with its resource name when it is absent.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById(view, id) as T?
                ?: ErrorReporter.throwNullPointer(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // Each lookup throws if its id is absent, so a layout that lacks any of these views fails
        // during construction rather than on first bind.
        val addressVerificationWarning: TextView = requireChild(R.id.address_verification_warning)
        val addressLabel: TextView = requireChild(R.id.item_address_label)
        val addressValue: TextView = requireChild(R.id.item_address_value)
        val changeView: TextView = requireChild(R.id.item_change)
        val memoLabel: TextView = requireChild(R.id.item_memo_label)
        val memoValue: TextView = requireChild(R.id.item_memo_value)
        val nameView: TextView = requireChild(R.id.item_name)
        val networkLabel: TextView = requireChild(R.id.item_network_label)
        val networkValue: TextView = requireChild(R.id.item_network_value)
        val optionsView: TextViewPlus = requireChild(R.id.item_options)
        // The root is cast directly and passed to the binding twice, in the first and twelfth
        // positions.
        val rootLayout = view as ConstraintLayout
        val actionContainer: ConstraintLayout = requireChild(R.id.tag_action)
        val actionIconView: TextViewPlus = requireChild(R.id.tag_action_icon)
        val actionTextView: TextView = requireChild(R.id.tag_action_text)
        val destinationView: TextView = requireChild(R.id.tag_destination)
        val destinationContainer: ConstraintLayout = requireChild(R.id.tag_destination_bg)
        val statusTextView: TextView = requireChild(R.id.tag_status)
        val statusContainer: ConstraintLayout = requireChild(R.id.tag_status_bg)
        val universalView: TextView = requireChild(R.id.tag_universal)
        val universalContainer: ConstraintLayout = requireChild(R.id.tag_universal_bg)
        val verifiedIcon: ImageView = requireChild(R.id.tag_verified_icon)
        // Checked for presence only; the result is not kept.
        requireChild<LinearLayoutCompat>(R.id.tags_container)

        // The arguments are positional, and many share the TextView type, so a swapped order would
        // still compile but would wire the wrong views.
        binding = WalletAddressBinding(
            rootLayout,
            addressVerificationWarning,
            addressLabel,
            addressValue,
            changeView,
            memoLabel,
            memoValue,
            nameView,
            networkLabel,
            networkValue,
            optionsView,
            rootLayout,
            actionContainer,
            actionIconView,
            actionTextView,
            destinationView,
            destinationContainer,
            statusTextView,
            statusContainer,
            universalView,
            universalContainer,
            verifiedIcon,
        )

        // walletAddress is read when the click happens, not when the lambda is created, so the
        // listener receives the current address, which may be null.
        binding.containerView.setOnClickListener { listener?.onAddressClick(walletAddress) }
        binding.symbolView.setOnClickListener { listener?.onOptionsClick(walletAddress) }
        binding.changeView.setOnClickListener { listener?.onChangeClick(walletAddress) }

        // This is the touch listener that the readOnlyMode setter later removes or replaces.
        binding.containerView.setOnTouchListener(PressScaleTouchListener())
        binding.changeView.setOnTouchListener(PressScaleTouchListener())
        binding.symbolView.setOnTouchListener(PressScaleTouchListener())

        // applyTheme depends on binding having been assigned above; bindLabels sets fixed captions
        // that do not depend on any address.
        applyTheme()
        bindLabels()
    }

    /**
     * Colors are resolved from theme attributes of the context themed in init, so they follow
     * whichever theme the service locator supplied.
     */
    private fun applyTheme() {
        binding.lowView.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
        binding.changeView.setTextColor(context.resolveThemeColor(R.attr.brand_text_primary))
        binding.subtitleView.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))

        binding.priceView.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        binding.volumeView.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        binding.highView.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        binding.openView.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))
        binding.closeView.setTextColor(context.resolveThemeColor(R.attr.main_text_secondary))

        binding.titleView.setTextColor(context.resolveThemeColor(R.attr.warning_text_primary))

        binding.badgeView.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
        binding.statusView.setTextColor(context.resolveThemeColor(R.attr.main_text_primary))
        binding.timeView.setTextColor(context.resolveThemeColor(R.attr.danger_text_onPrimary))
        binding.dividerView.setTextColor(context.resolveThemeColor(R.attr.danger_text_onPrimary))

        binding.lowView.setTextAppearance(R.style.large_semi_bold)
        binding.changeView.setTextAppearance(R.style.small_semi_bold)
        binding.subtitleView.setTextAppearance(R.style.small_semi_bold)

        binding.priceView.setTextAppearance(R.style.small_regular)
        binding.volumeView.setTextAppearance(R.style.small_semi_bold)
        binding.highView.setTextAppearance(R.style.small_regular)

        binding.openView.setTextAppearance(R.style.small_semi_bold)
        binding.closeView.setTextAppearance(R.style.small_regular)

        binding.titleView.setTextAppearance(R.style.small_medium)
        binding.badgeView.setTextAppearance(R.style.xsmall_medium)
        // actionView gets a text appearance here but no color; its color is set per verification
        // status in the walletAddress setter.
        binding.actionView.setTextAppearance(R.style.xsmall_medium)
        binding.statusView.setTextAppearance(R.style.xsmall_medium)
        binding.timeView.setTextAppearance(R.style.xsmall_medium)
        binding.dividerView.setTextAppearance(R.style.xsmall_medium)

        binding.separatorView.applyBackgroundColor(R.attr.main_bg_tertiary)
        binding.contentContainer.applyBackgroundColor(R.attr.main_bg_tertiary)
        binding.bannerContainer.applyBackgroundColor(R.attr.danger_bg_primary)
        // One dp rounded to whole pixels. For example, 480 dpi gives 3, and 240 dpi gives 2.
        val density = Math.round(context.resources.displayMetrics.density)
        binding.containerView.applyBackgroundColors(R.attr.main_bg_primary, -1, density, -1)

    }

    /**
     * Fixed captions only; the matching values are written by the walletAddress setter.
     */
    private fun bindLabels() {
        binding.badgeView.text = context.getString(R.string.universal)
        binding.subtitleView.text = context.getString(R.string.address)
        binding.volumeView.text = context.getString(R.string.memo)
        binding.openView.text = context.getString(R.string.network)
    }

    /**
     * Assigning null stores the null but leaves every view as the previous address left it.
     */
    var walletAddress: AddressBook? = null
        set(value) {
            field = value
            if (value != null) {
                binding.lowView.text = value.name
                binding.closeView.text = value.network.name
                binding.priceView.text = value.address

                // The memo caption and value are shown or hidden together, and an empty memo
                // counts as absent.
                if (!value.memo.isNullOrEmpty()) {
                    binding.volumeView.visibility = VISIBLE
                    binding.highView.visibility = VISIBLE
                    binding.highView.text = value.memo
                } else {
                    binding.highView.visibility = GONE
                    binding.volumeView.visibility = GONE
                }

                if (value.isUniversal) {
                    binding.separatorView.visibility = VISIBLE
                } else {
                    binding.separatorView.visibility = GONE
                }

                // The provider tag appears only when there is a provider whose name is non-null.
                val providerName = value.provider?.name
                if (providerName != null) {
                    binding.contentContainer.visibility = VISIBLE
                    binding.statusView.text = providerName
                } else {
                    binding.contentContainer.visibility = GONE
                }

                // These four views are reset first, so an address reassigned on the same view does
                // not keep the previous address's banner, tag, icon or warning.
                binding.bannerContainer.visibility = GONE
                binding.dividerContainer.visibility = GONE
                binding.iconView.visibility = GONE
                binding.titleView.visibility = GONE

                // Missing info takes precedence over verification: no verification state is shown,
                // and in read-only mode none of the four status views appears.
                if (value.hasMissingInfo()) {
                    if (!readOnlyMode) {
                        binding.timeView.text = context.getString(R.string.address_add_missing_info)
                        binding.bannerContainer.visibility = VISIBLE
                    }
                } else {
                    // With verification disabled, a complete address shows no icon, warning, tag
                    // or banner.
                    if (ServiceLocator.getInstance().isWalletVerificationEnabled) {
                        // The verified icon and the warning text exclude each other. The warning
                        // needs showWarning to be true, withdraw verification to be not required,
                        // and a non-empty warning text from the device flags.
                        when {
                            value.isVerified() -> {
                                ImageLoader.loadImage(binding.iconView, "settings_verified", null)
                                binding.iconView.visibility = VISIBLE
                            }

                            showWarning && !ServiceLocator.getInstance().isWithdrawVerificationRequired() -> {
                                val warning = ServiceLocator.getInstance().deviceFlags?.walletVerificationStatus?.warningText
                                if (warning != null && warning.length > 0) {
                                    binding.titleView.text = warning
                                    binding.titleView.visibility = VISIBLE
                                }
                            }
                        }

                        // This check is independent of the one above. For example, an UNVERIFIED
                        // address with showWarning true and readOnlyMode false can show both the
                        // warning title and the verify banner.
                        when (value.verificationStatus) {
                            VerificationStatus.UNKNOWN, VerificationStatus.VERIFIED -> Unit

                            // In read-only mode the address gets a danger-colored unverified tag;
                            // otherwise the banner prompts verification.
                            VerificationStatus.UNVERIFIED -> {
                                if (readOnlyMode) {
                                    binding.dividerContainer.visibility = VISIBLE
                                    binding.actionView.text = context.getString(R.string.unverified)
                                    binding.actionView.setTextColor(context.resolveThemeColor(R.attr.danger_text_onPrimary))
                                    binding.dividerContainer.applyBackgroundColor(R.attr.danger_bg_primary)
                                } else {
                                    binding.bannerContainer.visibility = VISIBLE
                                    binding.timeView.text = context.getString(R.string.verify)
                                }
                            }

                            // VERIFYING shows a warning-colored tag whatever readOnlyMode is.
                            VerificationStatus.VERIFYING -> {
                                binding.dividerContainer.visibility = VISIBLE
                                binding.actionView.text = context.getString(R.string.address_verifying_title)
                                binding.actionView.setTextColor(context.resolveThemeColor(R.attr.warning_text_onPrimary))
                                binding.dividerContainer.applyBackgroundColor(R.attr.warning_bg_primary)
                            }

                            // Uses the same read-only tag as UNVERIFIED, but the editable banner
                            // asks for resubmission instead of verification.
                            VerificationStatus.REJECTED -> {
                                if (readOnlyMode) {
                                    binding.dividerContainer.visibility = VISIBLE
                                    binding.actionView.text = context.getString(R.string.unverified)
                                    binding.actionView.setTextColor(context.resolveThemeColor(R.attr.danger_text_onPrimary))
                                    binding.dividerContainer.applyBackgroundColor(R.attr.danger_bg_primary)
                                } else {
                                    binding.bannerContainer.visibility = VISIBLE
                                    binding.timeView.text = context.getString(R.string.address_rejected_resubmit)
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Both buttons start hidden, so at most one of them is visible afterward.
     */
    private fun updateButtonVisibility() {
        binding.changeView.visibility = GONE
        binding.symbolView.visibility = GONE
        if (showChangeButton) {
            binding.changeView.visibility = VISIBLE
        } else if (showOptionsButton) {
            // For example, with showOptionsButton true and showChangeButton false, an enabled
            // check and a verified address leave the options view hidden, while an unverified or
            // null address shows it.
            if (ServiceLocator.getInstance().isWalletVerificationEnabled &&
                walletAddress?.isVerified() == true
            ) {
                binding.symbolView.visibility = GONE
            } else {
                binding.symbolView.visibility = VISIBLE
            }
        }
    }
}
