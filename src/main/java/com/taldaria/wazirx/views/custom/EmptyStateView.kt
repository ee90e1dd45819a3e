package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.taldaria.wazirx.R

import unnamed.ViewEmptyStateBinding
import unnamed.BackgroundStyler
import unnamed.CommonUtils2
import unnamed.ErrorReporter
import unnamed.ImageLoader
import unnamed.LoadingOverlayLayout
import unnamed.PopupState
import unnamed.ResultCallback
import unnamed.ServiceLocator
import unnamed.ViewFinder

/**
 * Reusable empty/error state view with icon, title, message and an optional action button.
 *
 * The action button is styled from [buttonBgAttr] (background) and [buttonTextAttr] (text color).
 */

class EmptyStateView : LoadingOverlayLayout {
    /** Attr for the existing action button background. Default [R.attr.brand_alt_bg_primary]. */
    var buttonBgAttr: Int = R.attr.brand_alt_bg_primary

    /** Attr for the existing action button text. Default [R.attr.brand_alt_text_onPrimary]. */
    var buttonTextAttr: Int = R.attr.brand_alt_text_onPrimary

    private val binding: ViewEmptyStateBinding
    /**
     * Only one listener is held; setting another replaces it.
     */
    private var listener: ResultCallback? = null

    /**
     * Passed to the listener on every click until replaced.
     */
    private var actionPayload: Any? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Applied before inflating so theme attributes in the layout resolve against this theme.
        this.context.setTheme(ServiceLocator.getInstance().themeResId)
        // Not attached here; it is added as the only child further down.
        val inflated = LayoutInflater.from(this.context).inflate(R.layout.view_empty_state, this, false)
        // The first required view not found is the one reported.
        val missingId = when {
            ViewFinder.findChildViewById(inflated, R.id.empty_state_button) == null -> R.id.empty_state_button
            ViewFinder.findChildViewById(inflated, R.id.empty_state_desc) == null -> R.id.empty_state_desc
            ViewFinder.findChildViewById(inflated, R.id.empty_state_icon) == null -> R.id.empty_state_icon
            ViewFinder.findChildViewById(inflated, R.id.empty_state_icon_image) == null -> R.id.empty_state_icon_image
            ViewFinder.findChildViewById(inflated, R.id.empty_state_text) == null -> R.id.empty_state_text
            ViewFinder.findChildViewById(inflated, R.id.empty_state_title) == null -> R.id.empty_state_title
            else -> null
        }
        if (missingId != null) {
            val name = inflated.resources.getResourceName(missingId)
            ErrorReporter.fail("Missing required view with ID: $name")
            // Construction stops here so the casts below never see a missing view.
            throw NullPointerException()
        }

        // Each cast assumes the view's type in the layout; a different type throws
        // ClassCastException.
        binding = ViewEmptyStateBinding(
            button = ViewFinder.findChildViewById(inflated, R.id.empty_state_button) as Button,
            desc = ViewFinder.findChildViewById(inflated, R.id.empty_state_desc) as TextViewPlus,
            icon = ViewFinder.findChildViewById(inflated, R.id.empty_state_icon) as TextViewPlus,
            iconImage = ViewFinder.findChildViewById(inflated, R.id.empty_state_icon_image) as ImageView,
            rootView = inflated as LinearLayout,
            text = ViewFinder.findChildViewById(inflated, R.id.empty_state_text) as TextViewPlus,
            title = ViewFinder.findChildViewById(inflated, R.id.empty_state_title) as TextViewPlus,
        )
        addView(binding.rootView)
        CommonUtils2.setNoOpTouchListener(binding.button)
        // Clicks do nothing until a listener is set; the listener receives the current payload.
        binding.button.setOnClickListener { v: View? ->
            listener?.let { cb ->
                cb.onResult(actionPayload)
            }
        }
        onOverlayChanged()
    }

    /**
     * Button colors come from buttonBgAttr and buttonTextAttr, so changes to those apply the next
     * time this runs.
     */
    override fun onOverlayShow() {
        binding.icon.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.title.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        )
        binding.text.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        )
        binding.icon.setTextAppearance(R.style.heading_2_regular)
        binding.title.setTextAppearance(R.style.heading_3_bold)
        binding.text.setTextAppearance(R.style.base_medium)
        binding.button.setTextAppearance(R.style.large_bold)
        binding.desc.setTextAppearance(R.style.base_regular)
        applyButtonStyle()
    }

    override fun onOverlayHide() {
    }

    fun setButtonText(text: String?, firstLetterCaps: Boolean) {
        // Text made only of characters at or below a space counts as blank and hides the button.
        if (text == null || text.trim { it <= ' ' } == "") {
            binding.button.visibility = GONE
        } else {
            binding.button.text = text
            binding.button.visibility = VISIBLE
        }
        // Applied even when the button is hidden.
        binding.button.isAllCaps = firstLetterCaps
    }

    fun setIconImageUrl(url: String?, placeholder: String?) {
        val icon = binding.icon
        // The text icon is hidden so only the loaded image shows.
        icon.visibility = GONE

        val iconImage = binding.iconImage
        iconImage.visibility = VISIBLE
        ImageLoader.loadImageWithPlaceholder(iconImage, url, null, placeholder)
    }

    /**
     * Binds the icon, title, message and action button from [state]. Without an action in
     * [state] the button falls back to a retry button that invokes [action].
     */
    fun bindState(state: PopupState, action: Function0<*>?) {
        // A null buttonText becomes an empty string, which hides the icon.
        val icon: String = state.buttonText ?: ""
        setIcon(icon)
        setTitle(state.title)
        setMessage(state.message)

        val gradientAction = state.action
        if (gradientAction == null) {
            // With no action in the state, action must be non-null or a click throws.
            setButtonText(context.getString(R.string.retry), true)
            setActionButtonVisible(true)
            val listener = ResultCallback { _ ->
                action!!.invoke()
            }
            setListener(listener)

        }
        else {

            // A null action title falls back to the retry label.
            val buttonText = gradientAction.title ?: context.getString(R.string.retry)

                setButtonText(buttonText, true)
                setActionButtonVisible(true)
                val listener = ResultCallback { _ ->
                    gradientAction.trigger(context)
                }
                setListener(listener)

        }

        visibility = VISIBLE
    }

    private fun applyButtonStyle() {
        binding.button.setTextColor(BackgroundStyler.resolveThemeColor(context, buttonTextAttr))
        // The last argument is 10 dp in pixels, for example 30 at density 3.
        BackgroundStyler.applyBackgroundColors(
            binding.button,
            buttonBgAttr,
            -1,
            0,
            (10f * context.resources.displayMetrics.density).toInt()
        )
    }

    /**
     * Sets the text appearance style for the empty state message.
     * @param fontResId Style resource ID for text appearance.
     */
    fun setMessageTextAppearance(fontResId: Int) {
        binding.text.setTextAppearance(fontResId)
    }

    /**
     * Attaches payload data to the action button; it is passed to the listener on click.
     * @param payload Optional payload to store.
     */
    fun setActionButtonPayload(payload: Any?) {
        actionPayload = payload
    }

    /**
     * Toggles visibility of the action/retry button.
     * @param visible Whether to show the action button.
     */
    fun setActionButtonVisible(visible: Boolean) {
        binding.button.clearAnimation()
        binding.button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Updates the icon text and hides the image icon.
     * @param iconText Icon text to display; hides the view when blank.
     */
    fun setIcon(iconText: String?) {
        // Setting a text icon always hides the image icon.
        binding.iconImage.visibility = View.GONE
        if (iconText == null || iconText.trim { it <= ' ' } == "") {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.text = iconText
            binding.icon.visibility = View.VISIBLE
        }
    }

    /**
     * Shows an image icon loaded by name instead of the text icon.
     * Hides the image when [imageName] is null.
     *
     * @param imageName Name of the image to load
     */
    fun setIconImage(imageName: String?) {
        binding.icon.visibility = View.GONE
        binding.iconImage.visibility = View.VISIBLE
        // A null name clears the drawable and hides the image; the text icon stays hidden as well.
        if (imageName != null) {
            ImageLoader.loadImage(binding.iconImage, imageName, null)
            } else {
            binding.iconImage.setImageDrawable(null)
            binding.iconImage.visibility = View.GONE
        }

    }

    /**
     * Shows or hides the icon text directly.
     *
     * @param isVisible Whether the icon should be visible
     */
    fun setIconVisibility(isVisible: Boolean) {
        binding.icon.visibility =  if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the icon, title, message and action button: a hidden list's empty state starts blank
     * when it is shown again.
     */
    fun reset() {
        setIcon(null)
        setTitle(null)
        setMessage(null)
        setActionButtonVisible(false)
    }

    /**
     * Registers the result callback.
     */
    fun setListener(newListener: ResultCallback?) {
        listener = newListener
    }

    /** What the older screens hear: the action button was pressed (the payload is not handed on). */
    fun interface ActionListener {
        fun onActionClicked()
    }

    fun setListener(newListener: ActionListener) {
        listener = ResultCallback { newListener.onActionClicked() }
    }

    /** The action button's text, as given (the older screens' name for setButtonText). */
    fun setActionButton(text: String?) {
        setButtonText(text, false)
    }

    /**
     * Updates the main message text and visibility.
     */
    fun setMessage(text: String?) {
        if (text == null || text.trim { it <= ' ' } == "") {
            binding.text.visibility = View.GONE
        } else {
            binding.text.text = text
            binding.text.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the secondary description text.
     */
    fun setMessageDesc(desc: String?) {
        // Shown even for null or blank text, unlike the title and message setters.
        binding.desc.visibility = View.VISIBLE
        binding.desc.text = desc
    }

    /**
     * Sets the description text appearance.
     */
    fun setMessageDescFont(fontResId: Int) {
        binding.desc.setTextAppearance(fontResId)
    }

    /**
     * Sets the description text color via theme color resolution.
     */
    fun setMessageDescTextColor(colorAttr: Int) {
        binding.desc.setTextColor(
            context?.let {
                // Falls back to color 0 when there is no context.
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(colorAttr),
                    0,
                    0
                )
            } ?: 0
        )
    }

    /**
     * Sets the message text color via theme color resolution.
     */
    fun setMessageTextColor(colorAttr: Int) {
        binding.text.setTextColor(
            context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.getInstance().themeResId,
                    intArrayOf(colorAttr),
                    0,
                    0
                )
            } ?: 0
        )
    }

    /**
     * Updates the title text and visibility.
     */
    fun setTitle(text: String?) {
        if (text == null || text.trim { it <= ' ' } == "") {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = text
            binding.title.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the icon as a bitmap or hides it when null.
     */
    fun setIconImage(icon: Bitmap?) {
        // Unlike the name-based overload, this one leaves the text icon's visibility unchanged.
        if (icon == null) {
            binding.iconImage.visibility = View.GONE
            return
        }
        binding.iconImage.setImageBitmap(icon)
        binding.iconImage.visibility = View.VISIBLE
    }

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }
}
