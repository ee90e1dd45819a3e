/*
 * Click handler for the portfolio PnL view holder, where actionType selects one of four actions. 0
 * and 1 expand or collapse the holder, refresh its values and report the new state to Mixpanel. 2
 * and any other value build the tips, set the tip view's current index to 2 or 3, show the tips
 * dialog, and report the tapped info label together with the matching wallet total.
 */
package unnamed;

import android.view.View;

import kotlin.Lazy;

public final class TabSelectionClickListener implements View.OnClickListener {
    public final int actionType;

    public final PortfolioPnlViewHolder fragment;

    public TabSelectionClickListener(PortfolioPnlViewHolder portfolioPnlViewHolder, int actionType) {
        this.actionType = actionType;
        this.fragment = portfolioPnlViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionType;
        PortfolioPnlViewHolder portfolioPnlViewHolder = this.fragment;
        switch (action) {
            case 0: {
                // expanded is set before updateValues, so the refresh sees the new state.
                portfolioPnlViewHolder.expanded = true;
                portfolioPnlViewHolder.updateValues();
                AnalyticsHolder analyticsRegistry = AnalyticsHolder.instance;
                // Tracking is skipped when the analytics holder or its tracker is missing; by then
                // the view has already changed.
                if (analyticsRegistry != null) {
                    MixpanelTracker mixpanelTracker = analyticsRegistry.mixpanelTracker;
                    if (mixpanelTracker != null) {
                        mixpanelTracker.trackPnlExpanded(true);
                    }
                }
                break;
            }
            case 1: {
                portfolioPnlViewHolder.expanded = false;
                portfolioPnlViewHolder.updateValues();
                AnalyticsHolder analyticsRegistry = AnalyticsHolder.instance;
                if (analyticsRegistry != null) {
                    MixpanelTracker mixpanelTracker = analyticsRegistry.mixpanelTracker;
                    if (mixpanelTracker != null) {
                        mixpanelTracker.trackPnlExpanded(false);
                    }
                }
                break;
            }
            case 2: {
                // buildTips runs before tipsAdapter and tipsView are read, and each is still
                // null-checked.
                portfolioPnlViewHolder.buildTips();
                InfoTipView infoTipView = portfolioPnlViewHolder.tipsAdapter;
                if (infoTipView != null) {
                    // Index 2 pairs with the "currently invested" event below; the default branch
                    // uses 3 with "all time gain".
                    infoTipView.setCurrentIndex(2);
                }
                AppDialog appDialog = portfolioPnlViewHolder.tipsView;
                if (appDialog != null) {
                    appDialog.show();
                }
                AnalyticsHolder analyticsRegistry = AnalyticsHolder.instance;
                if (analyticsRegistry != null) {
                    MixpanelTracker mixpanelTracker = analyticsRegistry.mixpanelTracker;
                    if (mixpanelTracker != null) {
                        Lazy lazyHolder = AppSessionManager.lazyHolder;
                        // Reports the label with the total invested from the wallets assistant,
                        // reached through ServiceLocator.
                        mixpanelTracker.trackPnlInfoIconClick("currently invested", ServiceLocator.get().getWalletsAssistant().getTotalInvested());
                    }
                }
                break;
            }
            // Any actionType other than 0, 1 or 2 lands here.
            default: {
                portfolioPnlViewHolder.buildTips();
                InfoTipView infoTipView = portfolioPnlViewHolder.tipsAdapter;
                if (infoTipView != null) {
                    infoTipView.setCurrentIndex(3);
                }
                AppDialog appDialog = portfolioPnlViewHolder.tipsView;
                if (appDialog != null) {
                    appDialog.show();
                }
                AnalyticsHolder analyticsRegistry = AnalyticsHolder.instance;
                if (analyticsRegistry != null) {
                    MixpanelTracker mixpanelTracker = analyticsRegistry.mixpanelTracker;
                    if (mixpanelTracker != null) {
                        Lazy lazyHolder = AppSessionManager.lazyHolder;
                        // The same as the invested case, but reports the total change value.
                        mixpanelTracker.trackPnlInfoIconClick("all time gain", ServiceLocator.get().getWalletsAssistant().getTotalChange());
                    }
                }
                break;
            }
        }
    }
}
