/*
 * Builds a card with a title, a message, an image and an action button from an attribute map, and
 * binds it with optional per-card colours. Factory.create reads the message, its type, a secondary
 * action and four colour specs. Each bind first restores the layout's default background and text
 * colours, which are captured on the holder's first bind, and then applies whichever colour specs
 * the card sets. A tap on the card triggers the primary action and a tap on the button triggers
 * the secondary action. Each of these taps counts the click and reports to analytics with a
 * one-based position.
 */
package com.taldaria.wazirx.views.actionCard

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import butterknife.BindView
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.views.ActionCardBackground
import unnamed.AnalyticsTracker
import unnamed.ButtonStyler
import unnamed.GradientFactory
import unnamed.ColorResolver

class PrimaryActionCard : BaseActionCard() {

    /**
     * Only TYPE_HTML changes what formattedMessage returns.
     */
    var messageType: ContentType? = null

    /**
     * Triggered by the action button; the card body triggers primaryAction instead.
     */
    var secondaryAction: BaseAction<*>? = null

    /**
     * Each colour spec left null keeps that view at its layout default.
     */
    private var backgroundColor: ActionCardBackground? = null
    private var messageColor: ActionCardBackground? = null
    private var titleColor: ActionCardBackground? = null
    private var primaryActionColor: ActionCardBackground? = null

    var message: String? = null

    // HTML messages are converted to plain text; [message] keeps the original text.
    val formattedMessage: String?
        get() {
            // Styling is dropped, so for example "<b>Hi</b>" yields "Hi".
            if (messageType == ContentType.TYPE_HTML) {
                return Html.fromHtml(message).toString()
            }
            return message
        }

    override fun isDismissible(): Boolean {
        return true
    }

    class PrimaryActioncardViewHolder(itemView: View) :
        BaseActionCard.ActionCardViewHolder(itemView) {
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
        var actionbtn: Button? = null

        @BindView(R.id.cardView)
        @JvmField
        var cardView: CardView? = null

        /**
         * Captured once per holder so that a recycled holder can be reset before the next card's
         * colours are applied.
         */
        private var defaultCardBackground: Drawable? = null
        private var defaultTitleColors: ColorStateList? = null
        private var defaultMessageColors: ColorStateList? = null

        override fun bind(
            c: BaseActionCard?,
            tabPosition: Int,
        ) {
            super.bind(c, tabPosition)
            // The button gets its base style and its colorPrimary_dark background on every bind,
            // before primaryActionColor can replace or tint it.
            actionbtn?.let { ButtonStyler.applyStyle(it) }
            ColorResolver.applyBackground(
                actionbtn!!,
                R.attr.colorPrimary_dark
            )

            val card = c as PrimaryActionCard
            titleTextview!!.text = c.title
            subtitleTextview!!.text = card.formattedMessage
            // A card without a primary action throws here.
            actionbtn!!.text = c.primaryAction!!.title

            Glide.with(imageView!!.context)
                .load(BaseActionCard.getBackgroundImageUrl(card))
                .into(imageView!!)

            // Only the first bind reaches this, because defaultTitleColors is non-null from then
            // on.
            if (defaultTitleColors == null) {
                defaultCardBackground = cardView!!.background
                defaultTitleColors = titleTextview!!.textColors
                defaultMessageColors = subtitleTextview!!.textColors
            }
            // Resetting here keeps a previous card's colours from carrying over when the card sets
            // no colour of its own.
            cardView!!.background = defaultCardBackground
            titleTextview!!.setTextColor(defaultTitleColors)
            subtitleTextview!!.setTextColor(defaultMessageColors)

            // Views start from the layout's colours; only set colours change them.
            if (card.backgroundColor != null) {
                val background: ActionCardBackground = card.backgroundColor!!
                // getThemeBackground must be non-null here. A gradient spec replaces the whole
                // background, and otherwise a single solid colour is set.
                if (background.getThemeBackground()!!.isGradient()) {
                    val colors = card.backgroundColor!!.getThemeBackground()!!.colors
                    val direction =
                        card.backgroundColor?.getThemeBackground()?.direction?.let { BaseActionCard.parseOrientation(it.value) }
                    val gradientDrawable = GradientFactory.createGradient(
                        colors,
                        direction,
                        8f
                    )
                    cardView!!.background = gradientDrawable
                } else {
                    val color = background.getThemeBackground()?.getColor(background)
                    // A null colour leaves the default background that was just restored.
                    if (color != null) {
                        cardView!!.setBackgroundColor(color.toInt())
                    }
                }
            }
            if (card.messageColor != null) {
                val messageColor = card.messageColor!!.getThemeBackground()?.getColor(card.messageColor!!)
                if (messageColor != null) {
                    subtitleTextview!!.setTextColor(messageColor.toInt())
                }
            }
            if (card.titleColor != null) {
                val titleColor = card.titleColor!!.getThemeBackground()?.getColor(card.titleColor!!)
                if (titleColor != null) {
                    titleTextview!!.setTextColor(titleColor.toInt())
                }
            }
            // The button uses the same pattern: a gradient replaces its background, and otherwise
            // its current background is tinted.
            if (card.primaryActionColor!=null) {
                if (card.primaryActionColor!!.getThemeBackground()!!.isGradient()) {
                    val colors = card.primaryActionColor!!.getThemeBackground()!!.colors
                    val gradientDrawable = GradientFactory.createGradient(
                        colors,
                        card.primaryActionColor?.getThemeBackground()?.direction?.let { direction -> BaseActionCard.parseOrientation(direction.value) },
                        8f
                    )
                    actionbtn!!.background = gradientDrawable
                } else {
                    val drawable = DrawableCompat.wrap(actionbtn!!.background)
                    val buttonColor =
                        card.primaryActionColor!!.getThemeBackground()?.getColor(card.primaryActionColor!!)
                    if (buttonColor != null) {
                        // The tint goes onto the wrapped background, which is the
                        // colorPrimary_dark background set earlier in this bind.
                        DrawableCompat.setTint(drawable, buttonColor.toInt())
                    }
                }
            }

            // Both listeners capture this card and tabPosition, and each bind replaces them.
            actionbtn!!.setOnClickListener { v -> onActionButtonClick(c, v, tabPosition) }
            cardView!!.setOnClickListener { v -> onCardClick(c, v, tabPosition) }
            cardView!!.contentDescription = c.title
        }

        private fun onActionButtonClick(
            c: PrimaryActionCard,
            v: View,
            tabPosition: Int,
        ) {

            // Without a secondary action the button tap does nothing: no count and no analytics.
            if (c.secondaryAction != null) {
                c.clickCount = c.clickCount + 1
                c.secondaryAction?.trigger(actionbtn!!.context, null)
                // Positions are reported one-based, so tabPosition 0 is sent as 1. When
                // getInstance returns null nothing is tracked.
                AnalyticsTracker.getInstance()
                    ?.trackActionCardClick(c,
                        tabPosition + 1,
                        c.title,
                        c.formattedMessage)
            }
        }

        private fun onCardClick(c: PrimaryActionCard, v: View, tabPosition: Int) {
            // Unlike the button, the card counts and tracks the tap even when primaryAction is
            // null.
            c.clickCount = c.clickCount + 1
            // Uses the button's context, so actionbtn must be bound.
            c.primaryAction?.trigger(actionbtn!!.context, null)
            AnalyticsTracker.getInstance()
                ?.trackActionCardClick(c,
                    tabPosition + 1,
                    c.title,
                    c.formattedMessage)
        }
    }

    companion object Factory {
        /**
         * Each key is read on its own. A missing key or a value of the wrong type leaves that
         * field at its default.
         */
        fun create(attributes: Map<String, Any>): PrimaryActionCard {
            val card = PrimaryActionCard()

            (attributes["message"] as? String?)?.let { card.message = it }


            val messageType: String? = attributes["messageType"] as? String
            // A non-string messageType reaches findByValue as null.
            card.messageType = ContentType.findByValue(messageType)

            val secondaryJson: Map<String, Any>? =
                attributes["secondaryAction"] as? Map<String, Any>

            val secondaryAction: BaseAction<*>? =
                BaseAction.parseAction(secondaryJson)
            // secondaryAction stays null when parseAction yields nothing.
            secondaryAction?.let { card.secondaryAction = secondaryAction }


            val backgroundColorJson =
                ActionCardBackground.init(attributes["backgroundColor"] as? Map<String?, Any?>)
            backgroundColorJson?.let { card.backgroundColor = backgroundColorJson }

            val messageColorJson =
                ActionCardBackground.init(attributes["messageColor"] as? Map<String?, Any?>)
            messageColorJson?.let { card.messageColor = messageColorJson }

            val primaryActionColorJson =
                ActionCardBackground.init(attributes["primaryActionColor"] as? Map<String?, Any?>)
            primaryActionColorJson?.let { card.primaryActionColor = primaryActionColorJson }

            val titleColorJson =
                ActionCardBackground.init(attributes["titleColor"] as? Map<String?, Any?>)
            titleColorJson?.let { card.titleColor = titleColorJson }


            return card
        }

    }
}
