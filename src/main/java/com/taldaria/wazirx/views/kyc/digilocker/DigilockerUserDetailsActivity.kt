/*
 * Turns the JSON in the launching intent's "user_info" extra into rows of user details, adding one
 * image or text row per field to a details container. getView inflates the layout through data
 * binding and sets binding. onCreate reads binding right after super.onCreate, so getView must
 * have run by then; it then wires the buttons, parses the extra and builds the rows.
 * updateAppearance applies colours, backgrounds and text styles from theme attributes, and
 * updateTextAppearance fills in the fixed strings. updateWindowsInsets pads the toolbar and root
 * so that content stays clear of the system bars.
 */
package com.taldaria.wazirx.views.kyc.digilocker

import androidx.databinding.DataBindingUtil
import unnamed.ServiceLocator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import com.taldaria.wazirx.R
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter3
import unnamed.BaseView2
import unnamed.DetailsLayoutBinding
import unnamed.DigilockerClickListener
import unnamed.ErrorReporter
import unnamed.FieldType
import unnamed.ImageHolderViews
import unnamed.ImageLoader
import unnamed.GsonUtils
import unnamed.DigilockerTextRowBinding
import unnamed.Presenter2
import unnamed.PressScaleTouchListener
import unnamed.SenderDetailRowView
import unnamed.UserDetails
import unnamed.ViewFinder
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

class DigilockerUserDetailsActivity : BaseActivity() {

    /**
     * Holds the details parsed in onCreate. It stays null when the intent has no extras, has no
     * "user_info" string, or parseItemList returns null.
     */
    @JvmField
    var userDetails: UserDetails? = null

    /**
     * Assigned only in getView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailsLayoutBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getView(): View {
        // Inflates the layout, makes it the activity's content and keeps the generated binding in
        // one step.
        binding = DataBindingUtil.setContentView<DetailsLayoutBinding>(this, R.layout.activity_kyc_digilocker_details)
        return binding.root
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 = BasePresenter3()

    override fun getViewInterface(): BaseView2 = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.doneButton.setOnTouchListener(PressScaleTouchListener())

        binding.containerBinding.helpLayout.helpButton.setOnTouchListener(PressScaleTouchListener())

        // Each listener receives a different integer for its button: 0 for the action button, 1
        // for done and 2 for help.
        binding.containerBinding.actionButton.setOnClickListener(DigilockerClickListener(this, 0))

        binding.doneButton.setOnClickListener(DigilockerClickListener(this, 1))

        binding.containerBinding.helpLayout.helpButton.visibility = View.VISIBLE
        binding.containerBinding.helpLayout.helpButton.setOnClickListener(DigilockerClickListener(this, 2))

        val extras = intent.extras
        val userDetailsString = extras?.getString("user_info")
        // Both the extras and the string must be present before Gson parsing runs; otherwise null
        // is handed to parseItemList.
        val userInformation = if (extras == null || userDetailsString == null) null
            else GsonUtils.fromJsonMap(userDetailsString)
        // If parseItemList yields null, no rows are built and the container's visibility is left
        // as the layout defines it.
        UserDetails.parseItemList(userInformation)?.let { details ->
            val fields = details.fields
            userDetails = details
            // Rows are appended in the order of the fields list, so that order decides the order
            // on screen.
            for (field in fields) {
                when (field.type) {
                    FieldType.IMAGE -> {
                        val detailsRow = SenderDetailRowView(this, 1)
                        // The theme is set on the row's context before inflating, so theme
                        // attributes in the inflated layout resolve against it.
                        detailsRow.context.setTheme(ServiceLocator.getInstance().themeResId)
                        val view = LayoutInflater.from(detailsRow.context)
                            .inflate(R.layout.layout_digilocker_user_image_view, null, false)
                        val photoView = ViewFinder.findChildViewById(view, R.id.details_photo) as ImageView?
                        if (photoView == null) {
                            ErrorReporter.report(
                                "Missing required view with ID: " + view.resources.getResourceName(R.id.details_photo)
                            )
                            return
                        }
                        // Assumes the inflated root is a ConstraintLayout; any other root type
                        // throws ClassCastException here.
                        val layout = view as ConstraintLayout
                        val rowBinding = ImageHolderViews(layout, photoView, 0)
                        detailsRow.binding = rowBinding
                        detailsRow.addView(layout)
                        val imageUrl = field.imageUrl
                        // A field with no URL still adds its row, but with the image hidden.
                        if (imageUrl != null) {
                            ImageLoader.loadImage(rowBinding.imageView, imageUrl, null)
                        } else {
                            rowBinding.imageView.visibility = View.GONE
                        }
                        // The container height is reset to wrap content before each row is added,
                        // so it grows with every row; requestLayout then asks for a fresh measure
                        // pass.
                        binding.detailsContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.detailsContainer.addView(detailsRow)
                        binding.detailsContainer.requestLayout()
                    }

                    FieldType.TEXT -> {
                        val detailsRow = SenderDetailRowView(this, 2)
                        detailsRow.context.setTheme(ServiceLocator.getInstance().themeResId)
                        val view = LayoutInflater.from(detailsRow.context)
                            .inflate(R.layout.layout_digilocker_user_text_view, null, false)
                        // Id of the first child view that could not be found
                        var missingId = R.id.details_title_label
                        // The lookups run in order, and missingId advances only when the title is
                        // found. If the title exists but the value label is absent, the report
                        // therefore names details_value_label.
                        val titleLabel = ViewFinder.findChildViewById(view, R.id.details_title_label) as TextView?
                        var valueLabel: TextView? = null
                        if (titleLabel != null) {
                            missingId = R.id.details_value_label
                            valueLabel = ViewFinder.findChildViewById(view, R.id.details_value_label) as TextView?
                        }
                        // This takes the same early exit as the image branch: the error is
                        // reported and the rest of onCreate is skipped.
                        if (titleLabel == null || valueLabel == null) {
                            ErrorReporter.report(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                            return
                        }
                        val layout = view as ConstraintLayout
                        val rowBinding = DigilockerTextRowBinding(layout, titleLabel, valueLabel)
                        detailsRow.binding = rowBinding
                        detailsRow.addView(layout)
                        detailsRow.onOverlayChanged()
                        val title = field.title
                        val value = field.value
                        // Both labels are hidden together when either text is null or empty. For
                        // example, title "Name" with value "" clears and hides both, yet the row
                        // itself is still added to the container.
                        if (title.isNullOrEmpty() || value.isNullOrEmpty()) {
                            rowBinding.titleLabel.apply {
                                text = ""
                                visibility = View.GONE
                            }
                            rowBinding.valueLabel.apply {
                                text = ""
                                visibility = View.GONE
                            }
                        } else {
                            rowBinding.titleLabel.apply {
                                text = title
                                visibility = View.VISIBLE
                            }
                            rowBinding.valueLabel.apply {
                                text = value
                                visibility = View.VISIBLE
                            }
                        }
                        binding.detailsContainer.layoutParams.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.detailsContainer.addView(detailsRow)
                        binding.detailsContainer.requestLayout()
                    }

                }
            }
            // Visibility depends only on whether the list has fields. The container is shown even
            // when every text row hid its labels.
            if (fields.isNotEmpty()) {
                binding.detailsContainer.visibility = View.VISIBLE
            } else {
                binding.detailsContainer.visibility = View.GONE
            }
        }

    }

    /**
     * The view returned here is the one whose bottom padding updateWindowsInsets adjusts.
     */
    override fun getRootView(): View = binding.rootLayout

    // The layout is inflated through data binding in getView
    override fun getLayoutResourceId(): Int {
        return -1
    }

    override fun updateAppearance() {
        super.updateAppearance()
        // Each colour is resolved from a theme attribute on every call, so re-running this method
        // after a theme change recolours the views.
        binding.containerBinding.titleText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )
        binding.containerBinding.actionButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )
        binding.containerBinding.helpLayout.helpTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )
        binding.containerBinding.helpLayout.helpIcon.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )

        binding.detailsIcon.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.success_text_primary
            )
        )
        binding.detailsTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_text_primary
            )
        )
        binding.detailsSubtitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_text_secondary
            )
        )
        binding.doneButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.brand_text_onPrimary
            )
        )
        binding.containerBinding.toolbar.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        // The last two arguments scale with screen density. At a density of 2.75 they become 3 and
        // 28 pixels (2.75 rounded, and 27.5 rounded).
        BackgroundStyler.applyBackgroundColors(
            binding.detailsContainer,
            R.attr.main_bg_primary,
            R.attr.main_bg_tertiary,
            resources.displayMetrics.density.roundToInt(),
            (10 * resources.displayMetrics.density).roundToInt()
        )

        // The done button passes 0 for the second attribute and for the first size, and shares the
        // density-scaled last value with the details container.
        BackgroundStyler.applyBackgroundColors(
            binding.doneButton,
            R.attr.brand_bg_primary,
            0,
            0,
            (10 * resources.displayMetrics.density).roundToInt()
        )

        // Unlike the two calls above, this call takes only one colour attribute and no sizes.
        BackgroundStyler.applyBackgroundColor(binding.containerBinding.helpLayout.helpButton, R.attr.colorToolbarOverlay)

        // Text styles are applied after the colours within the same call, for the toolbar title,
        // help title, details texts and done button.
        binding.containerBinding.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.containerBinding.helpLayout.helpTitle.setTextAppearance(R.style.base_medium)
        binding.detailsTitle.setTextAppearance(R.style.heading_4_bold)
        binding.detailsSubtitle.setTextAppearance(R.style.large_regular)
        binding.doneButton.setTextAppearance(R.style.large_bold)
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        // Texts come from string resources on each call, so calling this again refreshes them from
        // the current resources.
        binding.containerBinding.titleText.text = getString(R.string.kyc)
        binding.detailsTitle.text = getString(R.string.digilocker_details_title)
        binding.detailsSubtitle.text = getString(R.string.digilocker_details_description)
        binding.doneButton.text = getString(R.string.done)
    }

    override fun updateWindowsInsets(v: View, insets: Insets): Boolean {
        // The top inset goes to the toolbar and the bottom inset to the root layout. The left and
        // right insets are not applied.
        binding.containerBinding.toolbar.updatePadding(top = insets.top)
        binding.rootLayout.updatePadding(bottom = insets.bottom)
        return true
    }
}
