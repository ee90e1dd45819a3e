package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.StatusInfo.StatusActionDisplayType
import com.taldaria.wazirx.models.StatusInfo.StatusMode
import com.taldaria.wazirx.models.StatusInfo.StatusType

import unnamed.BackgroundStyler
import unnamed.CommonUtils2
import unnamed.ErrorReporter
import unnamed.HtmlFormatter
import unnamed.LoadingOverlayLayout
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.StatusInfoCallback
import unnamed.StatusInfoClickListener
import unnamed.UserSessionManager2
import unnamed.ViewFinder
import unnamed.WalletRecoveryTokenBinding

class StatusInfoView : LoadingOverlayLayout {
    private val binding: WalletRecoveryTokenBinding
    private var statusInfo: StatusInfo? = null
    /**
     * Only setStatusInfo changes the mode, taking it from the StatusInfo or falling back to
     * COMPACT.
     */
    var statusMode: StatusInfo.StatusMode = StatusInfo.StatusMode.COMPACT
        private set
    private var listener: StatusInfoCallback? = null
    private var displayResult: StatusInfo.DisplayResult? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val lazyHolderByTheme: Lazy<*> = UserSessionManager2.lazyHolder
        // The theme is applied before inflating so the inflated views and later theme-attribute
        // lookups resolve against it.
        getContext().setTheme(ServiceLocator.getInstance().themeResId)
        val root = LayoutInflater.from(getContext()).inflate(
            R.layout.view_status_info,  /*root=*/null,  /*attachToRoot=*/false)

        // Bind the child views, remembering the first one that is missing
        var missingId = R.id.status_info_action
        // missingId is moved forward before each lookup, so if one fails it names exactly the view
        // that was not found.
        var viewBinding: WalletRecoveryTokenBinding? = null
        val actionButton = ViewFinder.findChildViewById(root, R.id.status_info_action) as Button?
        if (actionButton != null) {
            missingId = R.id.status_info_action_view
            val actionView = ViewFinder.findChildViewById(root, R.id.status_info_action_view) as TextViewPlus?
            if (actionView != null) {
                missingId = R.id.status_info_container
                val container = ViewFinder.findChildViewById(root, R.id.status_info_container) as ConstraintLayout?
                if (container != null) {
                    missingId = R.id.status_info_link
                    val link = ViewFinder.findChildViewById(root, R.id.status_info_link) as TextView?
                    if (link != null) {
                        missingId = R.id.status_info_message
                        val message = ViewFinder.findChildViewById(root, R.id.status_info_message) as TextViewPlus?
                        if (message != null) {
                            missingId = R.id.status_info_title
                            val title = ViewFinder.findChildViewById(root, R.id.status_info_title) as TextViewPlus?
                            if (title != null) {
                                viewBinding = WalletRecoveryTokenBinding(
                                    root as ConstraintLayout, actionButton, actionView, container, link,
                                    message, title, 3)
                            }
                        }
                    }
                }
            }
        }
        // Construction never finishes unless all six views exist. The missing ID is reported by
        // name, then the constructor throws.
        if (viewBinding == null) {
            ErrorReporter.raise("Missing required view with ID: " + root.resources.getResourceName(missingId))
            throw NullPointerException()
        }
        binding = viewBinding
        addView(root)
        (binding.tempRect as ConstraintLayout).setOnClickListener(StatusInfoClickListener(this, 0))
        (binding.tooltipView as Button).setOnClickListener(StatusInfoClickListener(this, 1))
        binding.messageView.setOnClickListener(StatusInfoClickListener(this, 2))
        (binding.layoutParams as TextViewPlus).setOnClickListener(StatusInfoClickListener(this, 3))
        // This runs last because onOverlayShow reads binding, which is only assigned above.
        showOverlay()
    }

    /**
     * Text appearances are applied before updateContent so that colors carried by these styles are
     * overwritten by the status colors.
     */
    override fun onOverlayShow() {
        (binding.layoutParams as TextViewPlus).setTextAppearance(R.style.heading_6_regular)
        (binding.location as TextViewPlus).setTextAppearance(R.style.large_medium)
        (binding.anchorLocation as TextViewPlus).setTextAppearance(R.style.large_semi_bold)
        (binding.tooltipView as Button).setTextAppearance(R.style.large_bold)
        binding.messageView.setTextAppearance(R.style.large_medium)
        CommonUtils2.setNoOpTouchListener(binding.tooltipView as Button)
        binding.messageView.setOnTouchListener(PressScaleTouchListener())
        updateContent()
    }

    fun updateContent() {
        // Nothing is drawn until a non-null StatusInfo is set. A null value leaves the previous
        // content on screen.
        val statusInfo = this.statusInfo ?: return
        // Message color is derived from this title color further down, so the title color must be
        // resolved first. Only the MUTED branch replaces these defaults.
        var titleColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        BackgroundStyler.resolveThemeColor(context, R.attr.colorGeneral)
        // Message text defaults to the title color at 60% opacity
        var messageColor: Int = (titleColor and 0x00FFFFFF) or 0x99000000.toInt()
        // Example of the derived message color: white 0xFFFFFFFF becomes 0x99FFFFFF, and 0x99 is
        // 153 of 255, which is 60% opacity.
        var iconColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        var linkColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        var buttonBackgroundColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        val backgroundColor: Int
        val buttonTextColor: Int

        // An explicit statusColor overrides the type-based color. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        val statusColor: String? = statusInfo.statusColor
        if (statusColor != null) {
            backgroundColor = Color.parseColor(statusColor)
            // Button text takes the banner color, shown on the white button background.
            buttonTextColor = backgroundColor
        } else {
            // Every branch must assign both backgroundColor and buttonTextColor. A new StatusType
            // value therefore needs its own branch here.
            when (statusInfo.type) {
                StatusType.POSITIVE -> {
                    backgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.colorPositive)
                    buttonTextColor = backgroundColor
                }
                StatusType.GENERAL -> {
                    backgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.colorGeneral)
                    buttonTextColor = backgroundColor
                }
                StatusType.NEGATIVE -> {
                    backgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.colorNegative)
                    buttonTextColor = backgroundColor
                }
                StatusType.WARNING -> {
                    backgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.colorWarning)
                    buttonTextColor = backgroundColor
                }
                // This is the only type with a light tertiary background, so every foreground
                // color switches from white to the regular text colors.
                StatusType.MUTED -> {
                    backgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary)
                    iconColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
                    messageColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
                    linkColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary)
                    buttonBackgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.colorButtonDarkText)
                    titleColor = iconColor
                    buttonTextColor = titleColor
                }
            }
        }

        // The 10dp corner radius is converted to pixels and truncated. For example, density 2.75
        // gives 27 px.
        BackgroundStyler.applyRoundedBackground(
            binding.tempRect as ConstraintLayout, backgroundColor, -1, 0,
            (context.resources.displayMetrics.density * 10.0f).toInt()
        )

        val anchorLocationText = statusInfo.title
        // A null or empty title hides the title view instead of leaving a blank line.
        if (anchorLocationText == null || anchorLocationText.length <= 0) {
            (binding.anchorLocation as TextViewPlus).setVisibility(View.GONE)
        } else {
            (binding.anchorLocation as TextViewPlus).setVisibility(View.VISIBLE)
            (binding.anchorLocation as TextViewPlus).setText(statusInfo.title)
        }

        (binding.anchorLocation as TextViewPlus).setTextColor(titleColor)
        (binding.location as TextViewPlus).setTextColor(messageColor)

        (binding.layoutParams as TextViewPlus).setTextColor(iconColor)

        BackgroundStyler.applyRoundedBackground(
            binding.tooltipView as Button,
            buttonBackgroundColor,
            -1,
            0,
            (context.resources.displayMetrics.density * 10.0f).toInt()
        )
        (binding.tooltipView as Button).setTextColor(buttonTextColor)

        binding.messageView.setTextColor(linkColor)

        val message = statusInfo.message
        // Both null and empty messages hide the view. Non-empty messages are rendered as HTML.
        if (message != null) {
            if (message.length > 0) {
                (binding.location as TextViewPlus).setVisibility(View.VISIBLE)
                (binding.location as TextViewPlus).setText(HtmlFormatter.fromHtml(63, message))
            } else {
                (binding.location as TextViewPlus).setVisibility(View.GONE)
            }
        } else {
            (binding.location as TextViewPlus).setVisibility(View.GONE)
        }

        when (statusMode) {
            // Compact mode shows expandViewIcon, hides both action views whether or not an action
            // exists, and clips title and message to one line.
            StatusMode.COMPACT -> {
                (binding.layoutParams as TextViewPlus).setVisibility(View.VISIBLE)
                (binding.layoutParams as TextViewPlus).setText(expandViewIcon)
                (binding.tooltipView as Button).clearAnimation()
                (binding.tooltipView as Button).setVisibility(View.GONE)
                binding.messageView.setVisibility(View.GONE)
                (binding.anchorLocation as TextViewPlus).setMaxLines(1)
                (binding.location as TextViewPlus).setMaxLines(1)
            }
            StatusMode.EXPANDED -> {
                // Persistent statuses get no close icon. The text is cleared as well as hidden.
                if (statusInfo.isPersistent) {
                    (binding.layoutParams as TextViewPlus).setVisibility(View.GONE)
                    (binding.layoutParams as TextViewPlus).setText("")
                } else {
                    (binding.layoutParams as TextViewPlus).setVisibility(View.VISIBLE)
                    (binding.layoutParams as TextViewPlus).setText(context.getString(R.string.icon_close))
                }
                // Without an action, neither the button nor the link is shown.
                if (statusInfo.action == null) {
                    (binding.tooltipView as Button).clearAnimation()
                    (binding.tooltipView as Button).setVisibility(View.GONE)
                    binding.messageView.setVisibility(View.GONE)
                } else {
                    // Exactly one of the button or the link is shown, depending on the display
                    // type.
                    when (statusInfo.actionDisplayType) {
                        StatusActionDisplayType.BUTTON -> {
                            (binding.tooltipView as Button).clearAnimation()
                            (binding.tooltipView as Button).setVisibility(View.VISIBLE)
                            val action = statusInfo.action
                            (binding.tooltipView as Button).setText(action?.title)
                            binding.messageView.setVisibility(View.GONE)
                        }
                        StatusActionDisplayType.LINK -> {
                            (binding.tooltipView as Button).clearAnimation()
                            (binding.tooltipView as Button).setVisibility(View.GONE)
                            val action = statusInfo.action
                            binding.messageView.setText(action?.title)
                            binding.messageView.setVisibility(View.VISIBLE)
                        }
                    }
                }
                (binding.anchorLocation as TextViewPlus).setMaxLines(Int.MAX_VALUE)
                (binding.location as TextViewPlus).setMaxLines(Int.MAX_VALUE)
            }
        }
    }

    /**
     * A null displayResult keeps the earlier one. A null statusInfo resets the mode to COMPACT,
     * but updateContent then returns early.
     */
    fun setStatusInfo(statusInfo: StatusInfo?, displayResult: StatusInfo.DisplayResult?) {
        this.statusInfo = statusInfo
        if (displayResult != null) {
            this.displayResult = displayResult
        }
        statusMode = statusInfo?.mode ?: StatusMode.COMPACT
        updateContent()
    }

    /**
     * Changing the icon redraws at once. A null icon shows no text in compact mode.
     */
    var expandViewIcon: String? = null
        set(expandViewIcon) {
            field = expandViewIcon
            updateContent()
        }

    fun setListener(listener: StatusInfoCallback?) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
