/*
 * Binds a dashboard section made of action blocks. bind shows or hides the title, subtitle, info
 * button and their shared header, then rebuilds the actions container with one ActionBlockView per
 * action group. Each block inflates its own layout, checks that every required child view exists,
 * and gets either one single action or a pair. Blocks after the first are spaced 8dp apart.
 * applyTextStyles sets theme colours and text appearances separately from bind.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class DashboardItemViewHolder extends DashboardViewHolder {

    /**
     * Binding for the section layout; it holds the header views and the container that the action
     * blocks are added to.
     */
    public final DashboardActionsBinding binding;

    public DashboardItemViewHolder(DashboardActionsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final void applyTextStyles() {
        DashboardActionsBinding views = this.binding;
        Context context = views.root.getContext();
        views.titleView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        views.infoView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        views.subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        views.titleView.setTextAppearance(R.style.heading_6_semi_bold);
        views.subtitleView.setTextAppearance(R.style.small_regular);
    }

    @Override
    public final void bind(DashboardItemBase dashboardItemBase) {
        String title = dashboardItemBase.getTitle();
        DashboardActionsBinding views = this.binding;
        // Only a null title hides the view; an empty string still shows it, while the header check
        // below treats empty the same as null.
        if (title != null) {
            views.titleView.setText(title);
            views.titleView.setVisibility(View.VISIBLE);
        } else {
            views.titleView.setVisibility(View.GONE);
        }
        String subtitle = dashboardItemBase.getSubtitle();
        TextView subtitleView = views.subtitleView;
        if (subtitle != null) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        BaseAction infoAction = dashboardItemBase.getInfoAction();
        // A new listener is set on every bind, so a reused holder triggers the current item's info
        // action.
        if (infoAction != null) {
            views.infoView.setOnClickListener(new ActionTriggerClickListener(infoAction));
            views.infoView.setVisibility(View.VISIBLE);
        } else {
            views.infoView.setVisibility(View.GONE);
        }
        String title2 = dashboardItemBase.getTitle();
        // The header is hidden only when both title and subtitle are null or empty and there is no
        // info action. For example, title "" with subtitle "Fees" keeps it visible.
        if (title2 == null || title2.length() == 0) {
            String subtitle2 = dashboardItemBase.getSubtitle();
            if ((subtitle2 == null || subtitle2.length() == 0) && dashboardItemBase.getInfoAction() == null) {
                views.headerView.setVisibility(View.GONE);
            } else {
                views.headerView.setVisibility(View.VISIBLE);
            }
        } else {
            views.headerView.setVisibility(View.VISIBLE);
        }
        DashboardItemBase.DashboardItemActions actions = (DashboardItemBase.DashboardItemActions) dashboardItemBase;
        LinearLayoutCompat actionsContainer = views.actionsContainer;
        // Removes the blocks from a previous bind so that rebinding does not stack old rows.
        actionsContainer.removeAllViews();
        // Counts the blocks added so far; only the block at index 0 gets no top margin.
        int blockIndex = 0;
        for (DashboardItemBase.ActionItems actionItems : actions.getItems()) {
            ActionBlockView blockView = new ActionBlockView(Objects.requireNonNull(actionsContainer.getContext()));
            Context context = blockView.getContext();
            // Reading the field makes the session holder initialize first.
            Lazy session = AppSessionManager.lazyHolder;
            // The theme is applied to the block's context before inflating, so the inflated views
            // resolve its attributes.
            context.setTheme(ServiceLocator.getInstance().themeResId);
            // Inflated with attachToRoot false and then added explicitly on the next line.
            View blockLayout = LayoutInflater.from(blockView.getContext()).inflate(R.layout.view_action_block, (ViewGroup) blockView, false);
            blockView.addView(blockLayout);
            // missingId always holds the ID currently being looked up. Any null lookup falls out
            // of the chain with that ID and reaches the error below.
            int missingId = R.id.action_1;
            ConstraintLayout action1 = (ConstraintLayout) ViewBindings.findChildViewById(blockLayout, R.id.action_1);
            if (action1 != null) {
                missingId = R.id.action_2;
                ConstraintLayout action2 = (ConstraintLayout) ViewBindings.findChildViewById(blockLayout, R.id.action_2);
                if (action2 != null) {
                    missingId = R.id.action_icon_1;
                    ImageView actionIcon1 = (ImageView) ViewBindings.findChildViewById(blockLayout, R.id.action_icon_1);
                    if (actionIcon1 != null) {
                        missingId = R.id.action_icon_2;
                        ImageView actionIcon2 = (ImageView) ViewBindings.findChildViewById(blockLayout, R.id.action_icon_2);
                        if (actionIcon2 != null) {
                            missingId = R.id.action_icon_single;
                            ImageView actionIconSingle = (ImageView) ViewBindings.findChildViewById(blockLayout, R.id.action_icon_single);
                            if (actionIconSingle != null) {
                                missingId = R.id.action_single;
                                ConstraintLayout actionSingle = (ConstraintLayout) ViewBindings.findChildViewById(blockLayout, R.id.action_single);
                                if (actionSingle != null) {
                                    missingId = R.id.action_single_next;
                                    TextViewPlus actionSingleNext = (TextViewPlus) ViewBindings.findChildViewById(blockLayout, R.id.action_single_next);
                                    if (actionSingleNext != null) {
                                        missingId = R.id.action_title_1;
                                        TextView actionTitle1 = (TextView) ViewBindings.findChildViewById(blockLayout, R.id.action_title_1);
                                        if (actionTitle1 != null) {
                                            missingId = R.id.action_title_2;
                                            TextView actionTitle2 = (TextView) ViewBindings.findChildViewById(blockLayout, R.id.action_title_2);
                                            if (actionTitle2 != null) {
                                                missingId = R.id.action_title_single;
                                                TextView actionTitleSingle = (TextView) ViewBindings.findChildViewById(blockLayout, R.id.action_title_single);
                                                if (actionTitleSingle != null) {
                                                    // Every required child view exists at this point, so
                                                    // the binding is built before setupViews uses it.
                                                    blockView.binding = new MarketRowBinding((ConstraintLayout) blockLayout, action1, action2, actionIcon1, actionIcon2, actionIconSingle, actionSingle, actionSingleNext, actionTitle1, actionTitle2, actionTitleSingle, 0);
                                                    blockView.setupViews();
                                                    // getOrNull yields null past the end. A group of one
                                                    // action sets only singleAction, a group of two or
                                                    // more fills the pair and ignores any actions after
                                                    // index 1, and an empty group leaves singleAction
                                                    // null.
                                                    BaseAction firstAction = (BaseAction) CollectionsKt.getOrNull(actionItems.getActions(), 0);
                                                    BaseAction secondAction = (BaseAction) CollectionsKt.getOrNull(actionItems.getActions(), 1);
                                                    if (secondAction == null) {
                                                        blockView.singleAction = firstAction;
                                                    } else {
                                                        blockView.firstAction = firstAction;
                                                        blockView.secondAction = secondAction;
                                                    }
                                                    // Runs after the actions are assigned, so it sees
                                                    // the values set just above.
                                                    blockView.updateActions();
                                                    actionsContainer.addView(blockView);
                                                    // Layout params are read only after addView has
                                                    // given the block some. The cast relies on the
                                                    // container being a LinearLayoutCompat.
                                                    if (blockIndex != 0) {
                                                        ViewGroup.LayoutParams layoutParams = blockView.getLayoutParams();
                                                        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) layoutParams;
                                                        Context containerContext = actionsContainer.getContext();
                                                        // Converts 8dp to pixels using the display density,
                                                        // truncating toward zero. For example, density 2.625
                                                        // gives 21px and density 1.33 gives 10.64, so 10px.
                                                        params.setMargins(0, (int) (8.0f * containerContext.getResources().getDisplayMetrics().density), 0, 0);
                                                        blockView.setLayoutParams(params);
                                                    }
                                                    blockIndex++;
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required view is missing, and the message names that view's
            // resource. If raise returns, the break stops any later groups from being added.
            ErrorHelper.raise("Missing required view with ID: ".concat(blockLayout.getResources().getResourceName(missingId)));
            break;
        }
    }
}
