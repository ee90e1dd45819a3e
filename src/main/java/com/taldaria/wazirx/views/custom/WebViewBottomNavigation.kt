/*
 * Provides a bottom bar of five web navigation buttons: back, forward, reload, share and external.
 * The constructor inflates the bar and collects the buttons into a binding, failing on the first
 * missing one. It then adds a press-scale touch effect to every button except share, and gives
 * each button a NavigationClickHandler with its own index. Five boolean properties enable or
 * disable single buttons and dim the disabled ones, and onOverlayShow recolors four of the buttons
 * with the brand color.
 */
package com.taldaria.wazirx.views.custom

import unnamed.ErrorReporter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R

import unnamed.BackgroundStyler
import unnamed.LoadingOverlayLayout
import unnamed.NavigationClickHandler
import unnamed.PressScaleTouchListener
import unnamed.ViewWebviewBottomNavigationBinding
import unnamed.ViewFinder
import unnamed.WebViewNavigationListener

class WebViewBottomNavigation : LoadingOverlayLayout {
    var listener: WebViewNavigationListener? = null
    private val binding: ViewWebviewBottomNavigationBinding
    /**
     * The initializer writes the backing field directly without running the setter, so until a
     * property is assigned the button keeps the enabled state and alpha from the layout. Each
     * setter keeps isEnabled and alpha in step: true gives full opacity, while false gives alpha
     * 0.4 and stops clicks and touch listeners on that button.
     */
    var backEnabled = true
        set(backEnabled) {
            field = backEnabled
            (binding.back as TextViewPlus).isEnabled = backEnabled
            binding.back.alpha = if (backEnabled) 1f else .4f
        }
    var forwardEnabled = true
        set(forwardEnabled) {
            field = forwardEnabled
            (binding.forward as TextViewPlus).isEnabled = forwardEnabled
            binding.forward.alpha = if (forwardEnabled) 1f else .4f
        }
    var reloadEnabled = true
        set(reloadEnabled) {
            field = reloadEnabled
            (binding.reload as TextViewPlus).isEnabled = reloadEnabled
            binding.reload.alpha = if (reloadEnabled) 1f else .4f
        }
    var shareEnabled = true
        set(shareEnabled) {
            field = shareEnabled
            (binding.share as TextViewPlus).isEnabled = shareEnabled
            binding.share.alpha = if (shareEnabled) 1f else .4f
        }
    var externalEnabled = true
        set(externalEnabled) {
            field = externalEnabled
            (binding.external as TextViewPlus).isEnabled = externalEnabled
            binding.external.alpha = if (externalEnabled) 1f else .4f
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Recolors back, forward, reload and external with brand_text_primary, while share keeps its
     * color.
     */
    override fun onOverlayShow() {
        (binding.back as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary))
        (binding.forward as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary))
        (binding.reload as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary))
        (binding.external as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_primary))
    }

    init {
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.view_webview_bottom_navigation, this, false)
        addView(view)
        // Look up every required child; the first one missing is reported by its resource name.
        binding = run {
            // missingId names the button about to be looked up, so the error reports the first one
            // absent. For example, with back present and external missing, it names
            // navigation_external.
            var missingId = R.id.navigation_back
            val back = ViewFinder.findChildViewById(view, R.id.navigation_back) as TextViewPlus?
            if (back != null) {
                missingId = R.id.navigation_external
                val external = ViewFinder.findChildViewById(view, R.id.navigation_external) as TextViewPlus?
                if (external != null) {
                    missingId = R.id.navigation_forward
                    val forward = ViewFinder.findChildViewById(view, R.id.navigation_forward) as TextViewPlus?
                    if (forward != null) {
                        missingId = R.id.navigation_reload
                        val reload = ViewFinder.findChildViewById(view, R.id.navigation_reload) as TextViewPlus?
                        if (reload != null) {
                            missingId = R.id.navigation_share
                            val share = ViewFinder.findChildViewById(view, R.id.navigation_share) as TextViewPlus?
                            if (share != null) {
                                // Reached only when all five buttons exist; the layout root must
                                // be a ConstraintLayout or the cast throws.
                                return@run ViewWebviewBottomNavigationBinding(view as ConstraintLayout, back, external, forward, reload, share)
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null, with the full resource name of missingId in
            // the message.
            ErrorReporter.throwNullPointer(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        (binding.back as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
        (binding.forward as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
        (binding.reload as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
        (binding.external as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
        // Every button gets a handler of the same class, built with this view and a distinct
        // index: 0 back, 1 forward, 2 share, 3 reload, 4 external. Each press-scale touch listener
        // above is a separate instance.
        binding.back.setOnClickListener(NavigationClickHandler(this, 0))
        binding.forward.setOnClickListener(NavigationClickHandler(this, 1))
        (binding.share as TextViewPlus).setOnClickListener(NavigationClickHandler(this, 2))
        binding.reload.setOnClickListener(NavigationClickHandler(this, 3))
        binding.external.setOnClickListener(NavigationClickHandler(this, 4))
    }
}
