/*
 * A loading-overlay layout that shows up to three BaseAction slots (left panel, right panel and
 * body) through a QuickActionsBinding held in views. onOverlayShow paints the three panels and
 * their text views from theme attributes and gives each panel a press-scale touch listener, then
 * calls bindActions. bindActions fills each slot's title and icon from its action, or hides the
 * slot when the action is null. Both methods return at once while views is null, so the actions
 * and the binding take effect only once views is set and one of them runs; bindActions can be
 * called again after an action field changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;

import kotlin.Lazy;

public final class QuickActionsView extends LoadingOverlayLayout {
    /**
     * firstAction fills the left panel (subtitleView, iconView), secondAction the right panel
     * (valueView, arrowView), and thirdAction the body (changeView, badgeView).
     */
    public BaseAction firstAction;
    public BaseAction secondAction;
    public BaseAction thirdAction;
    public QuickActionsBinding views;

    public QuickActionsView(Context context) {
        super(context);
    }

    @Override
    public final void onOverlayShow() {
        QuickActionsBinding inflateIfNeededAndRetry = this.views;
        if (inflateIfNeededAndRetry == null) {
            return;
        }
        View view = inflateIfNeededAndRetry.bodyLayout;
        View view2 = inflateIfNeededAndRetry.rightPanel;
        View view3 = inflateIfNeededAndRetry.leftPanel;
        TextView textView = inflateIfNeededAndRetry.changeView;
        TextView textView2 = inflateIfNeededAndRetry.valueView;
        TextView textView3 = inflateIfNeededAndRetry.subtitleView;
        // All three panels share the tertiary background and the same touch listener type, but
        // each panel gets its own listener instance.
        ThemeUtils.setBackgroundThemeColor(view3, R.attr.main_bg_tertiary);
        ThemeUtils.setBackgroundThemeColor(view2, R.attr.main_bg_tertiary);
        ThemeUtils.setBackgroundThemeColor(view, R.attr.main_bg_tertiary);
        view3.setOnTouchListener(new PressScaleTouchListener());
        view2.setOnTouchListener(new PressScaleTouchListener());
        view.setOnTouchListener(new PressScaleTouchListener());
        textView3.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        textView2.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        textView.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        // titleView gets the primary text colour but, unlike the three slot text views below,
        // keeps its existing text appearance.
        inflateIfNeededAndRetry.titleView.setTextColor(ThemeUtils.resolveThemeColor(getContext(), R.attr.main_text_primary));
        textView3.setTextAppearance(R.style.large_semi_bold);
        textView2.setTextAppearance(R.style.large_semi_bold);
        textView.setTextAppearance(R.style.large_semi_bold);
        // Called last, so slot text, icons, visibility and click listeners are applied after the
        // styling above.
        bindActions();
    }

    public final void bindActions() {
        QuickActionsBinding inflateIfNeededAndRetry = this.views;
        if (inflateIfNeededAndRetry == null) {
            return;
        }
        View view = inflateIfNeededAndRetry.bodyLayout;
        View view2 = inflateIfNeededAndRetry.rightPanel;
        View view3 = inflateIfNeededAndRetry.leftPanel;
        BaseAction edgeEffectCompat = this.firstAction;
        if (edgeEffectCompat != null) {
            inflateIfNeededAndRetry.subtitleView.setText(edgeEffectCompat.getTitle());
            String iconUrl = edgeEffectCompat.getIconUrl();
            if (iconUrl != null) {
                ImageView imageView = inflateIfNeededAndRetry.iconView;
                Context context = getContext();
                // The tint stays 0 when there is no context. Otherwise it is looked up with
                // CommonUtils2.getThemeColor for brand_text_primary against the theme resource
                // from ThemeSettings.get().
                int i = 0;
                if (context != null) {
                    Resources.Theme theme = context.getTheme();
                    Lazy themeSettings = AppSingletons.themeSettings;
                    i = CommonUtils2.getThemeColor(theme, ThemeSettings.get().themeResId, new int[]{R.attr.brand_text_primary}, 0, 0);
                }
                // A null icon URL skips this load entirely, so the ImageView keeps whatever it
                // showed before.
                ImageLoader.loadIcon(imageView, iconUrl, i, null);
            }
            view3.setVisibility(0);
            // The left slot runs its action. The right and body slots share
            // QuickActionSlotClickListener, differing only in the last argument (0 or 1).
            view3.setOnClickListener(new ActionTriggerClickListener(edgeEffectCompat));
        } else {
            // Visibility 4 is View.INVISIBLE, which keeps the slot's space so the other slots do
            // not move. Any click listener set earlier stays attached.
            view3.setVisibility(4);
        }
        BaseAction confirmDialogAction = this.secondAction;
        if (confirmDialogAction != null) {
            inflateIfNeededAndRetry.valueView.setText(confirmDialogAction.getTitle());
            String iconUrl = confirmDialogAction.getIconUrl();
            if (iconUrl != null) {
                ImageView imageView = inflateIfNeededAndRetry.arrowView;
                Context context = getContext();
                // Same tint lookup as the left slot, with 0 when there is no context.
                int i = 0;
                if (context != null) {
                    Resources.Theme theme = context.getTheme();
                    Lazy themeSettings = AppSingletons.themeSettings;
                    i = CommonUtils2.getThemeColor(theme, ThemeSettings.get().themeResId, new int[]{R.attr.brand_text_primary}, 0, 0);
                }
                ImageLoader.loadIcon(imageView, iconUrl, i, null);
            }
            view2.setVisibility(0);
            view2.setOnClickListener(new QuickActionSlotClickListener(confirmDialogAction, inflateIfNeededAndRetry, 0));
        } else {
            view2.setVisibility(4);
        }
        BaseAction baseAction = this.thirdAction;
        if (baseAction != null) {
            inflateIfNeededAndRetry.changeView.setText(baseAction.getTitle());
            String iconUrl = baseAction.getIconUrl();
            if (iconUrl != null) {
                ImageView imageView = inflateIfNeededAndRetry.badgeView;
                Context context = getContext();
                // Same tint lookup again, this time for the body slot's badgeView.
                int i = 0;
                if (context != null) {
                    Resources.Theme theme = context.getTheme();
                    Lazy themeSettings = AppSingletons.themeSettings;
                    i = CommonUtils2.getThemeColor(theme, ThemeSettings.get().themeResId, new int[]{R.attr.brand_text_primary}, 0, 0);
                }
                ImageLoader.loadIcon(imageView, iconUrl, i, null);
            }
            view.setVisibility(0);
            view.setOnClickListener(new QuickActionSlotClickListener(baseAction, inflateIfNeededAndRetry, 1));
            // Returns after the body slot is shown, so the hide below runs only when thirdAction
            // is null.
            return;
        }
        view.setVisibility(4);
    }
}
