package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;

/**
 * One row of the dashboard's actions card (layout view_action_block): either one wide action
 * (singleAction, in action_single with its chevron) or two side by side (firstAction in action_1,
 * secondAction in action_2). A tap runs the action.
 */
public final class ActionBlockView extends LoadingOverlayLayout {
    public MarketRowBinding binding;
    public BaseAction singleAction;
    public BaseAction firstAction;
    public BaseAction secondAction;

    public ActionBlockView(Context context) {
        super(context);
    }

    /** Colours and press feedback of the three slots; the texts and icons come in updateActions. */
    public final void setupViews() {
        MarketRowBinding views = this.binding;
        if (views == null) {
            return;
        }
        for (View slot : new View[]{views.leftPanel, views.rightPanel, views.bodyLayout}) {
            ThemeUtils.setBackgroundThemeColor(slot, R.attr.main_bg_tertiary);
            slot.setOnTouchListener(new PressScaleTouchListener());
        }
        Context context = getContext();
        views.subtitleView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary));
        views.valueView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary));
        views.changeView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_primary));
        views.titleView.setTextColor(ThemeUtils.resolveThemeColor(context, R.attr.main_text_secondary));
    }

    @Override
    public final void onOverlayShow() {
        setupViews();
        updateActions();
    }

    /** Shows the single slot when singleAction is set, else the two half slots. */
    public final void updateActions() {
        MarketRowBinding views = this.binding;
        if (views == null) {
            return;
        }
        BaseAction single = this.singleAction;
        if (single != null) {
            views.leftPanel.setVisibility(View.GONE);
            views.rightPanel.setVisibility(View.GONE);
            views.bodyLayout.setVisibility(View.VISIBLE);
            showAction(single, views.changeView, views.badgeView, views.bodyLayout);
            return;
        }
        views.bodyLayout.setVisibility(View.GONE);
        showSlot(this.firstAction, views.subtitleView, views.iconView, views.leftPanel);
        showSlot(this.secondAction, views.valueView, views.arrowView, views.rightPanel);
    }

    /** An empty half slot keeps its space (INVISIBLE), so the other one does not stretch. */
    private void showSlot(BaseAction action, android.widget.TextView title, android.widget.ImageView icon, View slot) {
        if (action == null) {
            slot.setVisibility(View.INVISIBLE);
            slot.setOnClickListener(null);
            return;
        }
        slot.setVisibility(View.VISIBLE);
        showAction(action, title, icon, slot);
    }

    private void showAction(BaseAction action, android.widget.TextView title, android.widget.ImageView icon, View slot) {
        title.setText(action.getTitle());
        String iconUrl = action.getIconUrl();
        if (iconUrl != null) {
            ImageLoader.loadIcon(icon, iconUrl, ThemeUtils.resolveThemeColor(getContext(), R.attr.brand_text_primary), null);
        }
        slot.setOnClickListener(new ActionTriggerClickListener(action));
    }
}
