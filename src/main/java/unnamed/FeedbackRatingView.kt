/*
 * Builds a feedback rating card for an action step from feedbackStep and stepInfo. On the first
 * successful attach it inflates the dialog layout, finds the required child views, and fills the
 * header texts and one FeedbackRatingItemView per option. onOverlayShow sets text styles and theme
 * colors through binding, so it assumes that attach has already succeeded. highlightRatingItem
 * marks one option as selected, restyles every item's icon background and then starts a
 * RatingSelectedTask on the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.GetUserFeedbackHandler

class FeedbackRatingView(
    handler: GetUserFeedbackHandler,
    val feedbackStep: ActionCardAttributes,
    val feedbackTypeStr: String,
    val stepInfo: StepInfo?,
    var keyProperties: Map<String, Any>?,
    val listener: FeedbackRatingListener
) : LoadingOverlayLayout(handler) {

    private var _binding: FeedbackRatingDialogBinding? = null
    /**
     * Non-null accessor for _binding. It throws until onAttachedToWindow has stored a binding, so
     * it may only be used after a successful attach.
     */
    private val binding: FeedbackRatingDialogBinding
        get() = _binding!!

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A repeat attach after a successful bind keeps the existing views instead of inflating
        // and adding a second copy.
        if (_binding != null) return
        // Inflated without a parent; the root is added to this view further down, and only when
        // every required view is found.
        val view = LayoutInflater.from(context).inflate(R.layout.feedback_rating_dialog, null, false)
        val rootLayout = view as ConstraintLayout
        // Id of the first required view that could not be found
        var missingId = R.id.header_pre_title
        // Each step sets missingId before its lookup, so when any lookup returns null the labelled
        // block yields null and missingId names that view. header_view must exist but is not kept
        // in the binding.
        val inflated = run bind@{
            val headerPreTitle = ViewFinder.findChild(view, R.id.header_pre_title) as TextView?
                ?: return@bind null
            missingId = R.id.header_sub_title
            val headerSubTitle = ViewFinder.findChild(view, R.id.header_sub_title) as TextView?
                ?: return@bind null
            missingId = R.id.header_title
            val headerTitle = ViewFinder.findChild(view, R.id.header_title) as TextView?
                ?: return@bind null
            missingId = R.id.header_view
            ViewFinder.findChild(view, R.id.header_view) as ConstraintLayout? ?: return@bind null
            missingId = R.id.main_background_view
            val mainBackgroundView = ViewFinder.findChild(view, R.id.main_background_view) as LinearLayout?
                ?: return@bind null
            missingId = R.id.rating_item_container
            val ratingItemContainer = ViewFinder.findChild(view, R.id.rating_item_container) as LinearLayout?
                ?: return@bind null
            FeedbackRatingDialogBinding(
                rootLayout,
                headerPreTitle,
                headerSubTitle,
                headerTitle,
                mainBackgroundView,
                ratingItemContainer
            )
        }
        // When a view is missing, the error is reported and nothing is added. _binding stays null,
        // so a later attach tries the inflation again.
        if (inflated == null) {
            ErrorReporter.fail(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
            return
        }
        _binding = inflated
        addView(binding.rootView)

        feedbackStep.let {
            // An explicit subtitle wins; otherwise a step counter shows only when there is more
            // than one step.
            if (it.subtitle.isNullOrEmpty()) {
                val curStepInfo = stepInfo
                if (curStepInfo != null && curStepInfo.totalSteps > 1) {
                    // Fills the currentStep and totalStep placeholders of the step string; the
                    // second of three steps gives currentStep 2 and totalStep 3.
                    val stepText = TextFormatter.replacePlaceholders(context.getString(R.string.step),
                        mapOf(
                            Pair("currentStep", curStepInfo.currentStep.toString()),
                            Pair("totalStep", curStepInfo.totalSteps.toString())
                        )
                    )
                    binding.headerPreTitle.apply {
                        text = stepText
                        visibility = View.VISIBLE
                    }
                } else {
                    // With no subtitle and at most one step, or no stepInfo, the pre-title is
                    // cleared and hidden.
                    binding.headerPreTitle.apply {
                        text = ""
                        visibility = View.GONE
                    }
                }
            } else {
                binding.headerPreTitle.apply {
                    text = it.subtitle
                    visibility = View.VISIBLE
                }
            }

            // Title and body follow the same rule: null or empty text clears the view and hides
            // it, and any other text shows it.
            if (it.title.isNullOrEmpty()) {
                binding.headerTitle.apply {
                    text = ""
                    visibility = View.GONE
                }
            } else {
                binding.headerTitle.apply {
                    text = it.title
                    visibility = View.VISIBLE
                }
            }

            if (it.body.isNullOrEmpty()) {
                binding.headerSubTitle.apply {
                    text = ""
                    visibility = View.GONE
                }
            } else {
                binding.headerSubTitle.apply {
                    text = it.body
                    visibility = View.VISIBLE
                }
            }

            // With no options, the container is only hidden; any children it already has are not
            // removed.
            if (it.options.isNotEmpty()) {
                when (it.optionsLayout) {
                    OptionsLayoutType.HORIZONTAL -> binding.ratingItemContainer.orientation = LinearLayout.HORIZONTAL

                    OptionsLayoutType.VERTICAL -> binding.ratingItemContainer.orientation = LinearLayout.VERTICAL

                }
                binding.ratingItemContainer.visibility = View.VISIBLE
                // Clears items from earlier content so the container holds exactly one view per
                // current option.
                binding.ratingItemContainer.removeAllViews()

                for (ratingItem in it.options) {
                    // childCount is read before addView, so each item receives its zero-based
                    // position in options, the same index that highlightRatingItem matches
                    // against.
                    val ratingItemView = FeedbackRatingItemView(
                        context,
                        ratingItem,
                        binding.ratingItemContainer.childCount,
                        this
                    )

                    when (it.optionsLayout) {
                        OptionsLayoutType.HORIZONTAL -> {
                            // Zero width with weight 1 splits the row evenly; with four options,
                            // each item takes a quarter of the width.
                            val layoutParams = LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.weight = 1f
                            ratingItemView.layoutParams = layoutParams
                        }

                        OptionsLayoutType.VERTICAL -> {
                            // In a column, items share the container height by weight in the same
                            // way.
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0,
                            )
                            layoutParams.weight = 1f
                            ratingItemView.layoutParams = layoutParams
                        }
                    }
                    // The container height is reset to wrap content so that it sizes to the items
                    // just added.
                    binding.ratingItemContainer.layoutParams.height =
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    binding.ratingItemContainer.addView(ratingItemView)
                    binding.ratingItemContainer.requestLayout()
                }
            } else
                binding.ratingItemContainer.visibility = View.GONE
        }

        onOverlayChanged()
    }

    /**
     * Runs through binding, so it depends on the attach having bound the views.
     */
    override fun onOverlayShow() {
        binding.headerPreTitle.setTextAppearance(R.style.small_semi_bold)
        binding.headerTitle.setTextAppearance(R.style.heading_4_semi_bold)
        binding.headerSubTitle.setTextAppearance(R.style.base_regular)

        binding.headerPreTitle.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerPreTitle.context, R.attr.main_brand_primary))
        binding.headerTitle.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerTitle.context, R.attr.main_text_primary))
        binding.headerSubTitle.setTextColor(BackgroundStyler.resolveThemeColor(binding.headerSubTitle.context, R.attr.main_text_secondary))
        binding.mainBackgroundView.setBackgroundColor(BackgroundStyler.resolveThemeColor(binding.mainBackgroundView.context, R.attr.main_bg_surface_alt))
    }

    fun highlightRatingItem(index: Int, ratingItem: ActionCardOption) {
        var position = 0
        // Only the option at index is flagged as selected and all others are cleared. An index
        // outside the options leaves every option unselected.
        for (option in feedbackStep.options) {
            option.selected = position == index
            position++
        }

        // Children that are not FeedbackRatingItemView are skipped. Each item is styled from the
        // selected flag of its own option.
        for (i in 0 until binding.ratingItemContainer.childCount) {
            (binding.ratingItemContainer.getChildAt(i) as? FeedbackRatingItemView)?.apply {
                if (option.selected) {
                    // densityDpi * 2 / 160 converts 2 dp to whole pixels with integer division;
                    // 480 dpi gives 6 and 160 dpi gives 2.
                    BackgroundStyler.applyBackgroundColors(
                        this.binding.iconBackgroundView,
                        R.attr.brand_bg_muted,
                        R.attr.main_brand_primary,
                        context.resources.displayMetrics.densityDpi * 2 / 160,
                        Color.WHITE
                    )
                } else {
                    BackgroundStyler.applyBackgroundColors(
                        this.binding.iconBackgroundView,
                        R.attr.main_bg_secondary,
                        R.attr.main_bg_tertiary,
                        context.resources.displayMetrics.densityDpi * 2 / 160,
                        Color.WHITE
                    )
                }
            }
        }
        // The restyling above happens at once. The task for the chosen item is then launched on
        // the main dispatcher.
        CoroutineLauncher.launchDefault(
            EmptyCoroutineContextProvider.INSTANCE,
            Dispatchers.Main,
            null,
            RatingSelectedTask(this, ratingItem),
            2
        )
    }
}
