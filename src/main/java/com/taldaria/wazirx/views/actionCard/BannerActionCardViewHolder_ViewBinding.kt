/*
 * A ButterKnife binding for the banner holder. The constructor finds imageView and cardView in the
 * given view and stores them on the holder. unbind clears both fields and may run only once.
 */
package com.taldaria.wazirx.views.actionCard

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.taldaria.wazirx.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding".
class `BannerActionCard$BannerActionCardViewHolder_ViewBinding`(
    target: BannerActionCard.BannerActionCardViewHolder,
    view: View
) :
    Unbinder {
    /**
     * Kept so unbind can reach the holder; setting it to null marks the binding as cleared.
     */
    private var target: BannerActionCard.BannerActionCardViewHolder? = null

    init {
        this.target = target
        // findOptionalViewAsType leaves the field null when the id is absent from the layout.
        target.imageView =
            Utils.findOptionalViewAsType(view, R.id.imageView, "field 'imageView'",
                ImageView::class.java)
        target.cardView =
            Utils.findOptionalViewAsType(view, R.id.cardView, "field 'cardView'",
                CardView::class.java)
    }

    override fun unbind() {
        // A second unbind call throws here.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
        target.cardView = null
    }
}
