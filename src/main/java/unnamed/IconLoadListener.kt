package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity

/**
 * Image target of the received gift's currency icon ([kind] 7): shown at the start of the amount,
 * tinted with the text colour unless the currency's icon keeps its own colours.
 */
class IconLoadListener(
    private val kind: Int,
    private val activity: OpenReceivedGiftDetailsActivity,
    private val currency: CurrencyConfig?,
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (currency != null && !currency.isSkipIconTint) {
            resource.mutate().setTint(BackgroundStyler.resolveThemeColor(activity, com.taldaria.wazirx.R.attr.main_text_primary))
        }
        show(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) = show(placeholder)

    override fun onLoadCleared(placeholder: Drawable?) = show(placeholder)

    private fun show(icon: Drawable?) {
        val amount = activity.binding.tvAmount
        val size = amount.lineHeight
        icon?.setBounds(0, 0, size, size)
        amount.setCompoundDrawablesRelative(icon, null, null, null)
    }
}
