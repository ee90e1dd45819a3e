/*
 * Shows a list of tip entries one page at a time inside a view 373dp tall: title, message, an
 * optional note and an "n of m" label, with previous and next arrows that step the index.
 * Construction inflates the layout, binds its child views into binding (throwing if any id is
 * missing), wires the buttons and draws the starting page. After init, every in-range change of
 * currentIndex redraws through refresh, which also dims an arrow at either end. onOverlayShow
 * applies theme colours, text styles and button backgrounds, and onOverlayHide sets the button
 * labels; the close and done buttons only report to listener.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import java.util.Locale

public class InfoTipView(
    context: Context,
    private val items: ArrayList<InfoTipEntry>,
    index: Int,
) : LoadingOverlayLayout(context) {

    /**
     * Null only until init assigns it after binding the views, which is why each method first
     * returns when it is missing.
     */
    val binding: InfoTipViews?
    var currentIndex: Int = 0
        set(value) {
            // Out-of-range values are dropped and the page stays as it was; any in-range value,
            // even the current one, redraws through refresh.
            if (value in items.indices) {
                field = value
                refresh()
            }
        }
    /** Hears the close and done buttons; null (e.g. once the tip dialog is gone) ignores them. */
    var listener: DialogActionListener? = null

    init {
        // Runs before binding is assigned, so the setter's refresh returns early and the page is
        // first drawn at the end of init; an index outside items leaves currentIndex at 0.
        currentIndex = index
        // Set before inflating, so the inflated layout resolves its theme attributes against the
        // theme id taken from ServiceLocator.
        context.setTheme(ServiceLocator.current().themeResId)

        // Not attached here: init gives the root its own layout params and adds it itself.
        val root = LayoutInflater.from(context).inflate(
            /* resource = */ R.layout.view_info_tips,
            /* root = */ this,
            /* attachToRoot = */ false
        )

        // Binds every child view, remembering which id was missing if one is not found
        var missingId = R.id.info_btn_close
        val views = run bind@{
            val infoBtnClose = ViewFinder.findChildViewById(root, missingId) as TextViewPlus? ?: return@bind null
            missingId = R.id.info_btn_done
            val infoBtnDone = ViewFinder.findChildViewById(root, missingId) as TextViewPlus? ?: return@bind null
            missingId = R.id.info_btn_next
            val infoBtnNext = ViewFinder.findChildViewById(root, missingId) as TextViewPlus? ?: return@bind null
            missingId = R.id.info_btn_prev
            val infoBtnPrev = ViewFinder.findChildViewById(root, missingId) as TextViewPlus? ?: return@bind null
            missingId = R.id.info_content_scroll_view
            val infoContentScrollView = ViewFinder.findChildViewById(root, missingId) as ScrollView? ?: return@bind null
            missingId = R.id.info_description
            val infoDescription = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.info_label_note
            val infoLabelNote = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.info_page_label
            val infoPageLabel = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.info_title
            val infoTitle = ViewFinder.findChildViewById(root, missingId) as TextView? ?: return@bind null
            missingId = R.id.nav_buttons_container
            val navButtonsContainer = ViewFinder.findChildViewById(root, missingId) as ConstraintLayout? ?: return@bind null
            // root is cast to ConstraintLayout, so the layout's root view must be one.
            InfoTipViews(
                root as ConstraintLayout,
                infoBtnClose,
                infoBtnDone,
                infoBtnNext,
                infoBtnPrev,
                infoContentScrollView,
                infoDescription,
                infoLabelNote,
                infoPageLabel,
                infoTitle,
                navButtonsContainer,
                10
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
        binding = views


        val wrapper = root as ConstraintLayout


        // 373dp tall
        val h = (context
            .resources
            .displayMetrics
            .densityDpi / 160f * 373).toInt()

        // At 480 dpi the height is 480 / 160 × 373 = 1119 px; the width fills this layout.
        wrapper.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h)
        this.addView(wrapper)



        // Each button gets the press-scale touch listener; prev and next only move currentIndex by
        // one, while close and done call whatever listener is set at click time.
        views.apply {
            (infoBtnClose as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
            (infoBtnDone as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
            (infoBtnPrev as TextViewPlus).setOnTouchListener(PressScaleTouchListener())
            (infoBtnNext as TextViewPlus).setOnTouchListener(PressScaleTouchListener())


            (infoBtnClose as TextViewPlus).setOnClickListener { listener?.closeClicked() }
            (infoBtnDone as TextViewPlus).setOnClickListener { listener?.doneClicked() }
            (infoBtnPrev as TextViewPlus).setOnClickListener { currentIndex -= 1 }
            (infoBtnNext as TextViewPlus).setOnClickListener { currentIndex += 1 }

        }
        // The first call that draws anything, since binding is now set.
        refresh()
        onOverlayChanged()

    }


    override fun onOverlayShow() {
        val binding = this.binding ?: return

        binding.apply {
            (infoTitle as TextView).setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            (infoPageLabel as TextView).setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))
            (infoDescription as TextView).setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            (infoBtnDone as TextViewPlus).setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            (infoBtnClose as TextViewPlus).setTextColor(resolveThemeColor(context, R.attr.main_text_primary))
            (infoLabelNote as TextView).setTextColor(resolveThemeColor(context, R.attr.main_text_secondary))

        }

        // Background of this layout itself, behind the inflated content.
        setBackgroundColor(resolveThemeColor(context, R.attr.main_bg_primary))


        // Text colours are set above before setTextAppearance, so a text colour defined in any of
        // these styles would replace them.
        binding.apply {
            (infoPageLabel as TextView).setTextAppearance(R.style.small_regular)
            (infoTitle as TextView).setTextAppearance(R.style.heading_6_semi_bold)
            (infoDescription as TextView).setTextAppearance(R.style.base_regular)
            (infoLabelNote as TextView).setTextAppearance(R.style.small_regular)

        }

        binding.apply {
            (infoBtnPrev as TextViewPlus).applyBackgroundColor(R.attr.main_bg_tertiary)
            (infoBtnNext as TextViewPlus).applyBackgroundColor(R.attr.main_bg_tertiary)

        }

        (binding.infoBtnDone as TextViewPlus).applyBackgroundColor(R.attr.main_bg_tertiary)

    }


    /**
     * Sets the glyph strings on the arrow and close buttons and the done label; their colours come
     * from refresh and onOverlayShow.
     */
    override fun onOverlayHide() {
        val binding = this.binding ?: return

        binding.apply {
            (infoBtnNext as TextViewPlus).setText(R.string.icon_arrowhead_right)
            (infoBtnPrev as TextViewPlus).setText(R.string.icon_arrowhead_left)
            (infoBtnClose as TextViewPlus).setText(R.string.icon_close)
            (infoBtnDone as TextViewPlus).setText(R.string.done)

        }
    }

    private fun refresh() {
        val binding = this.binding ?: return

        // Copied once; it holds the same value as currentIndex for the rest of the method.
        val safeIndex = currentIndex

        // The movement method is set on every refresh so link spans in the message respond to
        // taps, with red as the highlight colour.
        binding.apply {
            (infoPageLabel as TextView).text =
                String.format(Locale.getDefault(), "%d of %d", safeIndex + 1, items.size)

            // With one item the label is hidden; nothing in refresh makes it visible again.
            if (items.size <= 1) {
                (infoPageLabel as TextView).visibility = GONE
            }

            // At either end the arrow is only dimmed to the tertiary colour; a click there changes
            // nothing, as the index setter ignores out-of-range values.
            if (safeIndex == 0) {
                (infoBtnPrev as TextViewPlus).setTextColor(
                    context?.let {
                        ThemeUtils.resolveColor(
                            it.theme,
                            ServiceLocator.current().themeResId,
                            intArrayOf(R.attr.main_text_tertiary),
                            0,
                            0
                        )
                    } ?: 0
                )
            } else {
                (infoBtnPrev as TextViewPlus).setTextColor(
                    context?.let {
                        ThemeUtils.resolveColor(
                            it.theme,
                            ServiceLocator.current().themeResId,
                            intArrayOf(R.attr.main_text_primary),
                            0,
                            0
                        )
                    } ?: 0
                )
            }

            // With 5 items, index 4 dims the next arrow; with one item index 0 is both first and
            // last, so both arrows dim.
            if (safeIndex == items.size - 1) {
                (infoBtnNext as TextViewPlus).setTextColor(
                    context?.let {
                        ThemeUtils.resolveColor(
                            it.theme,
                            ServiceLocator.current().themeResId,
                            intArrayOf(R.attr.main_text_tertiary),
                            0,
                            0
                        )
                    } ?: 0
                )
            } else {
                (infoBtnNext as TextViewPlus).setTextColor(
                    context?.let {
                        ThemeUtils.resolveColor(
                            it.theme,
                            ServiceLocator.current().themeResId,
                            intArrayOf(R.attr.main_text_primary),
                            0,
                            0
                        )
                    } ?: 0
                )
            }

            // Relies on items being non-empty, since the setter only keeps currentIndex within
            // items.indices; each page also starts scrolled to the top of the content.
            val entry = items[currentIndex]
            (infoDescription as TextView).text = entry.message
            (infoTitle as TextView).text = entry.title
            (infoContentScrollView as ScrollView).scrollTo(0, 0)


            val note = entry.note


            // Trimming every char up to the space char treats a note of only spaces, tabs or
            // newlines as absent, so the label is cleared and hidden rather than shown blank.
            if (note == null || note.trim { it <= ' ' } == "") {
                (infoLabelNote as TextView).text = ""
                (infoLabelNote as TextView).visibility = GONE
            } else {
                (infoLabelNote as TextView).text = note
                (infoLabelNote as TextView).visibility = VISIBLE
            }

            (infoDescription as TextView).movementMethod = LinkMovementMethod.getInstance()
            (infoDescription as TextView).highlightColor = Color.RED

        }

    }

    /** The tip dialog went away (cancelled or dismissed): the buttons no longer reach a listener. */
    fun onAutoDismiss() {
        listener = null
    }

    /**
     * Replaces the current page's message with styled text; the next refresh, on any page change,
     * puts the entry's plain message back, so this must be called again after it.
     */
    public fun setSpannableDescription(string: SpannableString?) {
        val binding = this.binding ?: return

        binding.apply {
            (infoDescription as TextView).text = string
        }
    }

}
