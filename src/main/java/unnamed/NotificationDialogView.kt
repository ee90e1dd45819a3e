package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction

/**
 * A short message on a strip coloured by its [type] (success in the buy colour, anything else in
 * the sell colour, as BaseActivity.showMessage colours its notifications), shown as the anchor view
 * of a notification dialog. A tap runs the strip's [action], when it has one, and then tells the
 * [dismissListener].
 */
class NotificationDialogView(val type: NotificationType, context: Context) : LoadingOverlayLayout(context) {

    /** Told when a tap on the strip is done with it. */
    fun interface DismissListener {
        fun notifyDismissed()
    }

    var action: BaseAction<*>? = null
    var dismissListener: DismissListener? = null

    private val messageView = TextView(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        messageView.setPadding(padding, padding, padding, padding)
        messageView.gravity = Gravity.CENTER_VERTICAL
        messageView.setTextAppearance(R.style.base_semi_bold)
        addView(messageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            action?.trigger(context, null)
            dismissListener?.notifyDismissed()
        }
        onOverlayChanged()
    }

    fun setMessage(message: String?) {
        messageView.text = message
    }

    override fun onOverlayShow() {
        val success = type == NotificationType.SUCCESS
        setBackgroundColor(ThemeColors.resolveThemeColor(context, if (success) R.attr.buy else R.attr.sell))
        messageView.setTextColor(
            ThemeColors.resolveThemeColor(context, if (success) R.attr.success_text_onPrimary else R.attr.danger_text_onPrimary)
        )
    }
}
