/*
 * Builds a scrollable explanation of auto top-up with three titled sections and a continue button,
 * inflated into this overlay layout. The init block applies the current theme to the context,
 * inflates the layout and checks that every required child view is present. It then wraps the
 * views in a binding, adds the root and fills the section bodies, styling section 2 by hand as a
 * two-item bulleted list. Theme colors, text appearances, backgrounds and tinted icons are applied
 * in onOverlayShow, and onOverlayHide sets the titles and the button label. Tapping the button
 * forwards to the listener; when the listener is null, the tap does nothing.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R

class AutoTopUpInfoView(
    context: Context,
    val listener: AutoTopUpInfoListener?,
) : LoadingOverlayLayout(context) {

    /**
     * Assigned in init before onOverlayChanged is called; both overlay hooks read views through
     * it, so it must be set by then.
     */
    private val binding: ViewFuturesAutotopupInfoBinding

    init {
        // The theme is set before inflation so that theme attributes in the layout resolve against
        // the current theme.
        context.setTheme(ServiceLocator.current().themeResId)
        // Inflated without attaching, so the root can be checked and bound first and then added
        // explicitly further down.
        val inflated = LayoutInflater.from(context).inflate(R.layout.view_futures_autotopup_info, this, false)
        val root = inflated as ConstraintLayout

        // A required view that is absent from the layout aborts inflation with its resource name
        fun missingView(id: Int): Nothing {
            // The explicit throw on the next line makes the Nothing return type hold even if the
            // reporter call returns normally.
            ErrorReporter.throwNullPointer("Missing required view with ID: " + inflated.resources.getResourceName(id))
            throw NullPointerException()
        }

        val continueButton = ViewFinder.findChildViewById(inflated, R.id.continue_button) as Button?
            ?: missingView(R.id.continue_button)
        // This container is only checked for presence; the result is discarded because the binding
        // does not take it.
        ViewFinder.findChildViewById(inflated, R.id.continue_button_container) as ConstraintLayout?
            ?: missingView(R.id.continue_button_container)
        val separator = ViewFinder.findChildViewById(inflated, R.id.continue_button_separator)
            ?: missingView(R.id.continue_button_separator)
        ViewFinder.findChildViewById(inflated, R.id.main_container) as ConstraintLayout?
            ?: missingView(R.id.main_container)
        val section1Body = ViewFinder.findChildViewById(inflated, R.id.section1_body) as TextView?
            ?: missingView(R.id.section1_body)
        val section1Icon = ViewFinder.findChildViewById(inflated, R.id.section1_icon) as ImageView?
            ?: missingView(R.id.section1_icon)
        val section1Title = ViewFinder.findChildViewById(inflated, R.id.section1_title) as TextView?
            ?: missingView(R.id.section1_title)
        // This single view, found by its first-bullet ID, receives the whole bulleted text built
        // below.
        val section2Bullets = ViewFinder.findChildViewById(inflated, R.id.section2_bullet1) as TextView?
            ?: missingView(R.id.section2_bullet1)
        val section2Icon = ViewFinder.findChildViewById(inflated, R.id.section2_icon) as ImageView?
            ?: missingView(R.id.section2_icon)
        val section2Title = ViewFinder.findChildViewById(inflated, R.id.section2_title) as TextView?
            ?: missingView(R.id.section2_title)
        val section3Body = ViewFinder.findChildViewById(inflated, R.id.section3_body) as TextView?
            ?: missingView(R.id.section3_body)
        val section3Icon = ViewFinder.findChildViewById(inflated, R.id.section3_icon) as ImageView?
            ?: missingView(R.id.section3_icon)
        val section3Title = ViewFinder.findChildViewById(inflated, R.id.section3_title) as TextView?
            ?: missingView(R.id.section3_title)
        ViewFinder.findChildViewById(inflated, R.id.toolbar) as ConstraintLayout?
            ?: missingView(R.id.toolbar)
        val toolbarTitle = ViewFinder.findChildViewById(inflated, R.id.toolbar_title) as TextView?
            ?: missingView(R.id.toolbar_title)

        // The inflated root is passed for two binding slots; onOverlayShow later uses one of them
        // as the main layout.
        binding = ViewFuturesAutotopupInfoBinding(
            root, root, continueButton, separator, section1Body, section1Icon, section1Title,
            section2Bullets, section2Icon, section2Title, section3Body, section3Icon, section3Title, toolbarTitle
        )
        addView(root)

        // Called only after the binding exists and the root is attached, because the overlay hooks
        // dereference the binding.
        onOverlayChanged()

        continueButton.setOnTouchListener(PressScaleTouchListener())
        continueButton.setOnClickListener { listener?.closeClicked() }

        // Sections 1 and 3 use the same pair of regular and medium styles, with this primary text
        // attribute for their emphasized phrases.
        val themeId = R.attr.main_text_primary
        section1Body.text = PlaceholderFormatter.formatBold(
            getContext().getString(R.string.auto_top_up_how_works_desc),
            listOf(getContext().getString(R.string.auto_top_up_how_works_bold_span)),
            getContext(),
            R.style.small_regular,
            R.style.small_medium,
            themeId
        )

        // Each pair holds a bullet's full text and a substring of it to emphasize; order here is
        // display order.
        val bulletPairs = listOf(
            Pair(
                getContext().getString(R.string.auto_top_up_amount_bullet_1),
                getContext().getString(R.string.auto_top_up_amount_bullet_1_bold)
            ),
            Pair(
                getContext().getString(R.string.auto_top_up_amount_bullet_2),
                getContext().getString(R.string.auto_top_up_amount_bullet_2_bold)
            )
        )
        val bulletContext = getContext()
        // Scaling comes before the integer division. 480 dpi gives 42 px, 420 dpi gives 36 px, and
        // 120 dpi gives 10 px.
        val bulletWidth = GeneralUtils.getDisplayMetrics2(bulletContext).densityDpi * 14 / 160
        // Both colors are resolved once, before the loop: the secondary color goes on each bullet
        // glyph and the primary color on each emphasized substring.
        val textColor = ColorUtils.resolveThemeColor(
            bulletContext.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.main_text_secondary), 0, 0
        )
        val boldTextColor = ColorUtils.resolveThemeColor(
            bulletContext.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0
        )
        val builder = SpannableStringBuilder()
        bulletPairs.forEachIndexed { index, pair ->
            val a = pair.first
            val b = pair.second
            // Span offsets are positions in the whole builder, so start marks where this bullet
            // begins; for the second bullet it is the first bullet's length plus one newline.
            val start = builder.length
            // Bullet glyph plus two non-breaking spaces makes a 3-character prefix, which the bold
            // offset below relies on, and the spaces keep the glyph on the same line as the text.
            builder.append("•\u00A0\u00A0")
            builder.append(a)
            val end = builder.length
            builder.setSpan(TextAppearanceSpan(bulletContext, R.style.small_regular), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Only the first character, the bullet glyph, gets the secondary color.
            builder.setSpan(ForegroundColorSpan(textColor), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The first line starts at the edge and wrapped lines are indented by bulletWidth, so
            // continuation text lines up under the text after the bullet.
            builder.setSpan(LeadingMarginSpan.Standard(0, bulletWidth), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (b != null) {
                // Only the first occurrence is emphasized; if the substring is not found, the
                // bullet keeps only its regular styling.
                val idx = a.indexOf(b)
                if (idx >= 0) {
                    // skip the bullet and the two non-breaking spaces before the text
                    val boldStart = start + 3 + idx
                    // Example: a bullet starting at offset 0 whose text contains the bold part at
                    // index 5 with length 4 gets a span from 8 to 12.
                    val boldEnd = boldStart + b.length
                    builder.setSpan(ForegroundColorSpan(boldTextColor), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Newlines go only between bullets, so there is no trailing empty line, and each is
            // appended after that bullet's spans so it falls outside them.
            if (index < bulletPairs.size - 1) {
                builder.append("\n")
            }
        }
        section2Bullets.text = builder

        section3Body.text = PlaceholderFormatter.formatBold(
            getContext().getString(R.string.auto_top_up_insufficient_desc),
            listOf(
                getContext().getString(R.string.auto_top_up_insufficient_bold_1),
                getContext().getString(R.string.auto_top_up_insufficient_bold_2)
            ),
            getContext(),
            R.style.small_regular,
            R.style.small_medium,
            themeId
        )
    }

    /**
     * Sets base text colors from theme attributes; ranges covered by the foreground color spans
     * built in init keep their span colors over these.
     */
    override fun onOverlayShow() {
        val ctx = context
        (binding.toolbarTitle as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_primary))
        (binding.section1Title as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_primary))
        (binding.section1Body as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_secondary))
        (binding.section2Title as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_primary))
        (binding.section2Bullets as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_secondary))
        (binding.section3Title as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_primary))
        (binding.section3Body as TextView).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_secondary))
        (binding.continueButton as Button).setTextColor(ThemeUtils.getAttrColor(ctx, R.attr.main_text_primary))
        binding.toolbarTitle.setTextAppearance(R.style.heading_4_bold)
        binding.section1Title.setTextAppearance(R.style.base_semi_bold)
        binding.section2Title.setTextAppearance(R.style.base_semi_bold)
        binding.section3Title.setTextAppearance(R.style.base_semi_bold)
        binding.continueButton.setTextAppearance(R.style.large_bold)
        // Backgrounds come from theme attributes, so they follow whichever theme the context
        // carries.
        ThemeUtils.setBackgroundAttr(binding.mainLayout as ConstraintLayout, R.attr.main_bg_surface_alt)
        ThemeUtils.setBackgroundAttr(binding.continueButton, R.attr.main_bg_tertiary)
        (binding.buttonSeparator as View).setBackgroundColor(ThemeUtils.getAttrColor(ctx, R.attr.main_bg_primary_alt))
        // Icons are loaded by name and tinted: brand color for section 2, success for section 1,
        // warning for section 3.
        ImageLoader.loadTintedIcon(binding.section2Icon as ImageView, "icon_double_arrow_up", ThemeUtils.getAttrColor(ctx, R.attr.brand_bg_primary), null)
        ImageLoader.loadTintedIcon(binding.section1Icon as ImageView, "icon_lightning", ThemeUtils.getAttrColor(ctx, R.attr.success_bg_primary), null)
        ImageLoader.loadTintedIcon(binding.section3Icon as ImageView, "icon_warning", ThemeUtils.getAttrColor(ctx, R.attr.warning_bg_primary), null)
    }

    /**
     * Only text resources are set here; colors and styling are left as onOverlayShow applied them.
     */
    override fun onOverlayHide() {
        (binding.toolbarTitle as TextView).setText(R.string.auto_top_up)
        (binding.section1Title as TextView).setText(R.string.auto_top_up_how_works_title)
        (binding.section2Title as TextView).setText(R.string.auto_top_up_amount_title)
        (binding.section3Title as TextView).setText(R.string.auto_top_up_insufficient_title)
        (binding.continueButton as Button).setText(R.string.got_it)
    }

}
