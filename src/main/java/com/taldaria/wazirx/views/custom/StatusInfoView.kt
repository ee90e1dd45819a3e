/*
 * A banner-style status view that inflates its own layout, binds six child views and paints them
 * from a StatusInfo model. The constructor applies the theme, binds the children, attaches a
 * StatusInfoClickListener with a distinct index to each of the four tappable views, then calls
 * onOverlayShow. onOverlayShow sets text styles and touch handling and then calls updateContent.
 * updateContent is the single render path: setStatusInfo and setExpandViewIcon store their value
 * and then call it. The render picks colors from statusColor or the status type, and uses
 * statusMode to choose a one-line compact layout or an expanded layout with a close icon and an
 * action.
 */
package com.taldaria.wazirx.views.custom

import androidx.core.text.HtmlCompat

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
import unnamed.LoadingOverlayLayout
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.StatusInfoCallback
import unnamed.StatusInfoClickListener
import unnamed.AppSessionManager
import unnamed.ViewFinder
import unnamed.ViewStatusInfoBinding

/**
 * Holds the current model, mode, listener and display result as public JVM fields; changing
 * statusInfo or statusMode directly does not re-render until updateContent is called.
 */
class StatusInfoView : LoadingOverlayLayout {
    private val binding: ViewStatusInfoBinding
    /**
     * Model being shown; while null, updateContent draws nothing.
     */
    @JvmField
    var statusInfo: StatusInfo? = null
    /**
     * Chooses the compact or expanded layout; setStatusInfo overwrites it from the model's mode.
     */
    @JvmField
    var statusMode: StatusInfo.StatusMode = StatusInfo.StatusMode.COMPACT
    @JvmField
    var listener: StatusInfoCallback? = null
    /**
     * Last non-null result passed to setStatusInfo; later calls with null leave it unchanged.
     */
    @JvmField
    var displayResult: StatusInfo.DisplayResult? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val lazyHolderByTheme: Lazy<*> = AppSessionManager.lazyHolder
        // The theme is set before inflating so the layout and every later resolveThemeColor call
        // use the theme id from ServiceLocator.
        getContext().setTheme(ServiceLocator.getInstance().themeResId)
        val root = LayoutInflater.from(getContext()).inflate(
            R.layout.view_status_info,  /*root=*/null,  /*attachToRoot=*/false)

        // Bind the child views, remembering the first one that is missing
        var missingId = R.id.status_info_action
        var viewBinding: ViewStatusInfoBinding? = null
        // Each lookup is nested in the previous one, and missingId is advanced just before each
        // lookup, so on failure it names the first view that was not found. For example, if the
        // action button and action view exist but the container does not, missingId is
        // status_info_container.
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
                                viewBinding = ViewStatusInfoBinding(
                                    root as ConstraintLayout, actionButton, actionView, container, link,
                                    message, title)
                            }
                        }
                    }
                }
            }
        }
        // Any missing child aborts construction after reporting its resource name, so a binding
        // holding some null children is never stored.
        if (viewBinding == null) {
            ErrorReporter.raise("Missing required view with ID: " + root.resources.getResourceName(missingId))
            throw NullPointerException()
        }
        binding = viewBinding
        // The inflated root was not attached during inflation, so it is added here as this view's
        // child.
        addView(root)
        (binding.container as ConstraintLayout).setOnClickListener(StatusInfoClickListener(this, 0))
        (binding.actionButton as Button).setOnClickListener(StatusInfoClickListener(this, 1))
        binding.link.setOnClickListener(StatusInfoClickListener(this, 2))
        (binding.actionIcon as TextViewPlus).setOnClickListener(StatusInfoClickListener(this, 3))
        // At construction statusInfo is still null, so this call only applies styles and the
        // render returns early.
        onOverlayShow()
    }

    /**
     * Applies text appearances and touch listeners to the bound views, then re-renders with the
     * current state.
     */
    override fun onOverlayShow() {
        (binding.actionIcon as TextViewPlus).setTextAppearance(R.style.heading_6_regular)
        (binding.message as TextViewPlus).setTextAppearance(R.style.large_medium)
        (binding.title as TextViewPlus).setTextAppearance(R.style.large_semi_bold)
        (binding.actionButton as Button).setTextAppearance(R.style.large_bold)
        binding.link.setTextAppearance(R.style.large_medium)
        CommonUtils2.setNoOpTouchListener(binding.actionButton)
        // The link gets a press-scale touch effect; the action button gets the no-op touch
        // listener from CommonUtils2.
        binding.link.setOnTouchListener(PressScaleTouchListener())
        updateContent()
    }

    fun updateContent() {
        // Without a model there is nothing to draw, and every view keeps its previous content and
        // colors.
        val statusInfo = this.statusInfo ?: return
        var titleColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        BackgroundStyler.resolveThemeColor(context, R.attr.colorGeneral)
        // Message text defaults to the title color at 60% opacity
        var messageColor: Int = (titleColor and 0x00FFFFFF) or 0x99000000.toInt()
        // Defaults for the non-muted types: icon, link and button background all use misc_white.
        // If misc_white is 0xFFFFFFFF, messageColor above becomes 0x99FFFFFF, and alpha 0x99 is
        // 153 of 255, about 60%.
        var iconColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        var linkColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        var buttonBackgroundColor: Int = BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        BackgroundStyler.resolveThemeColor(context, R.attr.misc_white)
        // Both are assigned exactly once on every branch below; the button text always matches the
        // banner background.
        val backgroundColor: Int
        val buttonTextColor: Int

        // An explicit statusColor string overrides the type. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and that exception is not caught
        // here.
        val statusColor: String? = statusInfo.statusColor
        if (statusColor != null) {
            backgroundColor = Color.parseColor(statusColor)
            buttonTextColor = backgroundColor
        } else {
            // Only MUTED replaces the light default palette: it uses a tertiary background with
            // primary, secondary and brand text colors and a dark button background. The other
            // four types change only the background.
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
                StatusType.MUTED -> {
                    backgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary)
                    iconColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
                    messageColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
                    linkColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_brand_primary)
                    buttonBackgroundColor =
                        BackgroundStyler.resolveThemeColor(context, R.attr.colorButtonDarkText)
                    // Title, icon and button text share the primary text color in muted mode.
                    titleColor = iconColor
                    buttonTextColor = titleColor
                }
            }
        }

        // Corner radius is 10dp in pixels. For example, density 3.0 gives 30 px, and the cast
        // truncates fractions.
        BackgroundStyler.applyRoundedBackground(
            binding.container as ConstraintLayout, backgroundColor, -1, 0,
            (context.resources.displayMetrics.density * 10.0f).toInt()
        )

        // A null or empty title hides the title view instead of leaving an empty line.
        val anchorLocationText = statusInfo.title
        if (anchorLocationText == null || anchorLocationText.length <= 0) {
            (binding.title as TextViewPlus).setVisibility(View.GONE)
        } else {
            (binding.title as TextViewPlus).setVisibility(View.VISIBLE)
            binding.title.setText(statusInfo.title)
        }

        // Colors are applied even when the title or message is hidden, so they are already correct
        // when the view becomes visible.
        binding.title.setTextColor(titleColor)
        (binding.message as TextViewPlus).setTextColor(messageColor)

        (binding.actionIcon as TextViewPlus).setTextColor(iconColor)

        BackgroundStyler.applyRoundedBackground(
            binding.actionButton as Button,
            buttonBackgroundColor,
            -1,
            0,
            (context.resources.displayMetrics.density * 10.0f).toInt()
        )
        binding.actionButton.setTextColor(buttonTextColor)

        binding.link.setTextColor(linkColor)

        // The message is rendered as HTML in compact mode; a null or empty message hides the view.
        val message = statusInfo.message
        if (message != null) {
            if (message.length > 0) {
                binding.message.setVisibility(View.VISIBLE)
                binding.message.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT))
            } else {
                binding.message.setVisibility(View.GONE)
            }
        } else {
            binding.message.setVisibility(View.GONE)
        }

        // COMPACT shows the expand icon, hides both action views and clamps title and message to
        // one line. EXPANDED shows the close icon and the action and removes the line limits.
        when (statusMode) {
            StatusMode.COMPACT -> {
                binding.actionIcon.setVisibility(View.VISIBLE)
                // expandViewIcon stays null until setExpandViewIcon is called, so until then the
                // icon shows no text.
                binding.actionIcon.setText(expandViewIcon)
                binding.actionButton.clearAnimation()
                binding.actionButton.setVisibility(View.GONE)
                binding.link.setVisibility(View.GONE)
                binding.title.setMaxLines(1)
                binding.message.setMaxLines(1)
            }
            StatusMode.EXPANDED -> {
                // A persistent status cannot be dismissed, so the close icon is hidden and its
                // text is cleared.
                if (statusInfo.isPersistent) {
                    binding.actionIcon.setVisibility(View.GONE)
                    binding.actionIcon.setText("")
                } else {
                    binding.actionIcon.setVisibility(View.VISIBLE)
                    binding.actionIcon.setText(context.getString(R.string.icon_close))
                }
                // With no action, both the button and the link stay hidden regardless of
                // actionDisplayType.
                if (statusInfo.action == null) {
                    binding.actionButton.clearAnimation()
                    binding.actionButton.setVisibility(View.GONE)
                    binding.link.setVisibility(View.GONE)
                } else {
                    // Exactly one of the button and the link is shown, and it carries the action's
                    // title.
                    when (statusInfo.actionDisplayType) {
                        StatusActionDisplayType.BUTTON -> {
                            binding.actionButton.clearAnimation()
                            binding.actionButton.setVisibility(View.VISIBLE)
                            val action = statusInfo.action
                            binding.actionButton.setText(action?.title)
                            binding.link.setVisibility(View.GONE)
                        }
                        StatusActionDisplayType.LINK -> {
                            binding.actionButton.clearAnimation()
                            binding.actionButton.setVisibility(View.GONE)
                            val action = statusInfo.action
                            binding.link.setText(action?.title)
                            binding.link.setVisibility(View.VISIBLE)
                        }
                    }
                }
                // Int.MAX_VALUE removes the one-line limit that compact mode set.
                binding.title.setMaxLines(Int.MAX_VALUE)
                binding.message.setMaxLines(Int.MAX_VALUE)
            }
        }
    }

    @JvmOverloads
    fun setStatusInfo(statusInfo: StatusInfo?, displayResult: StatusInfo.DisplayResult? = null) {
        this.statusInfo = statusInfo
        if (displayResult != null) {
            this.displayResult = displayResult
        }
        // Falls back to COMPACT when the model or its mode is null, then re-renders.
        statusMode = statusInfo?.mode ?: StatusMode.COMPACT
        updateContent()
    }

    private var expandViewIcon: String? = null

    /**
     * Stores the icon text and re-renders, so a compact view picks it up immediately.
     */
    fun setExpandViewIcon(expandViewIcon: String?) {
        this.expandViewIcon = expandViewIcon
        updateContent()
    }

    /**
     * Only stores the listener; nothing is re-rendered.
     */
    fun setListener(listener: StatusInfoCallback?) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
