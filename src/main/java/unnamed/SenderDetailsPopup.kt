/*
 * Builds a popup view that lists a travel-rule sender's details as label and value rows. The
 * constructor inflates the layout, binds four required child views, fills the rows from either the
 * company or the person fields and wires the got-it button to listener. The two overlay hooks then
 * restyle and retext the same views through binding, so they depend on init having set it.
 */
package unnamed

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TravelRuleSenderDetails
import com.taldaria.wazirx.models.TravelRuleSenderType

class SenderDetailsPopup(
    senderType: String,
    senderDetails: TravelRuleSenderDetails,
    context: Context
) : LoadingOverlayLayout(context) {

    /**
     * Assigned once in init from the nested lookups below.
     */
    val binding: ViewSenderDetailsPopupBinding
    /**
     * Optional; while null, a tap on the got-it button does nothing.
     */
    var listener: SenderDetailsListener? = null

    init {

        // Inflated without attaching, then added by hand, so view is the inflated root rather than
        // this.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sender_details_popup, this, false)
        addView(view)
        val layout = view as ConstraintLayout

        binding = run {

            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.got_it_button
            // Lookups run in order got-it button, rows container, subtitle, title, with missingId
            // moved ahead of each, so the error names the first absent view; e.g. with no rows
            // container the message names rows_container and the later two are never looked up.
            val gotItButton = ViewBindings.findChildViewById(view, R.id.got_it_button) as TextView?
            if (gotItButton != null) {
                missingId = R.id.rows_container
                val rowsContainer = ViewBindings.findChildViewById(view, R.id.rows_container) as LinearLayout?
                if (rowsContainer != null) {
                    missingId = R.id.subtitle
                    val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
                    if (subtitle != null) {
                        missingId = com.taldaria.wazirx.R.id.title
                        val title = ViewBindings.findChildViewById(view, com.taldaria.wazirx.R.id.title) as TextView?
                        if (title != null) {
                            // The root layout fills both of the first two slots.
                            return@run ViewSenderDetailsPopupBinding(layout, layout, gotItButton, rowsContainer, subtitle, title)
                        }
                    }
                }
            }
            // Reached only when one of the lookups returned null.
            Failures.missingView("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        binding.apply {

            (action as TextView).setOnClickListener { listener?.onGotItClicked() }

            (rowsContainer as LinearLayout).removeAllViews()

            // Only an exact match with the company value gives the seven company rows; any other
            // sender type string gives the eight person rows. A null field shows as an empty
            // value.
            val rows = if (senderType == TravelRuleSenderType.COMPANY.value)
                listOf(
                    context.getString(R.string.sender_details_popup_company_name) to (senderDetails.companyName ?: ""),
                    context.getString(R.string.sender_details_popup_country_of_incorporation) to (senderDetails.countryOfIncorporation ?: ""),
                    context.getString(R.string.sender_details_popup_relationship) to (senderDetails.relationship ?: ""),
                    context.getString(R.string.sender_details_popup_registration_number) to (senderDetails.registrationNumber ?: ""),
                    context.getString(R.string.sender_details_popup_address) to (senderDetails.address ?: ""),
                    context.getString(R.string.sender_details_popup_city) to (senderDetails.city ?: ""),
                    context.getString(R.string.sender_details_popup_pin_code) to (senderDetails.pinCode ?: "")
                )
            else
                listOf(
                    context.getString(R.string.sender_details_popup_name) to (senderDetails.name ?: ""),
                    context.getString(R.string.sender_details_popup_dob) to (senderDetails.dob ?: ""),
                    context.getString(R.string.sender_details_popup_national_id_type) to (senderDetails.nationalIdType ?: ""),
                    context.getString(R.string.sender_details_popup_national_id_number) to (senderDetails.nationalIdNumber ?: ""),
                    context.getString(R.string.sender_details_popup_address) to (senderDetails.address ?: ""),
                    context.getString(R.string.sender_details_popup_city) to (senderDetails.city ?: ""),
                    context.getString(R.string.sender_details_popup_country) to (senderDetails.country ?: ""),
                    context.getString(R.string.sender_details_popup_pin_code) to (senderDetails.pinCode ?: "")
                )

            rows.forEachIndexed { index, (label, value) ->

                val rowView = SenderDetailRowView(context).apply {

                    (binding as SenderDetailRowBinding).apply {

                        labelView.text = label
                        valueView.text = value
                    }

                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {

                        // Each row after the first gets a 16dp top gap in pixels, e.g. 32 at
                        // density 2.0; the first row has none.
                        if (index > 0) topMargin = (16.0f * context.resources.displayMetrics.density).toInt()
                    }
                }

                // Rows are appended in list order, so the lists above set the on-screen order.
                rowsContainer.addView(rowView)
            }
        }

        // Runs last in init, after binding and the rows exist, so any overlay hook it reaches
        // finds binding set.
        onOverlayChanged()
    }

    /**
     * Colors and text styles come from theme attributes resolved against context at call time.
     */
    override fun onOverlayShow() {

        with(binding) {

            (heading as TextView).setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary))
            (subheading as TextView).setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary))
            (action as TextView).setTextColor(ThemeUtils.resolveColor(context, R.attr.brand_text_onPrimary))
        }

        with(binding) {

            (heading as TextView).setTextAppearance(R.style.heading_6_bold)
            (subheading as TextView).setTextAppearance(R.style.base_regular)
            (action as TextView).setTextAppearance(R.style.large_bold)
        }

        with(binding) {

            ThemeUtils.applyBackground(root as ConstraintLayout, R.attr.main_bg_surface, -1, -1, -1)
            // The last argument is 10dp in pixels, e.g. 30 at density 3.0.
            ThemeUtils.applyBackground(
                action as TextView,
                R.attr.brand_bg_primary,
                -1,
                -1,
                (10.0f * context.resources.displayMetrics.density).toInt()
            )
        }
    }

    /**
     * Restores the title, subtitle and button text from string resources.
     */
    override fun onOverlayHide() {
        (binding.heading as TextView).text = context.getString(R.string.sender_details_popup_title)
        (binding.subheading as TextView).text = context.getString(R.string.sender_details_popup_subtitle)
        (binding.action as TextView).text = context.getString(R.string.got_it)
    }
}
