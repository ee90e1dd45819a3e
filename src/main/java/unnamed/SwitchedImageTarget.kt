package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity

/**
 * Image target of a screen's currency icon; [kind] 8: the gift amount screen's selected currency, shown in its
 * currency icon (tinted with the text colour unless the currency's icon keeps its own colours).
 */
class SwitchedImageTarget(
    private val kind: Int,
    private val activity: SendGiftAmountActivity,
    private val currency: CurrencyConfig?
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        when (kind) {
            8 -> {
                if (currency != null && !currency.isSkipIconTint) {
                    resource.mutate().setTint(BackgroundStyler.resolveThemeColor(activity, com.taldaria.wazirx.R.attr.main_text_primary))
                }
                activity.binding.currencyIcon.setImageDrawable(resource)
            }
        }
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        if (kind == 8) activity.binding.currencyIcon.setImageDrawable(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (kind == 8) activity.binding.currencyIcon.setImageDrawable(placeholder)
    }
}
