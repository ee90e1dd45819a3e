/*
 * Models an action card with a title, a message and a secondary action, and shows it in a list
 * row. The companion builds a card from a loosely typed attribute map. The nested view holder
 * reads the card in bind to fill in its text and image, restore the row's default look, apply any
 * colors or gradients, and set click handlers. Tapping the card runs the primary action and
 * tapping the action button runs the secondary one; when that action exists, each raises
 * clickCount and reports the click to AnalyticsTracker.
 */
package com.taldaria.wazirx.views.actionCard

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import unnamed.AnalyticsTracker
import butterknife.BindView
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.views.ActionCardBackground
import unnamed.ButtonStyler
import unnamed.GradientFactory
import unnamed.ColorResolver

class SecondaryActionCard: BaseActionCard() {

    var message = ""

    /**
     * A null value means the message is never parsed as HTML.
     */
    var messageType:ContentType? = null

    private var backgroundColor:ActionCardBackground? = null

    var secondaryAction: BaseAction<*>? = null

    private var messageColor: ActionCardBackground? = null

    private var titleColor: ActionCardBackground? = null

    private var primaryActionColor: ActionCardBackground? = null

    /**
     * Remembers the last plain-text result so getSubtitle can tell whether message still holds
     * unparsed HTML.
     */
    private var plainMessage: String? = null

    /**
     * For HTML content, converts the message to plain text and stores it back into message. For
     * example, "<b>Hi</b>" becomes "Hi" and plainMessage becomes "Hi", so the next call finds
     * message equal to plainMessage and skips parsing. Assigning a new message makes the next call
     * convert again.
     */
    fun getSubtitle(): String {
        if(messageType == ContentType.TYPE_HTML && this.message != plainMessage) {
            this.message = Html.fromHtml(this.message).toString()
            plainMessage = this.message
        }
        return this.message
    }

    override fun isInteractive(): Boolean {
        return true
    }

    companion object {

        /**
         * Each key is read with a safe cast, so a missing or wrongly typed value leaves the field
         * at its default: an empty message, or null for the others. The color fields are private,
         * so this is the only place shown that sets them.
         */
        fun fromAttributes(attributes: Map<String, Any?>): SecondaryActionCard  {
            val card = SecondaryActionCard()
            (attributes["message"] as? String)?.also { it ->
                card.message = it
            }
            card.messageType = ContentType.findByValue(attributes["messageType"] as? String)
            BaseAction.parseAction(attributes["secondaryAction"] as? Map<String, Any>)?.also {  it ->
                card.secondaryAction = it
            }
            ActionCardBackground.init(attributes["backgroundColor"] as? Map<String?, Any?>)?.also { it ->
                card.backgroundColor = it
            }

            ActionCardBackground.init(attributes["messageColor"] as? Map<String?, Any?>)?.also {it ->
                card.messageColor = it
            }

            ActionCardBackground.init(attributes["primaryActionColor"] as? Map<String?, Any?>)?.also {it ->
                card.primaryActionColor = it
            }

            ActionCardBackground.init(attributes["titleColor"] as? Map<String?, Any?>)?.also {it ->
                card.titleColor = it
            }
            return card
        }
    }

    class SecondaryActionCardViewHolder(itemView: View): BaseActionCard.ActionCardViewHolder(itemView) {

        @BindView(R.id.titleTextview)
        @JvmField
        var titleTextview: TextView? = null

        @BindView(R.id.subtitleTextview)
        @JvmField
        var subtitleTextview: TextView? = null

        @BindView(R.id.imageView)
        @JvmField
        var imageView: ImageView? = null

        @BindView(R.id.actionbtn)
        @JvmField
        var actionbtn: ImageView? = null

        @BindView(R.id.cardview)
        @JvmField
        var cardview: CardView? = null

        /**
         * Set to true on the first bind so the layout's own background and text colors are
         * captured only once, before any card styling changes them.
         */
        private var defaultsSaved = false

        private var defaultCardBackground: Drawable? = null

        private var defaultTitleColors: ColorStateList? = null

        private var defaultSubtitleColors: ColorStateList? = null

        override fun bind(actionCard: BaseActionCard?, position: Int) {
            super.bind(actionCard, position)
            actionbtn?.let {
                ButtonStyler.styleButton(it)
            }
            // Gives the button the theme's colorPrimary_dark background as a default, which the
            // primaryActionColor block further down may replace or tint.
            ColorResolver.applyBackground(actionbtn!!, R.attr.colorPrimary_dark)
            val card = actionCard as SecondaryActionCard?
            titleTextview!!.text = card!!.title
            subtitleTextview!!.text = card.getSubtitle()
            Glide.with(imageView!!.context).load(BaseActionCard.getBackgroundImageUrl(card))
                .into(imageView!!)

            if (!defaultsSaved) {
                defaultCardBackground = cardview!!.background
                defaultTitleColors = titleTextview!!.textColors
                defaultSubtitleColors = subtitleTextview!!.textColors
                defaultsSaved = true
            }
            // Resets the row to its saved defaults so colors from a card bound earlier to this
            // holder do not carry over when the new card sets none.
            cardview!!.background = defaultCardBackground
            defaultTitleColors?.let { titleTextview!!.setTextColor(it) }
            defaultSubtitleColors?.let { subtitleTextview!!.setTextColor(it) }

            card.backgroundColor?.also {
                // A gradient replaces the card background with a drawable that has 8dp corners;
                // otherwise a solid color is applied only if one resolves.
                if (it.getThemeBackground().isGradient()) {
                    val color = it.getThemeBackground().colors
                    val orientation = it.getThemeBackground().direction?.let { direction -> BaseActionCard.parseOrientation(direction.value) }
                    val gradientDrawable = GradientFactory.createGradient(colors = color, orientation = orientation, cornerRadiusDp = 8f )
                    cardview!!.background = gradientDrawable
                } else {
                    it.getThemeBackground().getColor(it)?.let {
                        cardview!!.setBackgroundColor(
                            it
                        )
                    }
                }
            }

            card.messageColor?.also {
                it.getThemeBackground()?.getColor(card.messageColor)?.also {
                    subtitleTextview!!.setTextColor(
                        it
                    )
                }
            }

            card.titleColor?.also {
                it.getThemeBackground()?.getColor(card.titleColor)?.also {
                    titleTextview!!.setTextColor(
                        it
                    )
                }
            }

            card.primaryActionColor?.also {
                if (it.getThemeBackground().isGradient()) {
                    val color = it.getThemeBackground().colors
                    val orientation = it.getThemeBackground().direction?.let { direction -> BaseActionCard.parseOrientation(direction.value) }
                    val gradientDrawable = GradientFactory.createGradient(colors = color, orientation = orientation, cornerRadiusDp = 8f )
                    actionbtn!!.background = gradientDrawable
                } else {
                    // Tints the button's current background through a DrawableCompat wrapper
                    // instead of replacing it, and only when a color resolves.
                    val drawable: Drawable = DrawableCompat.wrap(actionbtn!!.background)
                    (it.getThemeBackground().getColor(it))?.also {
                        DrawableCompat.setTint(drawable, it)
                    }
                }
            }

            // Each bind replaces the earlier listener, so the click uses this bind's card and
            // position. The position sent to the tracker is one-based: position 0 is reported as
            // 1.
            actionbtn!!.setOnClickListener {
                if (card.secondaryAction != null) {
                    card.clickCount = card.clickCount + 1
                    card.secondaryAction?.trigger(actionbtn!!.context, null);
                    val tracker = AnalyticsTracker.getInstance()
                    tracker?.trackActionCardClick(
                        card,
                        position + 1,
                        card.title,
                        card.message
                    )
                }
            }

            // Works the same as the action-button handler but runs primaryAction, and only when
            // one is set.
            cardview!!.setOnClickListener {
                if (card.primaryAction != null) {
                    card.clickCount = card.clickCount + 1
                    card.primaryAction?.trigger(actionbtn!!.context, null);
                    val tracker = AnalyticsTracker.getInstance()
                    tracker?.trackActionCardClick(
                        card,
                        position + 1,
                        card.title,
                        card.message
                    )
                }
            }
            // Uses the title as the card's accessibility label.
            cardview!!.contentDescription = card.title;
        }
    }
}
