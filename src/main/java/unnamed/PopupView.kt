/*
 * Builds a popup's content view from settings gathered on PopupViewBuilder. Setter calls chain and
 * only record values. build() makes a new PopupView and calls show, which clears it and has the
 * builder's fill add, top to bottom, an optional image, title and message, then each button in the
 * order addButton was called. Sizes are given in dp and turned into pixels with the screen
 * density.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * The content of a custom popup (shown inside an AppDialog): an image, a title, a message and a
 * column of buttons, coloured as the builder says.
 */
class PopupView(context: Context) : LinearLayout(context) {

    enum class PopupButtonStyle { DEFAULT, POSITIVE, NEGATIVE }

    /**
     * START and END put a button at that side, CENTER centres it, and JUSTIFIED stretches it to
     * the full width.
     */
    enum class PopupButtonGravity { CENTER, START, END, JUSTIFIED }

    /**
     * One button as recorded by addButton: its label, colours, placement, optional text appearance
     * and click action.
     */
    private class Button(
        val text: CharSequence,
        val textColor: Int,
        val backgroundColor: Int,
        val gravity: PopupButtonGravity,
        val textAppearance: Int,
        val onClick: () -> Unit
    )

    class PopupViewBuilder(private val context: Context) {
        private var type: PopupType = PopupType.ALERT
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        /**
         * Colours default to 0, which Android reads as fully transparent.
         */
        private var titleColor = 0
        private var messageColor = 0
        private var backgroundColor = 0
        /**
         * Stays null unless set, and then no image is added.
         */
        private var imageUrl: String? = null
        private val buttons = ArrayList<Button>()

        fun type(type: PopupType) = apply { this.type = type }

        fun title(title: CharSequence?) = apply { this.title = title }

        fun message(message: CharSequence?) = apply { this.message = message }

        fun titleColor(color: Int) = apply { titleColor = color }

        fun messageColor(color: Int) = apply { messageColor = color }

        /** The background from a theme attribute. */
        fun backgroundAttr(attr: Int) = apply { backgroundColor = ThemeColors.resolveThemeColor(context, attr) }

        fun imageUrl(url: String?) = apply { imageUrl = url }

        fun addButton(
            text: CharSequence,
            textColor: Int,
            backgroundColor: Int,
            style: PopupButtonStyle,
            gravity: PopupButtonGravity,
            textAppearance: Int,
            onClick: () -> Unit
        ) = apply { buttons.add(Button(text, textColor, backgroundColor, gravity, textAppearance, onClick)) }

        /**
         * Each call returns a fresh view filled from the builder's current settings.
         */
        fun build(): PopupView = PopupView(context).also { it.show(this) }

        internal fun fill(view: PopupView) {
            // On a screen of density 2, the 20 dp padding becomes 40 px and the 12 dp corner
            // radius becomes 24 px.
            val density = context.resources.displayMetrics.density
            val pad = (20 * density).toInt()
            view.orientation = LinearLayout.VERTICAL
            view.setPadding(pad, pad, pad, pad)
            view.background = GradientDrawable().apply {
                setColor(backgroundColor)
                cornerRadius = 12 * density
            }
            imageUrl?.let { url ->
                val image = ImageView(context)
                val size = (64 * density).toInt()
                view.addView(image, LinearLayout.LayoutParams(size, size).apply { gravity = Gravity.CENTER_HORIZONTAL })
                // Glide loads the image asynchronously, so the 64 dp square stays empty until the
                // image arrives.
                Glide.with(context).load(url).into(image)
            }
            title?.let {
                view.addView(TextView(context).apply {
                    text = it
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setTextColor(titleColor)
                    gravity = Gravity.CENTER_HORIZONTAL
                })
            }
            message?.let {
                view.addView(TextView(context).apply {
                    text = it
                    setTextColor(messageColor)
                    // Lets clickable spans such as links in the message respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    setPadding(0, (8 * density).toInt(), 0, 0)
                })
            }
            for (button in buttons) {
                val label = TextView(context).apply {
                    text = button.text
                    // 0 means no appearance. It is applied before the colour, so the button's own
                    // text colour wins.
                    if (button.textAppearance != 0) setTextAppearance(button.textAppearance)
                    setTextColor(button.textColor)
                    gravity = Gravity.CENTER
                    val p = (12 * density).toInt()
                    setPadding(p, p, p, p)
                    background = GradientDrawable().apply {
                        setColor(button.backgroundColor)
                        cornerRadius = 8 * density
                    }
                    // The tap only runs the button's action; the popup is not closed here.
                    setOnClickListener { button.onClick() }
                }
                val width = if (button.gravity == PopupButtonGravity.JUSTIFIED) ViewGroup.LayoutParams.MATCH_PARENT
                else ViewGroup.LayoutParams.WRAP_CONTENT
                view.addView(label, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = (12 * density).toInt()
                    gravity = when (button.gravity) {
                        PopupButtonGravity.START -> Gravity.START
                        PopupButtonGravity.END -> Gravity.END
                        else -> Gravity.CENTER_HORIZONTAL
                    }
                })
            }
        }
    }

    internal fun show(builder: PopupViewBuilder) {
        // Clearing first keeps a second fill from adding its views after the old ones.
        removeAllViews()
        builder.fill(this)
    }
}
