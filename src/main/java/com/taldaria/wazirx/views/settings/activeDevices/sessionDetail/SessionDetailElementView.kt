/*
 * A titled value row, such as a label with its value, drawn inside a loading-overlay layout. The
 * init block inflates the row, checks that both text views exist and wraps them in a
 * SessionDetailBinding. Styling is applied when the overlay shows, and a tap on the row is passed
 * to an optional listener so the value can be copied.
 */
package com.taldaria.wazirx.views.settings.activeDevices.sessionDetail

import unnamed.ThemeUtils
import unnamed.ServiceLocator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaria.wazirx.R
import unnamed.ErrorHelper
import unnamed.LoadingOverlayLayout
import unnamed.SessionDetailBinding
import unnamed.SessionDetailListener
import unnamed.ViewFinder

class SessionDetailElementView(
    context: Context, attrs: AttributeSet?
): LoadingOverlayLayout(context, attrs, 0) {

    val binding: SessionDetailBinding
    var listener: SessionDetailListener? = null

    init {
        // The layout is inflated with attachToRoot false and added explicitly below, after its
        // children have been checked.
        val root = LayoutInflater.from(getContext()).inflate(R.layout.view_session_element, this, false)
        val layout = root as LinearLayout
        val itemTitle = ViewFinder.findChildViewById(root, R.id.item_title) as TextView?
        val itemValue = ViewFinder.findChildViewById(root, R.id.item_value) as TextView?
        if (itemTitle == null || itemValue == null) {
            val missingId: String = if (itemTitle == null) {
                root.resources.getResourceName(R.id.item_title)
            } else root.resources.getResourceName(R.id.item_value)
            ErrorHelper.throwNullPointer("Missing required view with ID: $missingId")
            throw NullPointerException()
        } else {
            this.binding = SessionDetailBinding(layout, layout, itemTitle, itemValue)
            addView(this.binding.root)
            // The touch listener returns false, so it never consumes the event and the click
            // listener set in onAttachedToWindow still fires.
            binding.clickArea.setOnTouchListener { _, _ -> false }
        }
    }

    val itemTitle: TextView by lazy { binding.titleView }

    val itemValue: TextView by lazy { binding.valueView }

    /**
     * Both colours are resolved against the current theme style held by ServiceLocator, so a theme
     * change picks them up the next time the overlay shows.
     */
    override fun onOverlayShow() {
        // Colors are resolved against the app's current theme style; 0 when there is no context
        val titleContext = binding.titleView.context
        this.binding.titleView
            .setTextColor(
                if (titleContext == null) 0
                else ThemeUtils.resolveColor(
                    titleContext.theme,
                    ServiceLocator.getInstance().currentThemeStyle,
                    intArrayOf(R.attr.main_text_secondary),
                    0,
                    0
                )
            )
        binding.titleView
            .setTextAppearance(R.style.small_regular)
        val valueContext = binding.valueView.context
        binding.valueView
            .setTextColor(
                if (valueContext == null) 0
                else ThemeUtils.resolveColor(
                    valueContext.theme,
                    ServiceLocator.getInstance().currentThemeStyle,
                    intArrayOf(R.attr.main_text_primary),
                    0,
                    0
                )
            )
        binding.valueView
            .setTextAppearance(R.style.base_medium)
    }
    /**
     * onOverlayChanged applies the current overlay styling on attach. The click handler does
     * nothing while listener is null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onOverlayChanged()
        binding.clickArea.setOnClickListener { listener?.copyValueToClipboard(this@SessionDetailElementView) }
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    /**
     * This overload takes a string resource ID instead of literal text.
     */
    fun setTitle(title: Int) {
        binding.titleView.setText(title)
    }
}
