/*
 * Shows the quick buy card on the shared exchange list layout: a horizontal list filled by a
 * SettingsAdapter, a see-all text and the item's header texts. The layout manager, spacing
 * decoration, adapter and the see-all press effect are set up once in the constructor. The adapter
 * calls applyTextStyles and setSeeAllText before bind. bind then starts a load through
 * ServiceLocator with a TradeCoinsCallback that is given this holder, and fills the header from
 * the item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

import kotlin.Lazy;

public final class DashboardQuickBuyViewHolder extends DashboardViewHolder {

    /**
     * The same adapter serves every bind of this card.
     */
    public final ExchangeListBinding binding;
    public final SettingsAdapter adapter;

    public DashboardQuickBuyViewHolder(ExchangeListBinding binding) {
        super(binding.root);

        this.binding = binding;
        this.itemView.getContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the list scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), 0, false);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4));
        this.adapter = new SettingsAdapter();
        recyclerView.setAdapter(this.adapter);

        View eyeButton = binding.seeAll;
        // The press effect is attached once here, but the see-all click listener is set again on
        // every bind.
        eyeButton.setOnTouchListener(new PressScaleTouchListener());
    }

    @Override
    public void applyTextStyles() {
        // Colours are resolved from the current theme on each call, so a theme change shows after
        // the next bind. The info and subtitle texts share the secondary text colour.
        ExchangeListBinding binding = this.binding;
        Context context = binding.root.getContext();

        TextView title = binding.title;
        title.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary)
        );

        binding.info.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );

        TextView subtitle = binding.subtitle;
        subtitle.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
        );

        TextView arrow = binding.seeAll;
        arrow.setTextColor(
            BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary)
        );
        title.setTextAppearance(R.style.heading_6_semi_bold);
        subtitle.setTextAppearance(R.style.small_regular);
        arrow.setTextAppearance(R.style.base_semi_bold);
    }

    @Override
    public void setSeeAllText() {
        // The label is read from resources on each bind, so a language change shows after the next
        // bind.
        this.binding.seeAll.setText(R.string.see_all);
    }

    @Override
    public void bind(DashboardItemBase dashboardItemBase) {
        Lazy lazy = AppSessionManager.lazyHolder;
        // Each bind starts a new load, and its callback is given this holder rather than the item.
        ServiceLocator.getInstance().load(false, new TradeCoinsCallback(this), null);
        ExchangeListBinding binding = this.binding;
        View eyeButton = binding.seeAll;
        View titleButton = binding.info;
        TextView eyeActionText = binding.subtitle;

        eyeButton.setOnClickListener(new HomeNavClickListener(this, 5));

        String title = dashboardItemBase.getTitle();
        TextView titleTextView = binding.title;
        // Only null hides the title. An empty string leaves the view visible but blank.
        if (title != null) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        String subtitle = dashboardItemBase.getSubtitle();
        // Null hides the subtitle view, which sits in the binding's subtitle slot.
        if (subtitle != null) {
            eyeActionText.setText(subtitle);
            eyeActionText.setVisibility(View.VISIBLE);
        } else {
            eyeActionText.setVisibility(View.GONE);
        }

        BaseAction infoAction = dashboardItemBase.getInfoAction();
        // The info view is shown only when the item has an info action, and a tap triggers that
        // action.
        if (infoAction != null) {
            titleButton.setOnClickListener(new ActionTriggerClickListener(infoAction));
            titleButton.setVisibility(View.VISIBLE);
        } else {
            titleButton.setVisibility(View.GONE);
        }
    }
}
