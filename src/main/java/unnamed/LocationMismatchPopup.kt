/*
 * Builds a popup view inside a loading-overlay layout from a declaration step. It inflates the
 * layout, binds its required children, fills in the title and message, and adds one selectable row
 * per reason plus an optional "other" row. Each row reports taps through selectOption, which
 * stores the pick and marks exactly that row checked, and submit forwards the pick. Theme colours
 * and text styles are applied in onOverlayShow, while onOverlayHide resets the label texts. Both
 * callbacks read binding, which only exists once bindViews has run from init.
 */
package unnamed

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity

import java.util.ArrayList
import java.util.Objects

/**
 * Bottom sheet listing declaration reasons. Submit closes the screen's sheet, then submitCallback
 * receives the chosen option.
 */
class LocationMismatchPopup(
    activity: CheckpointsStepActivity,
    val step: DeclarationStepAnalytics,
    val submitCallback: (KycLocationMismatchView) -> Unit
) : LoadingOverlayLayout(activity) {

    /**
     * Set in bindViews from init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LocationMismatchPopupBinding

    /**
     * Every row added to reasons_list, in display order: the step's reasons first, then the
     * optional other row. selectOption and updateState both walk this list.
     */
    val reasonOptionViews = ArrayList<KycLocationMismatchView>()
    /**
     * Null until a row is tapped. selectOption compares it against each row to decide which one is
     * checked.
     */
    var selectedOption: KycLocationMismatchView? = null

    init {
        bindViews(activity)
    }

    private fun bindViews(activity: CheckpointsStepActivity) {
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.view_kyc_location_mismatch_popup, this, false)
        // Inflated with attachToRoot false, so it is added to this layout explicitly further down.
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val container = layout as ConstraintLayout

        // required child views are looked up in order; the first missing one aborts binding
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val errorIcon = ViewBindings.findChildViewById(layout, R.id.error_icon) as TextViewPlus? ?: missingView(R.id.error_icon)
        val errorMessage = ViewBindings.findChildViewById(layout, R.id.error_message) as TextView? ?: missingView(R.id.error_message)
        val errorTitle = ViewBindings.findChildViewById(layout, R.id.error_title) as TextView? ?: missingView(R.id.error_title)
        val reasonsList = ViewBindings.findChildViewById(layout, R.id.reasons_list) as LinearLayout? ?: missingView(R.id.reasons_list)
        val selectReason = ViewBindings.findChildViewById(layout, R.id.select_reason) as TextView? ?: missingView(R.id.select_reason)
        val submitButton = ViewBindings.findChildViewById(layout, R.id.submit_button) as TextView? ?: missingView(R.id.submit_button)

        // container fills both the root and the container slots: addView uses root, and
        // onOverlayShow colours container.
        binding = LocationMismatchPopupBinding(
            container, container, errorIcon, errorMessage, errorTitle,
            reasonsList, selectReason, submitButton
        )

        addView(binding.root)

        binding.submitButton.setOnTouchListener(PressScaleTouchListener())
        binding.submitButton.setOnClickListener {
            // Does nothing if submit is tapped before any option is picked,
            // because selectedOption starts as null.
            selectedOption?.let { selected ->
                activity.bottomSheetDialog?.dismiss()
                // The sheet is dismissed before the callback runs, so the callback sees it already
                // closed. A null bottomSheetDialog skips only the dismiss, not the callback.
                submitCallback(selected)
            }
        }

        // texts
        binding.errorTitle.text = step.title
        binding.errorMessage.text = step.message

        // If declarationReasons or its reasons list is null, no reason rows are added. Each
        // ReasonItem becomes one row built with false as its third argument, whereas the other row
        // below passes true.
        step.declarationReasons?.reasons?.forEach { reason: ReasonItem ->
            val option = KycLocationMismatchView(
                Objects.requireNonNull(context), reason,
                false,
                { selectOption(it) }
            )
            binding.reasonsList.addView(option)
            reasonOptionViews.add(option)
        }

        // add 'other' option
        if (step.declarationReasons?.showOther == true) {
            // Synthetic row with id 0 and the localized "other" label. It uses the same
            // selectOption callback as the reason rows.
            val otherOption = KycLocationMismatchView(
                Objects.requireNonNull(context), ReasonItem(
                    id = 0,
                    reason = Objects.requireNonNull(context.getString(R.string.other))
                ),
                true,
                { selectOption(it) }
            )
            binding.reasonsList.addView(otherOption)
            reasonOptionViews.add(otherOption)
        }

        // Clears any pick, then has every row draw its initial state.
        selectedOption = null
        updateState()
    }

    override fun onOverlayShow() {
        binding.run {
            errorIcon.setTextColor(resolveThemeColor(context, R.attr.danger_text_primary))
            errorTitle.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            errorMessage.setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            selectReason.setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            submitButton.setTextColor(resolveThemeColor(context, R.attr.brand_text_onPrimary))

            // font styles
            errorTitle.setTextAppearance(R.style.heading_6_bold)
            errorMessage.setTextAppearance(R.style.base_regular)
            selectReason.setTextAppearance(R.style.small_semi_bold)
            submitButton.setTextAppearance(R.style.large_bold)

            // theme colors
            submitButton.applyBackgroundColors(
                fillAttr = R.attr.brand_bg_primary,
                borderAttr = -0x1,
                borderWidth = 0,
                radius = (10 * context.resources.displayMetrics.density).toInt()
            )
            container.applyBackgroundColors(
                fillAttr = R.attr.main_bg_surface_alt,
                borderAttr = -0x1,
                borderWidth = 0,
                radius = -0x1
            )
        }
    }

    override fun onOverlayHide() {
        // Restores the default label texts each time the overlay hides.
        binding.selectReason.text = context.getString(R.string.select_reason)
        binding.submitButton.text = context.getString(R.string.submit)
    }

    /**
     * Only the row equal to selected gets checked = true. For example, with three rows, tapping
     * the second leaves them false, true, false. This method does not call updateState itself.
     */
    fun selectOption(selected: KycLocationMismatchView) {
        selectedOption = selected
        reasonOptionViews.forEach { option ->
            option.checked = selectedOption == option
        }
    }

    /** Redraws every option row from its checked state. */
    fun updateState() {
        reasonOptionViews.forEach { it.updateState() }
    }
}
