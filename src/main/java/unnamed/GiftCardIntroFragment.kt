/*
 * Inflates the gift-crypto introduction layout, looks up each required child view by ID and packs
 * them into a GiftCardIntroBinding, then sets up the three info containers and loads their icons.
 * bindTexts and applyThemeColors both read the lateinit binding, so they must run only after
 * onCreateView has assigned it; before that they throw UninitializedPropertyAccessException. If
 * any required child view is missing, the missing ID is reported and onCreateView returns null,
 * leaving binding unset. The presenter is a plain ResettableBase, and the fragment returns itself
 * as the view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taldaria.wazirx.R

class GiftCardIntroFragment :
    BaseMvpFragment<Any,
        ResettableBase>() {
    /**
     * Assigned in exactly one place, and only after every required view lookup has succeeded, so a
     * failed lookup leaves it uninitialized.
     */
    lateinit var binding: GiftCardIntroBinding

    override fun bindTexts() {
        binding.bannerTitle.setText(R.string.why_gift_crypto)
        binding.bannerSubtitleOne.setText(R.string.gift_crypto_intro_one)
        binding.bannerSubtitleTwo.setText(R.string.gift_crypto_intro_two)
        binding.bannerSubtitleThree.setText(R.string.gift_crypto_intro_three)
    }

    override fun createPresenter(): ResettableBase = ResettableBase()

    override fun createView(): BaseView = this

    override fun applyThemeColors() {
        // The same primary text attribute is resolved against the fragment's context for all four
        // labels, so they follow the active theme together.
        binding.bannerTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.bannerSubtitleOne.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.bannerSubtitleTwo.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.bannerSubtitleThree.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                context,
                R.attr.main_bg_surface
            )
        )

        // The appearances are applied after the colors above. If either style defines a text
        // color, it replaces the color just set.
        val largeBoldStyle = R.style.large_bold
        binding.bannerTitle.setTextAppearance(largeBoldStyle)
        val baseRegularStyle = R.style.base_regular

        binding.bannerSubtitleOne.setTextAppearance(baseRegularStyle)
        binding.bannerSubtitleTwo.setTextAppearance(baseRegularStyle)
        binding.bannerSubtitleThree.setTextAppearance(baseRegularStyle)

        // Each info container gets its own theme background: success for the first, warning for
        // the second and magenta for the third.
        BackgroundStyler.applyBackgroundColor(binding.infoOneContainer, R.attr.success_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.infoTwoContainer, R.attr.warning_bg_primary)
        BackgroundStyler.applyBackgroundColor(binding.infoThreeContainer, R.attr.colorBackgroundMagenta)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded; this method returns the view it inflates itself.
        super.onCreateView(inflater, container, savedInstanceState)
        val contextInflater = LayoutInflater.from(context)
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        val view = contextInflater.inflate(R.layout.layout_gift_card_intro, container, false)
        // The cast requires the layout's root to be a LinearLayout. The same object is later
        // passed as both rootView and rootLayout.
        val rootView = view as LinearLayout

        // Every lookup casts to a nullable type and checks for null. The first missing view is
        // reported by its full resource name, as returned by getResourceName, and the method
        // returns null at once, so later views are never checked.
        val bannerIcon1 = ViewFinder.find(view, R.id.banner_info_icon_1) as ImageView?
        if (bannerIcon1 == null) {
            val missingId = R.id.banner_info_icon_1
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
            return null
        }
        val bannerIcon2 = ViewFinder.find(view, R.id.banner_info_icon_2) as ImageView?
        if (bannerIcon2 == null) {
            val missingId = R.id.banner_info_icon_2
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
            return null
        }
        val bannerIcon3 = ViewFinder.find(view, R.id.banner_info_icon_3) as ImageView?
        if (bannerIcon3 == null) {
            val missingId = R.id.banner_info_icon_3
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
            return null
        }
        val bannerSubtitleOne = ViewFinder.find(view, R.id.banner_subtitle_one) as TextView?
        if (bannerSubtitleOne == null) {
            val missingId1 = R.id.banner_subtitle_one
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId1)))
            return null
        }

        val bannerSubtitleThree = ViewFinder.find(view, R.id.banner_subtitle_three) as TextView?
        if (bannerSubtitleThree == null) {
            val missingId2 = R.id.banner_subtitle_three
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId2)))
            return null
        }

        val bannerSubtitleTwo = ViewFinder.find(view, R.id.banner_subtitle_two) as TextView?
        if (bannerSubtitleTwo == null) {
            val missingId3 = R.id.banner_subtitle_two
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId3)))
            return null
        }

        val bannerTitle = ViewFinder.find(view, R.id.banner_title) as TextView?
        if (bannerTitle == null) {
            val missingId4 = R.id.banner_title
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId4)))
            return null
        }

        val infoOneContainer = ViewFinder.find(view, R.id.info_one_container) as LinearLayout?
        if (infoOneContainer == null) {
            val missingId5 = R.id.info_one_container
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId5)))
            return null
        }

        val infoThreeContainer = ViewFinder.find(view, R.id.info_three_container) as LinearLayout?
        if (infoThreeContainer == null) {
            val missingId6 = R.id.info_three_container
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId6)))
            return null
        }

        val infoTwoContainer = ViewFinder.find(view, R.id.info_two_container) as LinearLayout?
        if (infoTwoContainer == null) {
            val missingId7 = R.id.info_two_container
            ErrorReporter.report("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId7)))
            return null
        }

        // Reached only when all eleven lookups are non-null, which lets the binding take non-null
        // views.
        binding = GiftCardIntroBinding(
            rootView = rootView,
            rootLayout = rootView,
            infoOneContainer = infoOneContainer,
            infoThreeContainer = infoThreeContainer,
            infoTwoContainer = infoTwoContainer,
            bannerInfoIcon1 = bannerIcon1,
            bannerInfoIcon2 = bannerIcon2,
            bannerInfoIcon3 = bannerIcon3,
            bannerSubtitleOne = bannerSubtitleOne,
            bannerSubtitleThree = bannerSubtitleThree,
            bannerSubtitleTwo = bannerSubtitleTwo,
            bannerTitle = bannerTitle
        )

        // The first background is read from the local variable and the other two through the
        // binding; all three are the same container views.
        val background2 = infoOneContainer.background
        val background3 = binding.infoTwoContainer.background
        val background4 = binding.infoThreeContainer.background
        // Alpha runs from 0 to 255, so 50 leaves each container background at about 20% opacity
        // (50 / 255 ≈ 0.196), softening the tints set in applyThemeColors.
        background2.alpha = 50

        background3.alpha = 50

        background4.alpha = 50

        // Icons are passed by name rather than by resource ID, one per info container.
        ImageLoader.load(binding.bannerInfoIcon1, "gift_crypto_cake", null)
        ImageLoader.load(binding.bannerInfoIcon2, "gift_crypto_coins", null)
        ImageLoader.load(binding.bannerInfoIcon3, "gift_crypto_heart", null)

        // Returns the same LinearLayout that was inflated above.
        return binding.rootView
    }
}
