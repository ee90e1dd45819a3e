/*
 * Renders a settings row holding up to two side-by-side tappable cards, each with an icon and a
 * title. applyStyles, called from the base bind, gives both cards rounded theme backgrounds, a
 * press-scale touch effect and title styles. bind then shows, fills and wires each card from the
 * item, and hides any card whose element is null.
 */
package com.taldaria.wazirx.views.settings.models;

import unnamed.ThemeUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemCard;

import unnamed.CardClickListener;
import unnamed.StringUtils2;
import unnamed.ImageLoader;
import unnamed.PressScaleTouchListener;
import unnamed.ViewStyleUtils;

public class SettingViewHolderCard extends
        SettingViewHolderBase<SettingsItemCard, SettingsItemBase.SettingsListener> {

    /**
     * Bound to the same id as the base backgroundView, so both fields reference one view; here
     * that view is only made transparent.
     */
    @BindView(R.id.item_background)
    View bgView;

    @BindView(R.id.container_element_1)
    View element1;

    @BindView(R.id.container_element_2)
    View element2;

    @BindView(R.id.icon_element_1)
    ImageView iconElement1;

    @BindView(R.id.icon_element_2)
    ImageView iconElement2;

    @BindView(R.id.title_element_1)
    TextView titleElement1;

    @BindView(R.id.title_element_2)
    TextView titleElement2;

    public static final int cardViewType = 0;

    public SettingViewHolderCard(View view) {
        super(view);
    }

    @Override
    public final void onRecycle() {
    }

    @Override
    public final void applyStyles() {
        ViewStyleUtils.applyTextColor(titleElement1, R.attr.main_text_primary);
        ViewStyleUtils.applyTextColor(titleElement2, R.attr.main_text_primary);

        // Ten density-independent pixels converted to pixels and truncated by the int cast: at
        // density 2.75 this gives 27.5, stored as 27.
        int cornerRadius = (int)(10 * StringUtils2.getDisplayMetrics(itemView).density);
        ViewStyleUtils.applyBackgroundColor(bgView, R.attr.transparent);
        ThemeUtils.applyBackground(element1, R.attr.main_bg_primary, -1, -1, cornerRadius);
        ThemeUtils.applyBackground(element2, R.attr.main_bg_primary, -1, -1, cornerRadius);
        // Because applyStyles runs on every bind, a new touch listener is attached each time and
        // replaces the previous one.
        element1.setOnTouchListener(new PressScaleTouchListener());
        element2.setOnTouchListener(new PressScaleTouchListener());

        titleElement1.setTextAppearance(titleElement1.getContext(), R.style.large_medium);
        titleElement2.setTextAppearance(titleElement2.getContext(), R.style.large_medium);
    }

    @Override
    public final void bind(SettingsItemBase t) {
        SettingsItemCard item = (SettingsItemCard) t;
        super.bind(item);
        if(item.getElement1() != null) {
            element1.setVisibility(View.VISIBLE);
            titleElement1.setText(item.getElement1().getTitle());
            if(item.getElement1().getIconUrl() != null) {
                ImageLoader.loadIcon(iconElement1, item.getElement1().getIconUrl());
            }
            else {
                // Clearing the drawable keeps a recycled card from showing the icon of the item it
                // held before.
                iconElement1.setImageDrawable(null);
            }
            // Index 0 tells the listener that the first card was tapped; the second card passes 1.
            element1.setOnClickListener(new CardClickListener(item, 0));
        }
        else {
            // A missing element hides the whole container, and the old title and listener stay on
            // the hidden view until it is bound again.
            element1.setVisibility(View.GONE);
        }

        if(item.getElement2() != null) {
            element2.setVisibility(View.VISIBLE);
            titleElement2.setText(item.getElement2().getTitle());
            if(item.getElement2().getIconUrl() != null) {
                ImageLoader.loadIcon(iconElement2, item.getElement2().getIconUrl());
            }
            else {
                iconElement2.setImageDrawable(null);
            }
            element2.setOnClickListener(new CardClickListener(item, 1));
        }
        else {
            element2.setVisibility(View.GONE);
        }

    }


}
