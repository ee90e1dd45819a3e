/*
 * Builds the content view of a popup dialog inside a FrameLayout. Construction inflates a layout,
 * looks up its child views into a DialogBinding, and stops with an exception if any child is
 * missing. It then styles the dialog according to params.type: CUSTOM applies the caller's
 * colours, gravities, text styles, image, link and generated action buttons, while DEFAULT applies
 * theme colours and text appearances. In both cases the title, message and link text are set next,
 * and any URLSpan in the message is swapped for an InAppLinkSpan. The public setters change single
 * parts of the dialog after construction, and a value of -1 generally means "not set, keep the
 * default".
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * All setup happens in the constructor, so once an instance exists its binding is filled. setUp
 * branches on params.type, not on the type property. A buttonStyle of -1 selects
 * R.style.button_default for the generated buttons.
 */
class CustomDialogView(
    context: Context,
    val type: DialogType,
    dialogParams: CustomDialogParams,
    private val buttonStyle: Int
) : FrameLayout(context) {

    /**
     * Assigned in init before setUp runs, because setUp and getCornerRadius read it.
     */
    private lateinit var params: CustomDialogParams

    /**
     * Assigned once near the end of the child lookups in setUp. Every setter and applyImageHeight
     * depends on it, so none of them may run before that point.
     */
    private lateinit var binding: DialogBinding

    init {
        params = dialogParams
        // Passing this as the parent with attachToRoot false lets the inflated root get layout
        // params that suit a FrameLayout. The next line then attaches it explicitly.
        val view = LayoutInflater.from(context).inflate(R.layout.view_custom_dialog, this, false)
        addView(view)
        setUp(view)
    }

    private fun setUp(view: View) {
        // Each lookup is followed by a null check that calls missingId. missingId never returns,
        // so past each check the variable is non-null, and all of them reach the DialogBinding
        // constructor as non-null values.
        val actionContainer = ChildViewFinder.find(view, butterknife.R.id.action_container) as LinearLayout?
        if (actionContainer == null) {
            missingId(view, butterknife.R.id.action_container)
        }

        val cancelButton = ChildViewFinder.find(view, R.id.button_cancel) as Button?
        if (cancelButton == null) {
            missingId(view, R.id.button_cancel)
        }

        val confirmButton = ChildViewFinder.find(view, R.id.button_confirm) as Button?
        if (confirmButton == null) {
            missingId(view, R.id.button_confirm)
        }

        val root = view as ConstraintLayout
        val desc = ChildViewFinder.find(view, R.id.desc) as TextView?
        if (desc == null) {
            missingId(view, R.id.desc)
        }

        val dialogView = ChildViewFinder.find(view, R.id.dialog_view) as ConstraintLayout?
        if (dialogView == null) {
            missingId(view, R.id.dialog_view)
        }

        val emojiIcon = ChildViewFinder.find(view, R.id.emoji_icon) as TextViewPlus?
        if (emojiIcon == null) {
            missingId(view, R.id.emoji_icon)
        }

        val imageContainer = ChildViewFinder.find(view, R.id.image_container) as ConstraintLayout?
        if (imageContainer == null) {
            missingId(view, R.id.image_container)
        }

        val itemImageView = ChildViewFinder.find(view, R.id.item_imageview) as ImageView?
        if (itemImageView == null) {
            missingId(view, R.id.item_imageview)
        }

        val link = ChildViewFinder.find(view, R.id.link) as TextView?
        if (link == null) {
            missingId(view, R.id.link)
        }

        val separator: View? = ChildViewFinder.find(view, R.id.separator)
        if (separator == null) {
            missingId(view, R.id.separator)
        }

        val title = ChildViewFinder.find(view, butterknife.R.id.title) as TextView?
        if (title == null) {
            missingId(view, butterknife.R.id.title)
        }

        // root is passed twice, in the first and fifth positions. The DEFAULT branch later reads
        // binding.root and binding.dialogView as separate views.
        binding = DialogBinding(root, actionContainer, cancelButton, confirmButton, root, desc, dialogView, emojiIcon, imageContainer, itemImageView, link, separator, title)

        val dialogType = params.type
        // Only the CUSTOM branch touches the image, link visibility, separator and action buttons.
        // DEFAULT leaves them as inflated, apart from the link text set after this block.
        when (dialogType) {
            DialogType.CUSTOM -> {
                setImage(params.image)
                val titleColor = params.titleColor
                val messageColor = params.messageColor
                // -1 is the "unset" marker for colours here. It is also the ARGB value of opaque
                // white, so opaque white given this way is skipped and the layout colour stays.
                if (titleColor != -1) {
                    setTitleColor(titleColor)
                }
                if (messageColor != -1) {
                    setMessageColor(messageColor)
                }
                setTitleGravity(params.titleGravity)
                setMessageGravity(params.messageGravity)
                setTitleTextStyle(params.titleTextStyle)
                setMessageTextStyle(params.messageTextStyle)
                if (params.link != null) {
                    val linkColor = params.linkColor
                    if (linkColor != -1) {
                        setLinkColor(linkColor)
                    }
                    setLinkGravity(params.linkGravity)
                    setLinkTextStyle(params.linkTextStyle)
                    // Shown here only when a link action exists. The setLink call after this block
                    // can still hide it again if that action's title is null or empty.
                    binding.link.setVisibility(View.VISIBLE)
                    binding.link.setOnClickListener(ActionClickListener(this, 23))
                    binding.link.setOnTouchListener(PressScaleTouchListener())
                } else {
                    binding.link.setVisibility(View.GONE)
                }
                if (params.showDivider) {
                    binding.separator.setVisibility(View.VISIBLE)
                } else {
                    binding.separator.setVisibility(View.GONE)
                }
                val separatorColor = params.separatorColor
                if (separatorColor != -1) {
                    setSeparatorColor(separatorColor)
                }
                val context = params.context
                val buttons = params.buttons
                // Clears any children the inflated layout put in the container, so it holds only
                // the buttons generated below.
                binding.actionContainer.removeAllViews()
                val orientation = params.orientation
                when (orientation) {
                    Orientation.HORIZONTAL -> binding.actionContainer.setOrientation(LinearLayout.HORIZONTAL)
                    Orientation.VERTICAL -> binding.actionContainer.setOrientation(LinearLayout.VERTICAL)
                }
                // With an empty list the container is hidden, so no leftover space is reserved for
                // actions.
                if (buttons.size > 0) {
                    // The weight sum equals the button count, and each horizontal button gets
                    // weight 1.0, so each takes an equal share. With three buttons, each gets a
                    // third of the width after margins. Vertical buttons get no weight.
                    binding.actionContainer.setWeightSum(buttons.size.toFloat())
                    val size = buttons.size
                    for (i in 0 until size) {
                        // Each element is cast to PopupButton, so a list holding any other type
                        // fails here with a ClassCastException.
                        val button = buttons[i] as ShowPopupAction.PopupButton
                        val buttonSize = buttons.size
                        val buttonStyleRes = if (buttonStyle == -1) R.style.button_default else buttonStyle
                        // The chosen style id is passed as the third constructor argument, and the
                        // attribute set is null.
                        val button2 = Button(context, null, buttonStyleRes)
                        button2.setOnClickListener(ActionClickListener(button, 24))
                        when (params.orientation) {
                            Orientation.HORIZONTAL -> {
                                val layoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                                // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL
                                // 16).
                                button2.setGravity(17)
                                if (buttonSize == 1) {
                                    layoutParams.setMargins(left, top, right, bottom)
                                } else if (buttonSize >= 2 && buttonSize != i + 1) {
                                    // The 8-unit gap multiplies before the integer division. At 480
                                    // dpi it is 24 px; at 240 dpi it is 12 px. Every button
                                    // except the last gets the gap on its right, and the last gets
                                    // it on its left, so two buttons are separated by both gaps.
                                    layoutParams.setMargins(left, top, button2.context.resources.displayMetrics.densityDpi * 8 / 160, bottom)
                                } else if (buttonSize == i + 1) {
                                    layoutParams.setMargins(button2.context.resources.displayMetrics.densityDpi * 8 / 160, top, right, bottom)
                                }
                                button2.setLayoutParams(layoutParams)
                                // Left, top and right use one padding dimension and bottom uses a
                                // separate one. Each float dimension is truncated to whole pixels
                                // by toInt.
                                button2.setPadding(button2.resources.getDimension(R.dimen.cfdialog_button_padding).toInt(), button2.resources.getDimension(R.dimen.cfdialog_button_padding).toInt(), button2.resources.getDimension(R.dimen.cfdialog_button_padding).toInt(), button2.resources.getDimension(R.dimen.cfdialog_button_bottom_padding).toInt())
                            }
                            Orientation.VERTICAL -> {
                                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each vertical
                                // button spans the container width at its natural height.
                                val layoutParams2 = LinearLayout.LayoutParams(-1, -2)
                                // This is set again on every iteration with the same drawable.
                                // Show-dividers mode 2 is SHOW_DIVIDER_MIDDLE, so the spacing
                                // drawable appears only between buttons, not above the first or
                                // below the last.
                                binding.actionContainer.setDividerDrawable(button2.context.getDrawable(R.drawable.cfdialog_buttons_spacing))
                                binding.actionContainer.setShowDividers(2)
                                button2.setGravity(17)
                                button2.setLayoutParams(layoutParams2)
                                button2.setPadding(button2.resources.getDimension(R.dimen.cfdialog_button_padding).toInt(), button2.resources.getDimension(R.dimen.cfdialog_button_padding).toInt(), button2.resources.getDimension(R.dimen.cfdialog_button_padding).toInt(), button2.resources.getDimension(R.dimen.cfdialog_button_bottom_padding).toInt())
                            }
                        }
                        button2.setText(button.title)
                        // A fresh GradientDrawable per button replaces whatever background the
                        // button style gave. It is filled with the button's own colour and given
                        // the shared corner radius dimension.
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.setColor(button.buttonColor())
                        gradientDrawable.setCornerRadius(this.context.resources.getDimension(R.dimen.cfdialog_button_corner_radius))
                        ViewCompat.setBackground(button2, gradientDrawable)
                        button2.setTextColor(button.buttonTitleColor())
                        button2.setGravity(17)
                        button2.setAllCaps(true)
                        button2.setOnTouchListener(PressScaleTouchListener())
                        // This runs after setTextColor. If the large_bold style defines a text
                        // colour, that colour replaces buttonTitleColor.
                        button2.setTextAppearance(R.style.large_bold)
                        binding.actionContainer.addView(button2)
                    }
                    binding.actionContainer.setVisibility(View.VISIBLE)
                } else {
                    binding.actionContainer.setVisibility(View.GONE)
                }
                val contentImageRes = params.contentImageRes
                // This runs after setImage. A content image resource therefore sets and shows the
                // image view even when setImage hid it.
                if (contentImageRes != -1) {
                    setContentImageDrawable(contentImageRes)
                }
                // The rounded-rectangle drawable goes onto dialogView first, and the background
                // colour is applied to the same view on the next line.
                setCornerRadius(getCornerRadius())
                setViewBackgroundColor(params.backgroundColor)
                setImageViewBackgroundColor(R.attr.removeFavorite)
            }
            DialogType.DEFAULT -> {
                // Each colour is resolved from the current theme attribute through the view's own
                // context. Theme changes are therefore picked up without hard-coded values.
                binding.title.setTextColor(BackgroundStyler.resolveThemeColor(binding.title.context, R.attr.main_text_primary))
                binding.desc.setTextColor(BackgroundStyler.resolveThemeColor(binding.desc.context, R.attr.main_text_primary))
                binding.cancelButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.cancelButton.context, R.attr.main_text_primary))
                binding.confirmButton.setTextColor(BackgroundStyler.resolveThemeColor(binding.confirmButton.context, R.attr.main_text_primary))
                BackgroundStyler.applyBackgroundColor(binding.root, R.attr.colorBackgroundOverlay)
                BackgroundStyler.applyBackgroundColor(binding.dialogView, R.attr.main_bg_surface_alt)
                BackgroundStyler.applyBackgroundColor(binding.itemImageView, R.attr.brand_bg_muted)
                BackgroundStyler.applyBackgroundColor(binding.separator, R.attr.main_bg_tertiary)
                BackgroundStyler.applyBackgroundColor(binding.cancelButton, R.attr.main_bg_tertiary)
                BackgroundStyler.applyBackgroundColor(binding.confirmButton, R.attr.brand_alt_bg_primary)
                binding.title.setTextAppearance(context, R.style.heading_4_semi_bold)
                binding.desc.setTextAppearance(context, R.style.base_regular)
                binding.cancelButton.setTextAppearance(context, R.style.large_bold)
                binding.confirmButton.setTextAppearance(context, R.style.large_bold)
            }
        }
        // These three calls run for both dialog types. A null or empty title or message hides its
        // view instead of showing blank space.
        setTitle(params.title)
        setMessage(params.message)
        val link2: BaseAction? = params.link
        setLink(link2?.title)
        // LinkMovementMethod is what lets taps on spans in the message text reach their click
        // handlers.
        binding.desc.setMovementMethod(LinkMovementMethod.getInstance())
        val text: CharSequence = binding.desc.text
        // The cast assumes desc holds a SpannableString. Text of any other type fails here with a
        // ClassCastException.
        val spannableString = text as SpannableString
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // the iteration.
        val allSpans: Array<URLSpan> = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        for (urlSpan in allSpans) {
            val startSpan = spannableString.getSpanStart(urlSpan)
            val endSpan = spannableString.getSpanEnd(urlSpan)
            spannableString.removeSpan(urlSpan)
            // The replacement keeps the same range and the same URL. For a message "Read terms"
            // with a URLSpan over "terms" (characters 5 to 10), an InAppLinkSpan covers 5 to 10
            // afterwards, and the click goes through InAppLinkSpan instead of URLSpan's default
            // handling.
            spannableString.setSpan(InAppLinkSpan(urlSpan.url), startSpan, endSpan, 0)
        }
    }

    private fun getCornerRadius(): Float {
        val cornerRadius = context.resources.getDimension(R.dimen.cfdialog_card_corner_radius)
        // -1.0f means "no radius given", so the card corner radius dimension from resources is
        // used instead.
        return if (params.cornerRadius == -1.0f) cornerRadius else params.cornerRadius
    }

    private fun setCornerRadius(cornerRadius: Float) {
        val gradientDrawable = GradientDrawable()
        // No fill colour is set on this drawable. The dialog colour comes from
        // setViewBackgroundColor, which setUp calls right after this.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE)
        gradientDrawable.setCornerRadius(cornerRadius)
        binding.dialogView.setBackground(gradientDrawable)
    }

    private fun setTitle(title: CharSequence?) {
        if (TextUtils.isEmpty(title)) {
            binding.title.setVisibility(View.GONE)
            return
        }
        binding.title.setText(title)
        binding.title.setVisibility(View.VISIBLE)
    }

    /**
     * A null drawable hides the image view instead of leaving an old image visible. The Int
     * overload at the end routes a resource id through here.
     */
    fun setContentImageDrawable(drawable: Drawable?) {
        if (drawable == null) {
            binding.itemImageView.setVisibility(View.GONE)
            return
        }
        binding.itemImageView.setImageDrawable(drawable)
        binding.itemImageView.setVisibility(View.VISIBLE)
    }

    /**
     * This has the same effect as setContentImageDrawable: it shows or hides the same image view.
     * It differs only in setting visibility before the drawable.
     */
    fun setIcon(icon: Drawable?) {
        if (icon == null) {
            binding.itemImageView.setVisibility(View.GONE)
            return
        }
        binding.itemImageView.setVisibility(View.VISIBLE)
        binding.itemImageView.setImageDrawable(icon)
    }

    fun setImage(image: PopupImage?) {
        // A null image hides the whole container. A non-null image with no usable source hides
        // only the image view or the emoji view inside it.
        if (image == null) {
            binding.imageContainer.setVisibility(View.GONE)
            return
        }
        // A width of 0 skips resizing, so the image keeps its layout size. That also keeps
        // applyImageHeight from dividing by zero.
        if (image.width != 0) {
            // Sizes are given in dp; -1 and -2 (match/wrap) are passed through unchanged
            val applicationContext: Context = WazirApp.getInstance().applicationContext
            val width = image.width.toFloat()
            val widthInt = width.toInt()
            // Example: width 100 at density 2.0 gives 200 px. A width of -1 stays -1.
            val widthPx = if (widthInt != -2 && widthInt != -1) (width * applicationContext.resources.displayMetrics.density).toInt() else widthInt
            val applicationContext2: Context = WazirApp.getInstance().applicationContext
            val height = image.height.toFloat()
            val heightInt = height.toInt()
            val heightPx = if (heightInt != -2 && heightInt != -1) (height * applicationContext2.resources.displayMetrics.density).toInt() else heightInt
            // Posting defers the resize until the view has been laid out, so itemImageView.width
            // holds a real measured value when applyImageHeight reads it.
            binding.itemImageView.post { applyImageHeight(widthPx, heightPx) }
        }
        when (image.imageType) {
            PopupImage.PopupImageType.local -> {
                val localImage = image.localImage
                if (localImage != null) {
                    // localImage is converted to an Int and used directly as a drawable resource
                    // id.
                    binding.itemImageView.setImageResource(localImage.toInt())
                    binding.itemImageView.setVisibility(View.VISIBLE)
                    return
                }
                binding.itemImageView.setVisibility(View.GONE)
            }
            PopupImage.PopupImageType.s3 -> {
                val s3ImageName = image.s3ImageName
                if (s3ImageName != null) {
                    // The URL is built from the image name, the png file type and the user's
                    // chosen theme name, so the same name can give a different image per theme.
                    val url = IconResolver.resolveUrl(context, s3ImageName, ImageFileType.png, UserSessionManager.getInstance().getUserDefinedThemeName())
                    ImageLoader.load(binding.itemImageView, url, null)
                    binding.itemImageView.setVisibility(View.VISIBLE)
                    return
                }
                binding.itemImageView.setVisibility(View.GONE)
            }
            PopupImage.PopupImageType.url -> {
                val imageUrl = image.imageUrl
                if (imageUrl != null) {
                    ImageLoader.load(binding.itemImageView, imageUrl, null)
                    binding.itemImageView.setVisibility(View.VISIBLE)
                    return
                }
                binding.itemImageView.setVisibility(View.GONE)
            }
            PopupImage.PopupImageType.emoji -> {
                val emoji = image.emoji
                if (emoji != null) {
                    // The emoji path uses emojiIcon only and leaves the image view's visibility as
                    // it was. The other three paths leave emojiIcon untouched.
                    binding.emojiIcon.setText(emoji)
                    binding.emojiIcon.setVisibility(View.VISIBLE)
                    return
                }
                binding.emojiIcon.setVisibility(View.GONE)
            }
        }
    }

    fun setImageViewBackgroundColor(color: Int) {
        BackgroundStyler.applyBackgroundColor(binding.itemImageView, color)
    }

    fun setLink(link: CharSequence?) {
        // Null and empty text both hide the link view.
        if (link == null || link.length <= 0) {
            binding.link.setVisibility(View.GONE)
            return
        }
        binding.link.setText(link)
        binding.link.setVisibility(View.VISIBLE)
    }

    fun setLinkColor(color: Int) {
        binding.link.setTextColor(color)
    }

    fun setLinkGravity(gravity: Int) {
        binding.link.setGravity(gravity)
    }

    fun setLinkTextStyle(style: Int) {
        binding.link.setTextAppearance(style)
    }

    fun setMessage(message: CharSequence?) {
        if (TextUtils.isEmpty(message)) {
            binding.desc.setVisibility(View.GONE)
            return
        }
        binding.desc.setText(message)
        binding.desc.setVisibility(View.VISIBLE)
    }

    fun setMessageColor(color: Int) {
        binding.desc.setTextColor(color)
    }

    fun setMessageGravity(gravity: Int) {
        binding.desc.setGravity(gravity)
    }

    fun setMessageTextStyle(style: Int) {
        binding.desc.setTextAppearance(style)
    }

    fun setSeparatorColor(color: Int) {
        binding.separator.setBackgroundColor(color)
    }

    fun setTitleColor(color: Int) {
        binding.title.setTextColor(color)
    }

    fun setTitleGravity(gravity: Int) {
        binding.title.setGravity(gravity)
    }

    fun setTitleTextStyle(style: Int) {
        binding.title.setTextAppearance(style)
    }

    fun setViewBackgroundColor(color: Int) {
        BackgroundStyler.applyBackgroundColor(binding.dialogView, color)
    }

    /**
     * The return type is Nothing, so callers treat everything after a failed lookup as
     * unreachable. The missing view's resource name is reported first, then a NullPointerException
     * aborts construction.
     */
    private fun missingId(view: View, id: Int): Nothing {
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
        throw NullPointerException()
    }

    // Scales the image height down when the requested width exceeds the view's width
    private fun applyImageHeight(width: Int, height: Int) {
        val newHeight: Int
        val widthF = width.toFloat()
        val viewWidth = binding.itemImageView.width
        // This branch keeps the requested height unchanged when the requested width fits inside
        // the view's current width.
        if (widthF < viewWidth) {
            newHeight = height
        } else {
            val viewWidth2 = binding.itemImageView.width
            // Multiplication happens before integer division. For a width of 300, a height of 150
            // and a view width of 200, the new height is 200 * 150 / 300 = 100. Only the height is
            // changed; the view's width is left as laid out.
            newHeight = viewWidth2 * height / width
        }
        val view: View = binding.itemImageView
        val layoutParams = view.layoutParams
        layoutParams.height = newHeight
        view.setLayoutParams(layoutParams)
    }

    fun setContentImageDrawable(drawableRes: Int) {
        // context.getDrawable throws Resources.NotFoundException for an id with no drawable. A
        // null result hides the image view.
        setContentImageDrawable(context.getDrawable(drawableRes))
    }

    fun setIcon(iconRes: Int) {
        setIcon(context.getDrawable(iconRes))
    }

    fun setMessage(messageRes: Int) {
        // The resolved string goes through the CharSequence overload, so an empty string resource
        // hides the message view.
        setMessage(context.getString(messageRes))
    }

    fun setTitle(titleRes: Int) {
        setTitle(context.getString(titleRes))
    }
}
