/*
 * A KYC step screen in which the user picks one option from a list and confirms, optionally with
 * the device location attached. onCreate fills the heading, the message, the step indicators and
 * the option list from currentStep. A granted location permission starts a one-shot fix through
 * requestLocation, and a denied one opens a bottom-sheet popup. submitDeclaration copies the
 * selected position and any stored coordinates into stepResult and passes it to advanceWithResult.
 * getView must run before anything reads bindings, and onCreate must set fusedLocationClient
 * before requestLocation or onDestroy use it.
 */
package com.taldaria.wazirx.views.kyc.declaration.view

import androidx.core.graphics.Insets

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import java.util.Objects
import unnamed.Declaration
import unnamed.DeclarationLastLocationCallback
import unnamed.ActivityView
import unnamed.AttributeRecord
import unnamed.BackgroundStyler
import unnamed.BasePresenter2
import unnamed.BaseView2
import unnamed.DeclarationLocationCallback
import unnamed.DeclarationStepClickListener
import unnamed.DialogType
import unnamed.KycStepResult
import unnamed.KycStepData
import unnamed.LayoutBinder
import unnamed.LayoutSelfDeclarationBinding
import unnamed.OptionsAdapter
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import unnamed.ServiceLocator
import unnamed.SuccessListenerAdapter
import unnamed.ThemeColors
import unnamed.ToolbarBinding
import unnamed.AppSessionManager

class DeclarationStepActivity :
    BaseKycStepActivity<Declaration, KycStepResult,
            ActivityView, BasePresenter2>() {


    /* ================= STATE ================= */

    var adapter: OptionsAdapter? = null
    /**
     * Set once in onCreate. requestLocation, stopLocationUpdates and onDestroy all read it, so
     * none of them may run before onCreate.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Starts empty and is replaced in onCreate by buildKycStepIndicators. Each value is cast to
     * View and added to segmentContainer in the map's insertion order.
     */
    var segmentViews: LinkedHashMap<*, *> =
        LinkedHashMap<Any, Any>()

    /**
     * submitDeclaration writes its latitude and longitude into the step result only while this is
     * non-null, so a submit without a stored fix sends no coordinates.
     */
    var lastLocation: Location? = null

    /**
     * stopLocationUpdates removes this instance from the location client, so the same instance
     * must be kept for the whole activity.
     */
    val locationCallback: DeclarationLocationCallback =
        DeclarationLocationCallback(this)

    /**
     * Bound to the main looper so posted work runs on the UI thread. stopLocationUpdates clears
     * everything queued on it.
     */
    val handler =
        Handler(Looper.getMainLooper())

    /**
     * Holds the token source of the latest current-location request, so onDestroy can cancel a
     * fetch that is still pending.
     */
    private var locationCts: CancellationTokenSource? = null

    /* ================= BINDING ================= */

    lateinit var binding:
            LayoutSelfDeclarationBinding

    /**
     * Reading this before getView has assigned binding throws
     * UninitializedPropertyAccessException, because binding is lateinit.
     */
    val bindings: LayoutSelfDeclarationBinding
        get() = binding

    /* ================= VALUES ================= */

    override fun getLayoutResourceId() = -1

    override fun getViewInterface(): BaseView2 = this

    override fun createPresenter(bundle: Bundle?)
            : Presenter2 = BasePresenter2(4)

    override fun getRootView(): View =
        bindings.rootLayout

    override fun getView(): View {
        // Binds the layout and keeps the binding. getRootView, onCreate and every styling method
        // reach their views through it.
        binding = LayoutBinder.bindContentView(
            this,
            R.layout.layout_self_declaration
        ) as LayoutSelfDeclarationBinding
        return bindings.root
    }

    /* ================= LIFECYCLE ================= */

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        // Must be assigned before requestLocation or stopLocationUpdates, which read this lateinit
        // field.
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)

        // Replaces the initial empty map, so the size check and the loop below see the real
        // indicators.
        segmentViews = buildKycStepIndicators()

        bindings.confirmButton.setOnTouchListener(
            PressScaleTouchListener()
        )

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .helpButton.setOnTouchListener(
            PressScaleTouchListener()
        )

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .helpButton.visibility = View.VISIBLE

        (bindings.toolbar.actionsBinding as ToolbarBinding)
            .helpButton.setOnClickListener(
            DeclarationStepClickListener(this, 2)
        )

        // Check Segment View state
        if (segmentViews.size > 1) {
            // The container is shown only when there are at least two indicators. With exactly one
            // indicator, size 1 fails the check and the container is GONE, although that one view
            // is still added to it below.
            bindings.segmentContainer.visibility = View.VISIBLE
        } else {
            bindings.segmentContainer.visibility = View.GONE
        }
        // Because the map is a LinkedHashMap, the indicators appear in the order
        // buildKycStepIndicators inserted them.
        segmentViews.entries.forEach { view ->
            bindings.segmentContainer.addView(view.value as View)
        }
        // When the step or its heading is null, the text from the layout stays in place. The
        // message below follows the same rule.
        currentStep?.heading?.
        let { bindings.headingText.text = it }

        currentStep?.message?.
        let { bindings.descriptionText.text = it }

        bindings.optionsList.layoutManager =
            LinearLayoutManager(this)
            .apply {
                orientation =
                    RecyclerView.VERTICAL
            }

        // Kept in a field because submitDeclaration reads selectedPosition from this same
        // instance.
        adapter = OptionsAdapter()

        // When currentStep or its properties is null, the list never receives an adapter and shows
        // no rows.
        currentStep?.properties?.run {

            this.primary?.
            let { list ->
                adapter?.items = list
                // The adapter is replaced wholesale, so the full-data notification is used rather
                // than a per-item one.
                adapter?.notifyDataSetChanged()
            }

            bindings.optionsList.adapter =
                adapter
        }

        bindings.confirmButton.setOnClickListener(
            DeclarationStepClickListener(this, 0)
        )
        (bindings.toolbar.actionText as TextViewPlus).setOnClickListener(
            DeclarationStepClickListener(this, 1)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending getCurrentLocation request, so its listeners are not run after the
        // activity is gone.
        locationCts?.cancel()
        // Runs after super.onDestroy and also clears queued handler messages.
        stopLocationUpdates()
    }

    /* ================= PERMISSIONS ================= */

    override fun locationPermissionGranted() {
        super.locationPermissionGranted()
        // Each grant starts a fresh fetch, and locationCts then tracks only the newest request.
        requestLocation()
    }

    fun requestLocation() {
        val buttons: MutableList<View> =
            mutableListOf()

        buttons.add(
            bindings.confirmButton
        )

        val sessionLazy = AppSessionManager.lazyInstance
        // Covers contentLayout with a progress view and passes the confirm button along with it.
        // The tint comes from the theme's brand_bg_primary attribute, and 0 is the value given for
        // the default and fallback arguments.
        showProgressView(
            bindings.contentLayout,
            buttons,
            true,
            ThemeColors.resolveThemeAttr(
                theme,
                ServiceLocator.getInstance()
                    .themeResId,
                intArrayOf(
                    R.attr.brand_bg_primary
                ),
                0,
                0
            )
        )

        val cts =
            CancellationTokenSource()
        // Overwritten on every call, so onDestroy can cancel only the most recent request.
        locationCts = cts

        val client = fusedLocationClient
        val token = cts.token

        // One-shot current location request (high accuracy, at most 10 s), cancellable through
        // the token
        val params = CurrentLocationRequest.Builder()
            .setDurationMillis(10000L)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .build()
        val task: Task<Location> = client.getCurrentLocation(params, token)

        // A failed fetch hides the progress again, so the confirm button can be tapped anew.
        task.addOnSuccessListener(
            SuccessListenerAdapter(DeclarationLastLocationCallback(this), 9)
        ).addOnFailureListener { hideProgressView() }
    }

    fun stopLocationUpdates() {

        fusedLocationClient
            .removeLocationUpdates(locationCallback)

        // A null token removes every pending callback and message on this handler, not only those
        // tied to the location callback.
        handler.removeCallbacksAndMessages(
            null
        )
    }

    /* ================= DECLARATION ================= */

    fun submitDeclaration() {

        // Creates the result lazily, so a step that has no earlier result still gets one to fill.
        if (stepResult == null) {
            stepResult =
                KycStepResult()
        }

        stepResult?.run {

            // With no step key nothing is written, but the result is still passed to
            // advanceWithResult below.
            currentStep?.key
                ?.let { id ->
                    adapter?.let {
                        // Stores the adapter's selected position under the step key. For example,
                        // key "k" with the second row selected yields secondary["k"] = 1. The cast
                        // assumes secondary is a HashMap<String, Any?>.
                        adapter ->
                        (secondary as HashMap<String, Any?>).put(
                            id,
                            adapter.selectedPosition
                        )
                    }
                    // Coordinates are added only when the step's secondary property is an
                    // AttributeRecord and lastLocation is set. The record supplies the map keys
                    // for latitude and longitude.
                    currentStep?.properties
                        ?.let { segmentStep ->
                            segmentStep.secondary
                                as AttributeRecord?
                        }
                        ?.let { semiStep ->

                            lastLocation
                                ?.let { location ->

                                    (secondary as HashMap<String, Any?>).put(
                                        semiStep.latitudeKey,
                                        location
                                            .latitude
                                            .toString()
                                    )
                                    (secondary as HashMap<String, Any?>).put(
                                        semiStep.longitudeKey,
                                        location
                                            .longitude
                                            .toString()
                                    )
                                }
                        }
                    }

            // Runs on every call, even when no selection or location was written.
            advanceWithResult(
                this
            )
        }
    }

    /* ================= UI ================= */

    override fun updateAppearance() {

        // The base styling runs first, so the colors and styles below override it.
        super.updateAppearance()

        (bindings.toolbar.titleText as TextView)
            .setTextColor(
                BackgroundStyler.getAttrColor(
                    this,
                    R.attr.colorTextPrimary
                )
            )

        (bindings.toolbar.actionText as TextViewPlus)
            .setTextColor(
                BackgroundStyler.getAttrColor(
                    this,
                    R.attr.colorTextPrimary
                )
            )
        // Colors are resolved from theme attributes on every call, so the values follow the active
        // theme.
        bindings.headingText.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_text_primary
            )
        )
        bindings.descriptionText.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_text_secondary
            )
        )
        bindings.confirmButton.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.colorTextPrimary
            )
        )

        (bindings.toolbar.actionsBinding as ToolbarBinding).helpLabel.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.colorTextPrimary
            )
        )

        (bindings.toolbar.actionsBinding as ToolbarBinding).iconText.setTextColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.colorTextPrimary
            )
        )

        (bindings.toolbar.toolbarView as Toolbar).setBackgroundColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.colorPrimary
            )
        )
        // The root takes the navigation background, and the bottom bar takes the surface color.
        bindings.rootLayout.setBackgroundColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_navigation_bg
            )
        )
        bindings.bottomContainer.setBackgroundColor(
            BackgroundStyler.getAttrColor(
                this,
                R.attr.main_bg_surface
            )
        )

        (bindings.toolbar.titleText as TextView)
            .setTextAppearance(
                R.style.heading_5_bold
            )

        (bindings.toolbar.actionsBinding as ToolbarBinding).helpLabel.setTextAppearance(
            R.style.base_medium)

        bindings.headingText
            .setTextAppearance(
                R.style.heading_6_bold
            )
        bindings.descriptionText
            .setTextAppearance(
                R.style.large_regular
            )
        bindings.confirmButton
            .setTextAppearance(
                R.style.large_bold
            )
        // The backgrounds are set through attributes, so the confirm button and the help button
        // also follow the theme.
        BackgroundStyler.setBackgroundAttr(bindings.confirmButton,R.attr.colorAccent)
        BackgroundStyler.setBackgroundAttr((bindings.toolbar.actionsBinding as ToolbarBinding).helpButton,R.attr.colorToolbarOverlay)
    }

    /* ================= TEXT ================= */

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        // A title that is null, or that trims to empty, falls back to R.string.kyc. The trim
        // predicate drops leading and trailing characters at or below ' ', so "  " becomes "" and
        // the fallback is used.
        currentStep
            ?.let { data: KycStepData ->
                val title = data.title
                (bindings.toolbar.titleText as TextView).text =

                    (if (title != null && title.trim { it <= ' ' } != "")
                        data.title
                    else
                        getString(R.string.kyc))
            }

        // The button label is fixed and does not depend on the step data.
        bindings.confirmButton.setText(
            R.string.confirm_and_proceed
        )

        (bindings.toolbar.actionsBinding as ToolbarBinding).helpLabel.setText(
            R.string.help
        )
    }

    /* ================= INSETS ================= */

    override fun updateWindowsInsets(
        view: View,
        insets: Insets
    ): Boolean {

        (bindings.toolbar.toolbarView as Toolbar)
            .run {
                // Applies the top inset as the toolbar's top padding and keeps its other paddings
                // unchanged.
                setPadding(
                    paddingLeft,
                    insets.top,
                    paddingRight,
                    paddingBottom
                )
            }

        // The bottom inset becomes the bottom container's bottom padding, which keeps the confirm
        // button above the system bar area.
        bindings.bottomContainer
            .setPadding(
                bindings.bottomContainer.paddingLeft,
                bindings.bottomContainer.paddingTop,
                bindings.bottomContainer.paddingRight,
                insets.bottom
            )


        // The method always reports true.
        return true
    }


    /* ================= CONTRACT ================= */


    override fun locationPermissionDenied() {

        // Builds a bottom-sheet popup with one action button and one cancel button.
        val title =
            getString(
                R.string.location_permission_denied_title
            )

        val message =
            getString(
                R.string.location_permission_denied_message
            )

        val appearance =
            ShowPopupAction.PopupAppearance()
                .apply {
                    // Stacks the two popup buttons vertically.
                    buttonsLayout = (
                        "Vertical"
                    )
                }

        // The first button uses the DEFAULT style and the second the CANCEL style, and both
        // receive null as their third constructor argument.
        val buttons = arrayListOf(

            ShowPopupAction.PopupButton(
                Objects.requireNonNull(
                    getString(
                        R.string.kyc_location_permission_action
                    )
                ),
                ShowPopupAction.PopupButton
                    .ButtonStyle
                    .DEFAULT,
                null
            ).apply {
                // The action button runs DeclarationStepClickListener with code 3. The cancel
                // button gets no click listener.
                onClickListener = (
                    DeclarationStepClickListener(
                        this@DeclarationStepActivity,
                        3
                    )
                )
            },

            ShowPopupAction.PopupButton(
                Objects.requireNonNull(
                    getString(R.string.cancel)
                ),
                ShowPopupAction.PopupButton
                    .ButtonStyle.CANCEL,
                null
            )
        )

        // The popup carries a 28 by 28 emoji image taken from R.string.icon_warning.
        showCustomPopup(
            DialogType.BOTTOM_SHEET,
            title,
            message,

            PopupImage.initEmojiImage(
                28,
                28,
getString(R.string.icon_warning)
            ),

            null,
            true,
            appearance,
            buttons,
            null
        )
    }

}
