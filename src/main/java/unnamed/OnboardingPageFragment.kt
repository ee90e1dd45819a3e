/*
 * Shows one onboarding slide. onCreateView inflates the layout and binds the image, subtitle and
 * title views, stopping if any of them is missing. createPresenter reads the slide from the
 * "onboard_item" argument as a JSON string. applyTheme then fills the views from that slide and
 * applies theme colours and text styles. populateSlide relies on binding, which only onCreateView
 * assigns.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.OnboardingSlide
import com.taldaria.wazirx.views.custom.TextViewPlus

class OnboardingPageFragment : BaseMvpFragment<Any, ResettableBase>() {

    /**
     * Assigned only when all three child views are found; until then, reading it fails.
     */
    lateinit var binding: FragmentBinding
    /**
     * Stays null when the argument is absent or is not a String, and populateSlide then does
     * nothing.
     */
    var slide: OnboardingSlide? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.layout_onboard_page, container, false)
        // Id reported when a required child view is missing
        var missingId = R.id.onboard_image_view
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.onboard_image_view)
        if (imageView != null) {
            // Each successful lookup moves missingId on to the next view checked, so the report
            // names the first view that is absent.
            missingId = R.id.onboard_sub_title
            val subtitleView = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.onboard_sub_title)
            if (subtitleView != null) {
                missingId = R.id.onboard_title
                val titleView = ViewBindings.findChildViewById<TextViewPlus>(view, R.id.onboard_title)
                if (titleView != null) {
                    val layout = view as ConstraintLayout
                    // Binding fields map by position: firstView is the image, secondView the
                    // subtitle, thirdView the title and fourthView the root layout, which the
                    // casts in applyTheme and populateSlide assume.
                    binding = FragmentBinding(layout, imageView, subtitleView, titleView, layout, 15)
                    return binding.root as ConstraintLayout
                }
            }
        }
        // Reached only when a child lookup returned null, so binding is left unassigned.
        Failures.nullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun createPresenter(): ResettableBase {
        val serializable = arguments?.getSerializable("onboard_item")
        // A missing argument or a non-String value gives a null json, so OnboardingSlide.init
        // receives null.
        val json = serializable as? String
        slide = OnboardingSlide.init(json?.let { GsonUtils.fromJsonMap(it) })
        return ResettableBase()
    }

    override fun createView(): BaseView2? = this

    override fun applyTheme() {

        // Fills the title, subtitle and image first; the colours and text styles below then
        // restyle the title and subtitle.
        populateSlide()

        (binding.thirdView as TextViewPlus).setTextColor(
            ThemeUtils.resolveColor((binding.thirdView as TextViewPlus).context, R.attr.main_text_primary)
        )
        (binding.secondView as TextViewPlus).setTextColor(
            ThemeUtils.resolveColor((binding.secondView as TextViewPlus).context, R.attr.main_text_secondary)
        )
        (binding.fourthView as ConstraintLayout).setBackgroundColor(
            ThemeUtils.resolveColor((binding.fourthView as ConstraintLayout).context, R.attr.main_bg_surface_alt)
        )
        (binding.thirdView as TextViewPlus).setTextAppearance(R.style.heading_3_bold)
        (binding.secondView as TextViewPlus).setTextAppearance(R.style.large_medium)
    }

    fun populateSlide() {
        // Does nothing when the fragment is not attached or the slide is null.
        if (!isAdded) return
        slide?.let {

            val imageUrl = it.image.getImageUrl()
            // With no URL, no load is started and the image view keeps whatever it already shows.
            if (imageUrl != null) {
                ImageLoader.load(binding.firstView as ImageView, imageUrl, null)
            }

            (binding.thirdView as TextViewPlus).text = it.title
            (binding.secondView as TextViewPlus).text = it.subtitle
        }
    }

}
