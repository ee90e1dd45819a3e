/*
 * Models a large announcement card read from JSON, with optional image media, title, a plain-text
 * or HTML message, share text and two optional actions, and renders it through HeroCardViewHolder.
 * bind fills each view or hides it when its data is missing. It wires the main button, the card
 * body and the share button to actions, and shows the actions row only when a button is live. Each
 * tap runs its action and logs an analytics event with the tap source and the card id.
 */
package com.taldaria.wazirx.models.announcement;

import unnamed.ThemeUtils;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Bind;

import c.a.a.f_2;
import c.b.a.a.e_2;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.OpenPlaystoreAction;
import com.taldaria.wazirx.models.action.OpenShareAction;
import com.taldaria.wazirx.models.views.ImageMedia;
import com.taldaria.wazirx.models.views.Media;
import unnamed.StringUtils;
import com.taldaria.wazirx.utilities.analytics.Analytics;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AnnouncementHeroCard extends BaseAnnouncementCard implements Serializable{
    @SerializedName(value = "media")
    private Media media;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "messageType")
    private MessageType messageType;

    @SerializedName(value = "shareText")
    private String shareText;

    @SerializedName(value = "primaryAction")
    private BaseAction primaryAction;

    @SerializedName(value = "secondaryAction")
    private BaseAction secondaryAction;


    /**
     * Gson maps "Text" and "Html" to these constants; getMessageType treats a missing value as
     * plain text.
     */
    private enum MessageType {
        @SerializedName(value = "Text")
        TYPE_TEXT("Text"),

        @SerializedName(value = "Html")
        TYPE_HTML("Html");

        String value;
        MessageType (String value) {
            this.value = value;
        }
    }

    public static class HeroCardViewHolder extends BaseAnnouncementCard.AnnouncementCardViewHolder {
        @Bind(R.id.hero_card_container)
        CardView container;

        @Bind(R.id.hero_card_image)
        ImageView image;

        @Bind(R.id.hero_card_title)
        TextViewPlus title;

        @Bind(R.id.hero_card_message)
        TextViewPlus message;

        @Bind(R.id.hero_card_action)
        Button action;

        @Bind(R.id.hero_card_share_action_container)
        View shareButtonContainer;

        @Bind(R.id.hero_card_action_container)
        View actionsContainer;

        /**
         * The theme tint on the button is applied once, when the holder is created, and not on
         * each bind.
         */
        public HeroCardViewHolder (View itemView) {
            super(itemView);
            this.initialiseThemeComponents();
        }

        @Override
        public void bind (BaseAnnouncementCard card) {
            super.bind(card);
            AnnouncementHeroCard heroCard = (AnnouncementHeroCard) card;
            // The background color is resolved from the theme attribute on every bind, so it
            // follows the current theme.
            container.setCardBackgroundColor(ThemeUtils.getColor(R.attr.colorBackgroundWhite, container.getContext()));

            // Only the main button and the share button set this flag. The card-body action does
            // not count, because it has no view in the actions row.
            boolean hasAction = false;

            // Only ImageMedia is displayed; any other media kind hides the image view.
            if (heroCard.media != null && (heroCard.media instanceof ImageMedia)) {
                f_2 glide = c.a.a.l.b(image.getContext())
                        .a(heroCard.media.getUrl());
                glide.a_8(R.drawable.image_loading_bg);
                glide.a(image);
                image.setVisibility(View.VISIBLE);
            }
            else {
                image.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(heroCard.title)) {
                title.setText(heroCard.title);
                title.setVisibility(View.VISIBLE);
            }
            else {
                title.setVisibility(View.GONE);
            }

            // HTML messages are parsed and their links made clickable, while plain text is set as
            // it is. getMessageType returns only one of these two types, so exactly one branch
            // runs.
            if (!StringUtils.isEmpty(heroCard.message)) {
                String messageText = heroCard.message;
                if (heroCard.getMessageType() == MessageType.TYPE_HTML) {
                    message.setText(Html.fromHtml(messageText));
                    message.enableHtmlLinks();
                }
                else if (heroCard.getMessageType() == MessageType.TYPE_TEXT) {
                    message.setText(messageText);
                }
                message.setVisibility(View.VISIBLE);
            }
            else {
                message.setVisibility(View.GONE);
            }

            e_2.a(action);
            // A required app update overrides the card's primary action: the button then shows the
            // update label and opens the store, whatever primaryAction holds.
            if (heroCard.isAppUpdateRequired()) {
                hasAction = true;
                OpenPlaystoreAction openPlaystoreAction = new OpenPlaystoreAction();
                action.setText(action.getContext().getString(R.string.app_update_dialog_update_action));
                action.setOnClickListener(view -> {
                    triggerAction(card, openPlaystoreAction, "Action Button", view.getContext());
                });
                action.setVisibility(View.VISIBLE);
            }
            else if (heroCard.primaryAction != null && heroCard.primaryAction.isSupported()) {
                hasAction = true;
                action.setText(heroCard.primaryAction.getTitle());
                action.setOnClickListener(view -> {
                    triggerAction(card, heroCard.primaryAction, "Action Button", view.getContext());
                });
                action.setVisibility(View.VISIBLE);
            }
            else {
                // Holders are reused for other cards, so hiding the button also replaces any click
                // listener left from an earlier bind.
                action.clearAnimation();
                action.setVisibility(View.GONE);
                action.setOnClickListener(view -> {});
            }

            // A supported secondary action makes the whole card the tap target. Otherwise a no-op
            // listener replaces one left from a previous bind.
            if (heroCard.secondaryAction != null && heroCard.secondaryAction.isSupported()) {
                container.setOnClickListener(view -> triggerAction(card, heroCard.secondaryAction, "Card", view.getContext()));
            }
            else {
                container.setOnClickListener(view -> {});
            }

            // Share text alone is enough to show the actions row, because it sets hasAction.
            if (!StringUtils.isEmpty(heroCard.shareText)) {
                hasAction = true;
                OpenShareAction openShareAction = new OpenShareAction(heroCard.shareText);
                shareButtonContainer.setOnClickListener(view -> triggerAction(card, openShareAction, "Share Button", view.getContext()));
                shareButtonContainer.setVisibility(View.VISIBLE);
            }
            else {
                shareButtonContainer.setVisibility(View.GONE);
            }

            // Example: with no update needed, primaryAction null and shareText empty, hasAction
            // stays false and the whole row is hidden.
            if (hasAction) {
                actionsContainer.setVisibility(View.VISIBLE);
            }
            else {
                actionsContainer.setVisibility(View.GONE);
            }
        }

        /**
         * The action runs before the analytics event is sent. source is "Action Button", "Card" or
         * "Share Button", as passed in by bind.
         */
        private void triggerAction (BaseAnnouncementCard card, BaseAction action, String source, Context context) {
            action.trigger(context);
            Map<String, String> eventData = new HashMap<>();
            eventData.put("source", source);
            eventData.put("id", card.getId());
            Analytics.getInstance().trackEvent(action, "announcement - action performed", eventData);
        }

        /**
         * Returns the media's declared height, or Integer.MIN_VALUE when that height is 0.
         */
        private int getMediaHeight(Media media) {
            if (media.getHeight() != 0) {
                return media.getHeight();
            }
            else {
                return Integer.MIN_VALUE;
            }
        }

        /**
         * Prefers the media's declared width, then the view's laid-out width, and returns
         * Integer.MIN_VALUE when both are 0.
         */
        private int getMediaWidth(Media media, ImageView mediaView) {
            if (media.getWidth() != 0) {
                return media.getWidth();
            }
            else if(mediaView.getWidth() != 0) {
                return mediaView.getWidth();
            }
            else {
                return Integer.MIN_VALUE;
            }
        }

        private void initialiseThemeComponents() {
            ThemeUtils.applyThemeColor(action, R.attr.colorAccent);
        }
    }

    public String getMessage () {
        return message;
    }

    /**
     * Stores TYPE_TEXT when the type is missing, so later calls return it without checking again.
     */
    public MessageType getMessageType () {
        if (this.messageType == null) {
            this.messageType = MessageType.TYPE_TEXT;
        }
        return messageType;
    }

    public String getTitle () {
        return title;
    }
}
