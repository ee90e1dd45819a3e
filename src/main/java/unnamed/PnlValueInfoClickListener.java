package unnamed;

import android.view.View;

import java.math.BigDecimal;

/**
 * The info icon next to the portfolio's total value (tip 0) or its crypto holdings value (tip 1):
 * the P&L tips open at that tip, and the tap is tracked with the value shown.
 */
public final class PnlValueInfoClickListener implements View.OnClickListener {
    public final PortfolioPnlViewHolder holder;
    public final BigDecimal value;
    public final int tipIndex;

    public PnlValueInfoClickListener(PortfolioPnlViewHolder holder, BigDecimal value, int tipIndex) {
        this.holder = holder;
        this.value = value;
        this.tipIndex = tipIndex;
    }

    @Override
    public void onClick(View view) {
        holder.buildTips();
        InfoTipView infoTipView = holder.tipsAdapter;
        if (infoTipView != null) {
            infoTipView.setCurrentIndex(tipIndex);
        }
        AppDialog appDialog = holder.tipsView;
        if (appDialog != null) {
            appDialog.show();
        }
        AnalyticsHolder analytics = AnalyticsHolder.getInstance();
        if (analytics != null) {
            // The label matches the tip's title, as for the invested and all-time tips.
            analytics.mixpanelTracker.trackPnlInfoIconClick(tipIndex == 0 ? "total portfolio" : "current holding", value);
        }
    }
}
