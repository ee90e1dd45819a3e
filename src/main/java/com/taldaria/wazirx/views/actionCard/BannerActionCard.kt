/*
 * Builds a banner action card from an attribute map and binds it to a card view that shows a
 * remote image and, when one is configured, a gradient background. Factory.create reads only the
 * "backgroundColor" entry into an ActionCardBackground. The holder's bind loads the image with
 * Glide, paints the gradient and installs a click listener that counts the click and triggers the
 * card's primary action. bind needs imageView and cardView to be set by the ButterKnife binding
 * first, and it needs the card to be a BannerActionCard.
 */
package com.taldaria.wazirx.views.actionCard

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.views.ActionCardBackground
import unnamed.GradientFactory

class BannerActionCard : BaseActionCard() {

    /**
     * Stays null when the attribute is absent or not parsed; bind then leaves the card view's
     * current background as it is.
     */
    private var background: ActionCardBackground? = null

    override fun isDismissible(): Boolean {
        return true
    }

    class BannerActionCardViewHolder(itemView: View) :
        BaseActionCard.ActionCardViewHolder(itemView) {
        @BindView(R.id.imageView)
        @JvmField
        var imageView: ImageView? = null

        @BindView(R.id.cardView)
        @JvmField
        var cardView: CardView? = null

        override fun bind(c: BaseActionCard?, tabPosition: Int) {
            super.bind(c, tabPosition)
            val context = itemView.context
            // The cast throws if c is null or is another card type.
            val card = c as BannerActionCard
            Glide.with(context)
                .load(BaseActionCard.getBackgroundImageUrl(card))
                .into(imageView!!)

            if (card.background != null) {
                // colors and direction can each be null when the theme background or its direction
                // is missing; they go to createGradient unchanged.
                val colors =
                    card.background?.getThemeBackground()?.colors
                val direction =
                    card.background?.getThemeBackground()?.direction?.let { BaseActionCard.parseOrientation(it.value) }
                val gradientDrawable = GradientFactory.createGradient(
                    colors,
                    direction,
                    8f
                )
                cardView!!.background = gradientDrawable
            }
            // The listener captures this card, so each bind replaces the previous card's handler.
            cardView!!.setOnClickListener { v -> onCardClick(card, v) }
            cardView!!.contentDescription = c.title

        }

        private fun onCardClick(card: BannerActionCard, view: View) {
            // A card without a primary action ignores the click and does not count it.
            if (card.primaryAction != null) {
                card.clickCount = card.clickCount + 1
                card.primaryAction
                    ?.trigger(cardView!!.context, null)
            }

        }
    }

    companion object Factory {
        /**
         * Any Map passes the cast because generic types are erased; a non-map or missing
         * "backgroundColor" becomes null before init.
         */
        fun create(attributes: Map<String, Any>): BannerActionCard {
            val card = BannerActionCard()
            val backgroundJson = ActionCardBackground.init(
                attributes["backgroundColor"] as? Map<String?, Any?>
            )
            backgroundJson?.let { card.background = backgroundJson }
            return card
        }

    }
}
