/*
 * Fills the SecondaryActionCardViewHolder's view fields by looking up their IDs in the source
 * view, and clears them again when unbind is called. Each lookup is optional, so a layout that
 * lacks one of the views leaves that field null instead of failing.
 */
package com.taldaria.wazirx.views.actionCard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.actionCard.SecondaryActionCard.SecondaryActionCardViewHolder

class `SecondaryActionCard$SecondaryActionCardViewHolder_ViewBinding`(target: SecondaryActionCardViewHolder, source: View) :
    Unbinder {
    private var target: SecondaryActionCardViewHolder? = null

    /**
     * The string passed with each lookup names the field for error messages; the class argument
     * casts the found view to the field's type.
     */
    init {
        this.target = target
        target.titleTextview = Utils.findOptionalViewAsType(source,
            R.id.titleTextview, "field 'titleTextview'",
            TextView::class.java)
        target.subtitleTextview = Utils.findOptionalViewAsType(source,
            R.id.subtitleTextview, "field 'subtitleTextview'", TextView::class.java)
        target.imageView = Utils.findOptionalViewAsType(source,
            R.id.imageView, "field 'imageView'", ImageView::class.java)
        target.actionbtn = Utils.findOptionalViewAsType(source,
            R.id.actionbtn, "field 'actionbtn'", ImageView::class.java)
        target.cardview = Utils.findOptionalViewAsType(source,
            R.id.cardview, "field 'cardview'", CardView::class.java)
    }

    override fun unbind() {
        // Only the first call works; a second call finds target already null and throws
        // IllegalStateException. Clearing the fields drops the holder's references to the views.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.titleTextview = null
        target.subtitleTextview = null
        target.imageView = null
        target.actionbtn = null
        target.cardview = null
    }
}
