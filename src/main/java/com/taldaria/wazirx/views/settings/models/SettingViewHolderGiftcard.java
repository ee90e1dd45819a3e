/*
 * Shows a settings row announcing received gift cards, with views injected by ButterKnife through
 * SettingViewHolderGiftcard_ViewBinding. applyTheme colours and styles the row from brand
 * attributes, and setDefaults puts the default label text. bind writes a plural sentence naming
 * the first sender and, past one gift, the count of the others, then wires the row's click to the
 * item's listener.
 */
package com.taldaria.wazirx.views.settings.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemGiftCard;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BackgroundStyler;
import unnamed.ImageLoader;
import unnamed.LayoutInflaterHelper;

public class SettingViewHolderGiftcard
        extends SettingViewHolderBase<SettingsItemGiftCard, SettingsItemBase.SettingsListener> {

    @BindView(R.id.root_view)
    View rootView;

    @BindView(R.id.gift_received_label)
    TextView giftReceivedLabel;

    @BindView(R.id.gift_received_subtext)
    TextView receivedTextview;

    @BindView(R.id.gift_action_arrow)
    TextViewPlus giftActionArrow;

    @BindView(R.id.gift_received_icon)
    ImageView giftIcon;

    public SettingViewHolderGiftcard(View itemView) {
        super(itemView);
    }

    @Override
    public final void applyTheme() {
        BackgroundStyler.applyBackgroundColor(rootView,R.attr.brand_bg_primary);
        LayoutInflaterHelper.applyTextColor(receivedTextview,R.attr.brand_text_onPrimary);
        LayoutInflaterHelper.applyTextColorPlus(giftActionArrow,R.attr.brand_text_secondary);
        LayoutInflaterHelper.applyTextColor(giftReceivedLabel,R.attr.brand_text_onPrimary);

        giftReceivedLabel.setTextAppearance(giftReceivedLabel.getContext(),R.style.large_bold);
        receivedTextview.setTextAppearance(receivedTextview.getContext(),R.style.base_regular);
        giftActionArrow.setTextAppearance(giftActionArrow.getContext(),R.style.heading_3_regular);
    }

    @Override
    public final void setDefaults() {
        giftReceivedLabel.setText(R.string.new_gift_received);
    }

    @Override
    public final void bind(SettingsItemBase settingsItemBase) {
        // super.bind receives the cast item even when it is null; only afterwards does a null item
        // end the bind with the views untouched.
        SettingsItemGiftCard itemGiftCard = (SettingsItemGiftCard) settingsItemBase;
        super.bind(itemGiftCard);
        if (itemGiftCard == null) {
            return;
        }

        // With no gifts the subtext and click listener are cleared and the method returns early,
        // so the icon keeps whatever an earlier bind set.
        if (itemGiftCard.getReceivedGifts().size() == 0) {
            receivedTextview.setText(null);
            rootView.setOnClickListener(null);
            return;
        }
        // The plural form is chosen from the gift count, and the format arguments must match that
        // form: one gift passes only the first sender's name.
        String text = receivedTextview.getContext().getResources().getQuantityString(R.plurals.gift_received, itemGiftCard.getReceivedGifts().size());

        if (itemGiftCard.getReceivedGifts().size() == 1) {
            receivedTextview.setText(String.format(text, itemGiftCard.getReceivedGifts().get(0).getSenderName()));
        } else {

            // With three gifts, for example, secondSenderCount is 2, and the string is formatted
            // with the first sender's name and 2.
            int secondSenderCount = itemGiftCard.getReceivedGifts().size() - 1;
            receivedTextview.setText(String.format(text, itemGiftCard.getReceivedGifts().get(0).getSenderName(),
                    secondSenderCount));

        }

        // The icon is loaded by resource name only when there is at least one gift.
        ImageLoader.loadResourceImage(giftIcon, "settings_gift_box", null);

        // The lambda captures this item, so the listener is looked up at click time and a null
        // listener makes the click do nothing.
        rootView.setOnClickListener(v -> {
            if (itemGiftCard.getListener() != null) itemGiftCard.getListener().itemClicked();
        });

    }

    public static final int DEFAULT_FLAG = 0;
}
