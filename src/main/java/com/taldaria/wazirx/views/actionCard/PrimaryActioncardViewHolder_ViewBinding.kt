/*
 * A ButterKnife binding for the primary card holder. The constructor finds the title, the
 * subtitle, the image, the action button and the card view in the given view and assigns them to
 * the holder's fields. unbind sets all five fields back to null, and it can succeed only once per
 * binding.
 */
package com.taldaria.wazirx.views.actionCard

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.taldaria.wazirx.R

// ButterKnife looks this class up by the holder's binary name plus "_ViewBinding".
class `PrimaryActionCard$PrimaryActioncardViewHolder_ViewBinding`(target: PrimaryActionCard.PrimaryActioncardViewHolder, view: View) :
    Unbinder {
    /**
     * Non-null only between construction and unbind, and serves as the flag that unbind checks.
     */
    private var target: PrimaryActionCard.PrimaryActioncardViewHolder? = null

    init {
        this.target = target
        // findOptionalViewAsType leaves a field null when the layout lacks its id; bind's !! uses
        // then throw instead of this constructor.
        target.titleTextview =
            Utils.findOptionalViewAsType(view,
                R.id.titleTextview,
                "field 'titleTextview'",
                TextView::class.java)
        target.subtitleTextview =
            Utils.findOptionalViewAsType(view,
                R.id.subtitleTextview,
                "field 'subtitleTextview'",
                TextView::class.java)
        target.imageView =
            Utils.findOptionalViewAsType(view,
                R.id.imageView,
                "field 'imageView'",
                ImageView::class.java)
        target.actionbtn =
            Utils.findOptionalViewAsType(view,
                R.id.actionbtn,
                "field 'actionbtn'",
                Button::class.java)
        target.cardView =
            Utils.findOptionalViewAsType(view, R.id.cardView, "field 'cardView'", CardView::class.java)
    }

    override fun unbind() {
        // A repeated unbind throws IllegalStateException instead of clearing the fields again.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.titleTextview = null
        target.subtitleTextview = null
        target.imageView = null
        target.actionbtn = null
        target.cardView = null
    }
}
