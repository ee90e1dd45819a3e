package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R

/**
 * One choice of a feedback rating card: the option's image and title. A tap highlights it on the
 * rating card ([listener].highlightRatingItem), which then reports the rating.
 */
class FeedbackRatingItemView(
    context: Context,
    @JvmField val ratingItem: ActionCardOption,
    @JvmField val index: Int,
    @JvmField var listener: FeedbackRatingView?
) : LinearLayout(context) {

    @JvmField
    val binding: FeedbackRatingItemBinding = FeedbackRatingItemBinding.inflate(LayoutInflater.from(context), this, true)

    /** The option shown, under the name the rating card reads. */
    val option: ActionCardOption
        get() = ratingItem

    init {
        orientation = VERTICAL
        binding.titleText.text = ratingItem.title ?: ""
        binding.titleText.setTextAppearance(R.style.small_medium)
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        val url = ratingItem.image?.getImageUrl()
        if (url != null) {
            Glide.with(context).load(url).into(binding.iconImage)
        }
        // Not selected until tapped (the rating card's unselected colours).
        BackgroundStyler.applyBackgroundColors(
            binding.iconBackgroundView,
            R.attr.main_bg_secondary,
            R.attr.main_bg_tertiary,
            context.resources.displayMetrics.densityDpi * 2 / 160,
            Color.WHITE
        )
        setOnClickListener { listener?.highlightRatingItem(index, ratingItem) }
    }
}
