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
        if (title != null) {
            views.titleView.setText(title);
            views.titleView.setVisibility(View.VISIBLE);
        } else {
            views.titleView.setVisibility(View.GONE);
        }
        String subtitle = dashboardItemBase.getSubtitle();
        TextView textView = views.subtitleView;
        if (subtitle != null) {
            textView.setText(subtitle);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        BaseAction infoAction = dashboardItemBase.getInfoAction();
        if (infoAction != null) {
            views.infoView.setOnClickListener(new ActionTriggerClickListener(infoAction));
            views.infoView.setVisibility(View.VISIBLE);
        } else {
            views.infoView.setVisibility(View.GONE);
        }
        String title2 = dashboardItemBase.getTitle();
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
        LinearLayoutCompat linearLayoutCompat = views.actionsContainer;
        linearLayoutCompat.removeAllViews();
        int i = 0;
        for (DashboardItemBase.ActionItems actionItems : actions.getItems()) {
            ActionBlockView blockView = new ActionBlockView(Objects.requireNonNull(linearLayoutCompat.getContext()));
            Context context = blockView.getContext();
            // Reading the field makes the session holder initialize first.
            Lazy session = UserSessionManager2.lazyHolder;
            context.setTheme(ServiceLocator.getInstance().themeResId);
            View inflate = LayoutInflater.from(blockView.getContext()).inflate(R.layout.view_action_block, (ViewGroup) blockView, false);
            blockView.addView(inflate);
            int i4 = R.id.action_1;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.action_1);
            if (constraintLayout != null) {
                i4 = R.id.action_2;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.action_2);
                if (constraintLayout2 != null) {
                    i4 = R.id.action_icon_1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.action_icon_1);
                    if (imageView != null) {
                        i4 = R.id.action_icon_2;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.action_icon_2);
                        if (imageView2 != null) {
                            i4 = R.id.action_icon_single;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.action_icon_single);
                            if (imageView3 != null) {
                                i4 = R.id.action_single;
                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.action_single);
                                if (constraintLayout3 != null) {
                                    i4 = R.id.action_single_next;
                                    TextViewPlus textViewPlus = (TextViewPlus) ViewBindings.findChildViewById(inflate, R.id.action_single_next);
                                    if (textViewPlus != null) {
                                        i4 = R.id.action_title_1;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.action_title_1);
                                        if (textView2 != null) {
                                            i4 = R.id.action_title_2;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.action_title_2);
                                            if (textView3 != null) {
                                                i4 = R.id.action_title_single;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.action_title_single);
                                                if (textView4 != null) {
                                                    blockView.binding = new MarketRowBinding((ConstraintLayout) inflate, constraintLayout, constraintLayout2, imageView, imageView2, imageView3, constraintLayout3, textViewPlus, textView2, textView3, textView4, 0);
                                                    blockView.setupViews();
                                                    BaseAction baseAction = (BaseAction) CollectionsKt.getOrNull(actionItems.getActions(), 0);
                                                    BaseAction baseAction2 = (BaseAction) CollectionsKt.getOrNull(actionItems.getActions(), 1);
                                                    if (baseAction2 == null) {
                                                        blockView.singleAction = baseAction;
                                                    } else {
                                                        blockView.firstAction = baseAction;
                                                        blockView.secondAction = baseAction2;
                                                    }
                                                    blockView.updateActions();
                                                    linearLayoutCompat.addView(blockView);
                                                    if (i != 0) {
                                                        ViewGroup.LayoutParams layoutParams = blockView.getLayoutParams();
                                                        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) layoutParams;
                                                        Context context2 = linearLayoutCompat.getContext();
                                                        params.setMargins(0, (int) (8.0f * context2.getResources().getDisplayMetrics().density), 0, 0);
                                                        blockView.setLayoutParams(params);
                                                    }
                                                    i++;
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
            ErrorHelper.raise("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i4)));
            break;
        }
    }
}
