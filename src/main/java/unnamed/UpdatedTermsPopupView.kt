/*
 * Builds a themed popup overlay with an optional title, an optional text or HTML message, an
 * optional link action and a primary button. The init block inflates the layout, finds each
 * required child, wraps them in a binding, fills in the content and then calls onOverlayChanged.
 * Styling is done in onOverlayShow, which reads the binding and so relies on init having assigned
 * it.
 */
package unnamed

import androidx.core.text.HtmlCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.MessageType
import com.taldaria.wazirx.models.action.BaseAction

/** Display a 'Popup' like view with terms update and additional information. */
class UpdatedTermsPopupView(
  val title: String?,
  val message: String?,
  val messageType: MessageType,
  val linkAction: BaseAction<*>?,
  val mainActionTitle: String?,
  activity: BaseActivity,
) :
  LoadingOverlayLayout(activity) {

  private lateinit var binding: UpdatedTermsPopupBinding

  /** Represents a listener for the view actions */
  var listener: PopupListener? = null

  init {
    // The theme is set on the context before inflation, so the layout's attributes resolve against
    // the current theme.
    context.setTheme(ServiceLocator.currentTheme().themeResId)
    val view = LayoutInflater.from(context).inflate(R.layout.updated_terms_popup, this, false)
    addView(view)

    val actionButton: TextView? =
      ViewFinder.findViewById<TextView>(
        view, R.id.action_button)
    val container: ConstraintLayout? =
      ViewFinder.findViewById<ConstraintLayout>(
        view, R.id.container)
    val linkButton: TextView? =
      ViewFinder.findViewById<TextView>(
        view, R.id.content_link_button)
    val messageLabel: TextView? =
      ViewFinder.findViewById<TextView>(
        view, R.id.content_message_label)
    val titleLabel: TextView? =
      ViewFinder.findViewById<TextView>(
        view, R.id.content_title_label)

    // If any child is missing, the first missing ID in this order is reported by name, and
    // construction then fails with NullPointerException.
    if (actionButton == null ||
      container == null ||
      linkButton == null ||
      messageLabel == null ||
      titleLabel == null) {
      val missingId =
        when {
          actionButton == null -> R.id.action_button
          container == null -> R.id.container
          linkButton == null -> R.id.content_link_button
          messageLabel == null -> R.id.content_message_label
          else -> R.id.content_title_label
        }
      ErrorReporter.raise(
        "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
      )
      throw NullPointerException()
    }

    binding =
      UpdatedTermsPopupBinding(
        view as ConstraintLayout,
        actionButton,
        container,
        linkButton,
        messageLabel,
        titleLabel,
        0,
      )

    binding.actionButton.setOnTouchListener(PressScaleTouchListener())
    binding.linkButton.setOnTouchListener(PressScaleTouchListener())
    // The listener is read at click time, so one assigned after construction still gets the
    // action; with none set, the click does nothing.
    binding.actionButton.setOnClickListener { listener?.onPrimaryAction() }

    if (title != null) {
      binding.titleLabel.text = title
      binding.titleLabel.visibility = View.VISIBLE
    } else {
      binding.titleLabel.visibility = View.GONE
    }

    // A null message hides the label. HTML is parsed in compact mode, where block elements are
    // separated by single line breaks.
    if (message != null) {
      binding.messageLabel.text =
        when (messageType) {
          MessageType.TEXT -> message
          MessageType.HTML -> HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
      binding.messageLabel.visibility = View.VISIBLE
    } else {
      binding.messageLabel.visibility = View.GONE
    }

    if (linkAction != null) {
      binding.linkButton.text = linkAction.title
      binding.linkButton.visibility = View.VISIBLE
      // The link action is triggered with this view's context and a null second argument.
      binding.linkButton.setOnClickListener { linkAction.trigger(context, null) }
    } else {
      binding.linkButton.visibility = View.GONE
    }

    // Without a title, the button shows the okay string converted to upper case.
    binding.actionButton.text = mainActionTitle ?: context.getString(R.string.okay).uppercase()

    // This runs last, so the overlay hook sees a fully built binding with its content set.
    onOverlayChanged()
  }

  override fun onOverlayShow() {
    // typography
    binding.titleLabel.setTextAppearance(R.style.heading_4_semi_bold)
    binding.messageLabel.setTextAppearance(R.style.base_regular)
    binding.linkButton.setTextAppearance(R.style.base_semi_bold)
    binding.actionButton.setTextAppearance(R.style.large_bold)

    // colors
    binding.titleLabel.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary))
    binding.messageLabel.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary))
    binding.linkButton.setTextColor(ThemeUtils.resolveColor(context, R.attr.brand_text_primary))
    binding.actionButton.setTextColor(ThemeUtils.resolveColor(context, R.attr.brand_text_onPrimary))
    ThemeUtils.applyBackground(binding.container, R.attr.main_bg_surface, -1, -1, -1)
    // The last argument is 10 dp converted to pixels, for example 30 at a density of 3.0.
    ThemeUtils.applyBackground(
      binding.actionButton,
      R.attr.brand_bg_primary,
      -1,
      -1,
      (10.0f * context.resources.displayMetrics.density).toInt(),
    )
  }
}
