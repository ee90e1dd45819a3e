/*
 * A screen that shows the state of a self-declaration update. It opens in an "updating" state,
 * with the title and message set and the primary button, secondary button, info view and footer
 * hidden. Through the KycSelfDeclarationView methods it then moves either to the updated state
 * (showUpdateSuccess, which openNextStep also calls) or to an error shown in emptyStateView
 * (showError). Taps go to KycSelfDeclarationClickListener with codes 0 to 2. Both activity results
 * and the empty-state action go to KycSelfDeclarationResultHandler, with codes 0, 1 and 2.
 */
package com.taldaria.wazirx.views.kyc.declaration.view

import androidx.core.graphics.Insets

import androidx.activity.result.contract.ActivityResultContracts

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.ActivityRef
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.ImageLoader
import unnamed.KycSelfDeclarationBinding
import unnamed.KycSelfDeclarationClickListener
import unnamed.KycSelfDeclarationResultHandler
import unnamed.KycSelfDeclarationView
import unnamed.LayoutBinder
import unnamed.PopupState
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.ToolbarBinding
import unnamed.AppSessionManager

/**
 * The binding is assigned in getView and is read by every other method, so getView must run before
 * they do.
 */
class KycSelfDeclarationActivity :
    BaseActivity(),
    KycSelfDeclarationView {

    /* ================= BINDING ================= */

    lateinit var binding:
            KycSelfDeclarationBinding

    /* ================= LAUNCHERS ================= */

    val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            KycSelfDeclarationResultHandler(
                this,
                0
            )
        )

    /**
     * Both launchers are registered in field initializers, which happens during construction and
     * therefore before the activity starts. That is the point by which registerForActivityResult
     * has to be called. Code 0 and code 1 let the shared handler class tell the two results apart.
     */
    val secondActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            KycSelfDeclarationResultHandler(
                this,
                1
            )
        )

    /* ================= BINDING ACCESS ================= */

    val bindings:
            KycSelfDeclarationBinding
        get() = binding

    /* ================= VIEW VALUES ================= */

    override fun getLayoutResourceId() = -1

    override fun getViewInterface(): BaseView2 = this

    /**
     * Supplies an ActivityRef as this screen's presenter.
     */
    override fun createPresenter(
        bundle: Bundle?
    ): Presenter2 = ActivityRef()

    /* ================= ROOT VIEW ================= */

    override fun getView(): View {

        // Inflates the content and keeps the binding, which getRootView and the lifecycle methods
        // depend on.
        binding =
            LayoutBinder.bindContentView(
                this,
                R.layout.activity_kyc_self_declaration
            ) as KycSelfDeclarationBinding

        return bindings.root
    }

    /**
     * Returns the root layout of the bound content. getView returns the binding root instead.
     */
    override fun getRootView(): View {
        return bindings.rootLayout
    }

    /* ================= LIFECYCLE ================= */

    override fun onCreate(bundle: Bundle?) {

        // The base onCreate runs first, so bindings is available for the setup below.
        super.onCreate(bundle)

        (bindings.toolbar.titleText as TextView)
            .text =
            getString(R.string.about_you)

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .closeButton
            .setOnTouchListener(
                PressScaleTouchListener()
            )

        // Press feedback is attached to both buttons before they are hidden, so the buttons
        // already have it when showUpdateSuccess reveals the primary one.
        bindings.primaryButton
            .setOnTouchListener(
                PressScaleTouchListener()
            )

        bindings.secondaryButton
            .setOnTouchListener(
                PressScaleTouchListener()
            )

        /* ================= DEFAULT TEXT ================= */

        bindings.titleText.text =
            getString(
                R.string.settings_self_declaration_updating_title
            )

        // The starting text describes an update in progress, and showUpdateSuccess later replaces
        // it.
        bindings.messageText.text =
            getString(
                R.string.settings_self_declaration_updating_message
            )

        // Clears any animation attached to a button before its visibility is changed.
        bindings.primaryButton.clearAnimation()
        bindings.primaryButton.visibility =
            View.GONE

        bindings.secondaryButton.clearAnimation()
        bindings.secondaryButton.visibility =
            View.GONE

        // The info view and the footer start hidden. showUpdateSuccess hides the info view again
        // and never touches the footer, so the footer stays GONE.
        bindings.infoView.visibility =
            View.GONE

        // The help button is shown here, while the footer stays hidden.
        bindings.footerView.visibility =
            View.GONE

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .helpButton
            .visibility =
            View.VISIBLE

        /* ================= CLICKS ================= */

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .closeButton
            .setOnClickListener(
                KycSelfDeclarationClickListener(this, 0)
            )

        (bindings.toolbar.actionText as TextViewPlus)
            .setOnClickListener(
                KycSelfDeclarationClickListener(this, 1)
            )
        (bindings.toolbar.actionsBinding as ToolbarBinding).helpButton.setOnClickListener(KycSelfDeclarationClickListener(this, 1))

        // Only the primary button gets a click listener, with code 2. The secondary button stays
        // visible-less and has no listener. The toolbar action text and the help button share code
        // 1.
        bindings.primaryButton
            .setOnClickListener(
                KycSelfDeclarationClickListener(this, 2)
            )
    }

    /* ================= UI UPDATES ================= */

    override fun updateAppearance() {

        // The base styling runs first. Every text color below then uses main_text_primary.
        super.updateAppearance()

        /* ================= TEXT COLORS ================= */

        (bindings.toolbar.actionText as TextViewPlus)
            .setTextColor(
                BackgroundStyler.getAttrColor(
                    this,
                    R.attr.main_text_primary
                )
            )

        (bindings.toolbar.titleText as TextView)
            .setTextColor(
                BackgroundStyler.getAttrColor(
                    this,
                    R.attr.main_text_primary
                )
            )

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .helpLabel
            .setTextColor(
                BackgroundStyler.getAttrColor(
                    this,
                    R.attr.main_text_primary
                )
            )

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .iconText
            .setTextColor(
                BackgroundStyler.getAttrColor(
                    this,
                    R.attr.main_text_primary
                )
            )

        // The title and message use the same primary text color, and only their text styles
        // differ.
        bindings.titleText.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_text_primary
            )
        )

        bindings.messageText.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_text_primary
            )
        )

        bindings.primaryButton.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_text_primary
            )
        )

        bindings.secondaryButton.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_text_primary
            )
        )

        /* ================= BACKGROUNDS ================= */

        bindings.rootLayout.setBackgroundColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_navigation_bg
            )
        )

        // The content area takes the surface color, and the root takes the navigation background.
        bindings.contentLayout.setBackgroundColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_bg_surface
            )
        )

        // The close button's background matches the content surface.
        BackgroundStyler.setBackgroundAttr(
            (bindings.toolbar.actionsBinding as ToolbarBinding).closeButton,
            R.attr.main_bg_surface
        )

        // Both buttons use the brand primary background.
        BackgroundStyler.setBackgroundAttr(
            bindings.primaryButton,
            R.attr.brand_bg_primary
        )

        BackgroundStyler.setBackgroundAttr(
            bindings.secondaryButton,
            R.attr.brand_bg_primary
        )

        /* ================= TEXT APPEARANCE ================= */

        (bindings.toolbar.titleText as TextView)
            .setTextAppearance(
                R.style.heading_5_bold
            )

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .helpLabel
            .setTextAppearance(
                R.style.small_medium
            )

        bindings.titleText.setTextAppearance(
            R.style.heading_3_bold
        )

        bindings.messageText.setTextAppearance(
            R.style.base_regular
        )

        bindings.primaryButton.setTextAppearance(
            R.style.base_bold
        )

        bindings.secondaryButton.setTextAppearance(
            R.style.base_bold
        )


        bindings.emptyStateView.onOverlayShow()
    }

    /* ================= INSETS ================= */

    override fun updateWindowsInsets(
        view: View,
        insets: Insets
    ): Boolean {

        (bindings.toolbar.toolbarView as Toolbar)
            .run {
                // Applies the top inset as the toolbar's top padding and keeps the other paddings
                // unchanged.
                setPadding(
                    paddingLeft,
                    insets.top,
                    paddingRight,
                    paddingBottom
                )
            }


        // The bottom inset becomes contentLayout's bottom padding, so the buttons stay above the
        // system bar area.
        bindings.contentLayout
            .setPadding(
                bindings.contentLayout.paddingLeft,
                bindings.contentLayout.paddingTop,
                bindings.contentLayout.paddingRight,
                insets.bottom
            )

        // The method always reports true.
        return true
    }

    /* ================= UPDATE SUCCESS ================= */

    public fun showUpdateSuccess() {

        val sessionLazy = AppSessionManager.lazyInstance
        ServiceLocator.getInstance()
        // Loads the icon named "icon_success" into statusImage, using the current theme name from
        // AppSessionManager.
        ImageLoader.loadIcon(
            bindings.statusImage,
            "icon_success",
            null,
            AppSessionManager
                .getThemeName()
        )

        // Switches the texts from "updating" to "updated".
        bindings.titleText.text =
            getString(
                R.string.settings_self_declaration_updated_title
            )

        bindings.messageText.text =
            getString(
                R.string.settings_self_declaration_updated_message
            )

        // In the updated state only the primary button is visible.
        bindings.primaryButton.clearAnimation()
        bindings.primaryButton.visibility =
            View.VISIBLE

        // The secondary button stays hidden, as it was at start.
        bindings.secondaryButton.clearAnimation()
        bindings.secondaryButton.visibility =
            View.GONE

        // The footer is not changed here and keeps the GONE state set in onCreate.
        bindings.infoView.visibility =
            View.GONE
    }

    /**
     * The declaration is already made (the presenter found it in the profile): the screen moves
     * straight on to its "updated" state.
     */
    fun openNextStep() {
        showUpdateSuccess()
    }

    /* ================= FLOW ================= */

    public fun showError(
        state: PopupState?
    ) {

        // A null state leaves the screen unchanged.
        state?.run {

            // The view is made visible before it is filled and again after it is filled, so it
            // ends VISIBLE either way.
            bindings.emptyStateView.visibility =
                View.VISIBLE

            bindings.emptyStateView
                .setIconVisibility(
                    false
                )

            bindings.emptyStateView.setTitle(
                title
            )

            bindings.emptyStateView.setMessage(
                message
            )

            // With no action, the button text is null. The true flag is passed unchanged.
            bindings.emptyStateView.setButtonText(
                action?.title,
                true
            )

            bindings.emptyStateView
                .setActionButtonPayload(
                    action
                )

            // The empty-state action goes to the same result handler class as the launchers, with
            // code 2.
            bindings.emptyStateView.setListener(
                KycSelfDeclarationResultHandler(
                    this@KycSelfDeclarationActivity,
                    2
                )
            )

            bindings.emptyStateView.visibility =
                View.VISIBLE
        }
    }

}
